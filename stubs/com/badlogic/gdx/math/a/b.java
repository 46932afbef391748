// Stand-in for libGDX's Ray: origin and unit direction.
package com.badlogic.gdx.math.a;

import com.badlogic.gdx.math.l;

public class b {
	public final l a = new l(), b = new l();
}
