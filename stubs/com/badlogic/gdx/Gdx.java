// Stand-in for libGDX's Gdx hub with its Android graphics, input (sensors), files (assets) and a GL that records calls.
package com.badlogic.gdx;

import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.SystemClock;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class Gdx {
	public static Graphics graphics;
	public static Input input;
	public static Files files;
	public static GL gl;

	public static final class Graphics {
		public int width, height, fps;
		public float delta;
		private long last;

		public int getWidth() { return width; }

		public int getHeight() { return height; }

		public float getDeltaTime() { return delta; }

		public int getFramesPerSecond() { return fps; }

		public void frame() {
			long now = SystemClock.elapsedRealtimeNanos();
			delta = last == 0 ? 0 : (now - last) / 1e9f;
			last = now;
			// Here fps is the inverse of the last frame's delta, so 20 ms gives 50; libGDX instead
			// counts the frames drawn in each second.
			fps = delta > 0 ? Math.round(1 / delta) : 0;
		}
	}

	public static final class Input implements SensorEventListener {
		private final float[] accel = new float[3], gyro = new float[3];
		private final SensorManager sensors;

		public Input(SensorManager sensors) { this.sensors = sensors; }

		public float getAccelerometerX() { return accel[0]; }

		public float getAccelerometerY() { return accel[1]; }

		public float getAccelerometerZ() { return accel[2]; }

		public float getGyroscopeX() { return gyro[0]; }

		public float getGyroscopeY() { return gyro[1]; }

		public float getGyroscopeZ() { return gyro[2]; }

		public void on(boolean accelerometer, boolean gyroscope) {
			if (accelerometer) listen(Sensor.TYPE_ACCELEROMETER);
			if (gyroscope) listen(Sensor.TYPE_GYROSCOPE);
		}

		private void listen(int type) {
			Sensor s = sensors.getDefaultSensor(type);
			if (s != null) sensors.registerListener(this, s, SensorManager.SENSOR_DELAY_GAME);
		}

		public void off() { sensors.unregisterListener(this); }

		@Override
		public void onSensorChanged(SensorEvent e) {
			System.arraycopy(e.values, 0, e.sensor.getType() == Sensor.TYPE_GYROSCOPE ? gyro : accel, 0, 3);
		}

		@Override
		public void onAccuracyChanged(Sensor s, int accuracy) {}
	}

	public static final class Files {
		private final AssetManager assets;

		public Files(AssetManager assets) { this.assets = assets; }

		public FileHandle internal(String path) { return new FileHandle(path, assets); }

		public FileHandle external(String path) {
			return new FileHandle(new File(Environment.getExternalStorageDirectory(), path).getPath(), null);
		}
	}

	public static final class GL {
		public final int[] viewport = new int[4];
		public final float[] clearColor = new float[4];
		public final Set<Integer> enabled = new HashSet<>();
		public int cleared, blendSrc, blendDst;

		public void glViewport(int x, int y, int w, int h) {
			viewport[0] = x; viewport[1] = y; viewport[2] = w; viewport[3] = h;
		}

		public void glClearColor(float r, float g, float b, float a) {
			clearColor[0] = r; clearColor[1] = g; clearColor[2] = b; clearColor[3] = a;
		}

		/**
		 * Only the mask is stored and nothing is cleared, whereas OpenGL's glClear clears the
		 * buffers the mask names.
		 */
		public void glClear(int mask) { cleared = mask; }

		public void glEnable(int cap) { enabled.add(cap); }

		public void glBlendFunc(int src, int dst) { blendSrc = src; blendDst = dst; }
	}
}
