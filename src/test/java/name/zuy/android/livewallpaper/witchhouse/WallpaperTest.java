/*
 * Robolectric tests of the live wallpaper. A helper creates AndroidWallpaperService, adds an
 * accelerometer, makes the engine visible on a surface of a given size and advances the main
 * looper in 16 ms frames. Tests read the renderer's private fields by reflection, send
 * accelerometer events and change the "settings" shared preferences. They check the layer
 * positions the ModelBatch recorded in the last frame, the camera and the HUD label.
 */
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

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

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
		// The accelerometer is added before onCreateEngine, so it is present when the engine is
		// built.
		shadowOf(sensors()).addSensor(SensorBuilder.newBuilder().setType(Sensor.TYPE_ACCELEROMETER).build());
		renderer = field(service, "wallpaperEngine");
		engine = service.onCreateEngine();
		engine.onSurfaceChanged(null, 0, width, height);
		engine.onVisibilityChanged(true);
		// Two frames run before any test checks the drawing.
		frames(2);
	}

	private SensorManager sensors() {
		return (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
	}

	private void tilt(float x) {
		Sensor s = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The event carries the given x with 9.8 on z, so only the sideways tilt changes between
		// calls.
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, new float[] {x, 0, 9.8f}).build());
	}

	private static void frames(int n) {
		// Each frame is 16 ms of main looper time, so frames(30) is 480 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
	}

	private static SharedPreferences.Editor settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
	}

	private List<Vector3> drawn() throws Exception {
		// The recorded positions are cleared first, so after one frame the list holds only that
		// frame's draws, one per layer.
		List<Vector3> drawn = ((ModelBatch) field(renderer, "modelBatch")).drawn;
		drawn.clear();
		frames(1);
		return drawn;
	}

	@SuppressWarnings("unchecked")
	private SpriteSpec spec() throws Exception {
		return ((Array<SpriteSpec>) field(renderer, "layerItems")).get(0);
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
		List<Vector3> d = drawn();
		// Four layers, each 1024 units wide, are drawn in order at z equal to their index.
		assertEquals(4, d.size());
		Array<ModelInstance> layers = field(renderer, "layers");
		for (int i = 0; i < 4; i++) {
			BoundingBox box = layers.get(i).calculateBoundingBox(new BoundingBox());
			assertEquals(1024, box.max.x - box.min.x, 0);
			assertEquals(i, d.get(i).z, 0);
		}
		assertEquals(20, layers.get(0).model.textures.get(0).pixmap.getPixels().get(0));
		// the x margin of the camera fit is read on the rays' x: layer 0 travels 200 * rolllevel 5 / 10
		assertEquals(100, spec().scaleX, 0);
		assertEquals(0, d.get(0).x, 0);
		assertEquals(-spec().scaleY, d.get(0).y, 0);

		// A tilt of 5 on x held for 30 frames shifts layer 0 right past a quarter of its travel,
		// while y stays at its resting -scaleY.
		tilt(5);
		frames(30);
		Vector3 p = drawn().get(0);
		assertTrue(p.x > spec().scaleX / 4);
		assertEquals(-spec().scaleY, p.y, 0);

		// Landscape swaps the axes: the same tilt now moves y and leaves x at 0.
		engine.onSurfaceChanged(null, 0, 800, 480);
		frames(2);
		p = drawn().get(0);
		assertEquals(0, p.x, 0);
		assertTrue(p.y > -spec().scaleY / 2);
	}

	@Test
	public void homePanningMovesCameraUntilTurnedOff() throws Exception {
		start(480, 800);
		PerspectiveCamera camera = field(renderer, "camera");
		// An x offset of 0.5 moves the camera to x = 50. Once homepanning is false, a later offset
		// of 1 leaves it there. The HUD is off by default, so the label keeps the bare "FPS: ".
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -500, 0);
		assertEquals(50, camera.position.x, 0);
		settings().putBoolean("homepanning", false).commit();
		engine.onOffsetsChanged(1, 0, 0.25f, 0, -1000, 0);
		assertEquals(50, camera.position.x, 0);
		assertEquals("FPS: ", ((Label) field(renderer, "fpsLabel")).text);
	}

	@Test
	public void savedHudSettingShowsFpsFromStart() throws Exception {
		settings().putBoolean("showhud", true).commit();
		start(480, 800);
		// With showhud saved before start, the label shows the frame rate from the first frames.
		assertTrue(Gdx.graphics.getFramesPerSecond() > 0);
		assertEquals(String.valueOf(Gdx.graphics.getFramesPerSecond()), ((Label) field(renderer, "fpsLabel")).text);
	}

	@Test
	public void rollAndSensitivitySettingsReachRenderer() throws Exception {
		start(480, 800);
		tilt(5);
		frames(30);
		settings().putBoolean("showhud", true).commit();
		assertTrue(drawn().get(0).x > 0);
		// invertroll mirrors the tilt, so the same tilt moves layer 0 left instead of right.
		settings().putBoolean("invertroll", true).commit();
		assertTrue(drawn().get(0).x < 0);
		// each change of the layer speeds rebuilds the layers on the next frame
		settings().putBoolean("invertlayerspeed", true).commit();
		frames(1);
		// Inverted layer speeds give layer 0 a travel of 25 and a y above 0; switching back makes
		// y negative again.
		assertEquals(25, spec().scaleX, 0);
		assertTrue(drawn().get(0).y > 0);
		settings().putBoolean("invertlayerspeed", false).commit();
		frames(1);
		assertTrue(drawn().get(0).y < 0);
		// rolllevel 10 doubles the travel to 200 * 10 / 10 = 200.
		settings().putInt("rolllevel", 10).commit();
		frames(1);
		assertEquals(200, spec().scaleX, 0);

		// With reduced sensitivity, a change of 0.5 in x leaves tilt.x unchanged, while a jump of
		// 3, to 8, gets through and raises it.
		settings().putBoolean("acceleroment_reduce_sensitivity", true).commit();
		float before = renderer.tilt.x;
		tilt(5.5f);
		frames(5);
		assertEquals(before, renderer.tilt.x, 0);
		tilt(8);
		frames(1);
		assertTrue(renderer.tilt.x > before);
	}
}
