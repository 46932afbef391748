/*
 * Robolectric tests of the ad code against a local AdServer whose icons have a known colour. Each
 * test resets AdManager's static state and runs AsyncTasks inline. A typical test starts the
 * launcher offline, points adsUrl at the server, calls refreshAds and idles the main looper. It
 * then checks views, started intents and the "ads_settings" preferences. Images load on other
 * threads and are polled with await.
 */
package name.zuy.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import name.zuy.android.ads.server.AdServer;
import name.zuy.android.livewallpaper.witchhouse.Launcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
	private AdServer server;
	private int empties;

	/**
	 * Writes a static field of AdManager by reflection, passing null as the target because the
	 * fields belong to the class.
	 */
	static void set(String field, Object value) throws Exception {
		java.lang.reflect.Field f = AdManager.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	/**
	 * Polls up to 500 times with 10 ms sleeps, about 5 seconds, idling the main looper each time
	 * so that results posted from other threads get delivered; the final assert fails the test if
	 * the condition never came true.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * A served icon is recognised by its pixel at (1, 1) matching the server's icon colour.
	 */
	static boolean served(Drawable d) {
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null
				&& ((BitmapDrawable) d).getBitmap().getPixel(1, 1) == AdServer.ICON_COLOUR;
	}

	private static ConnectivityManager network() {
		return RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ads_settings", Context.MODE_PRIVATE);
	}

	@Before
	public void setUp() throws Exception {
		// AdManager keeps its activity, preferences, listener, loading flag, URL and image cache
		// in static fields that outlive a single test, so each one is reset here.
		AdManager.activity = null;
		set("prefs", null);
		set("listener", null);
		set("loading", false);
		set("adsUrl", "");
		AdManager.imageCache = new ImageLoader();
		// AsyncTask work now runs on the calling thread and finishes inside the call that starts
		// it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	/** Starts the launcher offline, so that its own refresh fetches nothing, then points it at the stand-in server. */
	private Launcher launch(int ads, String path) throws Exception {
		server = new AdServer(ads);
		// The active network is saved, cleared while the launcher's onCreate runs, and then
		// restored, so that only the refresh the test calls reaches the server.
		NetworkInfo online = network().getActiveNetworkInfo();
		shadowOf(network()).setActiveNetworkInfo(null);
		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		set("adsUrl", server.url(path));
		shadowOf(network()).setActiveNetworkInfo(online);
		return launcher;
	}

	private void countEmpties() {
		AdManager.setListener(new AdManager.AdListener() {
			@Override
			public void onEmpty() {
				empties++;
			}
		});
	}

	private static void refresh() {
		AdManager.refreshAds();
		// Idling delivers whatever the refresh posted to the main thread before the test looks at
		// views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static LinearLayout featured(Activity launcher) {
		assertEquals(View.VISIBLE, launcher.findViewById(name.zuy.android.livewallpaper.witchhouse.R.id.featured).getVisibility());
		return launcher.findViewById(name.zuy.android.livewallpaper.witchhouse.R.id.more_from_developer);
	}

	private static void assertButton(View v) {
		assertTrue(v instanceof AdButton);
		// Index 1 of the compound drawables is the top drawable, which must hold the served icon.
		assertTrue(served(((AdButton) v).getCompoundDrawables()[1]));
	}

	@Test
	public void twoAdsFillFeaturedOnceAndAppWallListsThem() throws Exception {
		Launcher launcher = launch(2, "/ads.json");
		refresh();
		LinearLayout panel = featured(launcher);
		assertEquals(2, panel.getChildCount());
		assertButton(panel.getChildAt(0));
		assertButton(panel.getChildAt(1));
		AdButton first = (AdButton) panel.getChildAt(0);
		assertFalse(first.getText().equals(((AdButton) panel.getChildAt(1)).getText()));
		first.performClick();
		assertEquals("market://details?id=app." + first.getText().toString().substring(3), shadowOf(launcher).getNextStartedActivity().getDataString());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		refresh();
		assertEquals(2, panel.getChildCount());

		launcher.findViewById(name.zuy.android.livewallpaper.witchhouse.R.id.app_wall).performClick();
		Intent wall = shadowOf(launcher).getNextStartedActivity();
		assertEquals(AdActivity.class.getName(), wall.getComponent().getClassName());
		AdActivity activity = Robolectric.buildActivity(AdActivity.class, wall).setup().get();
		ListView list = activity.findViewById(R.id.ad_list);
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).populateItems();
		View row = list.getChildAt(1);
		String id = ((TextView) row.findViewById(R.id.ad_name)).getText().toString().substring(3);
		assertEquals("About ad " + id, ((TextView) row.findViewById(R.id.ad_description)).getText().toString());
		// Row icons load on other threads, so the test polls until both rows show the served
		// colour.
		await(() -> served(((ImageView) list.getChildAt(0).findViewById(R.id.ad_image)).getDrawable())
				&& served(((ImageView) row.findViewById(R.id.ad_image)).getDrawable()));
		list.performItemClick(row, 1, 1);
		assertEquals("market://details?id=app." + id, shadowOf(activity).getNextStartedActivity().getDataString());
		// An ad click opens the store link but leaves the wall open; only the close button
		// finishes it.
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.close_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void oneAdShowsPopupAndHalfWidthButton() throws Exception {
		Launcher launcher = launch(1, "/ads.json");
		refresh();
		LinearLayout panel = featured(launcher);
		assertEquals(2, panel.getChildCount());
		assertButton(panel.getChildAt(0));
		assertFalse(panel.getChildAt(1) instanceof AdButton);

		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(popup.isShowing());
		assertEquals("ADS: Ad 0", shadowOf(popup).getTitle().toString());
		assertEquals("About ad 0", ((TextView) popup.findViewById(R.id.ad_description)).getText().toString());
		await(() -> served(((ImageView) popup.findViewById(R.id.ad_image)).getDrawable()));
		// The one-element array lets the lambda record that the negative button cancelled the
		// dialog.
		boolean[] cancelled = { false };
		popup.setOnCancelListener(d -> cancelled[0] = true);
		popup.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled[0]);
		assertFalse(popup.isShowing());
		assertNull(shadowOf(launcher).getNextStartedActivity());
		popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=app.0", shadowOf(launcher).getNextStartedActivity().getDataString());
	}

	@Test
	public void failedFetchEndsInOnEmptyAndHoldsTheNextBack8Hours() throws Exception {
		Launcher launcher = launch(2, "/missing");
		countEmpties();
		refresh();
		assertEquals(1, empties);
		// The stored request time marks the earliest next fetch. A failed fetch sets it about 8
		// hours (28,800,000 ms) ahead, and the 60,000 ms slack covers the time the test itself
		// takes.
		long wait = prefs().getLong("ads_request_time", 0) - System.currentTimeMillis();
		assertTrue(wait > 8 * 3600000 - 60000 && wait <= 8 * 3600000);
		set("adsUrl", server.url("/ads.json"));
		// Even with a working URL, a refresh inside the hold fetches nothing: the listener gets a
		// second onEmpty and the cache stays an empty string.
		refresh();
		assertEquals(2, empties);
		assertEquals("", prefs().getString("ads_cache", null));

		launcher.findViewById(name.zuy.android.livewallpaper.witchhouse.R.id.app_wall).performClick();
		assertNull(shadowOf(launcher).getNextStartedActivity());
		assertTrue(Robolectric.buildActivity(AdActivity.class).setup().get().isFinishing());

		// Moving the request time to now ends the hold, so the next refresh fetches and caches
		// both ads.
		prefs().edit().putLong("ads_request_time", System.currentTimeMillis()).commit();
		set("adsUrl", server.url("/ads.json"));
		refresh();
		assertEquals(2, AdManager.getCachedAds().size());
	}

	@Test
	public void fetchBrokenOffMidwayCachesNothingAndEndsInOnEmpty() throws Exception {
		launch(2, "/missing");
		// A raw socket with a backlog of 1 serves a single hand-written HTTP reply.
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			// The first chunk, of size f (15), is exactly [{"name":"Ad 0". The next chunk promises
			// 40 hex (64) bytes, but only the comma arrives before try-with-resources closes the
			// socket.
			try (Socket s = socket.accept()) {
				s.getInputStream().read(new byte[4096]);
				// one whole chunk of the list, then the connection drops inside the next
				s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\nf\r\n[{\"name\":\"Ad 0\"\r\n40\r\n,"
						.getBytes(StandardCharsets.US_ASCII));
			} catch (IOException e) {
			}
		}).start();
		set("adsUrl", "http://127.0.0.1:" + socket.getLocalPort() + "/ads.json");
		countEmpties();
		refresh();
		socket.close();
		// The cut-off body must leave the cache empty and end in exactly one onEmpty, the same as
		// a missing page.
		assertEquals(1, empties);
		assertEquals("", prefs().getString("ads_cache", null));
	}

	@Test
	public void cancellingTheLoadingDialogFinishesAdActivity() throws Exception {
		// With no network the ad wall can only show its loading dialog, and cancelling that dialog
		// must finish the activity.
		shadowOf(network()).setActiveNetworkInfo(null);
		AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void openLinkRoutes() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		set("playStoreAvailable", false);
		// With the Play Store app marked absent, the routes are: a store URL opens in a viewer
		// without NO_HISTORY; direct link "1" gets NO_HISTORY; any other URL with "0" goes to
		// AdHandler in the "url" extra. With the store marked present, that same other URL starts
		// nothing here.
		AdManager.openLink(activity, "https://play.google.com/store/apps/details?id=app.1", "0");
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=app.1", store.getDataString());
		assertEquals(0, store.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
		AdManager.openLink(activity, "https://ads.test/direct", "1");
		Intent direct = shadowOf(activity).getNextStartedActivity();
		assertEquals("https://ads.test/direct", direct.getDataString());
		assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, direct.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY);
		AdManager.openLink(activity, "https://ads.test/page", "0");
		Intent handler = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdHandler.class.getName(), handler.getComponent().getClassName());
		assertEquals("https://ads.test/page", handler.getStringExtra("url"));
		set("playStoreAvailable", true);
		AdManager.openLink(activity, "https://ads.test/page", "0");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void appAdViewOpensItsUrlAndMoreFreeAppsRowShowsItsTitle() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The empty bodies make anonymous subclasses; url is set directly, and a click on the view
		// itself opens it.
		AppAdView view = new AppAdView(activity) {
		};
		view.url = "https://ads.test/app";
		view.onClick(view);
		assertEquals("https://ads.test/app", shadowOf(activity).getNextStartedActivity().getDataString());
		PreferenceMoreFreeApps more = new PreferenceMoreFreeApps(activity) {
		};
		more.titleResId = R.string.ok_title_label;
		View row = more.getView(null, new LinearLayout(activity));
		assertEquals("OK", ((TextView) row.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void adHandlerLoadsItsUrlAndHandsStoreLinksOut() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdHandler.class).putExtra("url", "https://ads.test/page");
		AdHandler handler = Robolectric.buildActivity(AdHandler.class, intent).setup().get();
		// The handler loads its "url" extra into its WebView. Web links stay in the WebView
		// (false), while a market link is started as an activity and the handler finishes.
		assertEquals("https://ads.test/page", shadowOf(handler.webView).getLastLoadedUrl());
		assertFalse(shadowOf(handler.webView).getWebViewClient().shouldOverrideUrlLoading(handler.webView, "https://ads.test/next"));
		assertFalse(handler.isFinishing());
		assertTrue(shadowOf(handler.webView).getWebViewClient().shouldOverrideUrlLoading(handler.webView, "market://details?id=app.0"));
		assertEquals("market://details?id=app.0", shadowOf(handler).getNextStartedActivity().getDataString());
		assertTrue(handler.isFinishing());
	}
}
