/*
 * Reuses the confirm/cancel layout as a one-button help box: the cancel button is hidden and
 * confirm only closes the dialog. Unlike DialogUtil, it leaves the window width unchanged and
 * reports no tap.
 */
package com.fenrinia.xc9000ua.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenrinia.xc9000ua.R;

/**
 * Help text in a dialog with one button that closes it.
 */
public class HelpDialogUtil extends Dialog {

    public HelpDialogUtil(Context context, String content) {
        super(context, R.style.update_dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_util, null);
        ((TextView) view.findViewById(R.id.content_tv)).setText(content);
        view.findViewById(R.id.quit_tv).setVisibility(View.GONE);
        view.findViewById(R.id.confirm_tv).setOnClickListener(v -> dismiss());
        setContentView(view);
    }
}
