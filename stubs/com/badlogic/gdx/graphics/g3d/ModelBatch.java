// Stand-in for libGDX's ModelBatch: records the camera and where each instance was drawn.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.utils.BaseShaderProvider;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

public class ModelBatch {
	public final List<Vector3> drawn = new ArrayList<>();
	private final BaseShaderProvider shaders;
	public Camera camera;

	public ModelBatch(BaseShaderProvider shaders) { this.shaders = shaders; }

	public void begin(Camera camera) { this.camera = camera; }

	public void render(ModelInstance instance, Environment environment) {
		if (camera == null) throw new IllegalStateException("begin first");
		shaders.getShader(new Renderable(instance, environment));
		// Records the instance's transformed origin instead of drawing; the shader is fetched but
		// never run.
		drawn.add(new Vector3().mul(instance.transform));
	}

	public void end() { camera = null; }
}
