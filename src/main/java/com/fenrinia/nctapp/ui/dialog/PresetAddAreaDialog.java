/*
 * Dialog fragment that asks for an area name. onCreateDialog builds a bottom-styled, untitled
 * dialog and stores it, then initView finds the views, wires the buttons, and applies the optional
 * tip text and button labels. OK trims the input and rejects empty text or text containing "、"
 * with a toast; otherwise it passes the text to the OK listener and closes. Cancel notifies the
 * cancel listener and closes. initView reads the labels once, so they must be set before the
 * dialog is created.
 */
package com.fenrinia.nctapp.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;
import com.fenrinia.lib_common.utils.StringUtil;

/**
 * 功能描述：添加区域输入弹窗
 */

@SuppressLint("ValidFragment")
public class PresetAddAreaDialog extends BaseDialog implements View.OnClickListener{
    private String TAG = getClass().getSimpleName();
    private Dialog dialog;
    private Activity mActivity;
    private Context mContext;
    private TextView tip_tv;
    private EditText content_edit;
    private RelativeLayout edit_rl;
    private Button ok_btn,cancel_btn;
    private String okStr,cancelStr;
    private String strTip = null;



    /**
     * A null strTip keeps the tip text from the layout.
     */
    public PresetAddAreaDialog(Activity activity, Context mContext, String strTip) {
        mActivity = activity;
        this.mContext = mContext;
        this.strTip = strTip;
    }

	private void initView(Dialog dialog) {
        tip_tv = (TextView) dialog.findViewById(R.id.dialog_add_area_tip_tv);
        content_edit = (EditText) dialog.findViewById(R.id.dialog_add_area_content_edit);
        ok_btn = (Button) dialog.findViewById(R.id.dialog_add_area_ok_btn);
        cancel_btn = (Button) dialog.findViewById(R.id.dialog_add_area_cancel_btn);

        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);

        // Each null value leaves the text defined in the layout.
        if(strTip != null){
            tip_tv.setText(strTip);
        }
        if(okStr != null){
            ok_btn.setText(okStr);
        }
        if(cancelStr != null){
            cancel_btn.setText(cancelStr);
        }
	}


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_add_area_ok_btn:
                // Examples: "  Kitchen  " is trimmed to "Kitchen" and accepted; "A、B" shows a
                // toast and the dialog stays open; "   " trims to empty and shows the empty-input
                // toast.
                String str = content_edit.getText().toString().trim();
                if(!StringUtil.isNullOrEmpty(str)){
                	if(str.contains("、")){
                		ToastShowUtils.show(mContext.getResources().getString(R.string.dialog_no_dont_text));
                		return;
                	}
                    if(okclickListener != null){
                    	okclickListener.onOkClick(str);
                    }
                    // The dialog closes after valid input even when no OK listener is set.
                    dialog.dismiss();
                }else{
                    ToastShowUtils.show(mContext.getResources().getString(R.string.dialog_no_empty_text));
                }
                break;
            case R.id.dialog_add_area_cancel_btn:
                if(cancelclickListener != null){
                    cancelclickListener.onCancelClick();
                }
                dialog.dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is kept in a field so onClick can dismiss it.
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_preset_add_area);
        // Tapping outside closes the dialog without calling the cancel listener.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        window.setAttributes(layoutParams);
        initView(dialog);
        return dialog;
    }


    public interface OnOkclickListener{
        public void onOkClick(String str);
    }

    private OnOkclickListener okclickListener;

    public void setOnOkClickListener(OnOkclickListener okClickListener){
        this.okclickListener = okClickListener;
    }

    public interface OnCancelclickListener{
        public void onCancelClick();
    }

    private OnCancelclickListener cancelclickListener;

    /**
     * A null str keeps the current cancel label. A new label only appears if this is called before
     * onCreateDialog, while the listener can be replaced at any time before a tap.
     */
    public void setOnCancelClickListener(String str, OnCancelclickListener cancelClickListener){
        if(str != null){
        	cancelStr = str;
        }

        this.cancelclickListener = cancelClickListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
