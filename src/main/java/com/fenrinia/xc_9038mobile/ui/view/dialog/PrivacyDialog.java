/*
 * Shows a centered, title-less consent dialog whose privacy text comes from resources, with the
 * part between 《 and 》 made tappable to open PrivacyActivity. The agree and cancel buttons only
 * forward to the listeners set by the caller. onCreateDialog stores the activity as mContext
 * before calling initView, because the clickable span starts the activity through it.
 */
package com.fenrinia.xc_9038mobile.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.activity.PrivacyActivity;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;

public class PrivacyDialog extends BaseDialog implements View.OnClickListener{

    private final static String TAG = "PrivacyDialog";
    private Button ok_btn, cancel_btn;
    private TextView dialog_privacy_tx;
    private Intent intent;
    private String strTip = null;
    private String okStr , cancelStr ;

    private OnOkclickListener okclickListener;
    private OnCancelclickListener cancelclickListener;
    private Dialog dialog;
    private Context mContext;


    /**
     * Needs the dialog content set first, since every view is looked up in mDialog.
     */
    private void initView(Dialog mDialog) {
        dialog_privacy_tx = mDialog.findViewById(R.id.dialog_privacy_tx);
        ok_btn = mDialog.findViewById(R.id.ok_btn);
        cancel_btn = mDialog.findViewById(R.id.cancel_btn);

        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);

        okStr = getResources().getString(R.string.privacy_agree);
        cancelStr = getResources().getString(R.string.privacy_cancle);
        strTip = getResources().getString(R.string.privacy_info);

        if (okStr != null) {
            ok_btn.setText(okStr);
        }
        if (cancelStr != null) {
            cancel_btn.setText(cancelStr);
        }

        // Without privacy text the TextView keeps its layout text and no link is added.
        if (!TextUtils.isEmpty(strTip)){
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(strTip);

            //设置部分文字点击事件
            int startIndex = strTip.indexOf("《");
            // The text must contain 《 before 》; indexOf returns -1 for a missing mark, which would
            // make the span range invalid.
            int endIndex = strTip.indexOf("》");

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // mContext is the activity stored in onCreateDialog, so the activity is
                    // started from an activity context.
                    intent = new Intent(mContext, PrivacyActivity.class);
                    mContext.startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Draws the link in privacy_red with no underline, replacing the default link
                    // look.
                    ds.setColor(getResources().getColor(R.color.privacy_red));
                    ds.setUnderlineText(false);
                }
            };

            // The span end is exclusive, hence endIndex+1 so the closing mark is inside the link:
            // for "Read 《Policy》 now" the marks sit at 5 and 12 and the span covers 5 up to 13.
            style.setSpan(clickableSpan,startIndex,endIndex+1, 0);
            // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan.
            dialog_privacy_tx.setMovementMethod(LinkMovementMethod.getInstance());
            dialog_privacy_tx.setText(style, TextView.BufferType.SPANNABLE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Neither button dismisses the dialog here; closing is left to whatever the listeners do.
        if (id == R.id.ok_btn) {
            if (okclickListener != null){
                okclickListener.onOkClick();
            }
        } else if (id == R.id.cancel_btn) {
            if (cancelclickListener != null){
                cancelclickListener.onCancelClick();
            }
        }

    }



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        dialog = new Dialog(getActivity(), R.style.center_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_privacy);
        // Outside touches do not close this dialog.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        window.setAttributes(params);

        initView(dialog);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public void setOnCancelClickListener(OnCancelclickListener onCancelClickListener) {
        this.cancelclickListener = onCancelClickListener;
    }

    public void setOnOkClickListener(OnOkclickListener onOkClickListener) {
        this.okclickListener = onOkClickListener;
    }

    public interface OnCancelclickListener{
        void onCancelClick();
    }

    public interface OnOkclickListener{
        void onOkClick();
    }


}
