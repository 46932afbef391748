/*
 * Preference screen that names the prefs XML as its resource, drops the "fireflycount" entry from
 * the "settings" category once the layout is ready, and lists cached ads as clickable entries.
 * onCreateExtra() empties both ad categories and prefetches every ad image. When the image batch
 * completes, it adds one PreferenceAd per ad, and clicking an entry opens that ad's link.
 */
package name.zuy.android.livewallpaper.witchhouse;

import android.preference.Preference;
import android.preference.PreferenceCategory;

import java.util.ArrayList;

import name.zuy.android.ads.AdManager;
import name.zuy.android.ads.ImageLoader;
import name.zuy.android.ads.PreferenceAd;
import name.zuy.android.lw.basic.Preferences;

public class Settings extends Preferences {

	@Override
	public final void onCreateExtra() {
		try {
			final ArrayList<AdManager.Ad> ads = AdManager.getCachedAds(); 
			if (ads != null) {
				final PreferenceCategory cat_bottom = (PreferenceCategory)this.findPreference("apps_bottom");
				cat_bottom.removeAll();
				final PreferenceCategory cat_top = (PreferenceCategory)this.findPreference("apps_top");
				cat_top.removeAll();
				ImageLoader imageCache = AdManager.getImageCache();
				// The array holds one URL per ad, so the completion loop over imageUrls.length
				// visits every ad.
				final String[] imageUrls = new String[ads.size()];				
				for (int i = 0; i<imageUrls.length; i++) {
					imageUrls[i] = ads.get(i).image; 
				}
				imageCache.prefetch(imageUrls);
				imageCache.batchListener = new ImageLoader.BatchCallback() {						
					@Override
					public void onComplete() {
						for (int i = 0; i<imageUrls.length; i++) {
							// A fresh final variable in each iteration gives each click listener
							// its own ad.
							final AdManager.Ad ad = ads.get(i);
							Preference pref = new PreferenceAd(Settings.this, ad.name, ad.url, AdManager.getBitmap(ad.image));
							pref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {							
								@Override
								public boolean onPreferenceClick(Preference arg0) {
									AdManager.openLink(Settings.this, ad.url, ad.directlink);								
									return true;
								}
							});
							// first two ads go to the top category, the rest to the bottom
							PreferenceCategory cat = i < 2 ? cat_top: cat_bottom;
							// With five ads, indices 0 and 1 go to the top category and indices 2
							// to 4 go to the bottom one.
							cat.addPreference(pref);
						}
					}
				};	
			}		
		}
		catch (Exception ex)
		{
			
		}
	}

	@Override
	public final int getPreferencesResource() {
		return ResourceIds.XmlIds.prefs;
	}
	
	@Override
	public final void onLayoutReady() {		
		PreferenceCategory pref = (PreferenceCategory)findPreference("settings");
		pref.removePreference(findPreference("fireflycount"));
	}
	
	
}
