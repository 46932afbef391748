// Stand-in for the support library's AlertDialog: hands on to a platform AlertDialog, which its Builder makes.
// It holds the platform dialog instead of extending it, as Robolectric's ShadowAlertDialog reads that dialog's own
// mAlert field by name.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertDialog {
	private final android.app.AlertDialog dialog;
	public final AlertController mAlert;

	AlertDialog(android.app.AlertDialog dialog) {
		this.dialog = dialog;
		mAlert = new AlertController(dialog);
	}

	public void setTitle(CharSequence title) {
		dialog.setTitle(title);
	}

	public <T extends View> T findViewById(int id) {
		return dialog.findViewById(id);
	}

	public void setOnShowListener(DialogInterface.OnShowListener listener) {
		dialog.setOnShowListener(listener);
	}

	public void show() {
		dialog.show();
	}

	public static class Builder {
		public final AlertController.AlertParams P;

		public Builder(Context context) {
			P = new AlertController.AlertParams(context);
		}

		public Builder setTitle(CharSequence title) {
			P.mTitle = title;
			return this;
		}

		public AlertDialog create() {
			return new AlertDialog(new android.app.AlertDialog.Builder(P.mContext)
					.setTitle(P.mTitle)
					.setView(P.mView)
					.setCancelable(P.mCancelable)
					.setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener)
					.setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener)
					.create());
		}
	}
}
