// Stand-in for libGDX's Renderable: an instance to draw in an environment.
package com.badlogic.gdx.graphics.a;

public class h {
	public final g instance;
	public final c_2 environment;

	public h(g instance, c_2 environment) {
		this.instance = instance;
		this.environment = environment;
	}
}
