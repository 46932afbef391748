// Stand-in for libGDX's ApplicationListener: create, resize and render of the app.
package com.badlogic.gdx;

public interface b_2 {
	void a();

	void a(int width, int height);

	void b();
}
