/*
 * Shows a full-width bottom sheet listing programs in a three-column grid, with an edit toggle, an
 * add button and save/exit actions forwarded to caller listeners. Tapping a program stores its
 * position in currentSelectTab and, unless it is the only one, asks for confirmation before
 * sending a delete request with its id and task type. The list is not changed then: the row is
 * removed only when a TaskChangeEvent for "delete_program" with state "success" reaches the
 * EventBus subscriber, which reads currentSelectTab again. Registration lasts from onCreateDialog
 * to onDestroyView, so results outside that span are not seen.
 */
package com.fenrinia.xc_9038mobile.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.OnItemClickListener;
import com.fenrinia.xc_9038mobile.api.adpter.EditProgramAdapter;
import com.fenrinia.xc_9038mobile.api.event.TaskChangeEvent;
import com.fenrinia.xc_9038mobile.api.model.ProgramListModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;
import com.fenrinia.xc_9038mobile.ui.base.RecycleGridDivider;
import com.fenrinia.xc_9038mobile.utils.MyToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class ProgramBottomDialog extends BaseDialog implements View.OnClickListener{

    private TextView title_name, title_save, title_exit;
    private String strTip = null;
    private String okStr , cancelStr ;
    private RecyclerView area_recyclerview;
    private ImageView area_edit_img, area_add_img;
    /**
     * Edit mode, mirrored to the adapter and to the edit icon; a confirmed delete turns it off.
     */
    private boolean isEdit = false;

    private OnOkclickListener okclickListener;
    private OnCancelclickListener cancelclickListener;
    private Dialog dialog;
    private Context mContext;
    private List<ProgramListModel.RowsBean> list_program;

    private EditProgramAdapter editProgramAdapter;
    private AddProgramDialog addProgramDialog;

    private DeleteConfirmDialog deleteConfirmDialog;
    /**
     * Position of the last tapped program, shared by the delete confirmation and the event
     * handler; -1 until a tap.
     */
    private int currentSelectTab = -1;
    private Activity mActivity;

    /**
     * Stores the list reference as given; the same list is handed to EditProgramAdapter in
     * initData.
     */
    public ProgramBottomDialog(Activity mActivity, Context mContext, List<ProgramListModel.RowsBean> list_program){
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.list_program = list_program;
    }

    private void initData() {
        // Three columns: seven programs fill rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);//存在列数，存在水平和竖直方向（HORIZONTAL和VERTICAL）

        area_recyclerview.setLayoutManager(gridLayoutManager);
        area_recyclerview.addItemDecoration(new RecycleGridDivider());
        editProgramAdapter = new EditProgramAdapter(mContext, list_program);
        area_recyclerview.setAdapter(editProgramAdapter);
        editProgramAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Recorded before the size check, so it also changes on a tap that is refused.
                currentSelectTab = position;
                // The last remaining program cannot be deleted
                if (list_program.size() == 1){
                    MyToast.ToastShow(mContext.getResources().getString(R.string.dialog_program_default));
                    return;
                }
                // Taps open the confirmation whether or not edit mode is on.
                showDeletConfirmDialog();
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    /**
     * Both mContext and the dialog's content view must already be set; the centre title is hidden
     * here.
     */
    private void initView(Dialog mDialog) {
        title_name = mDialog.findViewById(R.id.base_content_title_center_name);
        title_exit = mDialog.findViewById(R.id.base_content_title_center_exit);
        title_save = mDialog.findViewById(R.id.base_content_title_center_save);

        area_recyclerview = mDialog.findViewById(R.id.dialog_area_recyclerview);
        area_edit_img = mDialog.findViewById(R.id.dialog_area_edit_img);
        area_add_img = mDialog.findViewById(R.id.dialog_area_add_img);

        title_save.setOnClickListener(this);
        title_exit.setOnClickListener(this);
        area_edit_img.setOnClickListener(this);
        area_add_img.setOnClickListener(this);

        title_name.setVisibility(View.GONE);
        title_save.setText(mContext.getResources().getString(R.string.dialog_terminal_text_save));
    }

    private void showDeletConfirmDialog() {
        // A new confirmation dialog is built on every tap; its own listeners close it.
        deleteConfirmDialog = new DeleteConfirmDialog(mContext, mContext.getResources().getString(R.string.dialog_program_delete));

        deleteConfirmDialog.setOnCancelClickListener(null, new DeleteConfirmDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                deleteConfirmDialog.dismiss();
            }
        });
        deleteConfirmDialog.setOnOkClickListener(null, new DeleteConfirmDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // Leaves edit mode before the request so the icon and adapter return to normal.
                isEdit = false;
                area_edit_img.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_edit));
                // If reading the selected row or sending the request throws, the bottom sheet is
                // dismissed, but the steps after the catch still run and the confirmation closes.
                try {
                    String programId = list_program.get(currentSelectTab).getId();
                    String task_type = list_program.get(currentSelectTab).getTask_type();
                    // Nothing is removed locally here; see getTaskChangeEvent.
                    NetworkData.getInstance().DELETE_TASK_SCHEME(programId, task_type);
                }catch (Exception e){
                    dialog.dismiss();
                }

                if(editProgramAdapter != null ){
                    editProgramAdapter.setEditArea(isEdit);
                    editProgramAdapter.notifyDataSetChanged();
                }
                deleteConfirmDialog.dismiss();

            }
        });
        deleteConfirmDialog.show(mActivity);

    }

    /**
     * Runs only while registered; events of other types, or with any state other than "success",
     * are ignored.
     */
    @Subscribe
    public void getTaskChangeEvent(TaskChangeEvent taskChangeEvent){
        if (taskChangeEvent.getTasktype().equals("delete_program")){
            if (taskChangeEvent.getState().equals("success")){
                if (editProgramAdapter != null){
                    // Removes the row at whatever currentSelectTab holds when the event arrives,
                    // so a different tap between the request and the event changes which row goes.
                    editProgramAdapter.setEditArea(isEdit);
                    editProgramAdapter.remove(currentSelectTab);
                    editProgramAdapter.notifyDataSetChanged();
                }
                return;
            }
            return;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_area_edit_img) {
            // Each press flips the mode: from off it turns on and shows icon_edit_dis, and a
            // second press restores icon_edit.
            isEdit = !isEdit;
            if(editProgramAdapter != null ){
                editProgramAdapter.setEditArea(isEdit);
                editProgramAdapter.notifyDataSetChanged();
            }
            if (isEdit){
                area_edit_img.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_edit_dis));
            }else {
                area_edit_img.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_edit));
            }
        } else if (id == R.id.dialog_area_add_img) {
            // Opens the add dialog and then fires the cancel listener, so the caller's exit
            // handling runs while the add dialog shows.
            addProgramDialog = new AddProgramDialog(mContext, mContext.getResources().getString(R.string.dialog_program_add_title));
            addProgramDialog.show(mActivity);
            if (cancelclickListener != null){
                cancelclickListener.onCancelClick();
            }
        } else if (id == R.id.base_content_title_center_save) {
            // Save only forwards to the listener; no data is sent from here.
            if (okclickListener != null){
                okclickListener.onOkClick();
            }
        } else if (id == R.id.base_content_title_center_exit) {
            if (cancelclickListener != null){
                cancelclickListener.onCancelClick();
            }
        }

    }



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom_edit_program);
        dialog.setCanceledOnTouchOutside(true);

        //注册EventBus
        EventBus.getDefault().register(this);

        Window window = dialog.getWindow();
        //设置动画
        window.setWindowAnimations(R.style.Animation_Bottom_Dialog);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // Full screen width, anchored to the bottom with the bottom-dialog animation.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);

        initView(dialog);

        initData();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the TaskChangeEvent delivery started in onCreateDialog; a delete result arriving
        // later is not applied to this adapter.
        EventBus.getDefault().unregister(this);
    }


    /**
     * A null str keeps the current cancelStr; the listener is replaced either way, and passing
     * null clears it.
     */
    public void setOnCancelClickListener(String str, OnCancelclickListener onCancelClickListener) {
        if (str != null) {
            this.cancelStr = str;
        }
        this.cancelclickListener = onCancelClickListener;
    }

    public void setOnOkClickListener(String str, OnOkclickListener onOkClickListener) {
        if (str != null) {
            this.okStr = str;
        }
        this.okclickListener = onOkClickListener;
    }

    public interface OnCancelclickListener{
        void onCancelClick();
    }

    public interface OnOkclickListener{
        void onOkClick();
    }


}
