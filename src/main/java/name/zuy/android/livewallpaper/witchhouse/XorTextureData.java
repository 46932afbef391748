/*
 * Texture data that loads an image file stored behind a fixed-size header, with every byte
 * bit-inverted. prepare() reads the file once, restores the bytes, decodes them into a Pixmap and
 * records its size and format. consumePixmap() then hands that same pixmap to the texture. The
 * data is unmanaged, has no mipmaps, and reports that the pixmap should not be disposed after
 * upload.
 */
package name.zuy.android.livewallpaper.witchhouse;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;

public final class XorTextureData implements TextureData {

	int width = 0;
	int height = 0;
	boolean prepared = false;
	int headerSize = 0;
	final FileHandle file; 
	Pixmap pixmap;
	Pixmap.Format format;
	boolean useMipMaps;
	
	public XorTextureData(FileHandle file) {
		this.file = file;
		this.pixmap = null;
		this.format = null;
		this.useMipMaps = false;
		// Number of leading bytes that prepare() drops before restoring the image.
		this.headerSize = 1668;
	}
	
	@Override
	public final void consumeCustomData(int level) {
		//ignore
	}

	@Override
	public final boolean isPrepared() {
		return prepared;
	}

	// Skips a fixed-size header and inverts every byte to get the encoded image.
	@Override
	public final void prepare() {
		if (prepared) return;
		byte[] bytes = file.readBytes();
		// A file shorter than headerSize makes this length negative, and the allocation throws.
		byte[] strippedBytes = new byte[bytes.length - headerSize];
		System.arraycopy(bytes, headerSize, strippedBytes, 0, bytes.length - headerSize);
		for (int i = 0; i<strippedBytes.length; i++)
		{
			strippedBytes[i] = (byte)(strippedBytes[i] ^ 0xFF);
		}
		// The width, height and format come from the decoded pixmap, so they stay 0 or null until
		// prepare() has run.
		this.pixmap = new Pixmap(strippedBytes, strippedBytes.length);		
		this.width = pixmap.getWidth();
		this.height = pixmap.getHeight();
		this.format = pixmap.getFormat();
		prepared = true;
	}

	@Override
	public final int getWidth() {
		return width;
	}

	@Override
	public final boolean disposePixmap() {
		return false;
	}

	@Override
	public final int getType() {
		return TextureDataType.Pixmap;
	}

	@Override
	public final Pixmap consumePixmap() {
		return pixmap;
	}

	@Override
	public final boolean useMipMaps() {
		return false;
	}

	@Override
	public final int getHeight() {
		return height;
	}
		
	@Override
	public final Pixmap.Format getFormat() {
		return format;
	}

	@Override
	public final boolean isManaged() {
		// The data is unmanaged, so libGDX will not reload this texture after a context loss.
		return false;
	}
}
