// Stand-in for libGDX's MeshPartBuilder: keeps the rectangle vertices of one part.
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

public class MeshPartBuilder {
	public final String id;
	public final Material material;
	public final List<Vector3> vertices = new ArrayList<>();
	public final Vector3 normal = new Vector3();

	public MeshPartBuilder(String id, Material material) {
		this.id = id;
		this.material = material;
	}

	public void d() { vertices.clear(); }

	public void rect(Vector3 corner00, Vector3 corner10, Vector3 corner11, Vector3 corner01, Vector3 normal) {
		// Keeps the corners and only the last normal; libGDX gives each vertex its normal and adds
		// triangle indices.
		for (Vector3 c : new Vector3[] {corner00, corner10, corner11, corner01}) vertices.add(new Vector3().set(c));
		this.normal.set(normal);
	}
}
