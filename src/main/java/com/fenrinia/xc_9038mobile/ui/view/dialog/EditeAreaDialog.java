/*
 * Lets the user rename an area and change its terminals, then submits the result through
 * NetworkData before telling the caller. The constructor receives the current name and the area's
 * RowsBean. onCreateDialog builds the window, and initView fills in the tip, the name and any
 * stored button labels. Tapping the terminal row opens TerminalListDialog, whose OK callback
 * refills selectDataString with the picked keys. OK builds a new RowsBean from the edited name,
 * the chosen or original terminals, and the original area id and area list; it submits this,
 * notifies the listener and dismisses. Cancel notifies and dismisses.
 */
package com.fenrinia.xc_9038mobile.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.model.ZoneDataModel.RowsBean;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class EditeAreaDialog extends BaseDialog implements View.OnClickListener {

    private OnCancelclickListener cancelclickListener;
    private OnOkclickListener okclickListener;
    private String okStr, cancelStr, strTip = null;
    private String TAG = getClass().getSimpleName();

    /**
     * mActivity is used only to show the terminal picker, while mContext supplies resources and
     * builds the picker.
     */
    private Activity mActivity;
    private Context mContext;
    private Button ok_btn, cancel_btn;
    private Dialog dialog;
    private TextView tip_tv;
    private EditText content_edit;
    private String content;
    private RowsBean rowsBean;

    private TerminalListDialog terminalListDialog;
    /**
     * Holds the terminal keys chosen in the picker. It stays empty until the picker's OK fires,
     * and empty means the area's current terminals are kept.
     */
    private List<String> selectDataString = new ArrayList<>();
    private RelativeLayout edit_rl;

    public EditeAreaDialog(Activity mActivity, Context mContext, String strTip, String content, RowsBean rowsBean) {
        this.mActivity = mActivity;
        this.mContext = mContext;
        this.strTip = strTip;
        this.content = content;
        this.rowsBean = rowsBean;
    }

    private void initView(final Dialog dialog) {
        tip_tv = (TextView) dialog.findViewById(R.id.dialog_add_area_tip_tv);
        content_edit = (EditText) dialog.findViewById(R.id.dialog_add_area_content_edit);
        ok_btn = (Button) dialog.findViewById(R.id.dialog_add_area_ok_btn);
        cancel_btn = (Button) dialog.findViewById(R.id.dialog_add_area_cancel_btn);
        edit_rl = (RelativeLayout) dialog.findViewById(R.id.dialog_add_area_content_edit_rl);
        edit_rl.setOnClickListener(this);
        ok_btn.setOnClickListener(this);
        cancel_btn.setOnClickListener(this);
        if (strTip != null) {
            tip_tv.setText(strTip);
        }
        if (okStr != null) {
            ok_btn.setText(okStr);
        }
        if (cancelStr != null) {
            cancel_btn.setText(cancelStr);
        }
        // content is dereferenced here, so the constructor must get a non-null name. The cursor
        // moves to the end only when the name has at most 20 characters.
        content_edit.setText(content);
        if (content.length() <= 20) {
            content_edit.setSelection(content.length());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_add_area_ok_btn) {
            // The trimmed text is stored back into content, so a blank name shows the toast and
            // nothing is submitted.
            content = content_edit.getText().toString().trim();
            if (!StringUtil.isNullOrEmpty(content)) {
                // With no terminals picked, the original list is used, so this dialog never
                // submits an empty terminal selection.
                if (selectDataString.size() <= 0) {
                    selectDataString = rowsBean.getTerminals();
                }
                // Builds a new bean rather than editing rowsBean, and only the name and terminal
                // list can differ from the original.
                RowsBean rowsBean_temp = new RowsBean();
                rowsBean_temp.setArea_id(rowsBean.getArea_id());
                rowsBean_temp.setTerminals(selectDataString);
                rowsBean_temp.setArea_list(rowsBean.getArea_list());
                rowsBean_temp.setName(content);
                NetworkData.getInstance().setZoneData(rowsBean_temp);
                if (okclickListener != null)
                    okclickListener.onOkClick(content);
                // Dismisses after the listener runs, so the listener still sees the dialog open.
                dialog.dismiss();
            } else {
                MyToast.ToastShow(mContext.getResources().getString(R.string.dialog_terminal_area_empty_name));
            }
        } else if (v.getId() == R.id.dialog_add_area_cancel_btn) {
            if (cancelclickListener != null)
                cancelclickListener.onCancelClick();
            dialog.dismiss();
        } else if (v.getId() == R.id.dialog_add_area_content_edit_rl) {
            terminalListDialog = new TerminalListDialog(mContext,rowsBean);
            terminalListDialog.show(mActivity);
            terminalListDialog.setOnOkClickListener(new TerminalListDialog.OnOkclickListener() {
                @Override
                public void onOkClick(String key, String name) {
                    // Rebuilds the list from the comma-separated keys, e.g. "a,b" gives [a, b]. An
                    // empty key splits into one empty entry, so the list is cleared again and
                    // falls back to the original terminals on OK.
                    selectDataString.clear();
                    String[] split = key.split(",");
                    for (int i = 0; i < split.length; i++) {
                        selectDataString.add(split[i]);
                    }
                    if (StringUtil.isNullOrEmpty(key)){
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
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);// 创建Dialog并设置样式主题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 除去标题
        dialog.setContentView(R.layout.dialog_edit_area); // 载入视图
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        win.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    // 点击确定按钮的回调接口
    public interface OnOkclickListener {
        void onOkClick(String str);
    }

    // 点击取消按钮的回调接口
    public interface OnCancelclickListener {
        void onCancelClick();
    }

    public void setOnCancelClickListener(
            String str,
            OnCancelclickListener cancelclicklistener) {
        if (str != null) {
            this.cancelStr = str;
        }
        this.cancelclickListener = cancelclicklistener;
    }

    public void setOnOkClickListener(String str, OnOkclickListener okclicklistener) {
        if (str != null) {
            this.okStr = str;
        }
        this.okclickListener = okclicklistener;
    }

}
