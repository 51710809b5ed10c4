package com.zalvabex.ui.views.parallax.opengl.model;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something that draws itself with OpenGL on the GL thread.
 */
public interface OpenGlDrawable {
	void draw(GL10 gl);
}
