// Stand-in for libGDX's AndroidWallpaperListener: receives the home screen's pixel offset.
package com.badlogic.gdx.backends.android;

public interface AndroidWallpaperListener {
	void offsetChange(int xPixelOffset);
}
