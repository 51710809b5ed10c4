/*
 * A GLSurfaceView that stores the background resource id taken from layout attributes, owns one
 * ParallaxDrawableState object for the whole view, and keeps a typed reference to the renderer it
 * receives. GLSurfaceView's resume and pause are forwarded only once setRenderer has run, so
 * lifecycle calls made before a renderer is set do nothing.
 */
package com.zalvabex.ui.views.parallax.opengl;

import android.content.Context;
import android.content.res.TypedArray;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.zalvabex.R;
import com.zalvabex.ui.views.parallax.opengl.model.ParallaxDrawableState;

/**
 * Represents a view where to draw everything using OpenGl.
 */
public class ParallaxEffectSurfaceView extends GLSurfaceView {
	private ParallaxDrawableState drawableState;
	private ParallaxEffectRenderer renderer;
	private int resource;
	
	public ParallaxEffectSurfaceView(Context context) {
		this(context, null);
	}
	
	public ParallaxEffectSurfaceView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		drawableState = new ParallaxDrawableState();
		init(context, attributeSet);
	}
	
	private void init(Context context, AttributeSet attributeSet){
		// The default style is passed as defStyleRes, so its values fill in any attribute the
		// layout leaves out.
		TypedArray array = context.obtainStyledAttributes(
				attributeSet, 
				R.styleable.ParallaxEffectSurfaceViewStyle, 
				0, 
				R.style.ParallaxEffectSurfaceViewStyle);
		if (array != null) {
			// If the layout sets no parallaxBkg, the default style ParallaxEffectSurfaceViewStyle
			// gives it.
			setParallaxBkgResourceId(array.getResourceId(R.styleable.ParallaxEffectSurfaceViewStyle_parallaxBkg, 0));
			array.recycle();
		}
	}
	
	public void setParallaxBkgResourceId(int resource) {
		this.resource = resource;
	}
	
	public int getParallaxBkgResourceId() {
		return resource;
	}
	
	@Override
	public void setRenderer(Renderer renderer) {
		super.setRenderer(renderer);
		// Any renderer that is not a ParallaxEffectRenderer makes this cast throw, after
		// super.setRenderer has already accepted it.
		this.renderer = (ParallaxEffectRenderer) renderer;
	}
	
	@Override
	public void onResume() {
		// GLSurfaceView only starts its rendering thread in setRenderer, so without a renderer
		// there is nothing to resume and the call is skipped.
		if (renderer != null) {
			super.onResume();
		}
	}
	
	@Override
	public void onPause() {
		if (renderer != null) {
			super.onPause();
		}
	}
	
	public ParallaxDrawableState getParallaxDrawableState() {
		return drawableState;
	}
}
