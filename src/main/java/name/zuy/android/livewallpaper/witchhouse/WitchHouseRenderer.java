package name.zuy.android.livewallpaper.witchhouse;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES20;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.b_2;
import com.badlogic.gdx.backends.android.v;
import com.badlogic.gdx.f.a.b.h;
import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.a.a.j;
import com.badlogic.gdx.graphics.a.c_2;
import com.badlogic.gdx.graphics.a.d_2;
import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.g;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.n;
import com.badlogic.gdx.math.l;
import com.badlogic.gdx.utils.a_2;

public final class WitchHouseRenderer
		implements SharedPreferences.OnSharedPreferenceChangeListener, b_2, v {
	
	private h fpsLabel;
	private com.badlogic.gdx.f.a.h fpsTable;
	private boolean homePanning;
	private int tileGapX;
	private int tileGapY;
	private k camera;
	private c_2 renderContext;
	private com.badlogic.gdx.graphics.a.f modelBatch;
	private FlushingModelBatch renderer;
	private boolean useTextures;
	private long frameStartTime;
	private long frameTime;
	private int frameCounter = 0;
	private int framesPerUpdate = 20;
	private int frameDelayMs = 33;
	private int layerOffset = 0;
	private boolean reduceSensitivity = false;
	public WitchHouseRenderer(AndroidWallpaperService service){
		this(service, "internal:data");
	}
	private WitchHouseRenderer(AndroidWallpaperService service, String assetRoot){
		prefs = service.getSharedPreferences("settings", Context.MODE_PRIVATE);
		prefs.registerOnSharedPreferenceChangeListener(this);
		layers = new a_2<g>();
		layerItems = new a_2<SpriteSpec>();
		layerPositions = new a_2<l>();
		matrix = new com.badlogic.gdx.math.a.a();
		dirX = 1;
		dirY = 1;
		needsRebuild = true; 
		showHud = false;
		rollLevel = 5;
		pitchLevel = 5;
		invertLayerSpeed = false;
		tilt = new l(0f,0f,0f);
		gyro = new l(0f,0f,0f);
		this.assetRoot = assetRoot;
		config = new WallpaperConfig();
		onSharedPreferenceChanged(prefs, null);
	}
	@Override
	public void a() {
		renderer = new FlushingModelBatch() ;
		modelBatch = new com.badlogic.gdx.graphics.a.f(renderer, (byte) 0);
		renderContext = new c_2();
		renderContext.a(new com.badlogic.gdx.graphics.a.a.b(com.badlogic.gdx.graphics.a.a.b.g, (byte) 0));
		camera = new k(f_2.b.c(),f_2.b.b());
		camera.a.a(0,0,config.height);
		// Point the camera at the origin, keeping the up vector orthogonal
		camera.m.a(0,0,0).c(camera.a).a();
		if (!camera.m.b()) {
			float dot = camera.m.e(camera.c);
			// A direction parallel or antiparallel to up cannot define a right axis, so up is
			// replaced before re-orthogonalising.
			if (Math.abs(dot - (+1)) < 0.000000001f) {
				camera.c.a(camera.b).a(-1);
			} else if (Math.abs(dot - (-1)) < 0.000000001f) {
				camera.c.a(camera.b);
			}
			camera.b.a(camera.m);
			camera.m.a(camera.b).f(camera.c).a();
			camera.c.a(camera.m).f(camera.b).a();
		}
		camera.h=1;
		// The far plane must stay beyond the distance reached by the step-back loop, or layers
		// near z = 0 are clipped.
		camera.i=15050;
		camera.b();
		com.badlogic.gdx.graphics.g2d.b bitmapFont = new com.badlogic.gdx.graphics.g2d.b();
		fpsLabel = new h("FPS: ",new h.a(bitmapFont,com.badlogic.gdx.graphics.b.a));
		fpsLabel.a(f_2.b.b() / 20, f_2.b.c() / 20);
		fpsTable = new com.badlogic.gdx.f.a.h(new com.badlogic.gdx.utils.c.a(f_2.b.b() / 10, f_2.b.c() / 10));
		fpsTable.c.c(fpsLabel);
	}

	@Override
	public void a(int width, int height) {
		if(camera.j != width || camera.k != height){
			// Resetting the distance undoes the step-back from the last rebuild, so the margin
			// search starts over.
			camera.a.c = config.height;
			camera.k = height;
			camera.j = width;
			needsRebuild = true;
		}
	}

	@Override
	public void b() {
		// Low-pass filter the sensor readings
		if(reduceSensitivity){
			if(Math.abs(tilt.a - ((tilt.a * 0.87f) + (f_2.d.a() * 0.13f))) > 0.1f){
				tilt.a = (tilt.a * 0.87f) + (f_2.d.a() * 0.13f);
			}
			if(Math.abs(tilt.b - ((tilt.b * 0.87f) + (f_2.d.b() * 0.13f))) > 0.1f){
				tilt.b = (tilt.b * 0.87f) + (f_2.d.b() * 0.13f);
			}
		}else{
			// Exponential smoothing. A constant reading of 10 from 0 gives 1.3 after one frame and
			// about 5 after five.
			tilt.a = (tilt.a * 0.87f) + (f_2.d.a() * 0.13f);
			tilt.b = (tilt.b * 0.87f) + (f_2.d.b() * 0.13f);
		}
		tilt.c = (tilt.c * 0.87f) + (f_2.d.c() * 0.13f);
		
		gyro.a = (gyro.a * 0.87f) + (f_2.d.h() * 0.13f);
		gyro.b = (gyro.b * 0.87f) + (f_2.d.j() * 0.13f);
		gyro.c = (gyro.c * 0.87f) + (f_2.d.i() * 0.13f);
		float walx = 0;
		float waly = 0;
		
		// In landscape the two tilt axes are swapped so the same physical tilt moves the layers
		// the same way.
		if (f_2.b.b() > f_2.b.c()) {
			waly = tilt.a;
			walx = tilt.b;
		} else {
			walx = tilt.a;
			waly = tilt.b;
		}

		for (int i = 0; i < layers.b; i++) {
			l pos = layerPositions.a(i);
			SpriteSpec spriteSpec = layerItems.a(i);

			int offy = dirX == -1 ? 10 : 0;
			int offx = dirY == -1 ? 20 : 0;

			// With offx 0, walx -10, 0 and 10 map to -scaleX, 0 and +scaleX. An offx of 20
			// reverses this. walx is not clamped, so readings beyond ±10 go past that range.
			pos.a = -spriteSpec.scaleX
					+ (Math.abs(offx - (walx + 10)) / 20f)
					* (spriteSpec.scaleX * 2);
			// waly is clamped to 0..10, so pos.b stays within ±scaleY. An offy of 10 flips the
			// direction.
			pos.b = -spriteSpec.scaleY
					+ ((Math.abs(offy
							- (Math.min(Math.max(waly, 0), 10))))
							/ 10f )
					* (spriteSpec.scaleY * 2);
			pos.c = ((spriteSpec.frameCount * (1)));

			layers.a(i).f.a(pos.a, pos.b, pos.c);
			layers.a(i).a();

		}
		camera.b();
		// Drawing and any rebuild happen only on one frame in every framesPerUpdate, and the
		// counter is reset to 0 afterwards. A framesPerUpdate of 0 would throw on the modulo.
		if(( frameCounter++ % framesPerUpdate) == 0 ){
			int w = f_2.b.b();
			int h = f_2.b.c();
			f_2.g.glViewport(0, 0, w, h);
			f_2.g.glClearColor(config.scales[0], config.scales[1], config.scales[2], 1f);
			f_2.g.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

			f_2.g.glEnable(GL10.GL_BLEND);
			f_2.g.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			f_2.g.glEnable(GL10.GL_DEPTH_TEST);
			
			// A rebuild frame clears the screen but draws nothing. Layers are drawn from the next
			// update frame on.
			if(needsRebuild){
				for (g layer : layers) {
					// This runs before the arrays are cleared, because after d() the old instances
					// can no longer be reached from here.
					if (layer.e != null) {
						layer.e.b();
					}
				}
				
				// The three arrays stay parallel: index i in each refers to the same layer.
				layers.d();
				layerItems.d();
				layerPositions.d();

				com.badlogic.gdx.math.a.a obbox = new com.badlogic.gdx.math.a.a();
				l ray0 = new l();
				l ray1 = new l();
				if (layers.b == 0) {
					com.badlogic.gdx.utils.k options = new com.badlogic.gdx.utils.k();
					options.a = true;

					int len = config.backgrounds.length;
					int offBlurter = 0;
					int offBlurusine = 0;
					float ipx = 0;
					float ipy = 0;

					for (int i = 0; i < len; i++) {
						String root = assetRoot;
						String name = config.backgrounds[i];
						com.badlogic.gdx.c.a fileHandle = null;
						// Only "internal:" and "external:" roots are accepted. Any other prefix
						// throws.
						if(root.startsWith("internal:")){
							fileHandle = f_2.e.b(root.substring("internal:".length())+ "/" +name);
						}else if(root.startsWith("external:")){
							fileHandle = f_2.e.c(root.substring("external:".length())+"/"+name);
						}else{
							throw new UnsupportedOperationException("IMPLEMENT ME");
						}
						
						int tw = 0;
						int th = 0;
						
						n texture = null;
						if(useTextures){
							
							com.badlogic.gdx.graphics.l img = new XorTextureData(fileHandle).pixmap;
							tw = img.a_4.b;
							th = img.a_4.c;


							com.badlogic.gdx.graphics.l blurImage2 = ImageBlur.blur(img, tw, th, tw / 2,
									th / 2, tileGapY, tileGapX, true);

							texture = new n(blurImage2);
							texture.b(n.a.Linear,
											n.a.Linear);
							texture.b(n.b.Repeat,
										n.b.Repeat);
							blurImage2.b();
							
						}else{
							
							 texture = new n( new XorTextureData(fileHandle));
							 tw = texture.c();
							 th = texture.d();
						}
						
						float z = i;
						l v00 = new l();
						l v10 = new l();
						l v11 = new l();
						l v01 = new l();
						l nor = new l();
					
						d_2 material = new d_2("materiale");
						j textureAttribute = new j(j.b,texture);
						material.a(new com.badlogic.gdx.graphics.a.a.a('\0'));
						material.a(textureAttribute);

						com.badlogic.gdx.graphics.a.e.g modelBuilder = new com.badlogic.gdx.graphics.a.e.g();
						// Start a new model on the builder
						if (modelBuilder.a != null) {
							throw new com.badlogic.gdx.utils.h("Call end() first");
						}
						modelBuilder.b = null;
						modelBuilder.a = new e_2();
						modelBuilder.c.d();
						
						com.badlogic.gdx.graphics.a.e.f part = modelBuilder.a("rect",material);

						// Integer halves: a width of 101 gives ±50, so the quad is 100 wide.
						v11.a(tw / 2, th / 2, z);
						v01.a(-tw / 2, th / 2, z);
						v00.a(-tw / 2, -th / 2, z);
						v10.a(tw / 2, -th / 2, z);
						nor.a(0, 0, -1);
						
						part.d();
						part.a(v00, v10, v11, v01, nor);
						
						e_2 model = modelBuilder.a();
					
						model.a(texture);

						g instance = new g(model);
						instance.f.a(0, 0, 0);
						if (i == 0) {
							
							instance.a(obbox);
							l pmin = new l().a(obbox.a);
							l pmax = new l().a(obbox.b);

							// Move the camera back until the first layer leaves a margin of at least 100
							for (int rayi = 0; ; rayi++) {
								if (rayi > 0) {
									camera.a.b(0f, 0f, -10);
									camera.b();
								}
								
								k cam = camera;
								com.badlogic.gdx.math.a.b ray = cam.a(
										0, cam.k);
								// Scaling the direction by -origin.z / direction.z and adding the
								// origin gives the point where the corner ray meets the z = 0
								// plane.
								ray0.a(ray.b)
										.a(-ray.a.c / ray.b.c)
										.b(ray.a);

								ray = cam.a(cam.j, 0);
								ray1.a(ray.b)
										.a(-ray.a.c / ray.b.c)
										.b(ray.a);

								float px = Math
										.min(Math.abs(pmin.a
												- ray0.a),
												pmax.a - ray1.a);
								float py = Math
										.min(Math.abs(pmin.b
												- ray0.b),
												pmax.b - ray1.b);

								if (!(px < 100)) {
									ipx = Math.min(px, 200);
									ipy = Math
											.min(py, 200);
									offBlurter = (int) (ipx / len);
									offBlurusine = (int) (ipy / len);
									break;
								}
							}
						}
						layers.a(instance);
						// Worked example: ipx 200 and len 4 give offBlurter 50, so layers 0..3 get
						// 200, 150, 100 and 50. A rollLevel of 5 then halves these to 100..25.
						// invertLayerSpeed reverses the order.
						layerItems.a(new SpriteSpec(
							i,
							(ipx - ((invertLayerSpeed ? (len - (i + 1))
									: i) * offBlurter))
									* (rollLevel / 10f),
							(ipy - ((invertLayerSpeed ? (len - (i + 1))
									: i) * offBlurusine))
									* (pitchLevel / 10f),
							instance, camera));
						layerPositions.a(new l());
					}
				}
				needsRebuild = false;
			}else{
				// With depth test on, layers are drawn in index order. A transparent pixel of a
				// nearer layer drawn first still hides a farther one drawn later.
				for (int i = 0; i < layers.b; i++) {
					modelBatch.a(camera);
					modelBatch.a(layers.a(i), renderContext);
					modelBatch.a();
				}
			}
			frameCounter = 0;
		}
		if(showHud){
			int fps = f_2.b.g();
			fpsLabel.a(String.valueOf(fps));
			fpsTable.a(f_2.b.f());
			fpsTable.a();
		}
		try {
			frameTime = System.currentTimeMillis() - frameStartTime;
			// The sleep pads each frame to frameDelayMs: a 10 ms frame at 33 sleeps 23.
			// frameStartTime starts at 0, so the first frame never sleeps.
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
	public void a(int pixelOffset) {
		if(homePanning){
			// Integer division: an offset of 500 puts the camera at x = -50.
			int xOffset = -(pixelOffset / 10);
			camera.a.a = xOffset;
		}
	}

	private final SharedPreferences prefs;
	private a_2<g> layers;
	private a_2<SpriteSpec> layerItems;
	private a_2<l> layerPositions;
	private com.badlogic.gdx.math.a.a matrix;
	private int dirX;
	private int dirY;
	private boolean needsRebuild;
	private boolean showHud;
	private int rollLevel;
	private int pitchLevel;
	private boolean invertLayerSpeed;
	l tilt;
	l gyro;
	private String assetRoot ;
	private final WallpaperConfig config;

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		
		dirY = prefs.getBoolean("invertroll", false) ? -1 : 1;
		homePanning = prefs.getBoolean("homepanning", true);
		
		reduceSensitivity = prefs.getBoolean("acceleroment_reduce_sensitivity", false);
		
		showHud = prefs.getBoolean("showhud", false);
		framesPerUpdate = prefs.getInt("fps", 30);
		// An "fps" preference of 0 throws here. The default of 30 gives 1000 / 30 = 33 ms.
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
	public static final class FlushingModelBatch extends com.badlogic.gdx.graphics.a.e.c {
		private boolean needsFlush = false;

		public FlushingModelBatch() {
			super((byte) 0);
		}

		@Override
		public com.badlogic.gdx.graphics.a.j a(com.badlogic.gdx.graphics.a.h r) {
			if(needsFlush){
				a.d();
				needsFlush = false;
			}
			return super.a(r);
		}

		@Override
		public com.badlogic.gdx.graphics.a.j b(com.badlogic.gdx.graphics.a.h r) {
			com.badlogic.gdx.graphics.a.j ret = super.b(r);
			return ret;
		}
	}
}
