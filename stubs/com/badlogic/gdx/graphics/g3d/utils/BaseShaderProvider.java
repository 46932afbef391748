// Stand-in for libGDX's BaseShaderProvider: creates a shader once and hands it out.
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.utils.Array;

public class BaseShaderProvider {
	protected final Array<Shader> shaders = new Array<>();

	public Shader getShader(Renderable renderable) {
		if (shaders.size > 0) return shaders.get(0);
		Shader shader = createShader(renderable);
		shaders.add(shader);
		return shader;
	}

	protected Shader createShader(Renderable renderable) { return new Shader(); }
}
