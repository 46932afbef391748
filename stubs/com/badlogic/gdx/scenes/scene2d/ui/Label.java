// Stand-in for libGDX's scene2d Label and its style: keeps its text, style and position.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Label {
	public static final class LabelStyle {
		public final BitmapFont font;
		public final Color fontColor;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	public final LabelStyle style;
	public CharSequence text;
	public float x, y;

	public Label(CharSequence text, LabelStyle style) {
		this.text = text;
		this.style = style;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Keeps the given sequence itself, while libGDX copies it into its own text buffer.
	 */
	public void setText(CharSequence text) { this.text = text; }
}
