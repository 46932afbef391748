// Stand-in for libGDX's ColorAttribute of a given type; keeps its type.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;

public class ColorAttribute extends Attribute {
	public static final long AmbientLight = 1;
	public final long type;

	public ColorAttribute(long type) { this.type = type; }
}
