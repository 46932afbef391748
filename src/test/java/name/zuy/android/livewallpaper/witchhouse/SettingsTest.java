/*
 * Robolectric tests of the Settings screen opened from the launcher's settings button. One test
 * checks the preference list and that the fps seek bar stores plain ints in the "settings" file.
 * The other seeds three cached ads with icons on disk, then checks how they are split over two
 * categories, drawn and opened.
 */
package name.zuy.android.livewallpaper.witchhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceCategory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import name.zuy.android.ads.PreferenceAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Builds Settings from the intent the settings button started, as the launcher would.
	 */
	static Settings open(Launcher launcher) {
		Intent intent = LauncherTest.click(launcher, R.id.settings);
		return Robolectric.buildActivity(Settings.class, intent).setup().get();
	}

	@Test
	public void opensWithoutFireflyCountAndStoresSeekBarIntsInSettings() {
		Settings settings = open(LauncherTest.launch());
		assertNull(settings.findPreference("fireflycount"));

		// getView with a null convert view builds and binds the row, which sets the bar from the
		// stored value.
		View row = settings.findPreference("fps").getView(null, settings.getListView());
		SeekBar bar = (SeekBar) row.findViewById(R.id.seekBarPrefSeekBar);
		// Max 59 and progress 29 fit min 1, max 60 and value 30 under SeekBarPreference's shift.
		// setProgress(44) fires the change listener even though no user moved the bar, so 44 + 1 =
		// 45 is persisted and shown.
		assertEquals(59, bar.getMax());
		assertEquals(29, bar.getProgress());
		bar.setProgress(44);
		assertEquals(45, settings.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("fps", 0));
		assertEquals("45", ((TextView) row.findViewById(R.id.seekBarPrefValue)).getText().toString());
	}

	@Test
	public void showsCachedAdsWithIconsTwoOnTopAndOpensThem() throws Exception {
		Launcher launcher = LauncherTest.launch();
		StringBuilder json = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			// Each icon is a blank 7x5 PNG in the cache directory, named like the end of its image
			// URL. The host ads.invalid never resolves, so a width of 7 later shows the icon came
			// from these files.
			ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_ARGB), "png", new File(launcher.getCacheDir(), "i" + i + ".png"));
			json.append(i == 0 ? "[" : ",").append("{\"name\":\"n").append(i).append("\",\"url\":\"https://play.google.com/store/apps/details?id=n")
					.append(i).append("\",\"image\":\"http://ads.invalid/i").append(i).append(".png\",\"directlink\":\"0\"}");
		}
		launcher.getSharedPreferences("ads_settings", Context.MODE_PRIVATE).edit().putString("ads_cache", json + "]").commit();
		// Inline AsyncTasks plus the idle after opening let icon loading finish before the rows
		// are read.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Settings settings = open(launcher);
		shadowOf(Looper.getMainLooper()).idle();

		// The three ads are split two into apps_top and one into apps_bottom.
		assertEquals(2, ((PreferenceCategory) settings.findPreference("apps_top")).getPreferenceCount());
		assertEquals(1, ((PreferenceCategory) settings.findPreference("apps_bottom")).getPreferenceCount());
		ListAdapter adapter = settings.getListView().getAdapter();
		int ads = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			if (!(adapter.getItem(i) instanceof PreferenceAd)) {
				continue;
			}
			ads++;
			View row = adapter.getView(i, null, settings.getListView());
			ImageView icon = (ImageView) row.findViewById(R.id.icon);
			assertEquals(7, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
			// Clicking an ad row opens its store URL, whose id part is the row's title n0, n1 or
			// n2.
			settings.getListView().performItemClick(row, i, i);
			Intent intent = shadowOf(settings).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("https://play.google.com/store/apps/details?id=" + ((TextView) row.findViewById(R.id.title)).getText(),
					intent.getDataString());
		}
		assertEquals(3, ads);
	}
}
