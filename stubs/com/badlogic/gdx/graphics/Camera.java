// Stand-in for libGDX's Camera: position, direction, up, clipping planes, viewport and the pick ray of the last update.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

public abstract class Camera {
	public final Vector3 position = new Vector3(), direction = new Vector3(0, 0, -1), up = new Vector3(0, 1, 0),
			tmpVec = new Vector3();
	public float near = 1, far = 100, viewportWidth, viewportHeight;
	protected final Vector3 eye = new Vector3(), forward = new Vector3(), right = new Vector3(), top = new Vector3();

	public abstract void update();

	public Ray getPickRay(float x, float y) {
		float sx = 2 * x / viewportWidth - 1, sy = 1 - 2 * y / viewportHeight;
		Ray ray = new Ray();
		ray.direction.set(forward.x + right.x * sx + top.x * sy, forward.y + right.y * sx + top.y * sy,
				forward.z + right.z * sx + top.z * sy);
		ray.origin.set(ray.direction).scl(near).add(eye);
		ray.direction.nor();
		return ray;
	}
}
