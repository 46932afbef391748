// Stand-in for libGDX's Pixmap: RGBA8888 pixels in a ByteBuffer, PNG decoding handed on to Android's BitmapFactory.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;

public class Pixmap {
	public enum Format { RGBA8888 }

	public static int live;
	private final int width, height;
	public boolean disposed;
	private final ByteBuffer pixels;

	public Pixmap(int width, int height, Format format) {
		this.width = width;
		this.height = height;
		pixels = BufferUtils.newByteBuffer(width * height * 4);
		live++;
	}

	public Pixmap(byte[] encoded, int length) {
		this(BitmapFactory.decodeByteArray(encoded, 0, length));
	}

	private Pixmap(Bitmap bitmap) {
		this(bitmap.getWidth(), bitmap.getHeight(), Format.RGBA8888);
		int[] argb = new int[width * height];
		bitmap.getPixels(argb, 0, width, 0, 0, width, height);
		for (int p : argb) pixels.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
		pixels.flip();
	}

	public int getWidth() { return width; }

	public int getHeight() { return height; }

	public Format getFormat() { return Format.RGBA8888; }

	public ByteBuffer getPixels() { return pixels; }

	public void drawPixmap(Pixmap src, int srcWidth, int srcHeight, int width, int height) {
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				pixels.putInt((y * this.width + x) * 4, src.pixels.getInt(((y * srcHeight / height) * src.width + x * srcWidth / width) * 4));
	}

	public void dispose() {
		// Only flags and counts here; no native memory is freed, unlike libGDX.
		disposed = true;
		live--;
	}
}
