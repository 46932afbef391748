/*
 * Checks ImageLoader's two paths: a network load reported through ImageCallback with the caller's
 * tag, and a prefetch into the disk cache reported through BatchCallback. It then confirms the
 * disk cache by loading again after stopping the server.
 */
package name.zuy.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import name.zuy.android.ads.server.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	/**
	 * Slot 0 receives the last bitmap and slot 1 its tag; a non-null tag marks a finished load.
	 */
	private final Object[] loaded = new Object[2];
	private final ImageLoader.ImageCallback callback = new ImageLoader.ImageCallback() {
		@Override
		public void onImageLoaded(Bitmap bitmap, Object tag) {
			loaded[0] = bitmap;
			loaded[1] = tag;
		}
	};

	private ImageLoader loader() {
		ImageLoader loader = new ImageLoader();
		loader.cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
		loader.callback = callback;
		return loader;
	}

	private void assertLoaded(Object tag) {
		assertEquals(tag, loaded[1]);
		assertEquals(AdServer.ICON_COLOUR, ((Bitmap) loaded[0]).getPixel(1, 1));
	}

	@Test
	public void loadsFromNetworkAndPrefetchesIntoTheDiskCache() throws Exception {
		AdServer server = new AdServer(2);
		String fromNetwork = server.url("/icon/0.png");
		String prefetched = server.url("/icon/1.png");
		ImageLoader loader = loader();
		loader.loadImage(fromNetwork, "net");
		AdManagerTest.await(() -> loaded[1] != null);
		assertLoaded("net");
		// Loading icon 0 caches nothing for icon 1.
		assertNull(loader.getCachedBitmap(prefetched));

		boolean[] done = { false };
		loader.batchListener = new ImageLoader.BatchCallback() {
			@Override
			public void onComplete() {
				done[0] = true;
			}
		};
		loader.prefetch(new String[] { prefetched });
		AdManagerTest.await(() -> done[0]);
		assertEquals(AdServer.ICON_COLOUR, loader.getCachedBitmap(prefetched).getPixel(1, 1));

		server.stop();
		loaded[1] = null;
		// A fresh loader on the same cache directory, with the server stopped, can only get icon 1
		// from disk; the tag can be any object, here an Integer.
		loader().loadImage(prefetched, 7);
		AdManagerTest.await(() -> loaded[1] != null);
		assertLoaded(7);
	}
}
