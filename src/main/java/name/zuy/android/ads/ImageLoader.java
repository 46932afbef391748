package name.zuy.android.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A simple download helper that loads bitmaps from a disk cache or the network and keeps
 * them in memory. It uses a hash to map download URLs to the resulting bitmaps.
 * 
 * Images are requested with {@link #loadImage(String, Object)}. After loading an image, the
 * bitmap is returned via {@link ImageCallback#onImageLoaded(Bitmap, Object)} together with
 * the tag that was passed in by the caller.
 */
public final class ImageLoader {

	/** A simple callback structure to send bitmap results.
	 */
	public static class ImageCallback {
		/** Called with a loaded bitmap and the tag that was passed to
		 * {@link ImageLoader#loadImage(String, Object)}.
		 */
		public void onImageLoaded(Bitmap bitmap, Object tag) {}
	}
	public static class BatchCallback {
		/** Called to indicate the batch download has completed.
		 */
		public void onComplete() {}
	}
	/** Internal structure for maintaining bitmaps. This structure maps URL to bitmap
	 * and also maintains a tag supplied by the caller.
	 */
	public final static class Entry {
		public Bitmap bitmap; // loaded bitmap
		public Object tag; // caller's tag
		public Boolean loading = Boolean.FALSE; // whether loading or not
	}
	/** Completion handler */
	Handler handler = null;
	/** A mapping of URL to bitmap entries. */
	Map<String, Entry> entries = null;
	/** The callback notified when a prefetch completes */
	public ImageLoader.BatchCallback batchListener;
	/** Callback */
	ImageLoader.ImageCallback callback; // image callback
	/** Whether caching is enabled */
	boolean cacheEnabled = true;
	/** Our cache directory on the filesystem */
	File cacheDir;
	
	/** Initializes the class */
	public ImageLoader() {
		
		// The Handler binds to the looper of the thread that constructs this loader, and callbacks
		// are delivered on that thread.
		handler = new Handler() {
			@Override
			public final void handleMessage(Message message) {
				try {
					Entry entry = (Entry)message.obj;
					entry.loading = false;
					if (entry.bitmap != null) {
						if (callback != null) {
							callback.onImageLoaded(entry.bitmap, entry.tag);
						}
					} else {
						// nothing to do
					}
				} catch (Exception ex) {
					
				}
			}
		};
		// the fetch threads read the map while loadImage adds to it
		entries = Collections.synchronizedMap(new HashMap<String, Entry>());
		callback = null;
	}
	/** 
	 * Loads the image at the specified url on a background thread, first from the
	 * disk cache and otherwise from the network, and posts the entry to the handler. */
	private void fetchImage(String url) {
		final String url2 = url;
		// Each fetch starts its own thread.
		new Thread(new Runnable() {
			@Override
			public final void run() {
				// if caching is enabled, check the disk cache first
				if (cacheEnabled) {
					// The cache file name is the last path segment of the URL, so two URLs ending
					// in the same segment share one cache file.
					int idx = url2.lastIndexOf('/');
					String fn = url2.substring(idx + 1);
					try {
						File f = new File(cacheDir, fn);
						if (!f.exists()) throw new IOException();
						if (!f.canRead()) throw new IOException();
						// A URL ending in '/' gives an empty name, so there is no disk lookup and
						// the image is downloaded.
						if (fn.length() == 0) throw new IOException();
						long lastModifiedDate = f.lastModified();
						Date date = new Date();
						// 14*24*60*60*1000 = 1,209,600,000 ms (14 days), which still fits in an
						// int. Older cache files are deleted and the image is fetched from the
						// network instead.
						if ((date.getTime() - lastModifiedDate) > (14 * 24 * 60 * 60 * 1000)) {
							f.delete();
						} else {
							BufferedInputStream bis = new BufferedInputStream(new FileInputStream(f));
							Bitmap bmp = BitmapFactory.decodeStream(bis);
							bis.close();
							// a file that does not decode is downloaded again
							if (bmp == null) throw new IOException();
							Entry entry = entries.get(url2);
							entry.bitmap = bmp;
							entry.loading = false;
							Message message = new Message();
							message.obj = entry;
							handler.sendMessage(message);
							return;
						}
					} catch (IOException ioe) {
						/* ignore */
					}
				}
				
				/* download the file */
				try {
					// Only prefetch writes to the disk cache. A bitmap downloaded here is kept in
					// memory only.
					URL url = new URL(url2);
					HttpURLConnection connection = (HttpURLConnection)url.openConnection();
					connection.setDoInput(true);
					connection.connect();
					InputStream input = connection.getInputStream();
					Bitmap bitmap = BitmapFactory.decodeStream(input);
					if (input != null) input.close();
					if (bitmap != null) {
						Entry entry = entries.get(url2);
						entry.bitmap = bitmap;
						entry.loading = false;
						Message message = new Message();
						message.obj = entry;
						handler.sendMessage(message);
					} else {
						throw new Exception();
					} 
				} catch (Exception ex) {
					// A failed load still posts the entry so that loading is cleared. The handler
					// then skips the callback, and a later loadImage retries.
					Entry entry = entries.get(url2);
					entry.bitmap = null;
					entry.loading = false;
					Message message = new Message();
					message.obj = entry;
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	/** Retrieves a bitmap from the image cache, if available. Returns {@code null} if the
	 * bitmap is not available, returns the bitmap if it is available.
	 * @param url The URL of the bitmap file to be retrieved 
	 * @return The bitmap referenced by the URL or {@code null} if the bitmap is not available.
	 */
	public final Bitmap getCachedBitmap(String url) {
		try {
			String fn = url.substring(url.lastIndexOf('/') + 1);
			File file = new File(cacheDir, fn);
			if (!file.exists()) throw new IOException();
			if (!file.canRead()) throw new IOException();
			BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
			Bitmap bmp = BitmapFactory.decodeStream(bis);
			bis.close();
			return bmp;
		} catch (Exception ex) {
			return null;
		}
	}
	/** Tries to asynchronously fetch the specified image. This function automatically attempts
	 * to fetch the image from the disk cache before attempting to download the file from the 
	 * internet. If the image has already been loaded, the image is returned via the 
	 * {@link ImageCallback} callback structure ({@link ImageCallback#onImageLoaded(Bitmap, Object)}).
	 * @param url The string URL of the image
	 * @param tag An object tag used to identify the image
	 */
	public final void loadImage(String url, Object tag) {
		do {
			if (!entries.containsKey(url)) {
				Entry entry = new Entry();
				entry.tag = tag;
				entries.put(url, entry);
				entry.loading = true;
				fetchImage(url);
				break;
			}
			Entry entry = entries.get(url);
			if (entry.bitmap == null) {
				// The latest caller's tag replaces any earlier one, so only the last tag for a URL
				// is reported.
				entry.tag = tag;
				// A load already in progress is not started a second time.
				if (entry.loading)
					break;
				entry.loading = true;
				fetchImage(url);
				break;
			}
			entry.tag = tag;
			// A recycled bitmap is dropped, and the next pass takes the fetch branch. The loop
			// therefore runs at most twice.
			if (entry.bitmap.isRecycled()) {
				entry.bitmap = null;
				continue;
			}
			// Without a callback, a bitmap already in memory is not reported.
			if (callback == null) break;
			callback.onImageLoaded(entry.bitmap, entry.tag);
			break;
		} while (true);
	}
	/** Downloads the listed URLs into the disk cache in the background. */
	final class DownloadTask extends AsyncTask<String[], Void, Boolean> {
		private final Boolean downloadToCache(String url) {
			String fn = url.substring(url.lastIndexOf('/') + 1);
			try {
				File f = new File(cacheDir, fn);
				if (fn.length() == 0) throw new IOException();
				// lastModified() is 0 for a missing file, so the age test below passes and an
				// uncached URL is downloaded.
				long lastModifiedDate = f.lastModified();
				Date date = new Date();
				if ((date.getTime() - lastModifiedDate) > (14 * 24 * 60 * 60 * 1000)) {
					f.delete();
				} else {
					// A cache file younger than 14 days counts as success without any download.
					return Boolean.TRUE;
				}
				URL u = new URL(url);
				HttpURLConnection connection = (HttpURLConnection)u.openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				Bitmap bitmap = BitmapFactory.decodeStream(input);
				if (input != null) input.close();
				// A response that does not decode leaves no cache file, and the URL reports FALSE.
				if (bitmap == null) return Boolean.FALSE;
				
				String fn1 = url.substring(url.lastIndexOf('/') + 1);
				File f1 = new File(cacheDir, fn1);
				if (f1.exists()) {
					f1.delete();
				}
				OutputStream output = new FileOutputStream(f1);
				// The image is always stored re-encoded as PNG, whatever its source format.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
				output.flush();
				output.close();
				
			} catch (IOException ioe) {
				Log.d("ImageLoader", String.valueOf(ioe.getMessage()));
				return Boolean.FALSE;
			} catch (Exception ex) {
				return Boolean.FALSE;
			} 
			return Boolean.TRUE;	
		}
		private final Boolean downloadAll(final String[]... urls) {
			try {
				// execute(urls) passes the whole String[] as the single vararg, so the URL list is
				// urls[0].
				String[] myURLs = urls[0];
				// Failures of single URLs are ignored, so the batch still reports TRUE.
				for (int i = 0; i < myURLs.length; i++) {
					downloadToCache(myURLs[i]);
				}
			} catch (Exception ex) {
				return Boolean.FALSE;
			}
			return Boolean.TRUE;
		}
		@Override
		protected final Boolean doInBackground(String[]... urls) {
			return downloadAll(urls);
		}
		@Override
		protected final void onPostExecute(Boolean result) {
			// onComplete runs only when the whole batch returned TRUE.
			if (result)
			if (batchListener != null) {
				batchListener.onComplete();
			}
		}
		@Override
		protected final void onPreExecute() {
			super.onPreExecute();
		}	
	}
	/** Asynchronously download the contents of the URL array into the disk cache. Files that
	 * were cached less than two weeks ago are not downloaded again.
	 * @param urls An array of strings with the URL of the bitmaps to cache
	 */
	public final void prefetch(String[] urls) {
		new DownloadTask().execute(urls);
	}
}
