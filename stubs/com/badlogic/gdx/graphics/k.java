// Stand-in for libGDX's PerspectiveCamera (vertical field of view of 67 degrees).
package com.badlogic.gdx.graphics;

public class k extends a_2 {
	public float fieldOfView = 67;

	public k(float viewportWidth, float viewportHeight) {
		j = viewportWidth;
		k = viewportHeight;
		b();
	}

	@Override
	public void b() {
		float t = (float) Math.tan(Math.toRadians(fieldOfView / 2));
		eye.a(a);
		forward.a(b).a();
		right.a(forward).f(c).a();
		up.a(right).f(forward).a().a(t);
		right.a(t * j / k);
	}
}
