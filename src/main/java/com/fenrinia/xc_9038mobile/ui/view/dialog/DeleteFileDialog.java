/*
 * Shows a centered confirmation dialog with a tip text and OK and Cancel buttons, and forwards
 * each button tap to the listener registered for it. The constructor keeps the context and the
 * tip. onCreateDialog builds the window from the bottom_dialog style and the delete-file layout,
 * then initView binds the views. Neither button closes the dialog here, so the listeners decide
 * whether to dismiss it.
 */
package com.fenrinia.xc_9038mobile.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;

@SuppressLint("ValidFragment")
public class DeleteFileDialog extends BaseDialog implements View.OnClickListener {

    private static final String TAG = DeleteFileDialog.class.getSimpleName();
    private OnCancelclickListener cancelclickListener;
    private OnOkclickListener okclickListener;
    private String okStr, cancelStr, strTip;

    private Context mContext;
    private Button ok_btn, cancel_btn;
    private Dialog dialog;
    private TextView tip_tv;

    public DeleteFileDialog(Context mContext, String strTip) {
        this.mContext = mContext;
        this.strTip = strTip;
    }

    /**
     * Must run after setContentView, since it looks views up on the inflated dialog. A null tip
     * leaves the layout's default text.
     */
    private void initView(final Dialog dialog) {
        tip_tv = dialog.findViewById(R.id.tip_tv);
        ok_btn = dialog.findViewById(R.id.ok_btn);
        cancel_btn = dialog.findViewById(R.id.cancel_btn);
        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        if (strTip != null) {
            tip_tv.setText(strTip);
        }
        if (okStr != null) {
            ok_btn.setText(okStr);
        }
        if (cancelStr != null) {
            cancel_btn.setText(cancelStr);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id. With no listener set, the tap does nothing.
        int i = v.getId();
        if (i == R.id.ok_btn) {
            if (okclickListener != null) {
                okclickListener.onOkClick();
            }
        } else if (i == R.id.cancel_btn) {
            if (cancelclickListener != null) {
                cancelclickListener.onCancelClick();
            }
        }
    }

    /**
     * Builds the window on the host activity, drops the title bar and lets a tap outside cancel
     * the dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);// 创建Dialog并设置样式主题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 除去标题
        dialog.setContentView(R.layout.dialog_delete_file); // 载入视图
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The centered gravity only takes effect once the changed attributes are written back to
        // the window.
        win.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    // 点击确定按钮的回调接口
    public interface OnOkclickListener {
        void onOkClick();
    }

    // 点击取消按钮的回调接口
    public interface OnCancelclickListener {
        void onCancelClick();
    }

    public void setOnCancelClickListener(
            OnCancelclickListener cancelclicklistener) {
        this.cancelclickListener = cancelclicklistener;
    }

    public void setOnOkClickListener(OnOkclickListener okclicklistener) {
        this.okclickListener = okclicklistener;
    }
}
