// Stand-in for the support library's AlertDialog (shrunk name b): the platform's AlertDialog, with its builder b.a.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

public class b extends AlertDialog {
	public final Buttons a_5 = new Buttons();

	b(Context context) {
		super(context);
	}

	public final class Buttons {
		public void a(int which, CharSequence text, DialogInterface.OnClickListener listener, Message message, Drawable icon) {
			setButton(which, text, listener);
		}
	}

	public static final class Params {
		final Context context;
		CharSequence title;
		public View z;
		public int y;
		public boolean E;
		public boolean r = true;
		public CharSequence i;
		public DialogInterface.OnClickListener k;
		public CharSequence l;
		public DialogInterface.OnClickListener n;

		Params(Context context) {
			this.context = context;
		}
	}

	public static class a {
		public final Params a;

		public a(Context context) {
			a = new Params(context);
		}

		public a a(CharSequence title) {
			a.title = title;
			return this;
		}

		public b a() {
			b dialog = new b(a.context);
			dialog.setTitle(a.title);
			dialog.setView(a.z);
			dialog.setCancelable(a.r);
			if (a.i != null) {
				dialog.setButton(BUTTON_POSITIVE, a.i, a.k);
			}
			if (a.l != null) {
				dialog.setButton(BUTTON_NEGATIVE, a.l, a.n);
			}
			return dialog;
		}
	}
}
