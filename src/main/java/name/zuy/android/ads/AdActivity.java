package name.zuy.android.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Shows the ad list. It closes itself from the close button, from cancelling the loading dialog,
 * or when there are no ads.
 */
public class AdActivity extends Activity
{
	private ProgressDialog progressDialog;
	
	// called when activity is started
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.wall_activity);
		
		// handle closeBtn clicking
		ImageButton closeBtn = (ImageButton)findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(View v)
			{
				finish();
			}
		});// -- end of closeBtn clicking handler --
		
		try
		{
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading...");
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(0);
			progressDialog.setCancelable(true);
			progressDialog.show();
			// Cancelling the dialog while ads load finishes the activity, not just the dialog.
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public final void onCancel(DialogInterface dialog)
				{
					finish();
				}
			});// -- end of progressDialog's cancel handler --
			
			AdManager.init(this);
			
			AdManager.AdListener adListener = new AdManager.AdListener()
			{
				// override #onAdsLoaded() to get ad list
				@Override
				public final void onAdsLoaded(ArrayList<AdManager.Ad> ads)
				{
					// load ad list into list view
					ListView listView = (ListView)findViewById(R.id.ad_list);
					listView.setAdapter(new AdManager.AdAdapter(AdActivity.this, R.layout.wall_activity_item, ads));
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
					{
						// handle ad item clicking
						@Override
						public final void onItemClick(AdapterView<?> adapter, View view, int position, long id)
						{
							// Each row's tag must be a String array of at least three entries.
							// Entries 1 and 2 are passed on as url and direct link.
							String[] urlDirectlink = (String[])view.getTag();
							AdManager.openLink(AdActivity.this, urlDirectlink[1], urlDirectlink[2]);
						}
					});// -- end of list view's item clicking handler --
					// request the image of each ad, tagged with its position
					for (int i = 0; i < ads.size(); i++)
					{
						// The list position is the image tag, and the callback reads it back as an
						// Integer.
						AdManager.imageCache.loadImage(ads.get(i).image, i);
					}
					// set image loading callback
					AdManager.imageCache.callback = new ImageLoader.ImageCallback()
					{
						@Override
						public final void onImageLoaded(Bitmap image, Object tag)
						{
							try
							{
								int position = (Integer)tag;
								// The child index is the position minus the first visible
								// position. Position 7 with row 5 first on screen gives child 2.
								// An off-screen row throws here and is ignored below.
								ImageView imageView = (ImageView)((ListView)findViewById(R.id.ad_list)).getChildAt(position - ((ListView)findViewById(R.id.ad_list)).getFirstVisiblePosition()).findViewById(R.id.ad_image);
								if (imageView != null)
								{
									imageView.setImageBitmap(image);
								}
							}
							catch (Exception e)
							{
								
							}
						}
					};
					
					// stop progress dialog
					try
					{
						progressDialog.dismiss();
					}
					catch (Exception e)
					{
						
					}
				}
				
				// override #onEmpty() to stop activity
				@Override
				public final void onEmpty()
				{
					progressDialog.dismiss();
					finish();
				}
			};// -- end of AdListener's inline implementation --
			// The listener is set before reloadAds so that the results reach it.
			AdManager.setListener(adListener);
			
			AdManager.reloadAds();
		}
		catch (Exception e)
		{
			
		}
	}// -- end of #onCreate() --
	
	// The ad listener and the image callback are static and refer to this activity.
	@Override
	protected void onDestroy()
	{
		AdManager.setListener(null);
		AdManager.imageCache.callback = null;
		super.onDestroy();
	}
	
}// -- end of class AdActivity --
