package name.zuy.android.livewallpaper.witchhouse;

import android.util.Log;

import com.badlogic.gdx.backends.android.o;

/**
 * Wallpaper service that hands a WitchHouseRenderer and its config to the base class.
 */
public class AndroidWallpaperService extends o {

	private WitchHouseRenderer wallpaperEngine; 
	
    @Override
    public final void a()
    {
        // super.a() runs first, then the renderer is built and registered through a().
        super.a();

        com.badlogic.gdx.backends.android.b cfg = 
        	new com.badlogic.gdx.backends.android.b();
        cfg.v = true;
        cfg.h = true;
        
        wallpaperEngine = new WitchHouseRenderer(this);
        
        a(wallpaperEngine, cfg);
    }

	@Override
	public void onDestroy() {		
		super.onDestroy();
		Log.i("LIVEWALL","AndroidWallpaperService on Destroy");
	}
}
