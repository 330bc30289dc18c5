/*
 * Shows a centred tip dialog with a title, an optional message, an icon and an OK button. The
 * constructor stores the texts and the icon resource, onCreateDialog builds the window, and
 * initView then copies those stored values into the views. A click on OK is routed through
 * OnCustomClickListener to the OnOkclickListener given by setOnOkClickListener. A title, message
 * or button text left null keeps whatever the layout already holds, and an icon id of 0 selects
 * the default icon.
 */
package com.fenrinia.lcs_config.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrinia.lcs_config.R;
import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_view.OnCustomClickListener;

public class LcsTipsInfoDialog extends BaseDialogFragment {
    private static final String TAG = LcsTipsInfoDialog.class.getSimpleName();

    private TextView tips_title, tips_info_msg;
    private Button ok_btn;
    private ImageView imageView;
    private Dialog dialog;
    private String strTip = null;
    private String strTitle = null;
    private String okStr;
    private int resid = 0;

    /**
     * Fragments need a public no-argument constructor; this one leaves every text null and resid
     * at 0.
     */
    public LcsTipsInfoDialog() {
    }

    private void initView() {
        tips_title = dialog.findViewById(R.id.dialog_lcs_tips_title);
        tips_info_msg = dialog.findViewById(R.id.dialog_lcs_tips_info);
        ok_btn = dialog.findViewById(R.id.dialog_lcs_tips_btn);
        imageView=dialog.findViewById(R.id.dialog_lcs_tips_img);
        // A null title keeps the layout's own title text.
        if (strTitle != null) tips_title.setText(strTitle);
        // An empty or null message hides the message view, and the layout is compacted instead of
        // showing a blank line.
        if (!TextUtils.isEmpty(strTip)) {
            tips_info_msg.setVisibility(View.VISIBLE);
            tips_info_msg.setText(strTip);
        } else {
            // With no message the title may wrap to two lines, and the icon's existing layout
            // params are shrunk to the dp_24 dimension in both width and height.
            tips_title.setMaxLines(2);
            tips_info_msg.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = (int)getResources().getDimension(R.dimen.dp_24);
            layoutParams.height = (int)getResources().getDimension(R.dimen.dp_24);

        }
        if (okStr != null) ok_btn.setText(okStr);
        // 0 means no icon was passed, as with the three-argument constructor, so the bundled tips
        // icon is used.
        if (resid != 0) {
            imageView.setBackgroundResource(resid);
        } else {
            imageView.setBackgroundResource(R.mipmap.icon_tips);
        }


        onCustomClickListener = new OnCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the OK button is registered with this listener, so the id check passes just
                // for that button.
                if (v.getId() == R.id.dialog_lcs_tips_btn) {
                    // With no listener set, a tap on OK triggers nothing from this handler.
                    if (okclickListener != null) {
                        okclickListener.onOkClick();
                    }
                }
            }
        });

        ok_btn.setOnClickListener(onCustomClickListener);
    }


    private OnOkclickListener okclickListener;
    private OnCustomClickListener onCustomClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy the system rebuilds after a rotation or a restored process has no texts or
        // listener, so it closes before its dialog is built.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog field must be assigned before initView, because initView looks up every view
        // through it.
        dialog = new Dialog(getActivity(), R.style.center_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_lcs_tips);
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // initView runs after setContentView, otherwise the findViewById calls would find nothing.
        initView();
        return dialog;
    }

    /**
     * Passes resid 0, so the default tips icon is shown.
     */
    public LcsTipsInfoDialog(String strTitle, String strTip, String okBtn) {
        this(strTitle, strTip, okBtn, 0);
    }


    public LcsTipsInfoDialog(String strTitle, String strTip, String okBtn, int resid) {
        this.strTitle = strTitle;
        this.strTip = strTip;
        this.okStr = okBtn;
        this.resid = resid;
    }

    /**
     * Set this before the dialog is shown; the click handler reads the field at the moment of the
     * click.
     */
    public void setOnOkClickListener(OnOkclickListener okclickListener) {
        this.okclickListener = okclickListener;
    }

    public interface OnOkclickListener {
        void onOkClick();

    }
}
