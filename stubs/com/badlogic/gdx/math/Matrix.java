// Stand-in for libGDX's Matrix4 (column-major 4x4 affine transform).
package com.badlogic.gdx.math;

public class Matrix {
	public final float[] val = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

	public Matrix a(float x, float y, float z) {
		val[12] = x; val[13] = y; val[14] = z;
		return this;
	}

	public l apply(l v) {
		float[] m = val;
		return v.a(m[0] * v.a + m[4] * v.b + m[8] * v.c + m[12], m[1] * v.a + m[5] * v.b + m[9] * v.c + m[13],
				m[2] * v.a + m[6] * v.b + m[10] * v.c + m[14]);
	}
}
