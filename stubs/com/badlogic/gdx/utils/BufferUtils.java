// Stand-in for libGDX's BufferUtils: direct native-order buffers.
package com.badlogic.gdx.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferUtils {
	public static ByteBuffer newByteBuffer(int bytes) {
		return ByteBuffer.allocateDirect(bytes).order(ByteOrder.nativeOrder());
	}
}
