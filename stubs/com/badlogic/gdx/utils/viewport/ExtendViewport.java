// Stand-in for libGDX's ExtendViewport: its minimum world size.
package com.badlogic.gdx.utils.viewport;

public class ExtendViewport {
	public final float minWorldWidth, minWorldHeight;

	public ExtendViewport(float minWorldWidth, float minWorldHeight) {
		this.minWorldWidth = minWorldWidth;
		this.minWorldHeight = minWorldHeight;
	}
}
