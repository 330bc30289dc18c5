/*
 * A ProgressDialog subclass that adds no behaviour; it only forwards the context.
 */
package com.fenrinia.xc_9038mobile.ui.view.clip;

import android.app.ProgressDialog;
import android.content.Context;

public class CustomProgressDialog extends ProgressDialog {
    public CustomProgressDialog(Context context) {
        super(context);
    }
}
