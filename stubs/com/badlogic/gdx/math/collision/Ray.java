// Stand-in for libGDX's Ray: origin and unit direction.
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

public class Ray {
	public final Vector3 origin = new Vector3(), direction = new Vector3();
}
