// Stand-in for libGDX's ModelBuilder: a model under construction and its part builders.
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.utils.Array;

public class ModelBuilder {
	public Model model;
	public Object node;
	public final Array<MeshPartBuilder> builders = new Array<>();

	public MeshPartBuilder part(String id, Material material) {
		MeshPartBuilder part = new MeshPartBuilder(id, material);
		builders.add(part);
		return part;
	}

	public Model end() {
		// The model field must be set before this call, as no begin() creates it here.
		Model model = this.model;
		for (MeshPartBuilder part : builders) {
			model.vertices.addAll(part.vertices);
			model.materials.add(part.material);
		}
		this.model = null;
		builders.clear();
		return model;
	}
}
