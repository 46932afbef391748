/*
 * Draws a parallax live wallpaper with libGDX. Each image in config.backgrounds becomes a textured
 * quad at its own depth, and each frame the low-pass-filtered accelerometer tilt shifts every quad
 * within a range fixed when the layers are built. Settings are read from SharedPreferences into
 * fields. A change to the layer-speed keys, or a real resize, sets needsRebuild, and the next
 * drawing pass in render() disposes the old models and rebuilds all layers. create() must run
 * before resize(), render() or offsetChange(), because they use the camera it builds.
 */
package name.zuy.android.livewallpaper.witchhouse;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES20;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.Renderable;
import com.badlogic.gdx.graphics.g3d.Shader;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.BaseShaderProvider;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Acts as the libGDX application, the wallpaper-offset listener and the preference listener, so
 * one object holds all scene, sensor and settings state.
 */
public final class WitchHouseRenderer
		implements SharedPreferences.OnSharedPreferenceChangeListener, ApplicationListener, AndroidWallpaperListener {
	
	private Label fpsLabel;
	private Stage hudStage;
	private boolean homePanning;
	private int tileGapX;
	private int tileGapY;
	private PerspectiveCamera camera;
	private Environment environment;
	private ModelBatch modelBatch;
	private FlushingShaderProvider shaderProvider;
	/**
	 * Chooses the blurred-pixmap path over the direct texture path when layers are built.
	 */
	private boolean useTextures;
	/**
	 * Start of the current frame in milliseconds, used by the sleep at the end of render() to pace
	 * frames to frameDelayMs.
	 */
	private long frameStartTime;
	private long frameTime;
	private int frameCounter = 0;
	/**
	 * Both this and frameDelayMs are replaced from the "fps" preference when the constructor runs
	 * onSharedPreferenceChanged.
	 */
	private int framesPerUpdate = 20;
	private int frameDelayMs = 33;
	private int layerOffset = 0;
	private boolean reduceSensitivity = false;
	/**
	 * Loads layer images from the "data" folder of the internal assets.
	 */
	public WitchHouseRenderer(AndroidWallpaperService service){
		this(service, "internal:data");
	}
	private WitchHouseRenderer(AndroidWallpaperService service, String assetRoot){
		prefs = service.getSharedPreferences("settings", Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
		layers = new Array<ModelInstance>();
		layerItems = new Array<SpriteSpec>();
		layerPositions = new Array<Vector3>();
		boundingBox = new BoundingBox();
		dirX = 1;
		dirY = 1;
		needsRebuild = true; 
		showHud = false;
		rollLevel = 5;
		pitchLevel = 5;
		invertLayerSpeed = false;
		tilt = new Vector3(0f,0f,0f);
		gyro = new Vector3(0f,0f,0f);
		this.assetRoot = assetRoot;
		config = new WallpaperConfig();
		// Called with a null key to load every setting, so no preference-based rebuild is flagged
		// here; needsRebuild is already true.
		onSharedPreferenceChanged(prefs, null);
	}
	@Override
	public void create() {
		shaderProvider = new FlushingShaderProvider() ;
		modelBatch = new ModelBatch(shaderProvider);
		environment = new Environment();
		environment.set(new ColorAttribute(ColorAttribute.AmbientLight));
		// The camera starts on the z axis at config.height. resize() restores this distance
		// because the layer-fitting loop in render() moves it.
		camera = new PerspectiveCamera(Gdx.graphics.getHeight(),Gdx.graphics.getWidth());
		camera.position.set(0,0,config.height);
		// Point the camera at the origin, keeping the up vector orthogonal
		camera.tmpVec.set(0,0,0).sub(camera.position).nor();
		// The direction is zero only when the camera sits at the origin, and then the orientation
		// is left unchanged.
		if (!camera.tmpVec.isZero()) {
			float dot = camera.tmpVec.dot(camera.up);
			// If the new direction is parallel to up, the cross product below would be zero, so up
			// is first replaced by the old direction (negated when it points the same way).
			if (Math.abs(dot - (+1)) < 0.000000001f) {
				camera.up.set(camera.direction).scl(-1);
			} else if (Math.abs(dot - (-1)) < 0.000000001f) {
				camera.up.set(camera.direction);
			}
			camera.direction.set(camera.tmpVec);
			// This re-orthogonalises the frame: right = direction × up, then up = right ×
			// direction, both normalised.
			camera.tmpVec.set(camera.direction).crs(camera.up).nor();
			camera.up.set(camera.tmpVec).crs(camera.direction).nor();
		}
		camera.near=1;
		camera.far=15050;
		camera.update();
		BitmapFont bitmapFont = new BitmapFont();
		fpsLabel = new Label("FPS: ",new Label.LabelStyle(bitmapFont,Color.WHITE));
		fpsLabel.setPosition(Gdx.graphics.getWidth() / 20, Gdx.graphics.getHeight() / 20);
		// The HUD world is one tenth of the screen size, so ExtendViewport scales the default font
		// up about ten times, and the label placed at a twentieth of the screen size lands near
		// the centre.
		hudStage = new Stage(new ExtendViewport(Gdx.graphics.getWidth() / 10, Gdx.graphics.getHeight() / 10));
		hudStage.root.addActor(fpsLabel);
	}

	@Override
	public void resize(int width, int height) {
		// Only a real size change resets the camera and flags a rebuild, since the rebuild refits
		// the camera to the new viewport.
		if(camera.viewportWidth != width || camera.viewportHeight != height){
			camera.position.z = config.height;
			camera.viewportHeight = height;
			camera.viewportWidth = width;
			needsRebuild = true;
		}
	}

	@Override
	public void render() {
		// Low-pass filter the sensor readings
		if(reduceSensitivity){
			// In this mode x and y keep their old value unless the filtered step exceeds 0.1. For
			// example, from 0 a reading of 1 gives 0.13 and is applied, while a reading of 0.5
			// gives 0.065 and is dropped.
			if(Math.abs(tilt.x - ((tilt.x * 0.87f) + (Gdx.input.getAccelerometerX() * 0.13f))) > 0.1f){
				tilt.x = (tilt.x * 0.87f) + (Gdx.input.getAccelerometerX() * 0.13f);
			}
			if(Math.abs(tilt.y - ((tilt.y * 0.87f) + (Gdx.input.getAccelerometerY() * 0.13f))) > 0.1f){
				tilt.y = (tilt.y * 0.87f) + (Gdx.input.getAccelerometerY() * 0.13f);
			}
		}else{
			tilt.x = (tilt.x * 0.87f) + (Gdx.input.getAccelerometerX() * 0.13f);
			tilt.y = (tilt.y * 0.87f) + (Gdx.input.getAccelerometerY() * 0.13f);
		}
		tilt.z = (tilt.z * 0.87f) + (Gdx.input.getAccelerometerZ() * 0.13f);
		
		gyro.x = (gyro.x * 0.87f) + (Gdx.input.getGyroscopeX() * 0.13f);
		gyro.y = (gyro.y * 0.87f) + (Gdx.input.getGyroscopeY() * 0.13f);
		gyro.z = (gyro.z * 0.87f) + (Gdx.input.getGyroscopeZ() * 0.13f);
		float walx = 0;
		float waly = 0;
		
		// In landscape the accelerometer axes are swapped so that walx still follows the screen's
		// horizontal tilt.
		if (Gdx.graphics.getWidth() > Gdx.graphics.getHeight()) {
			waly = tilt.x;
			walx = tilt.y;
		} else {
			walx = tilt.x;
			waly = tilt.y;
		}

		for (int i = 0; i < layers.size; i++) {
			Vector3 pos = layerPositions.get(i);
			SpriteSpec spriteSpec = layerItems.get(i);

			// The inversion flags are swapped here: dirX picks the y offset and dirY picks the x
			// offset.
			int offy = dirX == -1 ? 10 : 0;
			int offx = dirY == -1 ? 20 : 0;

			// With offx 0, walx = -10 gives -scaleX, 0 gives 0 and 10 gives +scaleX. An offx of 20
			// mirrors this. walx is not clamped, so tilts beyond ±10 move past this range.
			pos.x = -spriteSpec.scaleX
					+ (Math.abs(offx - (walx + 10)) / 20f)
					* (spriteSpec.scaleX * 2);
			// waly is clamped to 0..10, so pos.y stays within ±scaleY. An offy of 10 flips the
			// direction.
			pos.y = -spriteSpec.scaleY
					+ ((Math.abs(offy
							- (Math.min(Math.max(waly, 0), 10))))
							/ 10f )
					* (spriteSpec.scaleY * 2);
			// Depth comes from the spec's frameCount, not from the quad's own z.
			pos.z = spriteSpec.frameCount;

			layers.get(i).transform.setTranslation(pos.x, pos.y, pos.z);
			layers.get(i).calculateTransforms();

		}
		camera.update();
		if(( frameCounter++ % framesPerUpdate) == 0 ){
			int w = Gdx.graphics.getWidth();
			int h = Gdx.graphics.getHeight();
			Gdx.gl.glViewport(0, 0, w, h);
			Gdx.gl.glClearColor(config.scales[0], config.scales[1], config.scales[2], 1f);
			Gdx.gl.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

			// The blending set here matches the BlendingAttribute on each layer's material, so
			// transparent parts of nearer layers show the ones behind.
			Gdx.gl.glEnable(GL10.GL_BLEND);
			Gdx.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			Gdx.gl.glEnable(GL10.GL_DEPTH_TEST);
			
			// A rebuild pass only clears the screen and rebuilds. The new layers are first drawn
			// on the next pass through this block.
			if(needsRebuild){
				for (ModelInstance layer : layers) {
					// This runs before the arrays are cleared, because after clear() the old instances
					// can no longer be reached from here.
					if (layer.model != null) {
						// The disposed model also frees its texture, because each texture is
						// handed to model.manageDisposable when it is built.
						layer.model.dispose();
					}
				}
				
				layers.clear();
				layerItems.clear();
				layerPositions.clear();

				BoundingBox obbox = new BoundingBox();
				Vector3 ray0 = new Vector3();
				Vector3 ray1 = new Vector3();
				if (layers.size == 0) {
					int len = config.backgrounds.length;
					int offBlurter = 0;
					int offBlurusine = 0;
					float ipx = 0;
					float ipy = 0;

					for (int i = 0; i < len; i++) {
						String root = assetRoot;
						String name = config.backgrounds[i];
						FileHandle fileHandle = null;
						// With the default root "internal:data", an image named n resolves to
						// Gdx.files.internal("data/n"). Any other prefix throws.
						if(root.startsWith("internal:")){
							fileHandle = Gdx.files.internal(root.substring("internal:".length())+ "/" +name);
						}else if(root.startsWith("external:")){
							fileHandle = Gdx.files.external(root.substring("external:".length())+"/"+name);
						}else{
							throw new UnsupportedOperationException("IMPLEMENT ME");
						}
						
						int tw = 0;
						int th = 0;
						
						Texture texture = null;
						if(useTextures){
							
							Pixmap img = new XorTextureData(fileHandle).pixmap;
							tw = img.getWidth();
							th = img.getHeight();


							// The pixmap is disposed once the Texture has uploaded it, so only the
							// GPU copy remains.
							Pixmap blurImage2 = ImageBlur.blur(img, tw, th, tw / 2,
									th / 2, tileGapY, tileGapX, true);

							texture = new Texture(blurImage2);
							texture.setFilter(Texture.TextureFilter.Linear,
											Texture.TextureFilter.Linear);
							texture.setWrap(Texture.TextureWrap.Repeat,
										Texture.TextureWrap.Repeat);
							blurImage2.dispose();
							
						}else{
							
							 texture = new Texture( new XorTextureData(fileHandle));
							 tw = texture.getWidth();
							 th = texture.getHeight();
						}
						
						// Each quad sits at z equal to its layer index. With integer halves, a
						// 1025-pixel-wide image gives corners at ±512, a quad 1024 units wide.
						float z = i;
						Vector3 v00 = new Vector3();
						Vector3 v10 = new Vector3();
						Vector3 v11 = new Vector3();
						Vector3 v01 = new Vector3();
						Vector3 nor = new Vector3();
					
						Material material = new Material("materiale");
						TextureAttribute textureAttribute = new TextureAttribute(TextureAttribute.Diffuse,texture);
						material.set(new BlendingAttribute());
						material.set(textureAttribute);

						ModelBuilder modelBuilder = new ModelBuilder();
						// Start a new model on the builder
						if (modelBuilder.model != null) {
							throw new GdxRuntimeException("Call end() first");
						}
						// These three steps put the builder in the state begin() would give, just
						// after checking that no model is still open.
						modelBuilder.node = null;
						modelBuilder.model = new Model();
						modelBuilder.builders.clear();
						
						MeshPartBuilder part = modelBuilder.part("rect",material);

						v11.set(tw / 2, th / 2, z);
						v01.set(-tw / 2, th / 2, z);
						v00.set(-tw / 2, -th / 2, z);
						v10.set(tw / 2, -th / 2, z);
						nor.set(0, 0, -1);
						
						part.d();
						part.rect(v00, v10, v11, v01, nor);
						
						Model model = modelBuilder.end();
					
						model.manageDisposable(texture);

						ModelInstance instance = new ModelInstance(model);
						instance.transform.setTranslation(0, 0, 0);
						// Only layer 0 fits the camera, and the later layers reuse its ipx, ipy
						// and step sizes, so layer 0 must be built first.
						if (i == 0) {
							
							instance.calculateBoundingBox(obbox);
							Vector3 pmin = new Vector3().set(obbox.min);
							Vector3 pmax = new Vector3().set(obbox.max);

							// Move the camera back until the first layer leaves a margin of at least 100
							for (int rayi = 0; ; rayi++) {
								if (rayi > 0) {
									camera.position.add(0f, 0f, -10);
									camera.update();
								}
								
								Ray ray = camera.getPickRay(
										0, camera.viewportHeight);
								ray0.set(ray.direction)
										.scl(-ray.origin.z / ray.direction.z)
										.add(ray.origin);

								ray = camera.getPickRay(camera.viewportWidth, 0);
								ray1.set(ray.direction)
										.scl(-ray.origin.z / ray.direction.z)
										.add(ray.origin);

								// The margin is the smaller gap between a quad edge and the
								// matching visible edge on that axis.
								float px = Math
										.min(Math.abs(pmin.x
												- ray0.x),
												pmax.x - ray1.x);
								float py = Math
										.min(Math.abs(pmin.y
												- ray0.y),
												pmax.y - ray1.y);

								// Only the x margin ends the loop. A NaN margin also ends it,
								// because the test is negated.
								if (!(px < 100)) {
									// Margins are capped at 200 and split into equal per-layer
									// steps. With len 4 and ipx 200, offBlurter is 50.
									ipx = Math.min(px, 200);
									ipy = Math
											.min(py, 200);
									offBlurter = (int) (ipx / len);
									offBlurusine = (int) (ipy / len);
									break;
								}
							}
						}
						layers.add(instance);
						// Each further layer index removes one step, scaled by the level out of
						// 10. With ipx 200, len 4 and rollLevel 5, layer 0 gets 100 and layer 3
						// gets 25; invertLayerSpeed swaps these ends.
						layerItems.add(new SpriteSpec(
							i,
							(ipx - ((invertLayerSpeed ? (len - (i + 1))
									: i) * offBlurter))
									* (rollLevel / 10f),
							(ipy - ((invertLayerSpeed ? (len - (i + 1))
									: i) * offBlurusine))
									* (pitchLevel / 10f),
							instance, camera));
						// layers, layerItems and layerPositions are parallel arrays that share one
						// index per layer.
						layerPositions.add(new Vector3());
					}
				}
				needsRebuild = false;
			}else{
				for (int i = 0; i < layers.size; i++) {
					modelBatch.begin(camera);
					modelBatch.render(layers.get(i), environment);
					modelBatch.end();
				}
			}
			// The counter is reset whenever this block runs.
			frameCounter = 0;
		}
		if(showHud){
			int fps = Gdx.graphics.getFramesPerSecond();
			fpsLabel.setText(String.valueOf(fps));
			hudStage.act(Gdx.graphics.getDeltaTime());
			hudStage.draw();
		}
		try {
			frameTime = System.currentTimeMillis() - frameStartTime;
			// The sleep tops the frame up to frameDelayMs. At 30 fps the delay is 33 ms, so a 10
			// ms frame sleeps 23 ms.
			if(frameTime < frameDelayMs){
				Thread.sleep(frameDelayMs - frameTime);
				frameStartTime = System.currentTimeMillis();
			}else{
				frameStartTime = System.currentTimeMillis();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	@Override
	public void offsetChange(int pixelOffset) {
		if(homePanning){
			// Integer division drops remainders: a pixelOffset of 250 puts the camera at x = -25.
			// render() calls camera.update() before the next draw.
			int xOffset = -(pixelOffset / 10);
			camera.position.x = xOffset;
		}
	}

	/**
	 * Kept so the constructor can register this renderer as a listener and every callback can
	 * reread all values.
	 */
	private final SharedPreferences prefs;
	private Array<ModelInstance> layers;
	private Array<SpriteSpec> layerItems;
	private Array<Vector3> layerPositions;
	private BoundingBox boundingBox;
	private int dirX;
	private int dirY;
	private boolean needsRebuild;
	private boolean showHud;
	private int rollLevel;
	private int pitchLevel;
	private boolean invertLayerSpeed;
	Vector3 tilt;
	Vector3 gyro;
	private String assetRoot ;
	private final WallpaperConfig config;

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		
		// Every key is reread on each call, whatever key changed. Non-layout settings such as the
		// fps and the HUD take effect on the next frame without a rebuild.
		dirY = prefs.getBoolean("invertroll", false) ? -1 : 1;
		homePanning = prefs.getBoolean("homepanning", true);
		
		reduceSensitivity = prefs.getBoolean("acceleroment_reduce_sensitivity", false);
		
		showHud = prefs.getBoolean("showhud", false);
		framesPerUpdate = prefs.getInt("fps", 30);
		// An "fps" value of 0 throws ArithmeticException here.
		frameDelayMs = 1000 / framesPerUpdate;
		
		int rollLevel = prefs.getInt("rolllevel", 5);
		int pitchLevel = prefs.getInt("pitchlevel", 5);

		this.rollLevel = rollLevel;
		this.pitchLevel = pitchLevel;
		// the layer speeds are set when the layers are built
		if ("rolllevel".equals(key) || "pitchlevel".equals(key) || "invertlayerspeed".equals(key)) {
			needsRebuild = true;
		}

		dirX = 1;
		// This forces both directions to -1 whatever "invertroll" says.
		if ((invertLayerSpeed = prefs.getBoolean("invertlayerspeed", false))) {

			dirX = -1;
			dirY = -1;

		}
	}
	/**
	 * When needsFlush is set, the cached shaders are cleared before the next lookup, so the base
	 * provider makes new ones for the following renderables.
	 */
	public static final class FlushingShaderProvider extends BaseShaderProvider {
		private boolean needsFlush = false;

		public FlushingShaderProvider() {
			super();
		}

		@Override
		public Shader getShader(Renderable r) {
			if(needsFlush){
				shaders.clear();
				needsFlush = false;
			}
			return super.getShader(r);
		}

		@Override
		public Shader createShader(Renderable r) {
			return super.createShader(r);
		}
	}
}
