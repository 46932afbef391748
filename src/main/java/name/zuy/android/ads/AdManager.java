/*
 * Fetches a JSON list of ads over HTTP, caches it in private shared preferences for eight hours,
 * and shows it in one of three ways: by handing the parsed list to an AdListener, by signalling a
 * wall, or as a one-time popup dialog with next and previous buttons. All state is static and
 * shared. init must run first to store the host activity, the preferences and the ad URL, and it
 * clears the listener, so setListener has to follow it. refreshAds and reloadAds go through
 * loadAds, which starts an AdLoadTask only when the network is connected and no load is running;
 * the task fetches in the background and then dispatches on the UI thread. showAd and the adapter
 * read the same cache and image loader without touching the network.
 */
package name.zuy.android.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Manages ads in application
 * 
 */
public final class AdManager {

	/**
	 * Host activity stored by init; the popup dialog inflates its views and opens links through
	 * it, so it must still be a live activity when a load finishes.
	 */
	public static Activity activity = null;
	/**
	 * Preferences file "ads_settings" holding the cached JSON (ads_cache), the next allowed fetch
	 * time in milliseconds (ads_request_time) and the view counters; it stays null until init
	 * runs.
	 */
	private static SharedPreferences prefs = null;
	/**
	 * Receiver of load results; init resets it to null, and loadAds refuses to start while it is
	 * null.
	 */
	private static AdListener listener = null;

	/**
	 * Delegates to the shared image loader's cache lookup by key.
	 */
	public static Bitmap getBitmap(String key) {
		return imageCache.getCachedBitmap(key);
	}

	/**
	 * Index of the ad shown in the popup; it is seeded from the ads_current_view counter and moved
	 * by the next and previous buttons, which wrap it within the list bounds.
	 */
	static int currentIndex = 0;
	private static String defaultText = "";

	private static String packageName = null;

	private static int unusedCount = 0;
	/**
	 * Cleared by init when the Play Store package is missing; openLink then routes non-store links
	 * through AdHandler.
	 */
	private static boolean playStoreAvailable = true;

	/**
	 * Single loader shared by the adapter, the popup and getBitmap; the popup replaces its
	 * callback each time the shown ad changes.
	 */
	public static ImageLoader imageCache = new ImageLoader();

	/**
	 * True from the moment loadAds starts a task until onPostExecute finishes dispatching, so
	 * calls made during a load start nothing.
	 */
	private static boolean loading = false;
	/**
	 * Copied from loadAds' onlyList; when true, showLoadedAds passes the parsed list to
	 * onAdsLoaded instead of choosing between wall and popup.
	 */
	private static boolean forceList = false;
	private static int mode = 1; // 2 - popup, 3 - wall, otherwise alternating

	private static int sdkVersion = 10;

	private static float screenDiagonal = 4;
	private static String countryCode = "";
	/**
	 * Chosen in init: the Play Store URL when the store package exists, otherwise the fallback
	 * URL; loadAds returns before using it if init never ran.
	 */
	private static String adsUrl = "";
	private static int loadDelay = 50;

	/**
	 * Gson target for one entry of the JSON array; fields are filled by matching JSON keys to
	 * these names and stay null for missing keys. The shown code reads only name, description,
	 * url, image and directlink.
	 */
	public static final class Ad {
		public String name;
		public String description;
		public String url;
		public String image;
		public String aid;
		public String cid;
		public String lat;
		public String at;
		public String expire;
		public String region;
		public String pname;
		public String pnid;
		public String androidid;
		public String pnametp;
		public String directlink;

		public String screentype;
		public String sdkmin;
		public String sdkmax;
	}

	public static ImageLoader getImageCache() {
		return imageCache;
	}

	/**
	 * Load ads JSON from web
	 * 
	 * @param sec delay, 10 if not positive
	 * @param onlyList hand the ad list to the listener instead of showing it
	 */
	private static void loadAds(int sec, boolean onlyList) {
		Log.d("AdManager", "load ad begin");
		forceList = onlyList;
		// Non-positive delays become 10; the value is only stored in loadDelay.
		if (sec <= 0) {
			sec = 10;
		}

		loadDelay = sec;
		// Every load sets mode 3, which makes showLoadedAds prefer the wall whenever the list has
		// at least two ads.
		mode = 3;

		// Nothing loads before init, and because init clears the listener, setListener must be
		// called after init.
		if (activity == null || AdManager.prefs == null) {
			Log.d("AdManager", "load ad app or prefs null");
			return;
		}
		if (listener == null) {
			Log.d("AdManager", "load ad listener null");
			return;
		}
		Log.d("AdManager", "load ad basic check pass");
		try {
			ConnectivityManager connMgr = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			// getActiveNetworkInfo returns null when there is no active network, which counts as
			// offline here.
			if (networkInfo != null
					&& networkInfo.getState() == NetworkInfo.State.CONNECTED) {
				// A load already in flight makes this call a no-op apart from the final log line.
				if (!loading) {
					Log.d("AdManager", "load ad start loading");
					loading = true;
					// The task itself decides whether to hit the network or reuse the cache, based
					// on ads_request_time.
					new AdLoadTask().execute(adsUrl);
					return;
				}
			} else {
				Log.d("AdManager", "load ad connection failed");
			}
		} catch (Exception e) {
			Log.d("AdManager", e.getLocalizedMessage());
		}
		Log.d("AdManager", "load ad end");
	}

	/**
	 * Init ads manager
	 * 
	 * @param a host activity
	 */
	public static void init(Activity a) {
		Log.d("AdManager", "init begin");
		activity = a;
		// Private preferences survive restarts, so the cache, the eight-hour fetch window and the
		// firstrun flag persist across sessions.
		prefs = activity.getSharedPreferences("ads_settings",
				Context.MODE_PRIVATE);
		listener = null;

		packageName = a.getPackageName();

		// Final countryCode: on non-CDMA phones, the network ISO code when it has two letters;
		// otherwise the SIM code, but only if the Play Store is absent, because the store branch
		// clears it. E.g. SIM "de" with network "fr" on GSM gives "FR"; a CDMA phone with SIM "de"
		// and no store gives "DE"; the same phone with the store gives "".
		countryCode = "";
		TelephonyManager tel = (TelephonyManager) a
				.getSystemService(Context.TELEPHONY_SERVICE);
		String sim = tel.getSimCountryIso();
		if (sim != null && sim.length() == 2) {
			countryCode = sim.toUpperCase(Locale.US);
		}

		try {
			PackageManager pm = activity.getPackageManager();
			// This throws NameNotFoundException when the Play Store package is absent. The rest of
			// the try block is then skipped, so sdkVersion and screenDiagonal keep their defaults of
			// 10 and 4, and the fallback URL is used.
			pm.getPackageInfo("com.android.vending", 0);
			playStoreAvailable = true;

			sdkVersion = Build.VERSION.SDK_INT;

			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int wi = metrics.widthPixels;
			int he = metrics.heightPixels;
			int density = metrics.densityDpi;
			// Diagonal in inches from pixels over dots per inch, e.g. 1080x1920 at 480 dpi:
			// sqrt(1166400+3686400) ≈ 2202.9, divided by 480 ≈ 4.59.
			screenDiagonal = (float) Math.sqrt(wi * wi + he * he) / density;

			String language = Locale.getDefault().getLanguage();
			language = language.toLowerCase();

			if (playStoreAvailable) {
				adsUrl = "https://cdn.adserver.example/ads.json";
			}
			countryCode = "";
		} catch (PackageManager.NameNotFoundException e) {
			playStoreAvailable = false;
			adsUrl = "https://cdn.adfallback.example/ads_nogp.json";
		}

		// The network country is read only on non-CDMA phones and overrides any earlier value.
		if (tel.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
			String cloc = tel.getNetworkCountryIso();
			if (cloc != null && cloc.length() == 2) {
				countryCode = cloc.toUpperCase(Locale.US);
			}
		}
		File cacheDir = a.getCacheDir();
		// Points the shared image loader at the app cache directory and turns its cacheEnabled
		// flag on.
		imageCache.cacheEnabled = true;
		imageCache.cacheDir = cacheDir;

		Log.d("AdManager", "init end");
	}

	public static void openLink(Context context, String url, String directlink) {
		if (url.startsWith("market://")
				|| url.startsWith("https://play.google.com/")) {

			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				context.startActivity(intent);
			} catch (android.content.ActivityNotFoundException anfe) {
			}
			return;
		}
		if (directlink.equals("1")) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// NO_HISTORY keeps the opened activity out of the back stack once the user leaves
				// it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				context.startActivity(intent);
			} catch (android.content.ActivityNotFoundException ex) {

			}
			return;
		}

		if (!playStoreAvailable) {
			try {
				Intent intent = new Intent(context, AdHandler.class);
				intent.putExtra("url", url);
				context.startActivity(intent);
			} catch (android.content.ActivityNotFoundException ex) {
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					context.startActivity(intent);
				} catch (android.content.ActivityNotFoundException ex1) {

				}
			}
		}
	}

	/**
	 * Must follow init, which resets the listener.
	 */
	public static void setListener(AdListener l) {
		listener = l;
	}

	/**
	 * Get ads from cache
	 * 
	 * @return shuffled ads, or null if there are none
	 */
	public static ArrayList<Ad> getCachedAds() {
		// Throws if init has not run, because prefs is still null.
		String str = prefs.getString("ads_cache", "");
		// An empty cache with a request time still in the future means the last fetch failed
		// within the past eight hours, so nothing is returned.
		if (str.equals("")) {
			long requestTime = prefs.getLong("ads_request_time", 0);
			if (requestTime > System.currentTimeMillis()) {
				return null;
			}
		}

		// An empty cache whose request time has passed or is unset still reaches the parser; a
		// null or empty parse result falls through to null.
		ArrayList<Ad> list = parseAds(str);
		if (list != null) {
			if (list.size() > 0) {
				// Shuffles the freshly parsed list, so each call returns a new order.
				Collections.shuffle(list);
				return list;
			}
		}
		return null;
	}

	/**
	 * Start AdActivity if cached ads exist
	 * 
	 * @param act
	 * @return show flag
	 */
	public static boolean showAd(Activity act) {
		try {

			// Any exception, including the null prefs before init, ends in false.
			ArrayList<Ad> list = getCachedAds();
			if (list != null && list.size() > 0) {
				try {
					// Only the presence of cached ads is checked here; no list is passed to the
					// activity.
					Intent intent = new Intent(act, AdActivity.class);
					act.startActivity(intent);
					return true;
				} catch (android.content.ActivityNotFoundException ex) {
				}
				return false;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Performs a plain GET and returns the whole body, or null for an empty body or any failure;
	 * HttpURLConnection's getInputStream throws on error status codes, which lands in the catch.
	 */
	private static String fetchUrl(String path) {
		HttpURLConnection conn = null;
		String result = "";
		try {
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			InputStream in = conn.getInputStream();
			InputStreamReader reader = new InputStreamReader(in);
			// Reads one character at a time using the platform default charset. A failure at any
			// point empties the result, which is returned as null.
			int data = reader.read();
			while (data != -1) {
				int next = reader.read();
				char theChar = (char) data;
				result = result + theChar;
				data = next;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = "";
		} finally {
			if (conn != null) {
				// Disconnect runs on every path, failures included.
				conn.disconnect();
			}
		}
		if (result.equals("")) {
			return null;
		}
		return result;
	}

	/**
	 * Binds ads to rows of the given layout id, which is inflated as the whole row; rows show the
	 * name, the description and, if already cached, the image.
	 */
	static final class AdAdapter extends ArrayAdapter<Ad> {

		private ArrayList<Ad> ads;
		private Context context;
		private int layoutId;

		public AdAdapter(Context c, int textViewResourceId,
				ArrayList<Ad> objects) {
			super(c, textViewResourceId, objects);
			ads = objects;
			context = c;
			layoutId = textViewResourceId;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A row is inflated only when no recycled view is passed in.
				v = vi.inflate(layoutId, null);
			}
			try {
				Ad ad = ads.get(position);
				if (v != null) {
					ImageView imageView = (ImageView) v
							.findViewById(R.id.ad_image);
					if (imageView != null) {
						Bitmap bmp = null;
						ImageLoader loader = AdManager.imageCache;
						// Only images already in the loader's entries are shown; no load is
						// started here for missing ones.
						if (loader.entries.containsKey(ad.image)) {
							ImageLoader.Entry entry = loader.entries.get(ad.image);
							if (entry.bitmap != null) {
								// drop recycled bitmaps from the cache
								if (entry.bitmap.isRecycled()) {
									entry.bitmap = null;
								} else {
									bmp = entry.bitmap;
								}
							}
						}
						if (bmp != null) {
							imageView.setImageBitmap(bmp);
						}
					}
					TextView nameView = (TextView) v.findViewById(R.id.ad_name);
					if (nameView != null) {
						nameView.setText(ad.name);
					}
					TextView descView = (TextView) v
							.findViewById(R.id.ad_description);
					if (descView != null) {
						descView.setText(ad.description);
					}
					// The tag holds name, url and directlink in that order, so url and directlink
					// can later be passed to openLink.
					v.setTag(new String[] { ad.name, ad.url, ad.directlink });
				}
				return v;
			} catch (Exception e) {
				return parent;
			}
		}
	}

	/**
	 * Loads in display mode (wall or popup) rather than list mode.
	 */
	public static void refreshAds() {

		loadAds(30, false);
	}

	/**
	 * Deserializes the JSON array into Ad objects through Gson; malformed JSON makes Gson throw
	 * JsonSyntaxException to the caller.
	 */
	private static ArrayList<Ad> parseAds(String str) {
		Gson gson = new Gson();
		TypeToken<ArrayList<Ad>> token = new TypeToken<ArrayList<Ad>>() {
		};
		return gson.fromJson(str, token.getType());
	}

	/**
	 * Request ads from web
	 */
	public static void reloadAds() {

		// List mode: the parsed list goes to onAdsLoaded.
		loadAds(10, true);
	}

	/**
	 * Base class with empty callbacks, so a subclass overrides only the ones it needs. All are
	 * called on the UI thread from onPostExecute, and any exception they throw is swallowed.
	 */
	public static class AdListener {
		public void onWallShown() {
		}

		public void onPopupShown() {
		}

		public void onEmpty() {
		}

		public void onAdsLoaded(ArrayList<Ad> list) {
		}
	}

	/**
	 * Makes the fetch-or-reuse decision off the UI thread, then dispatches the result on it;
	 * loading stays true for the task's whole run.
	 */
	static final class AdLoadTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Boolean doInBackground(String... params) {
			Log.d("AdManager", "Load ad task start" + prefs.getString("ads_cache", ""));
			String result = null;
			try {
				long requestTime = prefs.getLong("ads_request_time", 0);
				long currentTime = System.currentTimeMillis();
				Log.d("AdManager", "Load task ads req time"  + Long.toString(requestTime));
				Log.d("AdManager", "Load task current time"  + Long.toString(currentTime));
				// A fetch happens only once the stored request time has passed; 0 (never fetched)
				// always qualifies.
				if (requestTime <= currentTime) {
					
					result = fetchUrl(params[0]);
					if (result != null) {
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("ads_cache", result);
						// The next fetch is allowed 8 hours later: 1000*60*60*8 = 28,800,000 ms,
						// which fits in int before widening to long.
						editor.putLong("ads_request_time", currentTime
								+ (1000 * 60 * 60 * 8));
						editor.commit();
						return true;
					} else {
						// A failed or empty fetch stores an empty cache with the same eight-hour
						// wait, so nothing is retried until then and getCachedAds returns null
						// meanwhile.
						SharedPreferences.Editor prefsEditor = prefs.edit();
						prefsEditor.putString("ads_cache", "");
						prefsEditor.putLong("ads_request_time", currentTime
								+ (1000 * 60 * 60 * 8));
						prefsEditor.commit();
						return false;
					}
				} else {
					// Within the wait, the result reflects only whether a cached body exists.
					String cacheResult = prefs.getString("ads_cache", "");
					if (cacheResult.equals("")) {
						return false;
					} else {
						return true;
					}
				}
			} catch (Exception e) {
				// On an exception the cache is emptied, but the request time is left as it was.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("ads_cache", "");
				editor.commit();
				return false;
			}
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			// The Boolean is not consulted, because showLoadedAds reads the cache again. loading
			// is cleared only after dispatch, so a listener that calls loadAds from a callback
			// starts nothing.
			showLoadedAds();
			loading = false;
		}

		/**
		 * Reads the cache and picks an outcome: onEmpty for an empty or unparsable body,
		 * onAdsLoaded in list mode, or wall versus popup otherwise. With a null listener, the
		 * empty and list paths end without any call.
		 */
		private static void showLoadedAds() {

			String str = prefs.getString("ads_cache", "");
			if (str.equals("")) {
				if (listener != null) {
					try {
						listener.onEmpty();
					} catch (Exception e) {

					}
					return;
				}
			} else if (forceList) {
				ArrayList<Ad> list = parseAds(str);
				if (list == null) {
					if (listener != null) {
						try {
							listener.onEmpty();
						} catch (Exception e) {
						}
						return;
					}
				} else {
					Collections.shuffle(list);
					if (listener != null) {
						try {
							listener.onAdsLoaded(list);
						} catch (Exception e) {

						}
						return;
					}
				}
			} else {

				boolean showWall = false;
				// Mode 2 forces the popup and mode 3 the wall. Any other value alternates on the
				// persisted ads_wall_view counter: e.g. counter 0 gives the wall and stores 1,
				// then the next call sees 1 and gives the popup.
				if (mode == 2) {
					showWall = false;
				} else if (mode == 3) {
					showWall = true;
				} else {
					SharedPreferences mPrefs = prefs;
					int wallView = mPrefs.getInt("ads_wall_view", 0);
					if (wallView % 2 == 0) {
						showWall = true;
					}

					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putInt("ads_wall_view", (wallView + 1));
					editor.commit();
				}

				final ArrayList<Ad> list = parseAds(str);
				if (list == null) {
					if (listener != null) {
						try {
							listener.onEmpty();
						} catch (Exception e) {

						}
						return;
					}
				} else {
					// A wall needs at least two ads, so a single ad falls back to the popup.
					if (showWall && list.size() < 2) {
						showWall = false;
					}

					if (showWall) {
						// onWallShown receives no list; the shuffle and size here go no further.
						Collections.shuffle(list);
						int shownUnits = list.size();

						if (listener != null) {
							try {
								listener.onWallShown();
							} catch (Exception e) {

							}
							return;
						}
					} else {

						try {
							int sz = list.size();
							// ads_view advances on every popup attempt and picks an ad by modulo,
							// e.g. count 7 over 3 ads gives index 1; an empty list divides by zero
							// and ends in the catch.
							int viewCount = prefs.getInt("ads_view", 0);
							Ad ad = list.get(viewCount % sz);
							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("ads_view", viewCount + 1);
							editor.commit();

							// The popup starts at ads_current_view modulo the list size, e.g. 5
							// over 3 ads gives index 2; the counter is bumped after the dialog
							// block.
							int currentView = prefs.getInt("ads_current_view", 0);
							int index = currentView % list.size();
							if (index >= list.size()) {
								index = 0;
							}
							currentIndex = index;
							boolean singleAd = false;
							if (list.size() == 1) {
								singleAd = true;
							}
							// The dialog is built only while firstrun is true (its default), and
							// the flag is cleared first, so the dialog appears once per
							// preferences file; later calls only advance the counters.
							boolean firstrun = prefs.getBoolean("firstrun", true);
							if (firstrun) {
								editor.putBoolean("firstrun", false);
								editor.commit();

								ad = list.get(currentIndex);
								final String title = ad.name;
								final String description = ad.description;
								final String url = ad.url;
								final String directlink = ad.directlink;
								final String image = ad.image;
								final Activity act = activity;
								LayoutInflater inflater = (LayoutInflater) act
										.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								View dialogView;
								// popup2's next_btn and prev_btn are used without null checks, so
								// a missing one throws into the catch below and reports onEmpty.
								if (singleAd) {
									dialogView = inflater.inflate(R.layout.popup, null);
								} else {
									dialogView = inflater.inflate(R.layout.popup2, null);
								}
								AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
										act);
								dialogBuilder.P.mView = dialogView;
								dialogBuilder.P.mViewLayoutResId = 0;
								dialogBuilder.P.mViewSpacingSpecified = false;
								dialogBuilder.setTitle(
										"ADS: " + title);

								dialogBuilder.P.mCancelable = false;

								String ok = act
										.getString(R.string.ok_title_label);
								DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0, int arg1) {

										// Opens the link captured for the ad shown when the dialog
										// was built.
										openLink(activity, url, directlink);
									}
								};
								dialogBuilder.P.mPositiveButtonText = ok;
								dialogBuilder.P.mPositiveButtonListener = okListener;

								String skip = act
										.getString(R.string.skip_title_label);

								DialogInterface.OnClickListener cnclListener = new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0, int arg1) {

										arg0.cancel();
									}
								};

								dialogBuilder.P.mNegativeButtonText = skip;
								dialogBuilder.P.mNegativeButtonListener = cnclListener;

								TextView descriptionView = (TextView) dialogView
										.findViewById(R.id.ad_description);
								descriptionView.setText(description);
								final AlertDialog alert = dialogBuilder
										.create();
								// The image load starts only once the dialog is shown, so the
								// callback can find ad_image among the dialog's views.
								alert.setOnShowListener(new DialogInterface.OnShowListener() {

									@Override
									public void onShow(DialogInterface dialog) {

										imageCache.loadImage(image, image);
									}
								});

								// The loader keeps a single callback, so each one installed
								// replaces the last. The param check drops results for any image
								// other than the one this callback expects, such as a slow load
								// for an earlier ad.
								imageCache.callback = new ImageLoader.ImageCallback() {

									@Override
									public void onImageLoaded(Bitmap icon,
											Object param) {

										if (alert == null) {
											return;
										}
										if (image.equals(param) == false) {
											return;
										}
										ImageView iv = (ImageView) alert
												.findViewById(R.id.ad_image);
										if (param == null) {

											return;
										}
										try {
											iv.setImageBitmap(icon);
										} catch (Exception e) {

										}
									}
								};

								if (!singleAd) {
									ImageButton nextBtn = (ImageButton) dialogView
											.findViewById(R.id.next_btn);
									ImageButton prevBtn = (ImageButton) dialogView
											.findViewById(R.id.prev_btn);
									nextBtn.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											if (alert == null) {
												return;
											}

											// Steps to the next ad, wrapping past the last one to the first.
											currentIndex++;
											if (currentIndex >= list.size()) {
												currentIndex = 0;
											}

											// With 3 ads, index 2 advances to 0.
											Ad ad = list.get(currentIndex);

											final String title = ad.name;
											final String description = ad.description;
											final String url = ad.url;
											final String directlink = ad.directlink;
											final String image = ad.image;
											// The title is updated in place without rebuilding the
											// dialog.
											alert.setTitle(title);

											TextView descriptionView = (TextView) alert
													.findViewById(R.id.ad_description);
											descriptionView.setText(description);

											{
												String ok = activity
														.getString(R.string.ok_title_label);

												DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface arg0,
															int arg1) {

														openLink(activity, url, directlink);
													}
												};

												// Re-registers the positive button with a listener
												// bound to this ad's url and directlink.
												alert.mAlert
														.setButton(
																DialogInterface.BUTTON_POSITIVE,
																ok, okListener,
																null, null);

											}

											// Replaced before loadImage, so the new load is
											// delivered here while results for the previous image
											// fail the equals check.
											imageCache.callback = new ImageLoader.ImageCallback() {

												@Override
												public void onImageLoaded(
														Bitmap icon,
														Object param) {

													if (alert == null) {
														return;
													}
													if (image.equals(param) == false) {
														return;
													}
													ImageView iv = (ImageView) alert
															.findViewById(R.id.ad_image);
													if (iv == null) {

														return;
													}
													try {
														iv.setImageBitmap(icon);
													} catch (Exception e) {

													}
												}
											};

											imageCache.loadImage(image, image);
										}
									});

									prevBtn.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											if (alert == null) {
												return;
											}

											// Steps to the previous ad, wrapping a negative index to the last ad.
											currentIndex--;
											if (currentIndex < 0) {
												currentIndex = list.size() - 1;
											}

											// With 3 ads, index 0 steps back to 2.
											Ad ad = list.get(currentIndex);

											final String title = ad.name;
											final String description = ad.description;
											final String url = ad.url;
											final String directlink = ad.directlink;
											final String image = ad.image;
											alert.setTitle(title);

											TextView descriptionView = (TextView) alert
													.findViewById(R.id.ad_description);
											descriptionView.setText(description);

											{
												String ok = activity
														.getString(R.string.ok_title_label);

												DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {

													@Override
													public void onClick(
															DialogInterface arg0,
															int arg1) {

														openLink(activity, url, directlink);
													}
												};

												alert.mAlert
														.setButton(
																DialogInterface.BUTTON_POSITIVE,
																ok, okListener,
																null, null);

											}

											imageCache.callback = new ImageLoader.ImageCallback() {

												@Override
												public void onImageLoaded(
														Bitmap icon,
														Object param) {

													if (alert == null) {
														return;
													}
													if (image.equals(param) == false) {
														return;
													}
													ImageView iv = (ImageView) alert
															.findViewById(R.id.ad_image);
													if (iv == null) {

														return;
													}
													try {
														iv.setImageBitmap(icon);
													} catch (Exception e) {

													}
												}
											};

											imageCache.loadImage(image, image);
										}
									});

								}

								// Runs on the UI thread, since showLoadedAds is called from
								// onPostExecute.
								alert.show();
							}

							// The counter advances even when no dialog was built, shifting the
							// start index of the next popup.
							editor.putInt("ads_current_view", currentView + 1);
							editor.commit();

						} catch (Exception e) {
							// Any failure while choosing or building the popup reports onEmpty
							// instead of onPopupShown.
							if (listener != null) {
								try {
									listener.onEmpty();
								} catch (Exception e2) {
								}
								return;
							}
							return;
						}
						if (listener != null) {
							try {
								// Reached whenever the popup path finishes without an exception,
								// whether or not a dialog was shown.
								listener.onPopupShown();
							} catch (Exception e2) {
							}
						}
					}
				}
			}
		}
	}

}
