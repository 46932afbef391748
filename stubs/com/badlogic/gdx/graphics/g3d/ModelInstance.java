// Stand-in for libGDX's ModelInstance: a model placed by its transform.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public class ModelInstance {
	public final Model model;
	public final Matrix4 transform = new Matrix4();

	public ModelInstance(Model model) { this.model = model; }

	/**
	 * Empty here; libGDX recomputes its nodes' transforms.
	 */
	public void calculateTransforms() {}

	public BoundingBox calculateBoundingBox(BoundingBox out) {
		out.inf();
		for (Vector3 v : model.vertices) out.ext(new Vector3().set(v).mul(transform));
		return out;
	}
}
