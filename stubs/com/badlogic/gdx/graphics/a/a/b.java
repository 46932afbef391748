// Stand-in for a libGDX environment attribute of a given type; keeps its type and value.
package com.badlogic.gdx.graphics.a.a;

public class b extends Attribute {
	public static final long g = 1;
	public final long type;
	public final byte value;

	public b(long type, byte value) {
		this.type = type;
		this.value = value;
	}
}
