// Stand-in for libGDX's Model: its vertices, materials and managed textures.
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.math.l;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
	public final List<l> vertices = new ArrayList<>();
	public final List<d_2> materials = new ArrayList<>();
	public final List<n> textures = new ArrayList<>();
	public boolean disposed;

	public void a(n texture) { textures.add(texture); }

	public void b() { disposed = true; }
}
