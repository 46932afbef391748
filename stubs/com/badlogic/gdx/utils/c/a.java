// Stand-in for libGDX's viewport: its world size.
package com.badlogic.gdx.utils.c;

public class a {
	public final float width, height;

	public a(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
