// Stand-in for a libGDX options holder with one flag.
package com.badlogic.gdx.utils;

public class k {
	public boolean a;
}
