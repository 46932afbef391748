// Stand-in for the support library's AlertController: sets the buttons of the platform dialog that AlertDialog hands on to,
// and its AlertParams hold what AlertDialog.Builder is given.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

public class AlertController {
	private final android.app.AlertDialog dialog;

	AlertController(android.app.AlertDialog dialog) {
		this.dialog = dialog;
	}

	public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener, Message msg, Drawable icon) {
		dialog.setButton(whichButton, text, listener);
	}

	public static class AlertParams {
		public final Context mContext;
		public CharSequence mTitle;
		public View mView;
		public int mViewLayoutResId;
		public boolean mViewSpacingSpecified;
		public boolean mCancelable = true;
		public CharSequence mPositiveButtonText;
		public DialogInterface.OnClickListener mPositiveButtonListener;
		public CharSequence mNegativeButtonText;
		public DialogInterface.OnClickListener mNegativeButtonListener;

		public AlertParams(Context context) {
			mContext = context;
		}
	}
}
