package name.zuy.android.livewallpaper.witchhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.a.g;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.math.l;
import com.badlogic.gdx.utils.a_2;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private AndroidWallpaperService service;
	private WallpaperService.Engine engine;
	private WitchHouseRenderer renderer;

	private void start(int width, int height) throws Exception {
		service = Robolectric.setupService(AndroidWallpaperService.class);
		shadowOf(sensors()).addSensor(SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build());
		renderer = field(service, "wallpaperEngine");
		engine = service.onCreateEngine();
		engine.onSurfaceChanged(null, 0, width, height);
		engine.onVisibilityChanged(true);
		frames(2);
	}

	private SensorManager sensors() {
		return (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
	}

	private void tilt(float x) {
		Sensor s = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, new float[] {x, 0, 9.8f}).build());
	}

	private static void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
	}

	private static SharedPreferences.Editor settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
	}

	private List<l> drawn() throws Exception {
		List<l> drawn = ((com.badlogic.gdx.graphics.a.f) field(renderer, "modelBatch")).drawn;
		drawn.clear();
		frames(1);
		return drawn;
	}

	@SuppressWarnings("unchecked")
	private SpriteSpec spec() throws Exception {
		return ((a_2<SpriteSpec>) field(renderer, "layerItems")).a(0);
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	@Test
	public void backgroundsLoadAndLayersFollowTiltWithAxesSwappedInLandscape() throws Exception {
		start(480, 800);
		List<l> d = drawn();
		assertEquals(4, d.size());
		a_2<g> layers = field(renderer, "layers");
		for (int i = 0; i < 4; i++) {
			com.badlogic.gdx.math.a.a box = layers.a(i).a(new com.badlogic.gdx.math.a.a());
			assertEquals(1024, box.b.a - box.a.a, 0);
			assertEquals(i, d.get(i).c, 0);
		}
		assertEquals(20, layers.a(0).e.textures.get(0).pixmap.e().get(0));
		// the x margin of the camera fit is read on the rays' x: layer 0 travels 200 * rolllevel 5 / 10
		assertEquals(100, spec().scaleX, 0);
		assertEquals(0, d.get(0).a, 0);
		assertEquals(-spec().scaleY, d.get(0).b, 0);

		tilt(5);
		frames(30);
		l p = drawn().get(0);
		assertTrue(p.a > spec().scaleX / 4);
		assertEquals(-spec().scaleY, p.b, 0);

		engine.onSurfaceChanged(null, 0, 800, 480);
		frames(2);
		p = drawn().get(0);
		assertEquals(0, p.a, 0);
		assertTrue(p.b > -spec().scaleY / 2);
	}

	@Test
	public void homePanningMovesCameraUntilTurnedOff() throws Exception {
		start(480, 800);
		k camera = field(renderer, "camera");
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -500, 0);
		assertEquals(50, camera.a.a, 0);
		settings().putBoolean("homepanning", false).commit();
		engine.onOffsetsChanged(1, 0, 0.25f, 0, -1000, 0);
		assertEquals(50, camera.a.a, 0);
		assertEquals("FPS: ", ((com.badlogic.gdx.f.a.b.h) field(renderer, "fpsLabel")).text);
	}

	@Test
	public void savedHudSettingShowsFpsFromStart() throws Exception {
		settings().putBoolean("showhud", true).commit();
		start(480, 800);
		assertTrue(f_2.b.g() > 0);
		assertEquals(String.valueOf(f_2.b.g()), ((com.badlogic.gdx.f.a.b.h) field(renderer, "fpsLabel")).text);
	}

	@Test
	public void rollAndSensitivitySettingsReachRenderer() throws Exception {
		start(480, 800);
		tilt(5);
		frames(30);
		settings().putBoolean("showhud", true).commit();
		assertTrue(drawn().get(0).a > 0);
		settings().putBoolean("invertroll", true).commit();
		assertTrue(drawn().get(0).a < 0);
		// each change of the layer speeds rebuilds the layers on the next frame
		settings().putBoolean("invertlayerspeed", true).commit();
		frames(1);
		assertEquals(25, spec().scaleX, 0);
		assertTrue(drawn().get(0).b > 0);
		settings().putBoolean("invertlayerspeed", false).commit();
		frames(1);
		assertTrue(drawn().get(0).b < 0);
		settings().putInt("rolllevel", 10).commit();
		frames(1);
		assertEquals(200, spec().scaleX, 0);

		settings().putBoolean("acceleroment_reduce_sensitivity", true).commit();
		float before = renderer.tilt.a;
		tilt(5.5f);
		frames(5);
		assertEquals(before, renderer.tilt.a, 0);
		tilt(8);
		frames(1);
		assertTrue(renderer.tilt.a > before);
	}
}
