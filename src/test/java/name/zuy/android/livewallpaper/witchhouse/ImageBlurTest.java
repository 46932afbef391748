package name.zuy.android.livewallpaper.witchhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageBlurTest {
	private static l dot() {
		l p = new l(4, 4, l.c.RGBA8888);
		p.e().putInt((4 + 1) * 4, -1);
		return p;
	}

	@Test
	public void blursAndDisposesOnlyWhatItShould() {
		l in = dot();
		l out = ImageBlur.blur(in, 4, 4, 4, 4, 1, 1, false);
		assertEquals(255 / 3 / 3, out.e().get(0));
		assertEquals(255 / 3 / 3, out.e().get((4 + 1) * 4 + 3));
		assertEquals(0, out.e().get(15 * 4));
		assertFalse(in.disposed);

		in = dot();
		assertEquals(-1, ImageBlur.blur(in, 4, 4, 4, 4, 1, 0, true).e().getInt((4 + 1) * 4));
		assertTrue(in.disposed);

		// the top-left 2x2 is scaled into a 4x4 working copy; the caller's pixmap stays, the copy goes
		in = dot();
		int live = l.live;
		out = ImageBlur.blur(in, 2, 2, 4, 4, 1, 0, false);
		assertEquals(-1, out.e().getInt((3 * 4 + 3) * 4));
		assertEquals(0, out.e().getInt((4 + 1) * 4));
		assertFalse(in.disposed);
		assertEquals(live + 1, l.live);
	}
}
