/*
 * Shows a privacy notice as a DialogFragment. Its two 《…》 titles are clickable and open
 * PrivacyLybActivity, and an agree button works only after the terms toggle is ticked.
 * onCreateDialog builds the Dialog and hands it to initView, which looks up the views, sets texts
 * from string resources and styles the links. The caller supplies OnOkclickListener and
 * OnCancelclickListener before showing. Neither button closes the dialog itself.
 */
package com.fenrinia.sdk_userinfo.ui.dialog;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.ui.PrivacyLybActivity;

public class PrivacyLybDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = "PrivacyLybDialog";
    private Context mContext;
    private Dialog dialog;
    /**
     * Filled from string resources in initView, which overwrites this null.
     */
    private String strTip = null;
    private String okStr;       //确定按钮文字
    private String cancelStr;   //取消按钮文字
    private TextView dialog_privacy_tx;
    private Button ok_btn;
    private Button cancel_btn;
    private LinearLayout llTerms;
    private ImageView ivTerms;
    private OnCancelclickListener cancelclickListener;
    private OnOkclickListener okclickListener;
    private Intent intent;

    private void initView(Dialog dialog) {
        dialog_privacy_tx = dialog.findViewById(R.id.dialog_privacy_tx);
        ok_btn = dialog.findViewById(R.id.ok_btn);
        cancel_btn = dialog.findViewById(R.id.cancel_btn);
        llTerms = dialog.findViewById(R.id.ll_terms);
        ivTerms = dialog.findViewById(R.id.iv_terms);


        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        llTerms.setOnClickListener(this);
        ivTerms.setOnClickListener(this);

        // Button texts and the notice are always read from resources when the dialog is built.
        okStr = getResources().getString(R.string.privacy_lyb_agree);
        cancelStr = getResources().getString(R.string.privacy_lyb_cancle);
        strTip = getResources().getString(R.string.privacy_lyb_info);

        if (okStr != null) {
            ok_btn.setText(okStr);
        }

        if (cancelStr != null) {
            cancel_btn.setText(cancelStr);
        }

        // If the notice text is empty, the layout's own text is left unchanged.
        if (!TextUtils.isEmpty(strTip)) {

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(strTip);
            //拿到用户协议的各个下标
            int index1 = strTip.indexOf("《");
            int index2 = strTip.indexOf("》");
            int index3 = strTip.lastIndexOf("《");
            int index4 = strTip.lastIndexOf("》");
            //设置高亮
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Link color comes from R.color.dialog_update_yes_btn, with no underline.
                    ds.setColor(getResources().getColor(R.color.dialog_update_yes_btn));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View view) {
                    // The first title opens the activity with 1 and the last title with 0.
                    PrivacyLybActivity.start(mContext, 1);
                }
            }, index1, index2 + 1, 0);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.dialog_update_yes_btn));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View view) {
                    PrivacyLybActivity.start(mContext, 0);
                }
            }, index3, index4 + 1, 0);
            // LinkMovementMethod is what makes taps on the ClickableSpans reach their onClick.
            dialog_privacy_tx.setMovementMethod(LinkMovementMethod.getInstance());
            dialog_privacy_tx.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ok_btn) {
            // Agree is blocked until the terms toggle is selected. Until then a hint toast shows
            // and the listener is not called.
            if (!ivTerms.isSelected()) {
                ToastShowUtils.show(R.string.privacy_lyb_check_hint);
                return;
            }
            if (okclickListener != null) {
                // The dialog is not dismissed here; closing it is left to the listener.
                okclickListener.onOkClick();
            }
        } else if (id == R.id.cancel_btn) {
            if (cancelclickListener != null) {
                cancelclickListener.onCancelClick();
            }
        } else if (id == R.id.iv_terms || id == R.id.ll_terms) {
            // The row and the icon both flip the same selected state that the agree check reads.
            ivTerms.setSelected(!ivTerms.isSelected());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stores the host activity, which the link spans use as the context to start
        // PrivacyLybActivity.
        mContext = getActivity();
        dialog = new Dialog(getActivity(), R.style.center_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_privacy_lyb);
        // Touches outside do not close the dialog, so it ends only through the listeners.
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window attributes are read and written back unchanged.
        dialogWindow.setAttributes(lp);

        // Must run after setContentView, since initView looks its views up on the dialog.
        initView(dialog);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setOnCancelClickListener(OnCancelclickListener cancelclickListener) {
        this.cancelclickListener = cancelclickListener;
    }

    public void setOnOkClickListener(OnOkclickListener okclickListener) {
        this.okclickListener = okclickListener;
    }

    public interface OnOkclickListener {
        void onOkClick();
    }

    public interface OnCancelclickListener {
        void onCancelClick();
    }
}
