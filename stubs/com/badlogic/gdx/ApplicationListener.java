// Stand-in for libGDX's ApplicationListener: create, resize and render of the app.
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();

	void resize(int width, int height);

	void render();
}
