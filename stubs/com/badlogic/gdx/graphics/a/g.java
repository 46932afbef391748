// Stand-in for libGDX's ModelInstance: a model placed by its transform.
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.math.Matrix;
import com.badlogic.gdx.math.l;

public class g {
	public final e_2 e;
	public final Matrix f = new Matrix();

	public g(e_2 model) { e = model; }

	public void a() {}

	public com.badlogic.gdx.math.a.a a(com.badlogic.gdx.math.a.a out) {
		out.reset();
		for (l v : e.vertices) out.extend(f.apply(new l().a(v)));
		return out;
	}
}
