/*
 * Shows a confirm/cancel dialog whose message is set at construction, and sends both buttons to
 * this class's onClick. A tap first closes the dialog. If a listener is set, it then gets the
 * tapped view id, so callers tell the buttons apart by comparing with R.id.confirm_tv and
 * R.id.quit_tv. The listener is read at tap time, so setCallBack may come after show().
 */
package com.fenrinia.xc9000ua.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.xc9000ua.R;

/**
 * Confirm / cancel dialog with one message. The listener gets the id of the tapped button
 * (R.id.confirm_tv or R.id.quit_tv); either tap closes the dialog.
 */
public class DialogUtil extends Dialog implements View.OnClickListener {
    private DialogClickListener mDialogClickListener;

    public DialogUtil(Context context, String content) {
        super(context, R.style.update_dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_util, null);
        ((TextView) view.findViewById(R.id.content_tv)).setText(content);
        view.findViewById(R.id.confirm_tv).setOnClickListener(this);
        view.findViewById(R.id.quit_tv).setOnClickListener(this);
        setContentView(view);
        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // The width is the reported screen width less 180, so 1080 gives a 900-wide dialog; the
        // height is left as the window already had it.
        lp.width = ScreenUtils.getScreenWidth(context) - 180;
        win.setAttributes(lp);
    }

    public void setCallBack(DialogClickListener listener) {
        this.mDialogClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mDialogClickListener != null) {
            mDialogClickListener.onClick(v.getId());
        }
    }

    public interface DialogClickListener {
        void onClick(int id);
    }
}
