/*
 * Robolectric tests of the witch house Launcher. Each test starts it with no active network,
 * clicks one of its buttons and reads the next intent it started. They cover the four visible
 * buttons, the hidden featured area, the wallpaper intent and its fallback, settings, sharing, and
 * the ad wall, which opens only once ads are cached.
 */
package name.zuy.android.livewallpaper.witchhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;

import name.zuy.android.ads.AdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/**
	 * Clearing the active network before setup keeps onCreate from fetching ads, so the featured
	 * area stays hidden.
	 */
	static Launcher launch() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		return Robolectric.buildActivity(Launcher.class).setup().get();
	}

	static Intent click(Launcher launcher, int id) {
		launcher.findViewById(id).performClick();
		// Returns null when the click started nothing.
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void opensWithItsButtonsAndNoFeaturedAds() {
		Launcher launcher = launch();
		for (int id : new int[] { R.id.set_wallpaper, R.id.settings, R.id.share_app, R.id.app_wall }) {
			assertEquals(View.VISIBLE, launcher.findViewById(id).getVisibility());
		}
		assertEquals(View.GONE, launcher.findViewById(R.id.featured).getVisibility());
	}

	@Test
	public void setWallpaperAsksTheChooserForTheService() throws Exception {
		Launcher launcher = launch();
		// With no activity for the change intent, AppLauncher falls back to the chooser action.
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, click(launcher, R.id.set_wallpaper).getAction());

		ComponentName picker = new ComponentName("com.android.wallpaper.livepicker", "Change");
		shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(picker);
		// Implicit intents resolve only to activities whose filter has CATEGORY_DEFAULT, so the
		// picker's filter needs it to be found.
		IntentFilter filter = new IntentFilter(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(picker, filter);
		Intent intent = click(launcher, R.id.set_wallpaper);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The extra must name this package's wallpaper service.
		assertEquals(new ComponentName(launcher, AndroidWallpaperService.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void settingsAndShareButtonsSendTheirIntents() {
		Launcher launcher = launch();
		assertEquals(Settings.class.getName(), click(launcher, R.id.settings).getComponent().getClassName());

		Intent chooser = click(launcher, R.id.share_app);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(launcher.getShareText(), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void appWallOpensTheAdWallOnlyWithCachedAds() {
		Launcher launcher = launch();
		// With no cached ads the button starts nothing.
		assertNull(click(launcher, R.id.app_wall));

		// A single cached ad with a name, url and image is enough for the ad wall to open.
		launcher.getSharedPreferences("ads_settings", Context.MODE_PRIVATE).edit()
				.putString("ads_cache", "[{\"name\":\"a\",\"url\":\"u\",\"image\":\"i\"}]").commit();
		assertEquals(AdActivity.class.getName(), click(launcher, R.id.app_wall).getComponent().getClassName());
	}
}
