// Stand-in for libGDX's Color.
package com.badlogic.gdx.graphics;

public class b {
	public static final b a = new b(1, 1, 1, 1);
	public final float[] rgba;

	public b(float r, float g, float b, float a) { rgba = new float[] {r, g, b, a}; }
}
