/*
 * A bottom-anchored dialog that lists area and room entries in a vertical RecyclerView. The list
 * comes from the constructor, and onCreateDialog builds the window and then calls initView to
 * attach the adapter. Touches outside do not close it, and no item handling is set up.
 */
package com.fenrinia.xc9000ua.common.dailog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.RollCall.RollCallAreaAdapter;
import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomModel;
import com.fenrinia.xc9000ua.common.base.BaseDialog;

import java.util.List;

@SuppressLint("ValidFragment")
public class RoolcallAreaDialog extends BaseDialog {

    private static final String TAG = "RoolcallAreaDialog";

    private List<AreaRoomModel> retBeans;
    private Dialog dialog;
    private RollCallAreaAdapter rollCallAreaAdapter;
    private RecyclerView areaRecycleView;

    /**
     * The caller's list is kept by reference, not copied, so the adapter shows whatever it holds
     * when initView runs.
     */
    public RoolcallAreaDialog(List<AreaRoomModel> retBeans) {
        this.retBeans = retBeans;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rollcall_area);
        // The dialog sits at the bottom at full width and content height, and tapping outside does
        // not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        initView();
        return dialog;
    }

    @SuppressLint("NewApi")
    private void initView() {
        areaRecycleView = dialog.findViewById(R.id.dialog_area_recycle);
        // The same list is passed both to the constructor and to setLists before the adapter is
        // attached to the view.
        rollCallAreaAdapter = new RollCallAreaAdapter(getContext(), retBeans);
        rollCallAreaAdapter.setLists(retBeans);
        areaRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        areaRecycleView.setAdapter(rollCallAreaAdapter);
    }

}
