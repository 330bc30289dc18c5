/*
 * Asks for a name and, when it is non-empty after trimming, passes it to NetworkData's
 * NEW_TASK_SCHEME call, then reports it to the OK callback and closes. It reuses the add-area view
 * ids inside its own dialog_add_program layout. The host sets optional button texts and callbacks
 * before showing it.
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
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AddProgramDialog extends BaseDialog implements View.OnClickListener{

    private Dialog dialog;
    private String strTip = null;

    private TextView tip_tv;
    private EditText content_edit;
    private Button ok_btn, cancel_btn;
    private String okStr, cancelStr;
    private OnOkclickListener okclickListener;
    private OnCancelclickListener cancelclickListener;
    private List<String> selectDataString;
    private TerminalListDialog terminalListDialog;
    private Context mContext;
    private String TAG = getClass().getSimpleName();

    public AddProgramDialog(Context context, String strTip) {
        selectDataString = new ArrayList<>();
        this.mContext = context;
        this.strTip = strTip;
    }

    /**
     * The view ids are the add-area ones, so the dialog_add_program layout has to define them
     * under the same names. If one is missing, findViewById returns null and the listener setup
     * below throws.
     */
    private void initView(Dialog dialog){
        tip_tv = (TextView)dialog.findViewById(R.id.dialog_add_area_tip_tv);
        content_edit = (EditText)dialog.findViewById(R.id.dialog_add_area_content_edit);
        ok_btn = (Button)dialog.findViewById(R.id.dialog_add_area_ok_btn);
        cancel_btn = (Button)dialog.findViewById(R.id.dialog_add_area_cancel_btn);
        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);

        // Texts given to the two setters show only if they were set before onCreateDialog called
        // this method.
        if (strTip != null)
            tip_tv.setText(strTip);
        if (okStr != null)
            ok_btn.setText(okStr);
        if (cancelStr != null)
            cancel_btn.setText(cancelStr);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_add_area_ok_btn:
                // Leading and trailing spaces are dropped, so "  " counts as empty and only shows
                // the toast, leaving the dialog open.
                String curStr = content_edit.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(curStr)){
                    MyToast.ToastShow(mContext.getResources().getString(R.string.dialog_no_empty_text));
                    return;
                }

                // The request is issued before the callback, and the callback gets the same
                // trimmed name.
                NetworkData.getInstance().NEW_TASK_SCHEME(curStr);
                if (okclickListener != null)
                    okclickListener.onOkClick(curStr);
                dialog.dismiss();
                break;
            case R.id.dialog_add_area_cancel_btn:
                if (cancelclickListener != null)
                    cancelclickListener.onCancelClick();
                dialog.dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_program);
        // Touching outside closes the dialog without calling either callback, unlike the cancel
        // button, which notifies first.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);

        initView(dialog);
        return dialog;
    }

    /**
     * A null text keeps any earlier text, while the listener is replaced on every call, even with
     * null.
     */
    public void setOnCancelClickListener(String cancelText, OnCancelclickListener cancelclickListener){
        if (cancelText != null)
            this.cancelStr = cancelText;
        this.cancelclickListener = cancelclickListener;
    }

    public void setOnOkClickListener(String okText, OnOkclickListener okclickListener) {
        if (okText != null)
            this.okStr = okText;
        this.okclickListener = okclickListener;
    }

    public interface OnCancelclickListener{
        void onCancelClick();
    }

    /**
     * The OK callback receives the trimmed name that was just sent, after the request call has
     * returned.
     */
    public interface OnOkclickListener{
        void onOkClick(String message);
    }
}
