/*
 * Bottom sheet that shows area names in a three-column grid and works in one of two modes, chosen
 * when it is built. In the default mode the user can add a name through PresetAddAreaDialog, or
 * tap an item and delete it after a DeleteConfirmDialog; each change is written straight into the
 * list passed to the constructor. In selection mode (editInfo true) the add and edit icons are
 * hidden and a tap only toggles a VoZone's selected flag; saving then rewrites that list to the
 * selected names. Save hands the list to the OK listener, exit calls the cancel listener, and both
 * close the dialog.
 */
package com.fenrinia.nctapp.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.PresetEditAreaAdapter;
import com.fenrinia.nctapp.bean.VoZone;
import com.fenrinia.xc9000ua.api.adpter.base.OnItemClickListener;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;
import com.fenrinia.xc_9038mobile.ui.base.RecycleGridEditAreaDivider;
import com.fenrinia.xc_9038mobile.ui.view.dialog.DeleteConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑区域分组弹窗
 */
@SuppressLint("ValidFragment")
public class PresetAreaBottomDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private Activity mActivity;
    private Dialog dialog;
    private OnCancelclickListener cancelclickListener;
    private OnOkclickListener okclickListener;
    /**
     * This is the same list object the caller passed in, so every add, delete and save below
     * changes the caller's list in place.
     */
    private List<String> listZone;
    private TextView title_name, title_exit, title_save;
    private View bottomline;
    private String cancelStr, okStr, strTip = null;
    private ImageView area_add_img, area_edit_img;
    private PresetEditAreaAdapter editAreaAdapter;
    private RecyclerView area_recyclerview;
    /**
     * Holds one VoZone per name in listZone, rebuilt by initData with every item unselected; this
     * is the list given to the adapter.
     */
    private List<VoZone> listVoZone = new ArrayList<VoZone>();
    /**
     * isEdit tracks the toggle driven by the edit icon; editInfo chooses selection mode, and only
     * the second constructor sets it.
     */
    private boolean isEdit = false,
            editInfo = false;
    /**
     * Position of the item last tapped in default mode, read when the delete is confirmed; it is
     * -1 until the first tap.
     */
    private int currentSelectTab = -1;
    private DeleteConfirmDialog deleteConfirmDialog;
    private PresetAddAreaDialog addAreaDialog;

    public PresetAreaBottomDialog(Activity activity, Context context, List<String> areas) {
        mContext = context;
        listZone = areas;
        mActivity = activity;
    }

    /**
     * Passing true opens the dialog in selection mode, where saving returns only the names the
     * user ticked.
     */
    public PresetAreaBottomDialog(Activity activity, Context context, List<String> areas, boolean editInfo) {
        mContext = context;
        listZone = areas;
        mActivity = activity;
        this.editInfo = editInfo;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Dialog的标题，需要在setContentView()之前调用
        dialog.setContentView(R.layout.dialog_preset_bottom_area);//dialog布局文件
        dialog.setCanceledOnTouchOutside(true);//触摸dialog之外的地方，dialog消失
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Dialog);
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置dialog在屏幕底部
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //将属性设置给窗口
        window.setAttributes(wl);
        // initView must run first because initData reads the views it looks up, such as the
        // RecyclerView and the title text.
        initView(dialog);
        initData();
        return dialog;
    }

    private void initData() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);// 修改成gridView模式进行布局
        area_recyclerview.setLayoutManager(layoutManager);
        area_recyclerview.addItemDecoration(new RecycleGridEditAreaDivider());
        // Clearing first keeps the VoZone list from holding duplicates if the dialog is built
        // again on the same instance.
        listVoZone.clear();
        for (int i = 0; i < listZone.size(); i++) {
            VoZone zone = new VoZone();
            zone.setName(listZone.get(i));
            zone.setSelect(false);
            listVoZone.add(zone);
        }
        editAreaAdapter = new PresetEditAreaAdapter(mContext, listVoZone);
        area_recyclerview.setAdapter(editAreaAdapter);
        // Selection mode shows the title, hides the add and edit icons and passes the mode to the
        // adapter before the click listener is attached.
        if (editInfo) {
            title_name.setVisibility(View.VISIBLE);
            title_name.setText(mContext.getResources().getString(R.string.param_preset_area_select));
            isEdit = false;
            area_edit_img.setVisibility(View.GONE);
            area_add_img.setVisibility(View.GONE);
            editAreaAdapter.setisEditInfo(editInfo);
        }
        editAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // In selection mode a tap flips the item's flag: with areas A, B, C, tapping B,
                // then C, then save returns B, C. In default mode the tap stores the position and
                // asks for delete confirmation.
                if (editInfo) {
                    listVoZone.get(i).setSelect(!listVoZone.get(i).isSelect());
                    editAreaAdapter.notifyDataSetChanged();
                } else {
                    currentSelectTab = i;
                    showDeletConfirmDialog();
                }
            }

            @Override
            public void onItemLongClick(View view, int i) {

            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView(Dialog dialog) {
        title_name = (TextView) dialog.findViewById(R.id.base_content_title_center_name);
        title_exit = (TextView) dialog.findViewById(R.id.base_content_title_center_exit);
        title_save = (TextView) dialog.findViewById(R.id.base_content_title_center_save);
        bottomline = dialog.findViewById(R.id.base_content_title_center_bottomline);
        area_recyclerview = (RecyclerView) dialog.findViewById(R.id.dialog_area_recyclerview);
        area_edit_img = (ImageView) dialog.findViewById(R.id.dialog_area_edit_img);
        area_add_img = (ImageView) dialog.findViewById(R.id.dialog_area_add_img);
        area_edit_img.setOnClickListener(this);
        area_add_img.setOnClickListener(this);
        title_save.setOnClickListener(this);
        title_exit.setOnClickListener(this);
        title_name.setVisibility(View.GONE);
        title_save.setText(mContext.getResources().getString(R.string.dialog_terminal_text_save));
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_back_down);
        title_exit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        title_exit.setCompoundDrawablePadding(10);
        bottomline.setVisibility(View.VISIBLE);
    }

    private void showDeletConfirmDialog() {
        // Each call builds a new confirmation dialog, and its listeners read the fields, so the OK
        // handler acts on the latest currentSelectTab.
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
                // Confirming leaves edit mode, restores the plain edit icon and removes the tapped
                // item through the adapter. With areas A, B, C and index 1 tapped, listZone is
                // rebuilt from the adapter's list as A, C.
                if (editAreaAdapter != null) {
                    isEdit = false;
                    area_edit_img.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_edit));
                    editAreaAdapter.setEditArea(isEdit);
                    editAreaAdapter.remove(currentSelectTab);
                    editAreaAdapter.notifyDataSetChanged();
                    /***
                     *  保存当前设置
                     */
                    listZone.clear();
                    for (int i = 0; i < editAreaAdapter.getLists().size(); i++) {
                        listZone.add(editAreaAdapter.getLists().get(i).getName());
                    }
                }
                deleteConfirmDialog.dismiss();
            }
        });
        deleteConfirmDialog.show(mActivity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_area_edit_img:
                /***
                 *  编辑分组
                 */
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
                addAreaDialog = new PresetAddAreaDialog(mActivity, mContext, mContext.getResources().getString(R.string.home_edit_add_area));
                addAreaDialog.setOnOkClickListener(new PresetAddAreaDialog.OnOkclickListener() {
                    @Override
                    public void onOkClick(String name) {
                        /***
                         *  添加分组
                         *  保存当前设置
                         */
                        listZone.add(name);
                        VoZone zone = new VoZone();
                        zone.setName(name);
                        zone.setSelect(false);
                        listVoZone.add(zone);
                        editAreaAdapter.notifyDataSetChanged();
                    }
                });
                addAreaDialog.show(mActivity);
                break;
            case R.id.base_content_title_center_save:
                /***
                 *  直接保存返回
                 */
                if (editInfo) {
                    listZone.clear();
                    for (int i = 0; i < listVoZone.size(); i++) {
                        if (listVoZone.get(i).isSelect()) {
                            listZone.add(listVoZone.get(i).getName());
                        }
                    }
                    // The listener is optional; without one the dialog still closes.
                    if (okclickListener != null) {
                        okclickListener.onOkClick(listZone);
                    }
                    dialog.dismiss();
                } else {
                    if (okclickListener != null) {
                        okclickListener.onOkClick(listZone);
                    }
                    dialog.dismiss();
                }
                break;
            case R.id.base_content_title_center_exit:
                /***
                 *  直接返回
                 */
                if (cancelclickListener != null) {
                    cancelclickListener.onCancelClick();
                }
                dialog.dismiss();
                break;
            default:
                break;
        }
    }


    /**
     * 自定义setOnOkClickListener接口,通过类调用返回点击事件
     */
    public interface OnOkclickListener {
        /**
         * Receives the list after save; it is the same object that was passed to the constructor.
         */
        void onOkClick(List<String> areas);
    }

    public void setOnOkClickListener(OnOkclickListener onOkListener) {
        this.okclickListener = onOkListener;
    }

    /**
     * 自定义setOnCancelClickListener接口,通过类调用返回点击事件
     */
    public interface OnCancelclickListener {
        void onCancelClick();
    }

    /**
     * The text is stored only when it is non-null, so a null keeps the earlier value; the listener
     * is replaced even when it is null.
     */
    public void setOnCancelClickListener(String cancelStr, OnCancelclickListener onCancelListener) {
        if (cancelStr != null) {
            this.cancelStr = cancelStr;
        }
        this.cancelclickListener = onCancelListener;
    }
}
