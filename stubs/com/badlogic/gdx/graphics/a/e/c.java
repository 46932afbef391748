// Stand-in for libGDX's BaseShaderProvider: creates a shader once and hands it out.
package com.badlogic.gdx.graphics.a.e;

import com.badlogic.gdx.graphics.a.h;
import com.badlogic.gdx.graphics.a.j;
import com.badlogic.gdx.utils.a_2;

public class c {
	public final a_2<j> a = new a_2<>();

	public c(byte unused) {}

	public j a(h renderable) {
		if (a.b > 0) return a.a(0);
		j shader = b(renderable);
		a.a(shader);
		return shader;
	}

	public j b(h renderable) { return new j(); }
}
