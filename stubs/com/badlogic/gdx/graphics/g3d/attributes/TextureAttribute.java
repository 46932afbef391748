// Stand-in for libGDX's TextureAttribute: keeps its type and texture.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Attribute;

public class TextureAttribute extends Attribute {
	public static final long Diffuse = 2;
	public final long type;
	public final Texture texture;

	public TextureAttribute(long type, Texture texture) {
		this.type = type;
		this.texture = texture;
	}
}
