// Stand-in for libGDX's AndroidLiveWallpaperService: builds the app's parts and drives its listener from the engine.
package com.badlogic.gdx.backends.android;

import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

public class AndroidLiveWallpaperService extends WallpaperService {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ApplicationListener listener;
	private AndroidApplicationConfiguration config;
	private boolean created;

	@Override
	public void onCreate() {
		super.onCreate();
		onCreateApplication();
	}

	public void onCreateApplication() {
		Gdx.graphics = new Gdx.Graphics();
		Gdx.input = new Gdx.Input((SensorManager) getSystemService(SENSOR_SERVICE));
		Gdx.files = new Gdx.Files(getAssets());
		Gdx.gl = new Gdx.GL();
	}

	protected void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		this.config = config;
	}

	@Override
	public Engine onCreateEngine() {
		return new LiveEngine();
	}

	private final class LiveEngine extends Engine implements Runnable {
		private boolean visible;

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			Gdx.graphics.width = width;
			Gdx.graphics.height = height;
			if (!created) {
				created = true;
				listener.create();
			}
			listener.resize(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			handler.removeCallbacks(this);
			Gdx.input.off();
			if (visible) {
				Gdx.input.on(config.useAccelerometer, config.useGyroscope);
				handler.post(this);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			// Only the x pixel offset is passed on, whereas libGDX's offsetChange receives all six
			// offset values.
			if (listener instanceof AndroidWallpaperListener) ((AndroidWallpaperListener) listener).offsetChange(xPixels);
		}

		@Override
		public void onDestroy() {
			onVisibilityChanged(false);
		}

		@Override
		public void run() {
			if (!visible) return;
			if (created) {
				Gdx.graphics.frame();
				listener.render();
			}
			// Frames are posted to the main thread every 16 ms, not drawn on a GL render thread as
			// in libGDX.
			handler.postDelayed(this, 16);
		}
	}
}
