// Stand-in for libGDX's Camera: position, direction, up, clipping planes, viewport and the pick ray of the last update.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.l;

public abstract class a_2 {
	public final l a = new l(), b = new l(0, 0, -1), c = new l(0, 1, 0), m = new l();
	public float h = 1, i = 100, j, k;
	protected final l eye = new l(), forward = new l(), right = new l(), up = new l();

	public abstract void b();

	public com.badlogic.gdx.math.a.b a(float x, float y) {
		float sx = 2 * x / j - 1, sy = 1 - 2 * y / k;
		com.badlogic.gdx.math.a.b ray = new com.badlogic.gdx.math.a.b();
		ray.b.a(forward.a + right.a * sx + up.a * sy, forward.b + right.b * sx + up.b * sy,
				forward.c + right.c * sx + up.c * sy);
		ray.a.a(ray.b).a(h).b(eye);
		ray.b.a();
		return ray;
	}
}
