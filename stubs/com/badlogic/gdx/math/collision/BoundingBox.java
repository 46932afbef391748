// Stand-in for libGDX's BoundingBox: min and max corners.
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

public class BoundingBox {
	public final Vector3 min = new Vector3(), max = new Vector3();

	public BoundingBox inf() {
		// Starts at plus and minus Float.MAX_VALUE, where libGDX uses infinities.
		min.set(Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE);
		max.set(-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
		return this;
	}

	public BoundingBox ext(Vector3 p) {
		min.set(Math.min(min.x, p.x), Math.min(min.y, p.y), Math.min(min.z, p.z));
		max.set(Math.max(max.x, p.x), Math.max(max.y, p.y), Math.max(max.z, p.z));
		return this;
	}
}
