/*
 * Checks ImageBlur.blur on a 4x4 RGBA pixmap whose pixel (1, 1), at byte offset (4 + 1) * 4 = 20,
 * is set to -1 (every channel 255). It covers both the output pixels and which pixmaps end up
 * disposed.
 */
package name.zuy.android.livewallpaper.witchhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageBlurTest {
	private static Pixmap dot() {
		Pixmap p = new Pixmap(4, 4, Pixmap.Format.RGBA8888);
		p.getPixels().putInt((4 + 1) * 4, -1);
		return p;
	}

	@Test
	public void blursAndDisposesOnlyWhatItShould() {
		Pixmap in = dot();
		Pixmap out = ImageBlur.blur(in, 4, 4, 4, 4, 1, 1, false);
		// Byte 0 is red of pixel (0, 0), a neighbour of the dot: 255 / 3 = 85, then 85 / 3 = 28,
		// the share left after spreading over three columns and three rows; pixel (3, 3), two
		// steps away, stays 0.
		assertEquals(255 / 3 / 3, out.getPixels().get(0));
		assertEquals(255 / 3 / 3, out.getPixels().get((4 + 1) * 4 + 3));
		assertEquals(0, out.getPixels().get(15 * 4));
		assertFalse(in.disposed);

		in = dot();
		// With 0 in that argument the dot comes back unchanged, and true disposes the input.
		assertEquals(-1, ImageBlur.blur(in, 4, 4, 4, 4, 1, 0, true).getPixels().getInt((4 + 1) * 4));
		assertTrue(in.disposed);

		// the top-left 2x2 is scaled into a 4x4 working copy; the caller's pixmap stays, the copy goes
		in = dot();
		int live = Pixmap.live;
		out = ImageBlur.blur(in, 2, 2, 4, 4, 1, 0, false);
		// Source pixel (1, 1) doubles into the bottom-right 2x2, so pixel (3, 3) at byte (3 * 4 +
		// 3) * 4 = 60 is white while (1, 1) is now empty.
		assertEquals(-1, out.getPixels().getInt((3 * 4 + 3) * 4));
		assertEquals(0, out.getPixels().getInt((4 + 1) * 4));
		assertFalse(in.disposed);
		assertEquals(live + 1, Pixmap.live);
	}
}
