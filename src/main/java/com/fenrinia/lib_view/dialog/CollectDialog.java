/*
 * Shows a centered, full-width confirmation dialog with a title, a message, an image view and
 * OK/cancel buttons, built by hand in onCreateDialog. The constructors only store strings.
 * onCreateDialog sets the layout and calls initView, which looks up the views, replaces the
 * layout's default texts where a string was given, and wires both buttons to one click handler.
 * The handler forwards each button to the matching callback. Callbacks are read at click time, so
 * the setters work before or after the dialog is shown.
 */
package com.fenrinia.lib_view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_view.OnCustomClickListener;
import com.fenrinia.lib_view.R;

public class CollectDialog extends BaseDialogFragment {
    private Dialog dialog;

    TextView tipsTitle;

    TextView tipsInfo;

    TextView okButton;

    TextView cancelButton;

    ImageView tipsImage;

    private String strTip = null;
    private String strTitle = null;
    private String cancelStr;
    private String okStr;
    private OnOkclickListener okclickListener;
    private OnCancelclickListener cancelclickListener;
    private OnCustomClickListener onCustomClickListener;
    private String TAG = this.getClass().getSimpleName();
    private int resid = 0;

    /**
     * A null argument leaves the layout's own text in place, because initView applies only
     * non-null strings.
     */
    public CollectDialog(String strTitle, String strTip, String cancelStr, String okStr) {
        this.strTitle = strTitle;
        this.strTip = strTip;
        this.cancelStr = cancelStr;
        this.okStr = okStr;
    }

    public CollectDialog(String strTitle, String strTip, String cancelStr, String okStr, int resid) {
        this.strTitle = strTitle;
        this.strTip = strTip;
        this.cancelStr = cancelStr;
        this.okStr = okStr;
        this.resid = resid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int style = R.style.center_dialog;
        // The window feature must be requested before setContentView, and initView must run after
        // it, because findViewById searches the content set here.
        dialog = new Dialog(getActivity(), style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_collect);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        // Width fills the screen and height follows the content; the edited attributes are written
        // back with setAttributes so the window uses them.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        initView();
        return dialog;
    }

    private void initView() {
        tipsTitle = (TextView) dialog.findViewById(R.id.collect_tips_title);
        tipsInfo = (TextView) dialog.findViewById(R.id.collect_tips_info);
        okButton = (TextView) dialog.findViewById(R.id.collect_ok_btn);
        cancelButton = (TextView) dialog.findViewById(R.id.collect_cancel_btn);
        tipsImage = (ImageView) dialog.findViewById(R.id.collect_tips_img);
        if (strTitle != null) {
            tipsTitle.setText(strTitle);
        }
        if (strTip != null) {
            tipsInfo.setText(strTip);
        }
        if (cancelStr != null) {
            cancelButton.setText(cancelStr);
        }
        if (okStr != null) {
            okButton.setText(okStr);
        }
        // One wrapped listener serves both buttons and branches on the view id. A callback left
        // null makes its button do nothing, and neither branch here closes the dialog, so the
        // caller's callback decides that.
        onCustomClickListener = new OnCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.collect_ok_btn) {
                    if (okclickListener != null){
                        okclickListener.onOkClick();
                    }
                }else if (id == R.id.collect_cancel_btn){
                    if (cancelclickListener != null){
                        cancelclickListener.onCancelClick();
                    }
                }
            }
        });

        okButton.setOnClickListener(onCustomClickListener);
        cancelButton.setOnClickListener(onCustomClickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only stored, not applied to a view, so it may be set before show; the click handler reads
     * the field when a button is pressed.
     */
    public void setOnCancelClickListener(OnCancelclickListener cancelclickListener){
        this.cancelclickListener = cancelclickListener;
    }

    public void setOnOkClickListener(OnOkclickListener okclickListener){
        this.okclickListener = okclickListener;
    }

    public interface OnCancelclickListener{
        void onCancelClick();
    }

    public interface OnOkclickListener{
        void onOkClick();
    }
}
