// Stand-in for a libGDX material attribute given as a single character value; keeps it.
package com.badlogic.gdx.graphics.a.a;

public class a extends Attribute {
	public final char value;

	public a(char value) { this.value = value; }
}
