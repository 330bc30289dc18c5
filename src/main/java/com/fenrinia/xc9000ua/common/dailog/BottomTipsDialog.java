/*
 * A confirm/cancel prompt that slides up from the bottom, built as a plain Dialog so it is shown
 * directly rather than through a fragment. The constructor stores the title and content, then init
 * inflates the layout, fills in non-empty texts, wires both buttons and sizes the window to full
 * screen width at 0.96 alpha. Confirm dismisses and reports the confirm id to the callback from
 * setCallBack; cancel only dismisses.
 */
package com.fenrinia.xc9000ua.common.dailog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_common.utils.StringUtil;

public class BottomTipsDialog extends Dialog implements View.OnClickListener {

    private String item1;
    private String item2;
    Context context;
    private TextView tips_title;
    private TextView tips_content;
    private LinearLayout tips_confirm;
    private LinearLayout tips_cancle;
    private DialogClickListener mDialogClickListener;

    /**
     * Called from the constructor after item1 and item2 are stored, so custom texts apply. Null or
     * empty strings keep the layout defaults.
     */
    private void init() {

        LayoutInflater layoutInflater = getLayoutInflater();

        final View view = layoutInflater.inflate(R.layout.dialog_bottom_tips_xcapp, null);

        tips_title = (TextView) view.findViewById(R.id.dialog_bottom_tips_title);
        tips_content = (TextView) view.findViewById(R.id.dialog_bottom_tips_content);

        tips_confirm = (LinearLayout) view.findViewById(R.id.dialog_bottom_tips_confirm);
        tips_cancle = (LinearLayout) view.findViewById(R.id.dialog_bottom_tips_cancle);

        if (!StringUtil.isNullOrEmpty(item1)) {
            tips_title.setText(item1);
        }
        if (!StringUtil.isNullOrEmpty(item2)) {
            tips_content.setText(item2);
        }

        tips_confirm.setOnClickListener(this);
        tips_cancle.setOnClickListener(this);

        setContentView(view);
        Window dialogWindow = getWindow();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.PopupBottomAnimation);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // setAttributes applies the full-width, 0.96-alpha settings to the window.
        lp.width = ScreenUtils.getScreenWidth(context);
        lp.alpha = 0.96f;
        dialogWindow.setAttributes(lp);


    }


    @Override
    public void onClick(View view) {
        // Callers receive R.id.dialog_bottom_tips_confirm, which lets them match the confirm
        // action by id. setCallBack must have been called before confirm is tapped.
        if (view.getId() == R.id.dialog_bottom_tips_confirm) {
            dismiss();
            mDialogClickListener.onClick(R.id.dialog_bottom_tips_confirm);
        } else if (view.getId() == R.id.dialog_bottom_tips_cancle) {
            dismiss();
        }
    }

    public BottomTipsDialog(Context context, String item1, String item2) {
        super(context, R.style.update_dialog);
        this.context = context;
        this.item1 = item1;
        this.item2 = item2;
        init();
    }

    public void setCallBack(DialogClickListener itemClickLitener) {
        this.mDialogClickListener = itemClickLitener;
    }


    public interface DialogClickListener {
        void onClick(int view);
    }
}
