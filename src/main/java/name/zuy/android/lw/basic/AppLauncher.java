/*
 * Base activity for the app's start screen. onCreate shows the subclass's layout, runs
 * onBeforeSetup, sends clicks from four buttons to onClick, then runs onAfterSetup. onClick turns
 * each click into an intent built from the subclass's wallpaper class, settings class or share
 * text. The layout must contain all four ids, because a missing one makes findViewById return null
 * and the listener call throw.
 */
package name.zuy.android.lw.basic;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import name.zuy.android.livewallpaper.witchhouse.R;

public abstract class AppLauncher extends Activity implements View.OnClickListener {

	public abstract Class getWallpaperClass();

	public abstract Class getSettingsClass();

	public abstract int getLayoutId();

	public abstract String getShareText();

	public abstract void onAppWallClicked();

	public abstract void onBeforeSetup();

	public abstract void onAfterSetup();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		onBeforeSetup();
		findViewById(R.id.set_wallpaper).setOnClickListener(this);
		findViewById(R.id.settings).setOnClickListener(this);
		findViewById(R.id.share_app).setOnClickListener(this);
		findViewById(R.id.app_wall).setOnClickListener(this);
		onAfterSetup();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.set_wallpaper) {
			// The change intent names this app's wallpaper service directly. When no activity
			// resolves it, the generic live wallpaper chooser opens instead, and the user picks
			// the wallpaper there.
			Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, getWallpaperClass()));
			if (intent.resolveActivity(getPackageManager()) == null) {
				intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			}
			startActivity(intent);
		} else if (id == R.id.settings) {
			startActivity(new Intent(this, getSettingsClass()));
		} else if (id == R.id.share_app) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, getShareText());
			startActivity(Intent.createChooser(intent, null));
		} else if (id == R.id.app_wall) {
			onAppWallClicked();
		}
	}
}
