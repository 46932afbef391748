// Stand-in for libGDX's Vector3.
package com.badlogic.gdx.math;

public class l {
	public float a, b, c;

	public l() {}

	public l(float x, float y, float z) { a(x, y, z); }

	public l a(float x, float y, float z) {
		a = x; b = y; c = z;
		return this;
	}

	public l a(l v) { return a(v.a, v.b, v.c); }

	public l a(float s) { return a(a * s, b * s, c * s); }

	public l a() {
		float len = (float) Math.sqrt(e(this));
		return len == 0 ? this : a(1 / len);
	}

	public l b(float x, float y, float z) { return a(a + x, b + y, c + z); }

	public l b(l v) { return b(v.a, v.b, v.c); }

	public boolean b() { return a == 0 && b == 0 && c == 0; }

	public l c(l v) { return b(-v.a, -v.b, -v.c); }

	public float e(l v) { return a * v.a + b * v.b + c * v.c; }

	public l f(l v) { return a(b * v.c - c * v.b, c * v.a - a * v.c, a * v.b - b * v.a); }
}
