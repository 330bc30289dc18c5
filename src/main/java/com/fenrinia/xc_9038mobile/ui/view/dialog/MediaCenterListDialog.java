/*
 * Shows a bottom-anchored list of media files in which the user ticks entries, keeping each row's
 * ticked state in a map from list position to Boolean. The list constructors seed that map, and
 * the three-argument form pre-ticks files whose key appears in the task's path. onCreateDialog
 * then builds the window, binds the views and hands the map to the adapter. Tapping a row flips
 * its checkbox and writes the new state back into the map. Save passes the whole map to the OK
 * listener only when at least one entry is ticked, and the static
 * TaskConfig.ISTASK_SHOW_MEDIA_CENTER flag is raised when the dialog is built and lowered by a
 * successful Save, by Exit or when the view is destroyed.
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
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.OnItemClickListener;
import com.fenrinia.xc_9038mobile.api.adpter.MediaCenterAdapter;
import com.fenrinia.xc_9038mobile.api.model.MediaFolderFileDataModel;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.common.TaskConfig;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;
import com.fenrinia.xc_9038mobile.utils.MyToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MediaCenterListDialog extends BaseDialog implements View.OnClickListener{

    private final static String TAG = "MediaCenterListDialog";
    private TextView title_name, title_save, title_exit;

    private RecyclerView media_recyclerview;

    /**
     * Keys are list positions 0 to size-1, filled by a list constructor; onClick reads them by
     * index, so every position in that range needs an entry.
     */
    private Map<Integer, Boolean> mCheckedData = new HashMap<>();
    private List<MediaFolderFileDataModel.RowsBean> listMedia;
    private RealTimeTaskModel.RowsBean rowsBean;

    private OnOkclickListener okclickListener;
    private OnCancelclickListener cancelclickListener;
    private Dialog dialog;
    private Context mContext;

    private MediaCenterAdapter mediaCenterAdapter;

    private boolean isHasSelectFile = false;

    /**
     * For the system to rebuild the fragment; that copy closes itself (see onCreate).
     */
    public MediaCenterListDialog(){
    }

    /**
     * Starts with every file unticked; list must be non-null since its size is read here.
     */
    public MediaCenterListDialog(Context mContext, List<MediaFolderFileDataModel.RowsBean> list){
        this.mContext = mContext;
        this.listMedia = list;
        for (int i=0;i<listMedia.size();i++){
            mCheckedData.put(i, false);
        }
    }


    @SuppressLint("ValidFragment")
    public MediaCenterListDialog(Context mContext, List<MediaFolderFileDataModel.RowsBean> list, RealTimeTaskModel.RowsBean rbean ){
        this.mContext = mContext;
        this.listMedia = list;
        this.rowsBean = rbean;
        for (int i=0;i<listMedia.size();i++){
            mCheckedData.put(i, false);
        }

        // Pre-check the files already contained in the task's path
        for (int i=0;i<list.size();i++){
            // A plain substring test on the path's text: with a path of "/a/clip.mp4" and a key
            // "clip.mp4" the row is ticked, and a key occurring anywhere in that text counts as a
            // match. rbean and its path must be non-null.
            if (rbean.getPath().toString().contains(list.get(i).getKey())){
                mCheckedData.put(i, true);
            }else {
                mCheckedData.put(i, false);
            }
        }
    }

    /**
     * Must run after initView, since it uses media_recyclerview.
     */
    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); //存在水平和竖直方向（HORIZONTAL和VERTICAL）
        media_recyclerview.setLayoutManager(layoutManager);
        // The adapter receives mCheckedData itself; the click handler below writes into that map
        // and then calls notifyDataSetChanged so the rows are rebound.
        mediaCenterAdapter = new MediaCenterAdapter(mContext, listMedia, mCheckedData);
        media_recyclerview.setAdapter(mediaCenterAdapter);


        mediaCenterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The cast needs the clicked view's tag to be the row's ItemViewHolder.
                MediaCenterAdapter.ItemViewHolder holder = (MediaCenterAdapter.ItemViewHolder) v.getTag();
                    CheckBox checkB = holder.media_check;
                    if (checkB != null) {
                        checkB.toggle();
                    }
                    // Reads the box after the toggle, so the map records the new state: a row that
                    // was unticked is stored as true.
                    if(holder.media_check.isChecked()){
                        mCheckedData.put(position,true);
                    }else {
                        mCheckedData.put(position,false);
                    }

                mediaCenterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }

    /**
     * Reads the title strings through mContext, which only the two list constructors set.
     */
    private void initView(Dialog mDialog) {
        media_recyclerview = mDialog.findViewById(R.id.dialog_media_recyclerview);
        title_name = mDialog.findViewById(R.id.base_content_title_center_name);
        title_exit = mDialog.findViewById(R.id.base_content_title_center_exit);
        title_save = mDialog.findViewById(R.id.base_content_title_center_save);

        title_exit.setOnClickListener(this);
        title_save.setOnClickListener(this);
        title_name.setText(mContext.getResources().getString(R.string.dialog_meidiacenter_text_title));
        title_save.setText(mContext.getResources().getString(R.string.dialog_meidiacenter_text_save));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.base_content_title_center_save) {
            isHasSelectFile = false;
            // Keys 0 to size-1 are checked; with an empty list the size is 0, nothing is found and
            // the toast below is shown.
            for (int i = 0; i<mCheckedData.size(); i++){
                if(mCheckedData.get(i)){
                    isHasSelectFile = true;
                }
            }
            // Nothing ticked: the listener is not called, the flag stays set and the dialog is
            // left open.
            if (!isHasSelectFile){
                MyToast.ToastShow(getResources().getString(R.string.toast_file_select_erro));
                return;
            }

            // The listener gets the same map object keyed by position, unticked entries included
            // as false; this method does not dismiss the dialog itself.
            if (okclickListener != null){
                okclickListener.onOkClick(mCheckedData);
            }
            TaskConfig.ISTASK_SHOW_MEDIA_CENTER = false;
        } else if (id == R.id.base_content_title_center_exit) {
            if (cancelclickListener != null){
                cancelclickListener.onCancelClick();
            }
            TaskConfig.ISTASK_SHOW_MEDIA_CENTER = false;
        }

    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy the system rebuilds after a rotation or a restored process has no media list or
        // listeners, so it closes before its dialog is built.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.Transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_media_center_list);
        // A touch outside cancels the dialog; the flag is then cleared through onDestroyView
        // rather than onClick.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;

        window.setAttributes(params);

        // Marks the dialog as showing. Save, exit and the dialog going away (back, a touch outside)
        // clear the flag again.
        TaskConfig.ISTASK_SHOW_MEDIA_CENTER = true;
        initView(dialog);
        initData();
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs however the dialog closes, so the flag is lowered even when neither Save nor Exit
        // was pressed.
        TaskConfig.ISTASK_SHOW_MEDIA_CENTER = false;
    }


    public void setOnCancelClickListener(OnCancelclickListener onCancelClickListener) {
        this.cancelclickListener = onCancelClickListener;
    }

    public void setOnOkClickListener(OnOkclickListener onOkClickListener) {
        this.okclickListener = onOkClickListener;
    }

    public interface OnCancelclickListener{
        void onCancelClick();
    }

    /**
     * Receives the position-to-ticked map; positions match indices in the list given to the
     * constructor.
     */
    public interface OnOkclickListener{
        void onOkClick(Map<Integer, Boolean> mCheckedData);
    }


}
