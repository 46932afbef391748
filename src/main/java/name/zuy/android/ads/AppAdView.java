package name.zuy.android.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Ad item showed on a {@link LinearLayout}. User can click this
 * view to go to its url.
 *
 */
public class AppAdView extends LinearLayout implements View.OnClickListener
{	
	public static String storeUrl = "https://play.google.com/store/apps/details?id=";
	
	// variables
	protected Drawable icon;
	protected String title;
	protected String url;
	
	protected AppAdView(Context context)
	{
		super(context);
	}
	
	/**
	 * Resets title, url and icon of this item.
	 * 
	 * @param context		unused
	 */
	protected void setInfo(Context context)
	{
		this.title = "";
		this.url = "";
		this.icon = null;
	}
	
	/**
	 * If a url is set, opens it.
	 * 
	 */
	@Override
	public void onClick(View v)
	{
		// url has no default value, so setInfo or an assignment must come before any click. An
		// empty url is ignored.
		if (url.equals("")) {
			return;
		}
		
		try
		{	
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// If no activity can handle the url, the click is silently dropped; there is no
			// fallback.
			getContext().startActivity(intent);
		}
		catch (ActivityNotFoundException e)
		{
			
		}
	}// -- end of #onClick --
	
}// -- end of class AppAdView --
