// Stand-in for libGDX's Renderable: an instance to draw in an environment.
package com.badlogic.gdx.graphics.g3d;

public class Renderable {
	public final ModelInstance instance;
	public final Environment environment;

	public Renderable(ModelInstance instance, Environment environment) {
		this.instance = instance;
		this.environment = environment;
	}
}
