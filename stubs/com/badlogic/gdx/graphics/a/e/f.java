// Stand-in for libGDX's MeshPartBuilder: keeps the rectangle vertices of one part.
package com.badlogic.gdx.graphics.a.e;

import com.badlogic.gdx.graphics.a.d_2;
import com.badlogic.gdx.math.l;

import java.util.ArrayList;
import java.util.List;

public class f {
	public final String id;
	public final d_2 material;
	public final List<l> vertices = new ArrayList<>();
	public final l normal = new l();

	public f(String id, d_2 material) {
		this.id = id;
		this.material = material;
	}

	public void d() { vertices.clear(); }

	public void a(l c00, l c10, l c11, l c01, l normal) {
		for (l c : new l[] {c00, c10, c11, c01}) vertices.add(new l().a(c));
		this.normal.a(normal);
	}
}
