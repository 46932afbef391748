/*
 * Android live wallpaper service that builds a WitchHouseRenderer and passes it to the libGDX
 * backend through initialize(), with accelerometer and gyroscope input enabled.
 */
package name.zuy.android.livewallpaper.witchhouse;

import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class AndroidWallpaperService extends AndroidLiveWallpaperService {

	private WitchHouseRenderer wallpaperEngine; 
	
    @Override
    public final void onCreateApplication()
    {
        // super.onCreateApplication() runs first, then the renderer is built and registered through initialize().
        super.onCreateApplication();

        AndroidApplicationConfiguration cfg = 
        	new AndroidApplicationConfiguration();
        // Both sensors are switched on in the configuration given to initialize(), so the renderer
        // can receive device motion.
        cfg.useAccelerometer = true;
        cfg.useGyroscope = true;
        
        wallpaperEngine = new WitchHouseRenderer(this);
        
        initialize(wallpaperEngine, cfg);
    }

	@Override
	public void onDestroy() {		
		super.onDestroy();
		Log.i("LIVEWALL","AndroidWallpaperService on Destroy");
	}
}
