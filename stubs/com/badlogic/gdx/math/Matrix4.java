// Stand-in for libGDX's Matrix4 (column-major 4x4 affine transform).
package com.badlogic.gdx.math;

public class Matrix4 {
	public final float[] val = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

	public Matrix4 setTranslation(float x, float y, float z) {
		val[12] = x; val[13] = y; val[14] = z;
		return this;
	}
}
