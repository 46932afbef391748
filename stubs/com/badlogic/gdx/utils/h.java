// Stand-in for libGDX's GdxRuntimeException.
package com.badlogic.gdx.utils;

public class h extends RuntimeException {
	public h(String message) { super(message); }
}
