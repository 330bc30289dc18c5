/*
 * Shows a full-width list of access groups at the bottom of the screen and passes the tapped row
 * to a listener the caller sets. The row list is fixed when the dialog is constructed.
 * onCreateDialog builds and sizes the window, then initView binds an adapter over that same list.
 * An item click sends the row's position and group id to the listener. The listener is read at
 * click time, so it can be set before or after the dialog is shown.
 */
package com.fenrinia.module_xcaccess.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.module_xcaccess.R;
import com.fenrinia.module_xcaccess.api.adapter.AccessGroupAdapter;
import com.fenrinia.module_xcaccess.api.model.AccessGroupModel;

import java.util.ArrayList;
import java.util.List;

public class AccessGroupDialog extends BaseDialogFragment {

    private static final String TAG = "LcsTipsInfoDialog";
    private RecyclerView groupRecycleView;
    private OnOkclickListener okclickListener;



    private AccessGroupAdapter accessGroupAdapter;
    private List<AccessGroupModel.RowsBean> rowsBean;
    private Dialog dialog;

    /**
     * Keeps a reference to the caller's list, not a copy, and initView hands that same reference
     * to the adapter.
     */
    public AccessGroupDialog(List<AccessGroupModel.RowsBean> rowsBean) {
        this.rowsBean = rowsBean;
    }

    /**
     * Uses an empty list so rowsBean is never null; the dialog then shows no rows and no clicks
     * can reach the listener.
     */
    public AccessGroupDialog() {
        this(new ArrayList<AccessGroupModel.RowsBean>());
    }

    /**
     * Must run after setContentView, because it looks up the RecyclerView in the dialog's layout
     * through the dialog field.
     */
    private void initView() {
        groupRecycleView = dialog.findViewById(R.id.dialog_group_recycleview);

        accessGroupAdapter = new AccessGroupAdapter(getContext());
        accessGroupAdapter.setLists(rowsBean);
        groupRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        accessGroupAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View v, int position) {
                if (okclickListener != null) {
                    // The adapter position indexes rowsBean directly, which holds because the
                    // adapter was given this same list.
                    okclickListener.onOkClick(position,rowsBean.get(position).getGroupid());
                }
            }
        });
        groupRecycleView.setAdapter(accessGroupAdapter);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Stored in a field so that initView can find views inside it.
        dialog = new Dialog(getActivity(), R.style.center_dialog);
        // 设置Content前设定
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_group);
        dialog.setCanceledOnTouchOutside(true); // 外部点击取消

        // 设置宽度为屏宽、靠近屏幕底部。
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        // Runs only after the content view and window attributes are set, so the RecyclerView
        // already exists.
        initView();
        setAnimStyle(R.style.BottomAnimStyle);
        return dialog;
    }


    /**
     * 定义一个接口，让调用者传递实现过接口的类进来
     */
    public interface OnOkclickListener {
        /**
         * position is the adapter index of the tapped row, and groupId is that row's group id.
         */
        void onOkClick(int position, String groupId);
    }

    /**
     * 点击确认按钮监听
     * 提供方法供调用者设置
     */
    public void setOnOkClickListener(OnOkclickListener okclickListener) {
        this.okclickListener = okclickListener;
    }
}
