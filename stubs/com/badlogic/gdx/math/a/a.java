// Stand-in for libGDX's BoundingBox: min and max corners.
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.l;

public class a {
	public final l a = new l(), b = new l();

	public a reset() {
		a.a(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
		b.a(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
		return this;
	}

	public a extend(l p) {
		a.a(Math.min(a.a, p.a), Math.min(a.b, p.b), Math.min(a.c, p.c));
		b.a(Math.max(b.a, p.a), Math.max(b.b, p.b), Math.max(b.c, p.c));
		return this;
	}
}
