// Stand-in for libGDX's Vector3.
package com.badlogic.gdx.math;

public class Vector3 {
	public float x, y, z;

	public Vector3() {}

	public Vector3(float x, float y, float z) { set(x, y, z); }

	public Vector3 set(float x, float y, float z) {
		this.x = x; this.y = y; this.z = z;
		return this;
	}

	public Vector3 set(Vector3 v) { return set(v.x, v.y, v.z); }

	public Vector3 scl(float s) { return set(x * s, y * s, z * s); }

	public Vector3 nor() {
		float len = (float) Math.sqrt(dot(this));
		return len == 0 ? this : scl(1 / len);
	}

	public Vector3 add(float x, float y, float z) { return set(this.x + x, this.y + y, this.z + z); }

	public Vector3 add(Vector3 v) { return add(v.x, v.y, v.z); }

	public boolean isZero() { return x == 0 && y == 0 && z == 0; }

	public Vector3 sub(Vector3 v) { return add(-v.x, -v.y, -v.z); }

	public float dot(Vector3 v) { return x * v.x + y * v.y + z * v.z; }

	public Vector3 crs(Vector3 v) { return set(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x); }

	public Vector3 mul(Matrix4 matrix) {
		float[] m = matrix.val;
		return set(m[0] * x + m[4] * y + m[8] * z + m[12], m[1] * x + m[5] * y + m[9] * z + m[13],
				m[2] * x + m[6] * y + m[10] * z + m[14]);
	}
}
