// Stand-in for libGDX's AndroidApplicationConfiguration: which sensors the app reads.
package com.badlogic.gdx.backends.android;

public class b {
	public boolean v; // accelerometer
	public boolean h; // gyroscope
}
