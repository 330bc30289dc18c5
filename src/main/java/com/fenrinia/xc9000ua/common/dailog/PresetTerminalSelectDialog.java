/*
 * A full-screen dialog at the bottom of the screen that shows a grid of the terminal strings
 * passed in, followed by one extra empty entry. Tapping that last entry calls the registered
 * OnEditSelectTerminalListener, if there is one, and closes the dialog. onCreateDialog builds the
 * window and calls initView, which wires the back and next buttons and then builds the adapter in
 * initAdapter. The back and next buttons only close the dialog, and they do not call the listener.
 */
package com.fenrinia.xc9000ua.common.dailog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.OnEditSelectTerminalListener;
import com.fenrinia.xc9000ua.api.adpter.SelectTerminalAdapter;
import com.fenrinia.xc9000ua.api.adpter.base.OnItemClickListener;
import com.fenrinia.xc9000ua.common.base.BaseDialog;
import com.fenrinia.lib_common.utils.FastClickUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class PresetTerminalSelectDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;

    private RecyclerView select_terminal_recycle;
    private SelectTerminalAdapter selectTerminalAdapter;
    private ImageView title_back;
    private TextView title_name;

    /**
     * 临时终端数据
     */
    private List<String> terminalList;

    /**
     * The caller's list is copied, so later changes to it do not reach the grid. The appended ""
     * makes the last position the confirm entry. For example, 3 terminals give a list of 4, and
     * position 3 confirms. An empty input gives [""], where position 0 confirms.
     */
    public PresetTerminalSelectDialog(Context context, List<String> temporaryDialList) {
        this.context = context;
        terminalList = new ArrayList<>();
        terminalList.addAll(temporaryDialList);
        terminalList.add("");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_preset_terminal_select);
        // Touches outside the dialog do not close it, so the only exits are back, next and the
        // confirm entry.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        initView();
        return dialog;
    }

    @Override
    public void onClick(View v) {

        // Repeated taps that FastClickUtil.isFastDoubleClick flags are dropped before dismiss, so
        // the dialog field is not cleared twice.
        if (FastClickUtil.isFastDoubleClick()){
            return;
        }

        int id = v.getId();
        if (id == R.id.dialog_preset_terminal_select_back) {
            // After dismiss the field is set to null, so nothing may use dialog after back or
            // next.
            dialog.dismiss();
            dialog = null;
        } else if (id == R.id.dialog_preset_terminal_rl_next) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void initView() {
        title_name = (TextView) dialog.findViewById(R.id.dialog_preset_terminal_select_title);
        title_back = dialog.findViewById(R.id.dialog_preset_terminal_select_back);

        select_terminal_recycle = dialog.findViewById(R.id.dialog_preset_terminal_recycle);

        dialog.findViewById(R.id.dialog_preset_terminal_select_back).setOnClickListener(this);
        dialog.findViewById(R.id.dialog_preset_terminal_rl_next).setOnClickListener(this);

        // The title is set from a string resource here, and initAdapter is called last, after the
        // recycler view has been found.
        title_name.setText(getResources().getString(R.string.preset_selected_target));

        initAdapter();
    }

    protected OnEditSelectTerminalListener editSelectTerminalListener;
    private void initAdapter() {
        // The grid has five columns, so the confirm entry lands in the cell right after the last
        // terminal. For example, 3 terminals put it fourth in the first row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        select_terminal_recycle.setLayoutManager(gridLayoutManager);
        selectTerminalAdapter = new SelectTerminalAdapter(context, terminalList , "showAll");
        select_terminal_recycle.setAdapter(selectTerminalAdapter);

        selectTerminalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The last (empty) item confirms the selection
                if (position == terminalList.size() - 1){
                    // The listener is optional. Without one, the confirm tap only closes the
                    // dialog.
                    if (editSelectTerminalListener != null) {
                        editSelectTerminalListener.onSelectConfirm();
                    }
                    // This calls dismiss() on the fragment itself and not dialog.dismiss(), and it
                    // runs after the listener has been called.
                    dismiss();
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * The listener must be set before the confirm entry is tapped, because it is read at tap time.
     */
    public void setEditSelectTerminalListener(OnEditSelectTerminalListener listener) {
        editSelectTerminalListener = listener;
    }
}
