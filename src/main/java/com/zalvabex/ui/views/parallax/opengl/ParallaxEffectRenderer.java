package com.zalvabex.ui.views.parallax.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.zalvabex.ui.views.parallax.opengl.model.ParallaxDrawableState;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the parallax background, moved by the tilt that ParallaxSensorEventListener writes into
 * the shared ParallaxDrawableState.
 */
public class ParallaxEffectRenderer implements GLSurfaceView.Renderer {

	/**
	 * Part of the image, along its tighter side, that the screen shows. The rest is the room that
	 * a tilt moves the image within.
	 */
	private static final float VISIBLE_PART = 0.8f;
	/**
	 * A tilt of this many degrees or more moves the image as far as it goes.
	 */
	private static final float MAX_TILT = 90f;

	private Context context;
	private int resource;
	private ParallaxDrawableState state;
	private int drawableWidth, drawableHeight;
	private ParallaxEffectBackground background;
	private float maxShiftX, maxShiftY;

	public ParallaxEffectRenderer(Context context, int resource, ParallaxDrawableState state,
			int drawableWidth, int drawableHeight) {
		this.context = context;
		this.resource = resource;
		this.state = state;
		this.drawableWidth = drawableWidth;
		this.drawableHeight = drawableHeight;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Given the image's own size as the display size, the background puts the image centred
		// at the origin.
		background = new ParallaxEffectBackground(context, resource, drawableWidth, drawableHeight);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		background.loadGLTexture(gl);
	}

	/**
	 * The projection shows a part of the image with the surface's proportions, in image pixels.
	 * Example: a 320x480 image on a 320x470 surface shows 256x376, leaving 32 on each side and 52
	 * above and below.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		float scale = VISIBLE_PART * Math.min((float) drawableWidth / width, (float) drawableHeight / height);
		float halfWidth = width * scale / 2;
		float halfHeight = height * scale / 2;
		maxShiftX = drawableWidth / 2f - halfWidth;
		maxShiftY = drawableHeight / 2f - halfHeight;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(-halfWidth, halfWidth, -halfHeight, halfHeight, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	/**
	 * The image slides toward the lower edge: a right edge down (negative roll) moves it right, a
	 * top edge up (positive pitch) moves it down.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		gl.glTranslatef(-shift(state.getRollY(), maxShiftX), -shift(state.getPitchX(), maxShiftY), 0);
		background.draw(gl);
	}

	private static float shift(float angle, float maxShift) {
		return Math.max(-1f, Math.min(1f, angle / MAX_TILT)) * maxShift;
	}
}
