// Stand-in for libGDX's AndroidApplicationConfiguration: which sensors the app reads.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	public boolean useAccelerometer;
	public boolean useGyroscope;
}
