/*
 * Shows a centered two-button message dialog and reports which button was pressed. The constructor
 * stores the message, and onCreateDialog builds the dialog from its style and layout. It then
 * calls initView to bind the message text and both buttons. onClick routes each button to its
 * optional listener, read at click time, so the listeners can be set before or after the dialog is
 * shown.
 */
package com.fenrinia.xc_9038mobile.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;

@SuppressLint("ValidFragment")
public class TipsInfoDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "TipsInfoDialog";

    private Button ok_btn;
    private Button cancel_btn;
    private TextView tips_info_msg;

    private OnCancelclickListener cancelclickListener;
    private OnOkclickListener okclickListener;

    private Dialog dialog;
    private Context mContext;
    private String strTip;
    private String okStr;
    private String cancelStr;

    public interface OnOkclickListener {
        public void onOkClick();
    }

    public interface OnCancelclickListener {
        public void onCancelClick();
    }

    /**
     * Stores the context and message only. A null message leaves the layout's own text, because
     * initView skips null strings.
     */
    public TipsInfoDialog(Context mContext, String str) {
        this.mContext = mContext;
        this.strTip = str;
    }

    private void initView(Dialog dialog) {
        this.tips_info_msg = (TextView) dialog.findViewById(R.id.dialog_tips_info_msg);
        this.ok_btn = (Button) dialog.findViewById(R.id.ok_btn);
        this.cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);

        this.ok_btn.setOnClickListener(this);
        this.cancel_btn.setOnClickListener(this);
        if (null != this.strTip) {
            this.tips_info_msg.setText(strTip);
        }
        // okStr and cancelStr start null here, so the buttons keep their layout labels unless
        // these fields are set before creation.
        if (null != this.okStr) {
            this.ok_btn.setText(okStr);
        }
        if (null != this.cancelStr) {
            this.cancel_btn.setText(cancelStr);
        }

    }


    @Override
    public void onClick(View v) {
        // Neither case dismisses the dialog itself. A missing listener makes the button do
        // nothing.
        switch (v.getId()) {
            case R.id.ok_btn:
                if (null != this.okclickListener) {
                    this.okclickListener.onOkClick();
                }
                break;
            case R.id.cancel_btn:
                if (null != this.cancelclickListener) {
                    this.cancelclickListener.onCancelClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.dialog = new Dialog(this.getActivity(), R.style.center_dialog);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.dialog_pae_tips_info);
        // Touching outside closes the dialog without calling the cancel listener, since that path
        // bypasses onClick.
        this.dialog.setCanceledOnTouchOutside(true);
        Window window = this.dialog.getWindow();
        window.setAttributes(window.getAttributes());
        this.initView(this.dialog);
        return this.dialog;


    }


    /**
     * Passing null removes the callback, and the Cancel button then does nothing.
     */
    public void setOnCancelClickListener(OnCancelclickListener cancelclickListener) {
        this.cancelclickListener = cancelclickListener;
    }

    public void setOnOkClickListener(OnOkclickListener okclickListener) {
        this.okclickListener = okclickListener;
    }



}
