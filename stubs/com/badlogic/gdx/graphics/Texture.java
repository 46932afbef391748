// Stand-in for libGDX's Texture: keeps its pixmap, size, filters and wrap modes.
package com.badlogic.gdx.graphics;

public class Texture {
	public enum TextureFilter { Linear }

	public enum TextureWrap { Repeat }

	public final Pixmap pixmap;
	private final int width, height;
	public TextureFilter minFilter, magFilter;
	public TextureWrap uWrap, vWrap;

	public Texture(Pixmap pixmap) {
		this.pixmap = pixmap;
		width = pixmap.getWidth();
		height = pixmap.getHeight();
	}

	public Texture(TextureData data) {
		if (!data.isPrepared()) data.prepare();
		// Keeps the consumed pixmap and never disposes it, even when disposePixmap() is true,
		// unlike libGDX.
		pixmap = data.consumePixmap();
		width = data.getWidth();
		height = data.getHeight();
	}

	public void setFilter(TextureFilter min, TextureFilter mag) {
		minFilter = min;
		magFilter = mag;
	}

	public void setWrap(TextureWrap u, TextureWrap v) {
		uWrap = u;
		vWrap = v;
	}

	public int getWidth() { return width; }

	public int getHeight() { return height; }
}
