/*
 * A bottom-anchored confirm/cancel prompt built as a DialogFragment on BaseDialog, so it is shown
 * with show(Activity). onCreateDialog builds a plain Dialog with the bottom style, no title and
 * outside taps ignored. It then calls initView, which looks up views inside that dialog and fills
 * in an optional title and content. Confirm dismisses and passes the confirm button's id to the
 * callback from setCallBack; cancel only dismisses.
 */
package com.fenrinia.xc9000ua.common.dailog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.common.base.BaseDialog;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_common.utils.StringUtil;

@SuppressLint({"ValidFragment"})
public class BottomExitTipsDialog extends BaseDialog implements View.OnClickListener {

    private String item1;
    private String item2;
    private Context context;
    private TextView tips_title;
    private TextView tips_content;
    private DialogClickListener mDialogClickListener;
    private Dialog dialog;

    // Used when the framework recreates the fragment; item1 and item2 are then null, so the
    // layout's default texts show.
    public BottomExitTipsDialog() {
    }

    // The texts given here are applied in initView when the dialog is created, not at construction
    // time.
    public BottomExitTipsDialog(Context context, String item1, String item2) {
        this.context = context;
        this.item1 = item1;
        this.item2 = item2;
    }

    // Depends on dialog having been built and given its content view, which onCreateDialog does
    // just before calling this method.
    private void initView() {
        tips_title = (TextView) dialog.findViewById(R.id.dialog_bottom_tips_title);
        tips_content = (TextView) dialog.findViewById(R.id.dialog_bottom_tips_content);

        dialog.findViewById(R.id.dialog_bottom_tips_confirm).setOnClickListener(this);
        dialog.findViewById(R.id.dialog_bottom_tips_cancle).setOnClickListener(this);

        if (!StringUtil.isNullOrEmpty(item1)) {
            tips_title.setText(item1);
        }
        if (!StringUtil.isNullOrEmpty(item2)) {
            tips_content.setText(item2);
        }

    }

    @Override
    public void onClick(View view) {
        // Dismissal runs before the callback, and setCallBack must have been called before confirm
        // is tapped.
        if (view.getId() == R.id.dialog_bottom_tips_confirm) {
            dismiss();
            mDialogClickListener.onClick(R.id.dialog_bottom_tips_confirm);
        } else if (view.getId() == R.id.dialog_bottom_tips_cancle) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom_tips_xcapp);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();

        // Anchors the window to the bottom and slides it in with PopupBottomAnimation.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.PopupBottomAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getActivity()); // 宽度
        lp.alpha = 0.96f;

        initView();
        return dialog;
    }

    // Only forwards to BaseDialog, which ignores the call unless the dialog was shown through
    // show(Activity).
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setCallBack(DialogClickListener itemClickLitener) {
        this.mDialogClickListener = itemClickLitener;
    }


    public interface DialogClickListener {
        void onClick(int view);
    }


}
