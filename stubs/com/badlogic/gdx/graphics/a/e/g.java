// Stand-in for libGDX's ModelBuilder: a model under construction and its part builders.
package com.badlogic.gdx.graphics.a.e;

import com.badlogic.gdx.graphics.a.d_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.utils.a_2;

public class g {
	public e_2 a;
	public Object b;
	public final a_2<f> c = new a_2<>();

	public f a(String id, d_2 material) {
		f part = new f(id, material);
		c.a(part);
		return part;
	}

	public e_2 a() {
		e_2 model = a;
		for (f part : c) {
			model.vertices.addAll(part.vertices);
			model.materials.add(part.material);
		}
		a = null;
		c.d();
		return model;
	}
}
