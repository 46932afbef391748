// Stand-in for libGDX's TextureData interface.
package com.badlogic.gdx.graphics;

public interface TextureData {
	interface TextureDataType {
		/**
		 * An int constant here, where libGDX's TextureDataType is an enum.
		 */
		int Pixmap = 0;
	}

	void consumeCustomData(int target);

	boolean isPrepared();

	void prepare();

	int getWidth();

	boolean disposePixmap();

	int getType();

	Pixmap consumePixmap();

	boolean useMipMaps();

	int getHeight();

	Pixmap.Format getFormat();

	boolean isManaged();
}
