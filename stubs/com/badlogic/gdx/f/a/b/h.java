// Stand-in for libGDX's scene2d Label and its style: keeps its text, style and position.
package com.badlogic.gdx.f.a.b;

public class h {
	public static final class a {
		public final com.badlogic.gdx.graphics.g2d.b font;
		public final com.badlogic.gdx.graphics.b color;

		public a(com.badlogic.gdx.graphics.g2d.b font, com.badlogic.gdx.graphics.b color) {
			this.font = font;
			this.color = color;
		}
	}

	public final a style;
	public CharSequence text;
	public float x, y;

	public h(CharSequence text, a style) {
		this.text = text;
		this.style = style;
	}

	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void a(CharSequence text) { this.text = text; }
}
