// Stand-in for libGDX's TextureAttribute: keeps its type and texture.
package com.badlogic.gdx.graphics.a.a;

import com.badlogic.gdx.graphics.n;

public class j extends Attribute {
	public static final long b = 2; // diffuse
	public final long type;
	public final n texture;

	public j(long type, n texture) {
		this.type = type;
		this.texture = texture;
	}
}
