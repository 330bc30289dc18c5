/*
 * Collects a new zone's name, numeric id and set of terminals, then hands the zone to the shared
 * NetworkData instance. The host builds it with the prompt text, may set button texts and
 * callbacks, and then shows it. onCreateDialog builds the window and initView wires the views.
 * Tapping the terminal row opens a TerminalListDialog whose OK callback refills the selected id
 * list. The OK button checks every input against that list before it saves, notifies the caller
 * and dismisses.
 */
package com.fenrinia.xc_9038mobile.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.model.ZoneDataModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AddAreaDialog extends BaseDialog implements View.OnClickListener{

    /**
     * Assigned in onCreateDialog and dismissed from onClick, so clicks only act once the dialog
     * has been built.
     */
    private Dialog dialog;
    private String strTip = null;

    private TextView tip_tv;
    private EditText content_edit,content_id;
    private Button ok_btn, cancel_btn;
    private RelativeLayout edit_rl;
    private String okStr, cancelStr;
    private OnOkclickListener okclickListener;
    private OnCancelclickListener cancelclickListener;
    /**
     * Terminal ids picked in the TerminalListDialog. The list is emptied and refilled on each
     * confirmed pick, and it must hold at least one entry before OK saves.
     */
    private List<String> selectDataString;
    private TerminalListDialog terminalListDialog;
    /**
     * Read from the id field on each OK press without trimming, so " 12" fails Integer.parseInt
     * and gets the empty-id toast.
     */
    private String areaId = "";
    private Activity mActivity;
    private Context mContext;
    private String TAG = getClass().getSimpleName();

    public AddAreaDialog(Activity activity, Context context, String strTip) {
        selectDataString = new ArrayList<>();
        this.mActivity = activity;
        this.mContext = context;
        this.strTip = strTip;
    }

    /**
     * Button texts are applied only here, so setOnOkClickListener and setOnCancelClickListener
     * must set their text before the dialog is created. The callbacks themselves are read at click
     * time and may be set later.
     */
    private void initView(Dialog dialog){
        tip_tv = (TextView)dialog.findViewById(R.id.dialog_add_area_tip_tv);
        content_edit = (EditText)dialog.findViewById(R.id.dialog_add_area_content_edit);
        content_id = (EditText)dialog.findViewById(R.id.dialog_add_area_content_id_edit);
        ok_btn = (Button)dialog.findViewById(R.id.dialog_add_area_ok_btn);
        cancel_btn = (Button)dialog.findViewById(R.id.dialog_add_area_cancel_btn);
        edit_rl = (RelativeLayout)dialog.findViewById(R.id.dialog_add_area_content_edit_rl);
        edit_rl.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);

        if (strTip != null)
            tip_tv.setText(strTip);
        if (okStr != null)
            ok_btn.setText(okStr);
        if (cancelStr != null)
            cancel_btn.setText(cancelStr);
    }

    @Override
    public void onClick(View view) {
        // A fresh terminal picker is made on every tap of the row. Its cancel callback only closes
        // it and leaves the earlier selection as it was.
        if (view.getId() == R.id.dialog_add_area_content_edit_rl ){
            terminalListDialog = new TerminalListDialog(mContext);
            terminalListDialog.show(mActivity);

            terminalListDialog.setOnOkClickListener(new TerminalListDialog.OnOkclickListener() {
                @Override
                public void onOkClick(String terminalIds, String terminalName) {
                    selectDataString.clear();
                    // Ids arrive comma-joined, so "3,7" gives ["3", "7"].
                    String[] split = terminalIds.split(",");
                    for (int i = 0; i < split.length; i++) {
                        selectDataString.add(split[i]);
                    }
                    // An empty string splits into one empty element, so the list is cleared here
                    // to keep "no terminals" as size 0.
                    if (StringUtil.isNullOrEmpty(terminalIds)) {
                        selectDataString.clear();
                    }
                    terminalListDialog.dismiss();
                }
            });
            terminalListDialog.setOnCancelClickListener(new TerminalListDialog.OnCancelclickListener() {
                @Override
                public void onCancelClick() {
                    terminalListDialog.dismiss();
                }

            });
        }
        // The terminal-row tap matches no case below, so after opening the picker nothing else
        // runs.
        switch (view.getId()){
            case R.id.dialog_add_area_ok_btn:
                // Checks run in this order: name, at least one terminal, non-empty id, no leading
                // zero, then numeric and at most 999. The first failure shows its toast and keeps
                // the dialog open.
                String curStr = content_edit.getText().toString().trim();
                if (StringUtil.isNullOrEmpty(curStr)){
                    MyToast.ToastShow(mContext.getResources().getString(R.string.dialog_no_empty_text));
                    return;
                }

                if (selectDataString.size() <= 0) {
                    MyToast.ToastShow(mContext.getResources().getString(R.string.dialog_no_empty_terminal));
                    return;
                }
                // Only used in the log line, for example "[3, 7]".
                String terminals = selectDataString.toString();
                areaId = content_id.getText().toString();
                if (StringUtil.isNullOrEmpty(areaId)) {
                    MyToast.ToastShow(mContext.getResources().getString(R.string.dialog_terminal_area_empty_id));
                    return;
                }
                // Rejects "0" and padded ids such as "012" before parsing, since parseInt would
                // turn "012" into 12.
                if (areaId.startsWith("0")) {
                    MyToast.ToastShow(mContext.getResources().getString(R.string.dialog_terminal_area_start_zero_id));
                    return;
                }
                try {
                    // Non-numeric text such as "12a" throws NumberFormatException and is reported
                    // with the empty-id message. "1000" parses but exceeds the 999 limit.
                    int id = Integer.parseInt(areaId);
                    if (id > 999) {
                        MyToast.ToastShow(mContext.getResources().getString(R.string.dialog_terminal_area_max_id));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToast.ToastShow(mContext.getResources().getString(R.string.dialog_terminal_area_empty_id));
                    return;
                }

                Log.d(TAG, TAG + "arealist=terminals=" + terminals + "areaId=" + areaId);
                // The saved zone carries the raw id text and the live terminal list itself, with
                // an empty area_list.
                ZoneDataModel.RowsBean zone = new ZoneDataModel.RowsBean();
                zone.setArea_id(areaId);
                zone.setTerminals(selectDataString);
                zone.setArea_list("");
                zone.setName(curStr);
                NetworkData.getInstance().setZoneData(zone);

                // The callback gets the trimmed name and runs before the dialog closes.
                if (okclickListener != null)
                    okclickListener.onOkClick(curStr);
                dialog.dismiss();

                break;
            case R.id.dialog_add_area_cancel_btn:
                if (cancelclickListener != null)
                    cancelclickListener.onCancelClick();
                dialog.dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_area);
        // Touching outside closes the dialog without calling either callback.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);

        initView(dialog);
        return dialog;
    }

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
        void onOkClick(String message);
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
