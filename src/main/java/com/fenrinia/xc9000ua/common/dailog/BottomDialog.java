/*
 * A bottom sheet dialog with two choice rows and a close icon. A constructor inflates the layout,
 * fills in optional row labels, and pins the window to the bottom at full screen width and 0.96
 * alpha. Tapping a row dismisses the dialog and then passes that row's view id to the callback set
 * with setCallBack. The close icon only dismisses.
 */
package com.fenrinia.xc9000ua.common.dailog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_common.utils.StringUtil;

public class BottomDialog extends Dialog implements View.OnClickListener {

    private String item1;
    private String item2;
    Context context;
    private LinearLayout video_call_ll, voice_call_ll;
    private TextView video_call_tv;
    private TextView voice_call_tv;
    private ImageView bottom_dialog_expand;
    private DialogClickListener mDialogClickListener;

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * With this constructor, item1 and item2 are still null when init runs, so both rows keep the
     * labels from the layout.
     */
    public BottomDialog(Context context) {
        super(context, R.style.update_dialog);
        this.context = context;
        init();
    }

    /**
     * Runs from the constructors, so item1 and item2 must be assigned before it is called for
     * custom labels to apply.
     */
    private void init() {

        LayoutInflater layoutInflater = getLayoutInflater();

        final View view = layoutInflater.inflate(R.layout.dialog_bottom, null);

        video_call_tv = (TextView) view.findViewById(R.id.video_call);
        voice_call_tv = (TextView) view.findViewById(R.id.voice_call);
        bottom_dialog_expand = (ImageView) view.findViewById(R.id.bottom_dialog_expand);
        video_call_ll = (LinearLayout) view.findViewById(R.id.video_call_ll);
        voice_call_ll = (LinearLayout) view.findViewById(R.id.voice_call_ll);

        // A null or empty label leaves the layout's default text.
        if (!StringUtil.isNullOrEmpty(item1)) {
            video_call_tv.setText(item1);
        }
        if (!StringUtil.isNullOrEmpty(item2)) {
            voice_call_tv.setText(item2);
        }

        video_call_ll.setOnClickListener(this);
        voice_call_ll.setOnClickListener(this);
        bottom_dialog_expand.setOnClickListener(this);

        setContentView(view);
        Window dialogWindow = getWindow();
        // Anchors the window to the bottom and slides it in with PopupBottomAnimation.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.PopupBottomAnimation);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width plus 0.96 alpha makes the whole window slightly see-through;
        // setAttributes applies the edited values.
        lp.width = ScreenUtils.getScreenWidth(context);
        lp.alpha = 0.96f;
        dialogWindow.setAttributes(lp);


    }


    @Override
    public void onClick(View view) {
        // Each row dismisses first and then reports its own container id, so callers compare the
        // argument with R.id.video_call_ll or R.id.voice_call_ll. setCallBack must have been
        // called before a row is tapped.
        if (view.getId() == R.id.video_call_ll) {
            dismiss();
            mDialogClickListener.onClick(R.id.video_call_ll);
        } else if (view.getId() == R.id.voice_call_ll) {
            dismiss();
            mDialogClickListener.onClick(R.id.voice_call_ll);
        } else if (view.getId() == R.id.bottom_dialog_expand) {
            dismiss();
        }
    }

    public BottomDialog(Context context, String item1, String item2) {
        super(context, R.style.update_dialog);
        this.context = context;
        this.item1 = item1;
        this.item2 = item2;
        init();
    }

    public void setCallBack(DialogClickListener itemClickLitener) {
        this.mDialogClickListener = itemClickLitener;
    }

    public void setOnItemClickLitener(OnItemClickLitener itemClickLitener) {
        this.mOnItemClickLitener = itemClickLitener;
    }

    public interface DialogClickListener {
        void onClick(int view);
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
