// Stand-in for libGDX's Pixmap: RGBA8888 pixels in a ByteBuffer, PNG decoding handed on to Android's BitmapFactory.
package com.badlogic.gdx.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;

public class l {
	public enum c { RGBA8888 }

	public static final class Size {
		public int b, c;
	}

	public static int live;
	public final Size a_4 = new Size();
	public boolean disposed;
	private final ByteBuffer pixels;

	public l(int width, int height, c format) {
		a_4.b = width;
		a_4.c = height;
		pixels = BufferUtils.a(width * height * 4);
		live++;
	}

	public l(byte[] encoded, int length) {
		this(BitmapFactory.decodeByteArray(encoded, 0, length));
	}

	private l(Bitmap bitmap) {
		this(bitmap.getWidth(), bitmap.getHeight(), c.RGBA8888);
		int[] argb = new int[a_4.b * a_4.c];
		bitmap.getPixels(argb, 0, a_4.b, 0, 0, a_4.b, a_4.c);
		for (int p : argb) pixels.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
		pixels.flip();
	}

	public c f() { return c.RGBA8888; }

	public ByteBuffer e() { return pixels; }

	public void a(l src, int srcWidth, int srcHeight, int width, int height) {
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				pixels.putInt((y * a_4.b + x) * 4, src.pixels.getInt(((y * srcHeight / height) * src.a_4.b + x * srcWidth / width) * 4));
	}

	public void b() {
		disposed = true;
		live--;
	}
}
