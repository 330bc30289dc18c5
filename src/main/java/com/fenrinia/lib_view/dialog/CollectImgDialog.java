/*
 * Shows a centered dialog that lays out a list of image paths in a grid, lets the user pick one,
 * and hands the chosen path to the OK callback. onCreateDialog builds the window and calls
 * initView, which preselects the last path, picks 2 or 3 columns from the list size, and binds a
 * CollectImageAdapter that is given mSelectImage. Tapping an item replaces the single entry in
 * mSelectImage and refreshes the grid; the OK button then reports mSelectImage.get(0). Callbacks
 * are held in fields and read at click time, so they can be set before or after showing.
 */
package com.fenrinia.lib_view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_view.OnCustomClickListener;
import com.fenrinia.lib_view.R;
import com.fenrinia.lib_view.adapter.CollectImageAdapter;
import com.fenrinia.lib_view.view.GridSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class CollectImgDialog extends BaseDialogFragment {
    private Dialog dialog;

    private TextView tips_title;
    private TextView ok_btn;
    private TextView cancel_btn;
    private RecyclerView recyclerView;
    private List<String> imgPathList;

    private String cancelStr;
    private String okStr;
    private String strTitle = null;
    private OnOkclickListener okclickListener;
    private OnCancelclickListener cancelclickListener;
    private OnCustomClickListener onCustomClickListener;
    private String TAG = this.getClass().getSimpleName();
    private int resid = 0;
    /**
     * Holds the current selection; every write clears it first, so it holds at most one path.
     */
    private ArrayList<String> mSelectImage = new ArrayList<>();
    private CollectImageAdapter collectImageAdapter;

    /**
     * The list is kept as given and later handed to the adapter through setData; a null or empty
     * list skips preselection and keeps a two-column grid.
     */
    public CollectImgDialog(String strTitle, String cancelStr, String okStr, List<String> imgList) {
        this.strTitle = strTitle;
        this.cancelStr = cancelStr;
        this.okStr = okStr;
        this.imgPathList = imgList;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int style = R.style.center_dialog;
        dialog = new Dialog(getActivity(), style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_collect_img);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        initView();
        return dialog;
    }

    private void initView() {
        tips_title = (TextView) dialog.findViewById(R.id.collect_tips_title);
        ok_btn = (TextView) dialog.findViewById(R.id.collect_ok_btn);
        cancel_btn = (TextView) dialog.findViewById(R.id.collect_cancel_btn);
        // Default two-column manager, kept when the list is null or empty.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.collect_recyclerview);
        // With no item animator, notifyDataSetChanged after a new selection redraws the cells
        // without change animations.
        recyclerView.setItemAnimator(null);
        // Example: [a, b, c] selects c and uses three columns; [a, b] selects b with two columns;
        // a single image also gets two columns.
        if (imgPathList != null && imgPathList.size() > 0) {
            // Preselect the last image
            mSelectImage.clear();
            mSelectImage.add(imgPathList.get(imgPathList.size() - 1));
            if (imgPathList.size() > 2) {
                layoutManager = new GridLayoutManager(getContext(), 3);
            } else {
                layoutManager = new GridLayoutManager(getContext(), 2);
            }
        }
        recyclerView.setLayoutManager(layoutManager);
        // getDimension returns pixels as a float; the cast drops the fraction before the spacing
        // goes to GridSpaceDecoration.
        int space16 = (int) getResources().getDimension(R.dimen.dp_16);
        GridSpaceDecoration spaceDecoration = new GridSpaceDecoration(space16);
        recyclerView.addItemDecoration(spaceDecoration);
        // The adapter receives mSelectImage at construction; the item handler below rewrites that
        // list and calls notifyDataSetChanged so the grid redraws with the new choice.
        collectImageAdapter = new CollectImageAdapter(getContext(), mSelectImage);
        collectImageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                mSelectImage.clear();
                // The path is taken from the adapter's own data at the tapped position, so the
                // selection matches what the cell shows.
                mSelectImage.add(collectImageAdapter.getData().get(position));
                collectImageAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(collectImageAdapter);
        // Data is set after the adapter is attached, with the preselection already placed in
        // mSelectImage.
        collectImageAdapter.setData(imgPathList);
        if (strTitle != null) {
            tips_title.setText(strTitle);
        }
        if (cancelStr != null) {
            cancel_btn.setText(cancelStr);
        }
        if (okStr != null) {
            ok_btn.setText(okStr);
        }

        // OK passes the one selected path and cancel passes nothing; neither branch dismisses the
        // dialog.
        onCustomClickListener = new OnCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.collect_ok_btn) {
                    if (okclickListener != null){
                        okclickListener.onOkClick(mSelectImage.get(0));
                    }
                }else if (id == R.id.collect_cancel_btn){
                    if (cancelclickListener != null){
                        cancelclickListener.onCancelClick();
                    }
                }
            }
        });

        ok_btn.setOnClickListener(onCustomClickListener);
        cancel_btn.setOnClickListener(onCustomClickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setOnCancelClickListener(OnCancelclickListener cancelclickListener){
        this.cancelclickListener = cancelclickListener;
    }

    public void setOnOkClickListener(OnOkclickListener okclickListener){
        this.okclickListener = okclickListener;
    }

    public interface OnCancelclickListener{
        void onCancelClick();
    }

    public interface OnOkclickListener{
        void onOkClick(String imgPath);
    }
}
