/*
 * DialogFragment base that uses isShown to record whether show(Activity) has run, so dismiss paths
 * called while the dialog is not shown return without touching the fragment.
 */
package com.fenrinia.xc_9038mobile.ui.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;

public abstract class BaseDialog extends DialogFragment {

	public static final String    STYLE       = "style";
	private boolean               isShown     = false;

	/**
	 * ignore dismiss while dialog is not shown
	 */
	@Override
	public void dismissAllowingStateLoss() {
		if (!this.isShown)
			return;
		// Cleared before calling super, so a repeated dismiss or the onDismiss callback returns
		// early.
		isShown = false;
		super.dismissAllowingStateLoss();
	}

	/**
	 * ignore dismiss while dialog is not shown
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!this.isShown)
			return;
		isShown = false;
		super.onDismiss(dialog);
	}

	/**
	 * prev activity instance
	 *
	 * @param activity
	 */
	public void show(Activity activity) {
		// Skips showing on a finishing activity, where committing the transaction can fail.
		if (activity.isFinishing())
			return;
		isShown = true;
		try {
			FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
			this.show(fragmentTransaction, null);
		} catch (IllegalStateException ilse) {
			ilse.printStackTrace();
		}
	}

}
