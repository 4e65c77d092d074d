/*
 * Alert dialog that hands its layout, title and key handling to an AlertController created
 * alongside it. A nested Builder collects settings in AlertController.AlertParams and wraps the
 * context in a ContextThemeWrapper with the resolved dialog theme. create then builds the dialog,
 * lets the params apply themselves to its controller, and copies the cancel, dismiss and
 * key-listener settings onto it. Both the dialog and the Builder resolve theme ids through
 * resolveDialogTheme.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertController;

public class AlertDialogCompat extends DelegatingDialog implements DialogInterface {
	/**
	 * Built once the superclass constructor has returned, so it sees the context and window the
	 * dialog was created with.
	 */
	public final AlertController alertController = new AlertController(this.getContext(), this, this.getWindow());

	public AlertDialogCompat(Context context, int themeResId) {
		super(context, resolveDialogTheme(context, themeResId));
	}

	public static int resolveDialogTheme(Context context, int dialogTheme) {
		// A value with a nonzero top byte is returned as given. Anything else, such as 0, is
		// replaced by the resource id the context theme holds for AttrIds.alertDialogTheme. For
		// example, 0x7f0e0001 has top byte 0x7f and passes through unchanged.
		if ((dialogTheme >>> 24 & 255) >= 1) {
			return dialogTheme;
		} else {
			TypedValue value = new TypedValue();
			context.getTheme().resolveAttribute(AttrIds.alertDialogTheme, value, true);
			return value.resourceId;
		}
	}

	public ListView getListView() {
		return this.alertController.getListView();
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.alertController.installContent();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The controller sees each key first; the default dialog handling runs only when the
		// controller returns false.
		if (this.alertController.onKeyDown(keyCode, event)) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (this.alertController.onKeyUp(keyCode, event)) {
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		this.alertController.setTitle(title);
	}

	public static class Builder {
		public final AlertController.AlertParams params;
		public final int themeResId;

		public Builder(Context context) {
			// The theme is resolved here and again in the other constructor. A resolved id with a
			// nonzero top byte comes back unchanged from the second call.
			this(context, AlertDialogCompat.resolveDialogTheme(context, 0));
		}

		public Builder(Context context, int themeResId) {
			this.params = new AlertController.AlertParams(new ContextThemeWrapper(context, AlertDialogCompat.resolveDialogTheme(context, themeResId)));
			this.themeResId = themeResId;
		}

		public Context getContext2() {
			return this.params.mContext;
		}

		public Builder setTitle(int titleId) {
			params.a_18 = titleId;
			return this;
		}

		public Builder setButton(int textId, DialogInterface.OnClickListener listener) {
			params.d_5 = params.mContext.getText(textId);
			params.b = listener;
			return this;
		}

		public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
			params.mOnKeyListener = onKeyListener;
			return this;
		}

		public Builder setIcon(Drawable pic) {
			params.mIcon = pic;
			return this;
		}

		public Builder setView(View contentView) {
			params.a_9 = contentView;
			return this;
		}

		public Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem, DialogInterface.OnClickListener listener) {
			params.mAdapter = adapter;
			params.mOnClickListener = listener;
			params.mCheckedItem = checkedItem;
			params.mIsSingleChoice = true;
			return this;
		}

		public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
			params.mAdapter = adapter;
			params.mOnClickListener = listener;
			return this;
		}

		public Builder setMessage(CharSequence message) {
			params.b_5 = message;
			return this;
		}

		public AlertDialogCompat create() {
			AlertDialogCompat alert = new AlertDialogCompat(params.mContext, themeResId);
			params.apply(alert.alertController);
			alert.setCancelable(params.mCancelable);
			// Touch-outside cancelling is switched on only for cancelable dialogs; otherwise the
			// dialog keeps its default.
			if (params.mCancelable) {
				alert.setCanceledOnTouchOutside(true);
			}

			// Cancel and dismiss listeners are always set, even when null, whereas the key
			// listener is set only when one was given.
			alert.setOnCancelListener(params.mOnCancelListener);
			alert.setOnDismissListener(params.mOnDismissListener);
			DialogInterface.OnKeyListener onKeyListener = params.mOnKeyListener;
			if (onKeyListener != null) {
				alert.setOnKeyListener(onKeyListener);
			}

			return alert;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			params.c_4 = params.mContext.getText(textId);
			params.a_3 = listener;
			return this;
		}

		public Builder setTitle(CharSequence title) {
			params.a_14 = title;
			return this;
		}

		public AlertDialogCompat show() {
			AlertDialogCompat dialog = this.create();
			dialog.show();
			return dialog;
		}
	}
}
