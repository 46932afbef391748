package name.zuy.android.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.AppCompatButton;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Ad item showed on button. User can click this
 * button to go to the ad's url.
 *
 */
public class AdButton extends AppCompatButton implements View.OnClickListener
{	
	public static String storeUrl = "https://play.google.com/store/apps/details?id=";
	
	// variables
	protected String description = null;
	protected String summary = "";
	
	protected AdManager.Ad ad;
	protected String url = "";
	
	public AdButton(Context context, AdManager.Ad ad)
	{
		super(context);
		
		this.ad = ad;
		this.url = ad.url;
		
		setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		setTextColor(Color.rgb(0, 0, 0));
		setBackgroundResource(R.drawable.btn_bg);
		
		boolean installed = false;
		try
		{
			// This throws NameNotFoundException when the package is absent, so installed stays
			// false.
			AdManager.activity.getPackageManager().getPackageInfo(ad.pname, 0);
			installed = true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			 
		}
		if(installed)
		{
			// This changes the Ad object's own name, so each new button for the same Ad appends
			// the suffix again.
			ad.name += " installed";
		}
		setText(ad.name);

		BitmapDrawable image = new BitmapDrawable(AdManager.getBitmap(ad.image));
		// 48dp is converted to pixels, so at density 2.0 the icon is 96 px square.
		int iconSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
		// setCompoundDrawables draws nothing without bounds, so these must be set first.
		image.setBounds(new Rect(0, 0, iconSize, iconSize));
		
		setCompoundDrawables(null, image, null, null);
		
		this.setOnClickListener(this);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// A weight of 1 splits the space evenly with sibling buttons.
		params.weight = 1;
		this.setLayoutParams(params);
	}
	
	/**
	 * Resets summary, url and description of this item.
	 * 
	 * @param context		unused
	 */
	protected void setInfo(Context context)
	{
		this.summary = "";
		this.url = "";
		this.description = null;
	}
	
	/**
	 * If a url is set, opens it. If no activity can
	 * handle it, opens the ad's link through {@link AdManager}.
	 * 
	 */
	@Override
	public void onClick(View v)
	{
		// url must not be null. After setInfo it is empty and clicks do nothing.
		if (url.equals("")) {
			return;
		}
		
		try
		{	
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			getContext().startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			// The fallback uses the ad's own url and direct link, not this.url.
			AdManager.openLink(getContext(), ad.url, ad.directlink);
		}
	}// -- end of #onClick --
	
}// -- end of class AdButton --
