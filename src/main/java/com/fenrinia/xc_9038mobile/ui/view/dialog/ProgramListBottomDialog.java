/*
 * Shows a bottom-anchored dialog listing program schemes in a RecyclerView, where tapping a row
 * records its index and the title-bar save button passes that index to the ok listener. Tapping a
 * row's task-type control starts an asynchronous enable or disable round trip through the
 * NetworkData singleton, whose replies arrive through the three listener interfaces this class
 * implements. currenSelectPosition and isOnTask carry state from the tap into those callbacks. A
 * loading dialog opened at the tap is closed on every path that ends the round trip.
 * onCreateDialog must run initView before initData, because initData uses the RecyclerView that
 * initView looks up.
 */
package com.fenrinia.xc_9038mobile.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.OnEnableTaskTypeChangeListener;
import com.fenrinia.xc_9038mobile.api.OnItemClickListener;
import com.fenrinia.xc_9038mobile.api.OnQueryCurrentTaskDataChangeListener;
import com.fenrinia.xc_9038mobile.api.OnQueryEnableTaskTypeChangeListener;
import com.fenrinia.xc_9038mobile.api.OnTaskTypeClickListener;
import com.fenrinia.xc_9038mobile.api.adpter.BottomProgramTaskListAdapter;
import com.fenrinia.xc_9038mobile.api.model.ProgramListModel;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;
import com.fenrinia.xc_9038mobile.ui.base.RecycleGridDivider;
import com.fenrinia.xc_9038mobile.utils.MyToast;

import java.util.List;

@SuppressLint("ValidFragment")
public class ProgramListBottomDialog extends BaseDialog
        implements
        OnQueryCurrentTaskDataChangeListener,
        OnEnableTaskTypeChangeListener,
        OnQueryEnableTaskTypeChangeListener,
        View.OnClickListener {
    private TextView title_name, title_exit, title_save;
    private View title_bottomline;
    private Context mContext;
    private Dialog dialog;
    private RecyclerView bottom_schedule_recyclerview;
    private BottomProgramTaskListAdapter bottomProgramTaskListAdapter;
    /**
     * Kept as the caller's own list reference, so the refresh after an enable change clears and
     * refills the caller's list too.
     */
    private List<ProgramListModel.RowsBean> listProgram;
    private OnOkclickListener okclickListener;
    private OnCancelclickListener cancelclickListener;
    /**
     * Stays -1 until a row is tapped, so pressing save with no selection reports -1.
     */
    private int mIndex = -1;
    private boolean isHideCheckbox = false;
    /**
     * Row whose task type is being toggled, read later by the asynchronous current-task callback.
     */
    private int currenSelectPosition = -1;
    /**
     * Set by the current-task reply when any running task is found, and cleared again at the start
     * of each toggle.
     */
    private boolean isOnTask = false;
    protected LoadingDialogCenter loadingDialog;
    private String TAG = "ProgramListBottomDialog";

    public ProgramListBottomDialog(Context context, List<ProgramListModel.RowsBean> list) {
        this.mContext = context;
        this.listProgram = list;
    }

    public ProgramListBottomDialog(Context context, List<ProgramListModel.RowsBean> list, boolean isHideCheckbox) {
        this.mContext = context;
        this.listProgram = list;
        this.isHideCheckbox = isHideCheckbox;
    }

    private void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        bottom_schedule_recyclerview.setLayoutManager(manager);
        bottom_schedule_recyclerview.addItemDecoration(new RecycleGridDivider());
        bottomProgramTaskListAdapter = new BottomProgramTaskListAdapter(mContext, listProgram);
        bottom_schedule_recyclerview.setAdapter(bottomProgramTaskListAdapter);
        // Applied after setAdapter, so the adapter's later binds pick up the hidden-checkbox
        // setting.
        if (isHideCheckbox) {
            bottomProgramTaskListAdapter.sethideCheckBox(true);
        }
        bottomProgramTaskListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index) {
                // Marks the row in the adapter and redraws every row so the previous highlight
                // clears, then keeps the index for the save button.
                bottomProgramTaskListAdapter.setSelectPosion(index);
                bottomProgramTaskListAdapter.notifyDataSetChanged();
                mIndex = index;
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        bottomProgramTaskListAdapter.setOnTaskTypeClickListener(new OnTaskTypeClickListener() {
            @Override
            public void onTaskTypeClick(int position) {
                // The success callback only ever sets this flag to true, so without this reset one
                // earlier busy result would block every later disable.
                isOnTask = false;
                currenSelectPosition = position;
                showLoadingDialog();
                // An enabled scheme is only disabled after checking for running tasks
                if (listProgram.get(position).getEnable().equals("1")) {
                    // For example, a row with enable "1" triggers this query, and the answer
                    // decides in onQueryCurrentTaskDataSuccess whether "0" is sent. A row with any
                    // other value is enabled at once with "1".
                    NetworkData.getInstance().GET_CURRENT_TASK_REALTIME_TASK(listProgram.get(position).getTask_type());
                } else {
                    NetworkData.getInstance().SET_TASK_SCHEME_ENABLE("1", listProgram.get(position));
                }
            }
        });
    }

    private void initView(Dialog dialog) {
        title_name = (TextView) dialog.findViewById(R.id.base_content_title_center_name);
        title_exit = (TextView) dialog.findViewById(R.id.base_content_title_center_exit);
        title_save = (TextView) dialog.findViewById(R.id.base_content_title_center_save);
        title_bottomline = dialog.findViewById(R.id.base_content_title_center_bottomline);
        bottom_schedule_recyclerview = (RecyclerView) dialog.findViewById(R.id.dialog_bottom_program_recyclerview);

        title_save.setOnClickListener(this);
        title_exit.setOnClickListener(this);
        // All three replies of the toggle round trip are routed to this dialog through the shared
        // singleton, which holds one listener of each kind.
        NetworkData.getInstance().setOnQueryCurrentTaskDataChangeListener(this);
        NetworkData.getInstance().setOnEnableTaskTypeChangeListener(this);
        NetworkData.getInstance().setOnQueryEnableTaskTypeChangeListener(this);
        title_name.setVisibility(View.VISIBLE);
        title_name.setText(mContext.getResources().getString(R.string.dialog_program_text_title));

        title_save.setText(mContext.getResources().getString(R.string.dialog_terminal_text_save));
        title_bottomline.setVisibility(View.VISIBLE);
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void showLoadingDialog() {

        // Created once on first use and reused afterwards, and it cannot be dismissed by an
        // outside touch while a request is pending.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogCenter(mContext, R.style.LoadingDialog);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_content_title_center_save:
                if (okclickListener != null) {
                    okclickListener.onOkClick(mIndex);
                }
                break;
            case R.id.base_content_title_center_exit:
                if (cancelclickListener != null) {
                    cancelclickListener.onCancelClick();
                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Anchored to the bottom at full width with its own animation, so it slides up as a sheet
        // rather than appearing centred.
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom_program);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        initView(dialog);
        initData();

        return dialog;
    }

    public void setOnCancelClickListener(OnCancelclickListener listener) {
        this.cancelclickListener = listener;
    }

    public void setOnOkClickListener(OnOkclickListener listener) {
        this.okclickListener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the singleton's references so replies arriving after the dialog is gone are not
        // delivered to it.
        NetworkData.getInstance().setOnQueryCurrentTaskDataChangeListener(null);
        NetworkData.getInstance().setOnEnableTaskTypeChangeListener(null);
        NetworkData.getInstance().setOnQueryEnableTaskTypeChangeListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetworkData.getInstance().setOnQueryCurrentTaskDataChangeListener(null);

    }

    @Override
    public void onQueryCurrentTaskDataErro() {
        // Any failure of the running-task query ends the round trip here without sending a
        // disable.
        MyToast.ToastShow(getResources().getString(R.string.toast_data_erro));
        dismissLoadingDialog();
    }

    @Override
    public void onQueryCurrentTaskDataSuccess(RealTimeTaskModel model) {
        // The loop keeps going after a match, so a single row with state "1" is enough. For
        // example, states ["0","1","0"] set isOnTask and the scheme stays enabled.
        for (int i = 0; i < model.getRows().size(); i++) {
            if (model.getRows().get(i).getState().equals("1")) {
                isOnTask = true;
            }
        }
        if (isOnTask) {
            MyToast.ToastShow(getResources().getString(R.string.add_program_task_edit_tips));
            dismissLoadingDialog();
        } else {
            // Disabling happens only when no running task was found, and it uses the row saved at
            // tap time.
            NetworkData.getInstance().SET_TASK_SCHEME_ENABLE("0", listProgram.get(currenSelectPosition));
        }
    }

    @Override
    public void onEnableTaskTypeSuccess() {
        // A successful change is not patched locally; the enabled-scheme list is fetched again so
        // every row reflects the server state.
        NetworkData.getInstance().QUERY_ENADBLE_TASK_SCHEME();
    }

    @Override
    public void onEnableTaskTypeFailed() {
        // Redraws the rows from the unchanged list so each row's control again shows its stored
        // enable value.
        bottomProgramTaskListAdapter.notifyDataSetChanged();
        dismissLoadingDialog();
    }

    @Override
    public void onQueryEnableTaskTypeSuccess(ProgramListModel programListModel) {
        if (programListModel != null) {
            // An empty or missing result leaves the current list as it is instead of emptying the
            // dialog.
            if (programListModel.getRows().size() > 0) {
                listProgram.clear();
                listProgram.addAll(programListModel.getRows());
                bottomProgramTaskListAdapter.notifyDataSetChanged();
            }
        }
        // Dismissed whether or not rows were replaced, which ends the loading state for the
        // successful path.
        dismissLoadingDialog();
    }

    @Override
    public void onQueryEnableTaskTypeFailed() {
        dismissLoadingDialog();
    }

    /**
     * Receives the last tapped row index, or -1 when nothing was selected.
     */
    public interface OnOkclickListener {
        void onOkClick(int index);
    }

    public interface OnCancelclickListener {
        void onCancelClick();
    }
}
