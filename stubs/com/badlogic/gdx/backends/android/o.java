// Stand-in for libGDX's AndroidLiveWallpaperService: builds the app's parts and drives its listener from the engine.
package com.badlogic.gdx.backends.android;

import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.b_2;
import com.badlogic.gdx.f_2;

public class o extends WallpaperService {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private b_2 listener;
	private b config;
	private boolean created;

	@Override
	public void onCreate() {
		super.onCreate();
		a();
	}

	public void a() {
		f_2.b = new f_2.Graphics();
		f_2.d = new f_2.Input((SensorManager) getSystemService(SENSOR_SERVICE));
		f_2.e = new f_2.Files(getAssets());
		f_2.g = new f_2.GL();
	}

	protected void a(b_2 listener, b config) {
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
			f_2.b.width = width;
			f_2.b.height = height;
			if (!created) {
				created = true;
				listener.a();
			}
			listener.a(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			this.visible = visible;
			handler.removeCallbacks(this);
			f_2.d.off();
			if (visible) {
				f_2.d.on(config.v, config.h);
				handler.post(this);
			}
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			if (listener instanceof v) ((v) listener).a(xPixels);
		}

		@Override
		public void onDestroy() {
			onVisibilityChanged(false);
		}

		@Override
		public void run() {
			if (!visible) return;
			if (created) {
				f_2.b.frame();
				listener.b();
			}
			handler.postDelayed(this, 16);
		}
	}
}
