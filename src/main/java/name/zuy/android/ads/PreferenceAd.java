package name.zuy.android.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Ad item showed as a {@link Preference}. User can click this
 * preference to go to its url.
 *
 */
public class PreferenceAd extends Preference implements Preference.OnPreferenceClickListener
{	
	public static String storeUrl = "https://play.google.com/store/apps/details?id=";
	
	// variables
	protected Bitmap icon = null;
	protected String title = "";
	protected String url = "";

	/**
	 * url must not be null, because onPreferenceClick calls equals on it. A null icon keeps the
	 * layout's default image.
	 */
	public PreferenceAd(Context context, String title, String url, Bitmap icon)
	{
		super(context);
		
		this.title = title;
		this.url = url;
		this.icon = icon;
		
		this.setOnPreferenceClickListener(this);
	}
	
	@Override
	protected View onCreateView(ViewGroup parent)
	{
		// The default view is discarded and replaced by the ad layout.
		super.onCreateView(parent);
		
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the root layout params in the layout file are not applied.
		View view = inflater.inflate(R.layout.preference_ad, null);
		
		((TextView)view.findViewById(R.id.title)).setText(title);
		if (icon != null)
		{
			((ImageView)view.findViewById(R.id.icon)).setImageBitmap(icon);
		}
		
		return view;
	}// -- end of #onCreateView(ViewGroup) --
	
	/**
	 * If a url is set, opens it.
	 * 
	 * @return	true if the url was opened
	 */
	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// Returning false reports the click as unhandled when there is no url or nothing can open
		// it.
		if (url.equals("")) {
			return false;
		}
		
		try
		{	
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			getContext().startActivity(intent);
			return true;
		}
		catch (ActivityNotFoundException e)
		{

		}
		
		return false;
	}// -- end of #onPreferenceClick --
	
}// -- end of class PreferenceAd --
