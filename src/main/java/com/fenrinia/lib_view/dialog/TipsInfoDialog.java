/*
 * Shows a centered dialog with a title, an optional message, an icon and two buttons, filled from
 * texts passed to the constructor. onCreateDialog builds the window from the layout, sizes it to
 * full width and content height, then calls initView to fill the views and wire the buttons. Both
 * buttons share one OnCustomClickListener that dispatches by view id to whichever callback is set.
 * The callbacks are read when a click arrives, so setOnOkClickListener and
 * setOnCancelClickListener can be called before or after the dialog is shown.
 */
package com.fenrinia.lib_view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_view.OnCustomClickListener;
import com.fenrinia.lib_view.R;

public class TipsInfoDialog extends BaseDialogFragment {

    /**
     * Texts from the constructor. A null title or button text keeps the layout's own text, and a
     * null or empty tip hides the message line.
     */
    private String strTitle, strTip ,cancelStr,okStr;
    /**
     * Drawable resource for the icon; 0 selects the default tips icon.
     */
    private int resid;
    private TextView tips_title,tips_info_msg,ok_btn,cancel_btn;
    private ImageView imageView;
    /**
     * Set in onCreateDialog; initView looks up its views, so it must be assigned first.
     */
    private Dialog dialog;

    private OnOkclickListener okclickListener;
    private OnCancelclickListener cancelclickListener;
    private OnCustomClickListener onCustomClickListener;
    private static final String TAG = "TipsInfoDialog";

    public void setOnOkClickListener(OnOkclickListener okClickListener) {
        this.okclickListener =okClickListener;
    }

    public interface OnOkclickListener{
        void onOkClick();
    }

    public void setOnCancelClickListener(OnCancelclickListener cancelClickListener) {
        this.cancelclickListener =cancelClickListener;
    }

    public interface OnCancelclickListener{
        void onCancelClick();
    }

    /**
     * For the system to rebuild the fragment; that copy closes itself (see onCreate).
     */
    public TipsInfoDialog(){
    }

    public TipsInfoDialog(String strTitle,String strTip,String cancelStr,String okStr){
        // Passes resid 0, so the icon falls back to the default.
        this(strTitle,strTip,cancelStr,okStr,0);
    }

    public TipsInfoDialog(String strTitle,String strTip,String cancelStr,String okStr,int  resid){
        this.strTitle =strTitle;
        this.strTip= strTip;
        this.cancelStr =cancelStr;
        this.okStr = okStr;
        this.resid = resid;
    }

    /**
     * Runs after setContentView, so findViewById finds the layout's views. With strTip "" or null,
     * the message is hidden, the title may wrap to 3 lines and the icon is resized to the dp_24
     * dimension.
     */
    private void initView() {
        tips_title =dialog.findViewById(R.id.dialog_tips_title);
        tips_info_msg =dialog.findViewById(R.id.dialog_tips_info_msg);
        ok_btn =dialog.findViewById(R.id.ok_btn);
        cancel_btn =dialog.findViewById(R.id.cancel_btn);
        imageView =  dialog.findViewById(R.id.dialog_tips_img);

        if (strTitle !=null){
            tips_title.setText(strTitle);
        }
        if (!TextUtils.isEmpty(strTip)){
            tips_info_msg.setVisibility(View.VISIBLE);
            tips_info_msg.setText(strTip);
        }else  {
            tips_title.setMaxLines(3);
            tips_info_msg.setVisibility(View.GONE);
            // Only the width and height of the icon's existing params object are changed; the new
            // size is used when the view is next laid out.
            ViewGroup.LayoutParams layoutParams =imageView.getLayoutParams();
            layoutParams.width = (int) getResources().getDimension(R.dimen.dp_24);
            layoutParams.height = (int) getResources().getDimension(R.dimen.dp_24);
        }

        if (cancelStr !=null){
            cancel_btn.setText(cancelStr);
        }
        if (okStr !=null){
            ok_btn.setText(okStr);
        }
        if (resid != 0){
            imageView.setBackgroundResource(resid);
        }else {
            imageView.setBackgroundResource(R.mipmap.icon_tips);
        }
        // One listener serves both buttons and chooses the callback by view id; a callback left
        // null makes that button's click do nothing here.
        onCustomClickListener=new OnCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.ok_btn) {
                    if (okclickListener !=null){
                        okclickListener.onOkClick();
                    }
                } else if (id == R.id.cancel_btn) {
                    if (cancelclickListener !=null){
                        cancelclickListener.onCancelClick();
                    }
                }
            }
        });
        ok_btn.setOnClickListener(onCustomClickListener);
        cancel_btn.setOnClickListener(onCustomClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy the system rebuilds after a rotation or a restored process has no texts or
        // listeners, so it closes before its dialog is built.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.center_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏标题
        dialog.setContentView(R.layout.dialog_tips_info);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        // initView needs the dialog field assigned above and the content view already set.
        initView();
        return dialog;
    }

}
