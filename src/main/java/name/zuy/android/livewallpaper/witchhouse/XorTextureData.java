package name.zuy.android.livewallpaper.witchhouse;

import com.badlogic.gdx.graphics.l;
import com.badlogic.gdx.graphics.q;

public final class XorTextureData implements q {

	int width = 0;
	int height = 0;
	boolean prepared = false;
	int headerSize = 0;
	final com.badlogic.gdx.c.a file; 
	l pixmap;
	l.c format;
	boolean useMipMaps;
	
	public XorTextureData(com.badlogic.gdx.c.a file) {
		this.file = file;
		this.pixmap = null;
		this.format = null;
		this.useMipMaps = false;
		// Bytes skipped before decoding. The file must be at least this long, or the array
		// allocation throws.
		this.headerSize = 1668;
	}
	
	@Override
	public final void a(int level) {
		//ignore
	}

	@Override
	public final boolean a() {
		return prepared;
	}

	// Skips a fixed-size header and inverts every byte to get the encoded image.
	@Override
	public final void b() {
		// Decoding runs once; later calls return at once.
		if (prepared) return;
		byte[] bytes = file.m();
		byte[] strippedBytes = new byte[bytes.length - headerSize];
		System.arraycopy(bytes, headerSize, strippedBytes, 0, bytes.length - headerSize);
		for (int i = 0; i<strippedBytes.length; i++)
		{
			strippedBytes[i] = (byte)(strippedBytes[i] ^ 0xFF);
		}
		// The width, height and format come from the decoded pixmap, so they stay 0 or null until
		// b() has run.
		this.pixmap = new l(strippedBytes, strippedBytes.length);		
		this.width = pixmap.a_4.b;
		this.height = pixmap.a_4.c;
		this.format = pixmap.f();
		prepared = true;
	}

	@Override
	public final int d() {
		return width;
	}

	@Override
	public final boolean e() {
		return false;
	}

	@Override
	public final int f() {
		return q.b.a;
	}

	@Override
	public final l g() {
		return pixmap;
	}

	@Override
	public final boolean h() {
		return false;
	}

	@Override
	public final int i() {
		return height;
	}
		
	@Override
	public final l.c j() {
		return format;
	}

	@Override
	public final boolean k() {
		return false;
	}
}
