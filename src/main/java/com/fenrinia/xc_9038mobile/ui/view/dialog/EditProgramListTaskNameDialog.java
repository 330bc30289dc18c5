/*
 * Collects a task name in a text field and passes the trimmed, non-empty value to the OK listener,
 * or shows a toast when it is blank. The constructor keeps the context and the tip. Each setter
 * stores an optional button label along with its listener. onCreateDialog builds the window, and
 * initView binds the views and applies the tip and the stored labels. Neither button closes the
 * dialog here, so the listeners must dismiss it.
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
import android.widget.EditText;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

@SuppressLint("ValidFragment")
public class EditProgramListTaskNameDialog extends BaseDialog implements View.OnClickListener {

    private OnCancelclickListener cancelclickListener;
    private OnOkclickListener okclickListener;
    private String okStr, cancelStr, strTip;

    private Context mContext;
    private Button ok_btn, cancel_btn;
    private Dialog dialog;
    private TextView tip_tv;
    private EditText content_edit;

    public EditProgramListTaskNameDialog(Context mContext, String strTip) {
        this.mContext = mContext;
        this.strTip = strTip;
    }

    /**
     * Labels from the setters are applied only here, so a setter called after the dialog is
     * created changes the listener but not the button text.
     */
    private void initView(final Dialog dialog) {
        tip_tv = (TextView) dialog.findViewById(R.id.tip_tv);
        content_edit = dialog.findViewById(R.id.content_edit);
        ok_btn = (Button) dialog.findViewById(R.id.ok_btn);
        cancel_btn = (Button) dialog.findViewById(R.id.cancel_btn);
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
        int i = v.getId();
        if (i == R.id.ok_btn) {
            // Trimming means a name of only spaces counts as empty, while " Task A " is passed on
            // as "Task A".
            String name = content_edit.getText().toString().trim();
            if (!StringUtil.isNullOrEmpty(name)) {
                if (okclickListener != null) {
                    okclickListener.onOkClick(name);
                }
            } else {
                // Reads the message through the constructor's context, so that context must not be
                // null.
                MyToast.ToastShow(mContext.getResources().getString(R.string.dialog_no_empty_text));
            }
        } else if (i == R.id.cancel_btn) {
            if (cancelclickListener != null) {
                cancelclickListener.onCancelClick();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);// 创建Dialog并设置样式主题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 除去标题
        dialog.setContentView(R.layout.dialog_edit_program_list_taskname); // 载入视图
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        /**
         * 将属性设置给窗体
         */
        win.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    // 点击确定按钮的回调接口
    public interface OnOkclickListener {
        void onOkClick(String name);
    }

    // 点击取消按钮的回调接口
    public interface OnCancelclickListener {
        void onCancelClick();
    }

    /**
     * A null label keeps any earlier one, but the listener is replaced even when null.
     */
    public void setOnCancelClickListener(String str,
                                         OnCancelclickListener cancelclicklistener) {
        if (str != null) {
            this.cancelStr = str;
        }
        this.cancelclickListener = cancelclicklistener;
    }

    public void setOnOkClickListener(String str, OnOkclickListener okclicklistener) {
        if (str != null) {
            this.okStr = str;
        }
        this.okclickListener = okclicklistener;
    }

}
