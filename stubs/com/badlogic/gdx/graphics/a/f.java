// Stand-in for libGDX's ModelBatch: records the camera and where each instance was drawn.
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.math.l;

import java.util.ArrayList;
import java.util.List;

public class f {
	public final List<l> drawn = new ArrayList<>();
	private final com.badlogic.gdx.graphics.a.e.c shaders;
	public a_2 camera;

	public f(com.badlogic.gdx.graphics.a.e.c shaders, byte unused) { this.shaders = shaders; }

	public void a(a_2 camera) { this.camera = camera; }

	public void a(g instance, c_2 environment) {
		if (camera == null) throw new IllegalStateException("begin first");
		shaders.a(new h(instance, environment));
		drawn.add(instance.f.apply(new l()));
	}

	public void a() { camera = null; }
}
