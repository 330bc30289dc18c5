/*
 * Asks a yes/no question with a prompt and two buttons, and only forwards each press to the
 * caller's callback. It never dismisses itself, so each callback has to call dismiss, as
 * AreaBottomDialog's do. Touching outside still closes it. Button texts show only if they are set
 * before the dialog is created.
 */
package com.fenrinia.xc_9038mobile.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;

@SuppressLint("ValidFragment")
public class DeleteConfirmDialog extends BaseDialog implements View.OnClickListener {

    private Dialog dialog;
    private Context mContext;
    private String strTip;

    private TextView tip_tv;
    private Button ok_btn, cancel_btn;
    private String okStr, cancelStr;
    private OnOkclickListener okclickListener;
    private OnCancelclickListener cancelclickListener;

    public DeleteConfirmDialog(Context context, String strTip) {
        this.mContext = context;
        this.strTip = strTip;
    }

    /**
     * Custom button texts take effect only if the setters ran before onCreateDialog calls this.
     * Otherwise the layout's own labels stay.
     */
    private void initView(Dialog dialog) {
        tip_tv = (TextView) dialog.findViewById(R.id.tip_tv);
        ok_btn = (Button) dialog.findViewById(R.id.ok_btn);
        cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);

        if (strTip != null)
            tip_tv.setText(strTip);
        if (okStr != null)
            ok_btn.setText(okStr);
        if (cancelStr != null)
            cancel_btn.setText(cancelStr);
    }

    @Override
    public void onClick(View view) {
        // With no callback set, the matching button does nothing and the dialog stays open.
        switch (view.getId()) {
            case R.id.ok_btn:
                if (okclickListener != null)
                    okclickListener.onOkClick();
                break;
            case R.id.cancel_btn:
                if (cancelclickListener != null)
                    cancelclickListener.onCancelClick();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_confirm);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // The attributes are read and written back unchanged, so placement comes from the
        // bottom_dialog style and the layout.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);

        initView(dialog);
        return dialog;
    }

    /**
     * A null text keeps any earlier label, while the callback is replaced on every call, including
     * with null.
     */
    public void setOnCancelClickListener(String cancelText, OnCancelclickListener cancelclickListener) {
        if (cancelText != null)
            this.cancelStr = cancelText;
        this.cancelclickListener = cancelclickListener;
    }

    public void setOnOkClickListener(String okText, OnOkclickListener okclickListener) {
        if (okText != null)
            this.okStr = okText;
        this.okclickListener = okclickListener;
    }

    /**
     * Neither callback carries data, so the caller has to track which item the confirmation is
     * for, as AreaBottomDialog does with its selected position.
     */
    public interface OnCancelclickListener {
        void onCancelClick();
    }

    public interface OnOkclickListener {
        void onOkClick();
    }
}
