// Stand-in for libGDX's Model: its vertices, materials and managed textures.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

public class Model {
	public final List<Vector3> vertices = new ArrayList<>();
	public final List<Material> materials = new ArrayList<>();
	public final List<Texture> textures = new ArrayList<>();
	public boolean disposed;

	public void manageDisposable(Texture texture) { textures.add(texture); }

	/**
	 * Only flags here; libGDX also disposes the managed textures.
	 */
	public void dispose() { disposed = true; }
}
