package com.zalvabex.ui.views.parallax.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLUtils;
import android.util.TypedValue;

import com.zalvabex.ui.views.parallax.opengl.model.OpenGlDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Represents parallax scrolling effect background drawable.
 */
public class ParallaxEffectBackground implements OpenGlDrawable {
	
	/**
	 * Power-of-two texture sizes. Each background side takes the smallest one that is at least the
	 * display side, and stays 0 if the display side is over 2048.
	 */
	private static int[] supportedSizes = {256, 512, 1024, 2048};
	
	private int[] textures = new int[1];
	private Bitmap mBitmap;
	/**
	 * Ordered like the vertices: bottom-left, top-left, bottom-right, top-right. t = 1 is the last
	 * bitmap row, so the bitmap's top row lands on the quad's top edge.
	 */
	private float[] texture = {// Mapping coordinates for the vertices
        0.0f, 1.0f,
        0.0f, 0.0f,
        1.0f, 1.0f,
        1.0f, 0.0f
	};
	private int displayWidth, displayHeight, backgroundWidth, backgroundHeight;
	
	private float[] vertices;
	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;
	
	public ParallaxEffectBackground(Context context, int resource, int displayWidth, int displayHeight) {
		this.displayWidth = displayWidth;
		this.displayHeight = displayHeight;
		calculateBestBackgroundSizes();
		initVertices();
		// Four bytes per float, in native byte order, because GL reads these direct buffers as raw
		// memory.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuffer.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);
		
		byteBuffer = ByteBuffer.allocateDirect(texture.length * 4);
		byteBuffer.order(ByteOrder.nativeOrder());
		textureBuffer = byteBuffer.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);
		
		mBitmap = getBitmap(context, resource);
	}
	
	/**
	 * Example: a 720x1280 display gives a 1024x2048 background.
	 */
	private void calculateBestBackgroundSizes() {
		for (int backgroundSize : supportedSizes) {
			if (displayWidth <= backgroundSize && (backgroundWidth == 0 || backgroundSize < backgroundWidth)) {
				backgroundWidth = backgroundSize;
			}
			if (displayHeight <= backgroundSize && (backgroundHeight == 0 || backgroundSize < backgroundHeight)) {
				backgroundHeight = backgroundSize;
			}
		}
	}
	
	/**
	 * The quad's top-left corner sits at the display's top-left, with the origin at the display
	 * centre. It extends the full background size right and down. Example: width 720 and
	 * background 1024 give x from -360 to 664.
	 */
	private void initVertices() {
		vertices = new float[] {
			-displayWidth/2f, -backgroundHeight + displayHeight/2f, 0,
			-displayWidth/2f, displayHeight/2f, 0,
			backgroundWidth - displayWidth/2f, -backgroundHeight + displayHeight/2f, 0,
			backgroundWidth - displayWidth/2f, displayHeight/2f, 0
		};
	}

	@Override
	public void draw(GL10 gl) {
		// textures[0] is only set once loadGLTexture has run on the GL thread.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		
		// Enable the vertex array
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// Enable texture-coords-array
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		// Front face in clockwise orientation
		gl.glFrontFace(GL10.GL_CW);

		// Provide the vertex buffer
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		
		// Set the texture coord pointer to our texture buffer
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);

		// Draws the vertex buffer as a triangle strip
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
		
		// Disable the vertices buffer.
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		// Disable the texture-coords-array.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	/**
	 * Loads the texture.
	 */
	public void loadGLTexture(GL10 gl) {
		// Generate one texture pointer...
		gl.glGenTextures(1, textures, 0);
		// ...and bind it to our array
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

		// Nearest filtering for minification, linear for magnification
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

		// Use the Android GLUtils to specify a two-dimensional texture image
		// from our bitmap
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
	}
	
	private Bitmap getBitmap(Context context, int resource) {
		// The bitmap is sized to the power-of-two background. The decoded image is drawn at its
		// top-left corner, and the rest of the bitmap is not drawn on.
		Bitmap finalBitmap = Bitmap.createBitmap(
				backgroundWidth, 
				backgroundHeight, 
				Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(finalBitmap);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Keeps the image at its stored pixel size instead of scaling it for screen density.
		opts.inScaled = false;
		InputStream stream = context.getResources().openRawResource(resource);
		Bitmap originalBitmap = BitmapFactory.decodeResourceStream(
				context.getResources(),
				new TypedValue(),
				stream,
				new Rect(0, 0, displayWidth, displayHeight),
				opts);
		try {
			stream.close();
		} catch (IOException e) {
			// The bitmap is already decoded, so a failed close loses nothing.
		}
		// With density 0 the canvas draws the image without density scaling.
		originalBitmap.setDensity(0);
		canvas.drawBitmap(originalBitmap, 0, 0, null);
		// Only the copy inside finalBitmap is kept.
		originalBitmap.recycle();
		return finalBitmap;
	}

	public int getDisplayHeight() {
		return displayHeight;
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public int getBackgroundWidth() {
		return backgroundWidth;
	}
	
	public int getBackgroundHeight() {
		return backgroundHeight;
	}
}
