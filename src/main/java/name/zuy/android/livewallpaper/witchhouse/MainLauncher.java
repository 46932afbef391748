/*
 * Supplies the base launcher with its wallpaper service, settings screen, layout and share text,
 * and shows ads on the launcher screen. onAfterSetup() initializes AdManager, registers a listener
 * whose popup and wall callbacks rerun onBeforeSetup(), and then refreshes the ads.
 * onBeforeSetup() prefetches the images for the first one or two cached ads. When that image batch
 * completes, it refills the featured panel with ad buttons.
 */
package name.zuy.android.livewallpaper.witchhouse;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import name.zuy.android.ads.AdButton;
import name.zuy.android.ads.AdManager;
import name.zuy.android.ads.ImageLoader;
import name.zuy.android.lw.basic.AppLauncher;

public class MainLauncher extends AppLauncher {
    
	@Override
	public final Class getWallpaperClass() {
		return AndroidWallpaperService.class;
	}
	
	@Override
	public final Class getSettingsClass() {
		return Settings.class;
	}
	
	@Override
	public final int getLayoutId() {
		return ResourceIds.LayoutIds.app_launcher2;		
	}

	
	@Override
	public final String getShareText() {
		return "https://play.google.com/store/apps/details?id=name.zuy.android.lw.witchhouse";
	}
	
	@Override
	public final void onAppWallClicked() {
		Log.i("LIVEWALL","MainLauncher on onClickAppWall");
		AdManager.showAd(this);
	}
	
	@Override
	public final void onBeforeSetup() {
		Log.i("LIVEWALL","MainLauncher on showAds");
		// Any exception thrown before the callback is assigned is swallowed, which leaves the
		// screen as it was. The body of onComplete runs later, outside this try.
		try {
			final ArrayList<AdManager.Ad> ads = AdManager.getCachedAds();
			if (ads != null) { 
				ImageLoader imageCache = AdManager.getImageCache();
				// show at most two featured ads
				int featuredLimit = ads.size() == 1 ? 1 : 2;
				String[] imageUrls = new String[featuredLimit];
				for (int i = 0; i<featuredLimit; i++) {
					imageUrls[i] = ads.get(i).image; 
				}
				imageCache.prefetch(imageUrls);
				// Assigning batchListener replaces any earlier callback set on the cache object
				// returned by AdManager.
				imageCache.batchListener = new ImageLoader.BatchCallback() {						
					@Override
					public void onComplete() {
						findViewById(ResourceIds.ViewIds.featured).setVisibility(View.VISIBLE);
						LinearLayout panel = (LinearLayout)findViewById(ResourceIds.ViewIds.more_from_developer);
						// Clearing the panel first keeps repeated runs from stacking duplicate
						// buttons.
						panel.removeAllViews();
						panel.addView(new AdButton(MainLauncher.this, ads.get(0)));
						
						View view;
						if (ads.size() > 1) {
							view = new AdButton(MainLauncher.this, ads.get(1));
						}
						else {
							// empty filler keeps the single button at half width
							view = new LinearLayout(MainLauncher.this);
							ViewGroup.LayoutParams lp=  new ViewGroup.LayoutParams(
									ViewGroup.LayoutParams.FILL_PARENT, 
									ViewGroup.LayoutParams.FILL_PARENT);
							
							LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(lp);
							lpl.weight = 1.0f;
							
							view.setLayoutParams(lpl);
						}
						panel.addView(view);
					}
				};	
			}
		}
		catch (Exception ex) 
		{
			
		}
		
	}
	
	@Override
	public final void onAfterSetup() {
		Log.i("LIVEWALL","MainLauncher on initAds");
		AdManager.init(this);
		AdManager.setListener(new AdManager.AdListener() {
			
			@Override
			public void onPopupShown() {			
				onBeforeSetup();
			}

			@Override
			public void onWallShown() {
				onBeforeSetup();
			}

			@Override
			public void onEmpty() {				
			}
		});
		// This runs after setListener(), so the listener is already registered when the refresh
		// starts.
		AdManager.refreshAds();
	}
}
