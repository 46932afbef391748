/*
 * Fills background file names, a scales array and a height, then replaces any empty array or zero
 * height. With the values as written, only scales falls back, to {1f, 1f, 1f}, and height stays
 * 620.
 */
package name.zuy.android.livewallpaper.witchhouse;

public final class WallpaperConfig {

	/** define backgrounds and their dimensions here */
	String[] backgrounds;
	float[] scales;
	float height;

	WallpaperConfig() {
		backgrounds = new String[] { "bg0.png", "bg1.png", "bg2.png", "bg3_.png" };
		scales = new float[] {};
		height = 620;
		// fallbacks for empty settings
		if (backgrounds.length == 0) {
			backgrounds = new String[] { "bg0.png", "bg1.png", "bg2.png", "bg3.png", "bg4.png" };
		}
		if (scales.length == 0) {
			scales = new float[] { 1f, 1f, 1f, };
		}
		if (height == 0) {
			height = 860;
		}
	}

	private static boolean initialized;
}
