// Stand-in for libGDX's TextureData interface.
package com.badlogic.gdx.graphics;

public interface q {
	interface b {
		int a = 0; // pixmap data
	}

	void a(int level);

	boolean a();

	void b();

	int d();

	boolean e();

	int f();

	l g();

	boolean h();

	int i();

	l.c j();

	boolean k();
}
