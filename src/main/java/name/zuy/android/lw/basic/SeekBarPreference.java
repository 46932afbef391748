/*
 * Integer preference shown as a seek bar whose range comes from android:min and android:max,
 * defaulting to 0 and 100. The bar itself runs from 0 to max - min, so values are shifted by min
 * on the way in and out. Each move is persisted and echoed in the value text.
 */
package name.zuy.android.lw.basic;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import name.zuy.android.livewallpaper.witchhouse.R;

public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private final int min;
	private final int max;
	private int value;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		min = attrs.getAttributeIntValue(ANDROID_NS, "min", 0);
		max = attrs.getAttributeIntValue(ANDROID_NS, "max", 100);
		setLayoutResource(R.layout.seek_bar_preference);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// Without a default in the XML, the start value is min.
		return a.getInt(index, min);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		value = restorePersistedValue ? getPersistedInt(min) : (Integer) defaultValue;
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		SeekBar bar = (SeekBar) view.findViewById(R.id.seekBarPrefSeekBar);
		// a recycled row may still carry another preference's listener
		bar.setOnSeekBarChangeListener(null);
		// Example: min 1, max 60 and value 30 give a bar of 0..59 at progress 29, and dragging it
		// to 44 stores 45.
		bar.setMax(max - min);
		bar.setProgress(value - min);
		bar.setOnSeekBarChangeListener(this);
		((TextView) view.findViewById(R.id.seekBarPrefValue)).setText(String.valueOf(value));
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// The value text is looked up through the bar's parent, so the text view must share the
		// bar's parent.
		value = progress + min;
		persistInt(value);
		((TextView) ((View) bar.getParent()).findViewById(R.id.seekBarPrefValue)).setText(String.valueOf(value));
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}
}
