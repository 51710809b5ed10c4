package com.zalvabex.ui.views.parallax.opengl.model;

/**
 * Mutable holder for the latest roll and pitch angles, stored in degrees when the sensor listener
 * sets them.
 */
public class ParallaxDrawableState {
	private float rollY;

	private float pitchX;

	public float getRollY() {
		return rollY;
	}

	public void setRollY(float rollY) {
		this.rollY = rollY;
	}

	public float getPitchX() {
		return pitchX;
	}

	public void setPitchX(float pitchX) {
		this.pitchX = pitchX;
	}

}
