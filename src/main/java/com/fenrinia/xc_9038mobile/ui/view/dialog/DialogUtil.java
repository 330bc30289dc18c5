/*
 * A plain Dialog showing a message with confirm and quit actions, which reports the tapped action
 * as a view id. Every constructor stores its arguments and then calls init, which inflates the
 * layout, wires both actions to this class, fills in the text and narrows the window. Afterwards
 * setConfirmText, setQuitTv and setTitle change the bound views directly.
 */
package com.fenrinia.xc_9038mobile.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.Scancode.utils.ScreenUtils;
import com.fenrinia.lib_common.utils.StringUtil;

public class DialogUtil extends Dialog implements View.OnClickListener {
    private TextView confirm_tv, quit_tv, tip;
    private EditText content_tv;
    private DialogClickListener mDialogClickListener;
    String content, confirmText;
    CharSequence contentSequence;

    public DialogUtil(Context context, String content) {
        super(context, R.style.update_dialog);
        this.content = content;
        init();
    }


    /**
     * Reads content, contentSequence and confirmText once, so every constructor assigns them
     * before calling it. The plain content is set first and then replaced by contentSequence when
     * that is non-empty, which is how the CharSequence constructor shows its text.
     */
    private void init() {
        View view = getLayoutInflater().inflate(R.layout.dialog_util, null);
        content_tv = view.findViewById(R.id.content_tv);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        quit_tv = view.findViewById(R.id.quit_tv);
        tip = view.findViewById(R.id.tip);
        confirm_tv.setOnClickListener(this);
        quit_tv.setOnClickListener(this);
        content_tv.setText(content);
        if (contentSequence != null && contentSequence.length() > 0){
            content_tv.setText(contentSequence);
        }
        if (!StringUtil.isNullOrEmpty(confirmText)) {
            confirm_tv.setText(confirmText);
            // A custom confirm label also gets a fixed blue text colour. Without one, the layout's
            // text and colour stay.
            confirm_tv.setTextColor(Color.parseColor("#44B6E9"));
        }
        setContentView(view);
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Makes the dialog 180 narrower than the width ScreenUtils reports, e.g. 1080 gives 900.
        lp.width = ScreenUtils.getScreenWidth() - 180;
        win.setAttributes(lp);
    }

    public DialogUtil(Context context, String content, String confirmText) {
        super(context, R.style.update_dialog);
        this.content = content;
        this.confirmText = confirmText;
        init();
    }

    public DialogUtil(Context context, CharSequence content, String confirmText) {
        super(context, R.style.update_dialog);
        this.contentSequence = content;
        this.confirmText = confirmText;
        init();
    }

    @Override
    public void onClick(View v) {
        // Each action dismisses first and then reports its id, so setCallBack has to be called
        // before either action can be tapped.
        int i = v.getId();
        if (i == R.id.confirm_tv) {
            dismiss();
            mDialogClickListener.onClick(R.id.confirm_tv);

        } else if (i == R.id.quit_tv) {
            dismiss();
            mDialogClickListener.onClick(R.id.quit_tv);
        }
    }

    public void setCallBack(DialogClickListener dialogClickListener) {
        this.mDialogClickListener = dialogClickListener;
    }

    public void setConfirmText(String text){
        this.confirm_tv.setText(text);
    }

    public void setQuitTv(String quit) {
        this.quit_tv.setText(quit);
    }
    public void setTitle(String title){
        tip.setText(title);
    }

    public interface DialogClickListener {
        /**
         * 处理监听
         *
         * @param viewId 事件的viewId
         */
        void onClick(int viewId);
    }
}
