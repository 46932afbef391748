package name.zuy.android.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdHandler extends Activity
{
	WebView webView;
	ProgressDialog progressDialog;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		
		try
		{
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("Loading...");
			progressDialog.setIndeterminate(false);
			progressDialog.setProgressStyle(0);
			progressDialog.setCancelable(true);
			progressDialog.show();
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public final void onCancel(DialogInterface dialog)
				{
					finish();
				}
			});// -- end of progressDialog's cancel handler --
			
			webView = new WebView(getApplicationContext());
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new WebViewClient()
			{
				// hand store links over to an external activity
				@Override
				public final boolean shouldOverrideUrlLoading (WebView view, String target)
				{
					// If no activity can take the store link, the ActivityNotFoundException is
					// swallowed and false is returned, so the WebView loads the link itself.
					if ((target.startsWith("market://")) || (target.startsWith("https://play.google.com/")))
					{
						try
						{
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
							startActivity(intent);
							// True is returned only when dismissing and finishing both succeed. If
							// either throws, control falls through to return false.
							try
							{
								progressDialog.dismiss();
								finish();
								return true;
							}
							catch (Exception e)
							{
								
							}
						}
						catch (ActivityNotFoundException e)
						{
							
						}
					}
					return false;
				}
			});// -- end of webview's handler --
			webView.loadUrl(url);
		}
		catch (Exception e)
		{
			
		}
	}// -- end of #onCreate() --
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		try
		{
			// webView is still null when onCreate failed before creating it.
			if (webView != null)
			{
				webView.destroy();
			}
		}
		catch (Exception e)
		{
			
		}
	}// -- end of #onDestroy() --
	
}// -- end of class AdHandler --
