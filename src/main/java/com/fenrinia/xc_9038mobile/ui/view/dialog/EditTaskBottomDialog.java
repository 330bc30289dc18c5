/*
 * Shows a bottom sheet of copy, run and delete options, with save and exit actions in its title
 * bar. Tapping an option only highlights it and records its number in mIndex. Save then hands that
 * number to the OK listener, and exit calls the cancel listener. The constructor's type decides
 * which options are shown, and taskState decides the run option's label and whether delete is
 * shown; both are applied once in initView during onCreateDialog. Neither action closes the sheet
 * here.
 */
package com.fenrinia.xc_9038mobile.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;
import com.fenrinia.lib_common.utils.StringUtil;

@SuppressLint("ValidFragment")
public class EditTaskBottomDialog extends BaseDialog implements View.OnClickListener {

    private OnCancelclickListener cancelclickListener;
    private OnOkclickListener okclickListener;

    private Context mContext;
    private Dialog dialog;
    private TextView title_name, title_exit, title_save,dialog_bottom_edit_run_tx;
    private View title_bottomline;
    private LinearLayout bottom_edit_copy, bottom_edit_run, bottom_edit_del;

    /**
     * The selected option: -1 until one is tapped, then 1 for copy, 2 for run and 3 for delete.
     */
    private int mIndex = -1;
    /**
     * "1" and "0" are the only values initView reacts to. Any other value leaves the run label and
     * delete visibility as type set them.
     */
    private String taskState;
    private String type;

    public EditTaskBottomDialog(Context mContext) {
        this.mContext = mContext;
    }

    public EditTaskBottomDialog(Context mContext, String taskState) {
        this.mContext = mContext;
        this.taskState = taskState;
    }

    public EditTaskBottomDialog(Context mContext, String taskState, String type) {
        this.mContext = mContext;
        this.taskState = taskState;
        this.type = type;
    }

    /**
     * Binds the title bar and option rows on the inflated dialog. The title name text is filled
     * in, but the view is hidden.
     */
    private void initView(final Dialog dialog) {
        title_name = (TextView) dialog.findViewById(R.id.base_content_title_center_name);
        title_exit = (TextView) dialog.findViewById(R.id.base_content_title_center_exit);
        title_save = (TextView) dialog.findViewById(R.id.base_content_title_center_save);
        title_bottomline = dialog.findViewById(R.id.base_content_title_center_bottomline);
        bottom_edit_copy = dialog.findViewById(R.id.dialog_bottom_edit_copy);
        bottom_edit_run = dialog.findViewById(R.id.dialog_bottom_edit_run);
        bottom_edit_del = dialog.findViewById(R.id.dialog_bottom_edit_del);
        dialog_bottom_edit_run_tx = dialog.findViewById(R.id.dialog_bottom_edit_run_tx);
        title_exit.setOnClickListener(this);
        title_save.setOnClickListener(this);
        bottom_edit_copy.setOnClickListener(this);
        bottom_edit_run.setOnClickListener(this);
        bottom_edit_del.setOnClickListener(this);
        title_name.setVisibility(View.GONE);
        title_name.setText(mContext.getResources().getString(R.string.dialog_program_text_title));
        title_save.setText(mContext.getResources().getString(R.string.dialog_terminal_text_save));
        title_bottomline.setVisibility(View.VISIBLE);
        // With a null or empty type, every option keeps the visibility the layout gives it.
        if (StringUtil.isNullOrEmpty(type)){
            //防止崩溃
        }else {
            // "programlist" leaves only run, while "programedite" hides run; other values change
            // nothing.
            if (type.equals("programlist")) {
                bottom_edit_copy.setVisibility(View.GONE);
                bottom_edit_del.setVisibility(View.GONE);
            }else if (type.equals("programedite")){
                bottom_edit_run.setVisibility(View.GONE);
            }
        }

        // Runs after the type checks, so it can override them: with type "programlist" and
        // taskState "0", delete becomes visible again, and with "1" it is hidden whatever the
        // type.
        if ("1".equals(taskState)){
            dialog_bottom_edit_run_tx.setText(mContext.getResources().getString(R.string.dialog_edit_task_stop_task));
            bottom_edit_del.setVisibility(View.GONE);
        }else if ("0".equals(taskState)){
            dialog_bottom_edit_run_tx.setText(mContext.getResources().getString(R.string.dialog_edit_task_start_task));
            bottom_edit_del.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.base_content_title_center_save) {
            if (okclickListener != null) {
                // The last option tapped wins, e.g. copy, then delete, then save reports 3. Save
                // before any tap reports -1.
                okclickListener.onOkClick(mIndex);
            }
        } else if (i == R.id.base_content_title_center_exit) {
            if (cancelclickListener != null) {
                cancelclickListener.onCancelClick();
            }
        }else if (i == R.id.dialog_bottom_edit_copy) {
            // Clears every row before highlighting the tapped one, so at most one row is
            // highlighted.
            clearBg();
            mIndex = 1;
            bottom_edit_copy.setBackground(mContext.getDrawable(R.drawable.shape_notice_item_run));
        }else if (i == R.id.dialog_bottom_edit_run) {
            clearBg();
            mIndex = 2;
            bottom_edit_run.setBackground(mContext.getDrawable(R.drawable.shape_notice_item_run));
        }else if (i == R.id.dialog_bottom_edit_del) {
            clearBg();
            mIndex = 3;
            bottom_edit_del.setBackground(mContext.getDrawable(R.drawable.shape_notice_item_run));
        }
    }

    private void clearBg(){
        bottom_edit_copy.setBackground(mContext.getDrawable(R.drawable.shape_notice_item_normal));
        bottom_edit_run.setBackground(mContext.getDrawable(R.drawable.shape_notice_item_normal));
        bottom_edit_del.setBackground(mContext.getDrawable(R.drawable.shape_notice_item_normal));
    }

    /**
     * Anchors the window to the bottom at full width with the Animation_Bottom_Dialog window
     * animation, and lets a tap outside cancel it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);// 创建Dialog并设置样式主题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 除去标题
        dialog.setContentView(R.layout.dialog_bottom_edit_task); // 载入视图
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.Animation_Bottom_Dialog); // 添加动画
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        /**
         * 将属性设置给窗体
         */
        win.setAttributes(lp);
        initView(dialog);
        initData();
        return dialog;
    }

    private void initData() {

    }

    // 点击确定按钮的回调接口
    public interface OnOkclickListener {
        void onOkClick(int index);
    }

    // 点击取消按钮的回调接口
    public interface OnCancelclickListener {
        void onCancelClick();
    }

    public void setOnCancelClickListener(
            OnCancelclickListener cancelclicklistener) {
        this.cancelclickListener = cancelclicklistener;
    }

    public void setOnOkClickListener(OnOkclickListener okclicklistener) {
        this.okclickListener = okclicklistener;
    }

}
