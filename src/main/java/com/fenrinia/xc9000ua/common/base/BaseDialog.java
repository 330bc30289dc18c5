/*
 * A DialogFragment base that tracks whether it was shown through show(Activity). show skips
 * finishing activities and sets the flag. dismissAllowingStateLoss and onDismiss clear the flag
 * once, so a repeated dismissal, or one with no earlier show(Activity), returns early.
 */
package com.fenrinia.xc9000ua.common.base;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;

public abstract class BaseDialog extends DialogFragment {

    public static final String STYLE = "style";
    private boolean isShown;

    @Override
    public void dismissAllowingStateLoss() {
        if (!isShown) {
            return;
        }
        isShown = false;
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!isShown) {
            return;
        }
        isShown = false;
        super.onDismiss(dialog);
    }

    public void show(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        this.isShown = true;
        try {
            show(activity.getFragmentManager().beginTransaction(), null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
