// Stand-in for libGDX's Color.
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color WHITE = new Color(1, 1, 1, 1);
	/**
	 * Channels sit in one array, not in libGDX's r, g, b, a fields.
	 */
	public final float[] rgba;

	public Color(float r, float g, float b, float a) { rgba = new float[] {r, g, b, a}; }
}
