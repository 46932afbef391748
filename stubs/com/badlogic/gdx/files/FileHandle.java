// Stand-in for libGDX's FileHandle: an app asset (internal) or a file (external) whose bytes it reads.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
	public final String path;
	private final AssetManager assets;

	public FileHandle(String path, AssetManager assets) {
		this.path = path;
		this.assets = assets;
	}

	public byte[] readBytes() {
		try (InputStream in = assets != null ? assets.open(path) : new FileInputStream(path)) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't read " + path + ": " + e);
		}
	}
}
