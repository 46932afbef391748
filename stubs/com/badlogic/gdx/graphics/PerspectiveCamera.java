// Stand-in for libGDX's PerspectiveCamera (vertical field of view of 67 degrees).
package com.badlogic.gdx.graphics;

public class PerspectiveCamera extends Camera {
	public float fieldOfView = 67;

	public PerspectiveCamera(float viewportWidth, float viewportHeight) {
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		update();
	}

	@Override
	public void update() {
		// Sets only the pick-ray vectors; no projection or view matrices, unlike libGDX.
		float t = (float) Math.tan(Math.toRadians(fieldOfView / 2));
		eye.set(position);
		forward.set(direction).nor();
		right.set(forward).crs(up).nor();
		top.set(right).crs(forward).nor().scl(t);
		right.scl(t * viewportWidth / viewportHeight);
	}
}
