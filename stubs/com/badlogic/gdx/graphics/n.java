// Stand-in for libGDX's Texture: keeps its pixmap, size, filters and wrap modes.
package com.badlogic.gdx.graphics;

public class n {
	public enum a { Linear }

	public enum b { Repeat }

	public final l pixmap;
	private final int width, height;
	public a minFilter, magFilter;
	public b uWrap, vWrap;

	public n(l pixmap) {
		this.pixmap = pixmap;
		width = pixmap.a_4.b;
		height = pixmap.a_4.c;
	}

	public n(q data) {
		if (!data.a()) data.b();
		pixmap = data.g();
		width = data.d();
		height = data.i();
	}

	public void b(a min, a mag) {
		minFilter = min;
		magFilter = mag;
	}

	public void b(b u, b v) {
		uWrap = u;
		vWrap = v;
	}

	public int c() { return width; }

	public int d() { return height; }
}
