/*
 * Base settings screen that stores its preference XML in the shared preferences file named
 * "settings", then runs the subclass's two hooks in order.
 */
package name.zuy.android.lw.basic;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public abstract class Preferences extends PreferenceActivity {

	public abstract int getPreferencesResource();

	public abstract void onCreateExtra();

	public abstract void onLayoutReady();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("settings");
		addPreferencesFromResource(getPreferencesResource());
		onCreateExtra();
		onLayoutReady();
	}
}
