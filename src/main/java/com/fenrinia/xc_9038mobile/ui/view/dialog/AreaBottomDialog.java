/*
 * Shows the zone list as a three-column grid in a full-width sheet at the bottom of the screen,
 * with an edit toggle, an add button and save and exit title actions. Tapping a grid item asks for
 * delete confirmation; on confirm it sends the delete through NetworkData and removes the item
 * from the adapter. A long press opens an EditeAreaDialog for that zone. The add button opens an
 * AddAreaDialog, while save and exit only fire the host's callbacks, so closing this sheet is left
 * to the host.
 */
package com.fenrinia.xc_9038mobile.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.OnItemClickListener;
import com.fenrinia.xc_9038mobile.api.adpter.EditAreaAdapter;
import com.fenrinia.xc_9038mobile.api.model.ZoneDataModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;
import com.fenrinia.xc_9038mobile.ui.base.RecycleGridEditAreaDivider;

import java.util.List;

@SuppressLint("ValidFragment")
public class AreaBottomDialog extends BaseDialog implements View.OnClickListener{

    private Dialog dialog;
    private String strTip = null;

    private TextView title_name,title_exit,title_save;
    private View bottomline;
    private RecyclerView area_recyclerview;
    private ImageView area_add_img, area_edit_img;
    /**
     * This is the caller's list, passed straight to the adapter and read by position for delete
     * and edit, so positions must match the adapter's rows.
     */
    private List<ZoneDataModel.RowsBean> listZone;
    private EditAreaAdapter editAreaAdapter;
    private String okStr, cancelStr;
    /**
     * Edit-mode flag shared with the adapter. A toggle flips it and a confirmed delete forces it
     * back to false.
     */
    private boolean isEdit = false;
    private OnOkclickListener okclickListener;
    private OnCancelclickListener cancelclickListener;
    private AddAreaDialog addAreaDialog;
    private EditeAreaDialog editeAreaDialog;
    private DeleteConfirmDialog deleteConfirmDialog;
    /**
     * Position of the last tapped item. It is set just before the delete prompt opens so the
     * confirm callback knows which row to remove.
     */
    private int currentSelectTab = -1;
    private Activity mActivity;
    private Context mContext;

    public AreaBottomDialog(Activity activity, Context context, List<ZoneDataModel.RowsBean> listZone) {
        this.mActivity = activity;
        this.mContext = context;
        this.listZone = listZone;
    }

    /**
     * Needs area_recyclerview from initView, which is why onCreateDialog calls initView first.
     */
    private void initData() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        area_recyclerview.setLayoutManager(manager);
        area_recyclerview.addItemDecoration(new RecycleGridEditAreaDivider());

        editAreaAdapter = new EditAreaAdapter(mContext, listZone);
        area_recyclerview.setAdapter(editAreaAdapter);
        // A short tap leads to the delete prompt, while a long press opens the edit dialog.
        editAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                currentSelectTab = position;
                showDeletConfirmDialog();
            }

            @Override
            public void onItemLongClick(View v, int position) {
                showEditAreaDialog(position);
            }
        });
    }

    private void initView(Dialog dialog){
        title_name = (TextView)dialog.findViewById(R.id.base_content_title_center_name);
        title_exit = (TextView)dialog.findViewById(R.id.base_content_title_center_exit);
        title_save = (TextView)dialog.findViewById(R.id.base_content_title_center_save);
        bottomline = dialog.findViewById(R.id.base_content_title_center_bottomline);
        area_recyclerview = (RecyclerView)dialog.findViewById(R.id.dialog_area_recyclerview);
        area_edit_img = (ImageView)dialog.findViewById(R.id.dialog_area_edit_img);
        area_add_img = (ImageView)dialog.findViewById(R.id.dialog_area_add_img);
        area_edit_img.setOnClickListener(this);
        area_add_img.setOnClickListener(this);
        title_save.setOnClickListener(this);
        title_exit.setOnClickListener(this);

        // title_name is hidden and the save label comes from resources. The exit label gets the
        // icon_back_down drawable on its left with a 10 px gap.
        title_name.setVisibility(View.GONE);
        title_save.setText(mContext.getResources().getString(R.string.dialog_terminal_text_save));

        Drawable drawable = getResources().getDrawable(R.mipmap.icon_back_down);
        title_exit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        title_exit.setCompoundDrawablePadding(10);
        bottomline.setVisibility(View.VISIBLE);
    }

    /**
     * A new confirm dialog is built for each tap. Its callbacks dismiss it because that dialog
     * never dismisses itself.
     */
    private void showDeletConfirmDialog(){
        deleteConfirmDialog = new DeleteConfirmDialog(mContext, mContext.getResources().getString(R.string.dialog_terminal_area_delete));
        deleteConfirmDialog.setOnCancelClickListener(null, new DeleteConfirmDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                deleteConfirmDialog.dismiss();
            }
        });
        deleteConfirmDialog.setOnOkClickListener(null, new DeleteConfirmDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                try {
                    // The id sent for deletion is the row's area_list value. If the lookup or the
                    // request throws, the whole sheet is dismissed, but the code after the catch
                    // still runs and updates the adapter.
                    String areaId = listZone.get(currentSelectTab).getArea_list();
                    NetworkData.getInstance().delZoneData(areaId);
                } catch (Exception e) {
                    dialog.dismiss();
                }
                // Leaves edit mode, restores the normal edit icon and removes the row at
                // currentSelectTab. Tapping the third zone, for example, removes position 2.
                if (editAreaAdapter != null) {
                    isEdit = false;
                    area_edit_img.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_edit));
                    editAreaAdapter.setEditArea(isEdit);
                    editAreaAdapter.remove(currentSelectTab);
                    editAreaAdapter.notifyDataSetChanged();
                }

                deleteConfirmDialog.dismiss();
            }
        });
        deleteConfirmDialog.show(mActivity);
    }

    private void showEditAreaDialog(int position){

        // The edit dialog gets the zone's current name and the row object itself.
        editeAreaDialog = new EditeAreaDialog(mActivity, mContext, mContext.getResources().getString(R.string.dialog_terminal_area_edit), listZone.get(position).getName(), listZone.get(position));
        editeAreaDialog.show(mActivity);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_area_edit_img:
                // Edit mode shows icon_edit_dis and normal mode shows icon_edit. The adapter
                // redraws every row in the new mode.
                isEdit = !isEdit;
                if (editAreaAdapter != null) {
                    editAreaAdapter.setEditArea(isEdit);
                    editAreaAdapter.notifyDataSetChanged();
                }
                if (isEdit) {
                    area_edit_img.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_edit_dis));
                } else {
                    area_edit_img.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_edit));
                }
                break;
            case R.id.dialog_area_add_img:
                // After showing the add dialog, the cancel callback fires. A host that dismisses
                // on cancel therefore closes this sheet while the add dialog stays open.
                addAreaDialog = new AddAreaDialog(mActivity, mContext, mContext.getResources().getString(R.string.home_edit_add_area));
                addAreaDialog.show(mActivity);
                if (cancelclickListener != null)
                    cancelclickListener.onCancelClick();
                break;
            case R.id.base_content_title_center_save:
                // Save and exit only notify the host; neither dismisses this sheet here.
                if (okclickListener != null)
                    okclickListener.onOkClick();
                break;
            case R.id.base_content_title_center_exit:
                if (cancelclickListener != null)
                    cancelclickListener.onCancelClick();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_bottom_area);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Dialog);
        WindowManager.LayoutParams params = window.getAttributes();
        // Gravity BOTTOM with MATCH_PARENT width pins the sheet to the bottom edge at full screen
        // width. The window animation style applies when the sheet is shown and hidden.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        initView(dialog);
        initData();
        return dialog;
    }

    /**
     * A null text keeps any earlier value, while the listener is replaced on every call.
     */
    public void setOnCancelClickListener(String cancelText, OnCancelclickListener cancelclickListener){
        if (cancelText != null)
            this.cancelStr = cancelText;
        this.cancelclickListener = cancelclickListener;
    }

    public void setOnOkClickListener(String okText, OnOkclickListener okclickListener) {
        if (okText != null)
            this.okStr = okText;
        this.okclickListener = okclickListener;
    }

    public interface OnCancelclickListener{
        void onCancelClick();
    }

    public interface OnOkclickListener{
        void onOkClick();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
