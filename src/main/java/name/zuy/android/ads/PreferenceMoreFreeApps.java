package name.zuy.android.ads;

import android.content.Context;
import android.preference.Preference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Free apps advertising item.
 *
 */
public class PreferenceMoreFreeApps extends Preference
{
	/**
	 * String resource id for the title. It must be a valid id when the view is built, because
	 * setText(int) looks it up.
	 */
	int titleResId;
	
	protected PreferenceMoreFreeApps(Context context)
	{
		super(context);
	}
	
	@Override
	protected View onCreateView(ViewGroup parent)
	{
		super.onCreateView(parent);
		
		// this is where we must make inflater to inflate layout res
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the root layout params in the layout file are not applied.
		View view = inflater.inflate(R.layout.preference_morefreeapps,  null);
		
		// set resource for TextView of title
		((TextView)view.findViewById(R.id.title)).setText(titleResId);
		
		// return modified view
		return view;
	}
	
}// -- end of class PreferenceMoreFreeApps --
