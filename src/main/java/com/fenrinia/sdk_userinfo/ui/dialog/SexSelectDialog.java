/*
 * Shows a bottom dialog for choosing male or female and reports the choice as a number (1 male, 2
 * female) together with its localized label. Two static helpers convert between that label and
 * that number, for example to fill in or read back a profile field. Closing the dialog after a
 * choice is left to the listener, which receives the dialog itself.
 */
package com.fenrinia.sdk_userinfo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.sdk_userinfo.R;

public class SexSelectDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String TAG = "SexSelectDialog";
    /**
     * Numeric codes passed to the listener; sexStrToNum returns 0 when the label matches neither.
     */
    private static final int SEX_NUM_MAN = 1;
    private static final int SEX_NUM_WOMAN = 2;

    private Dialog dialog;
    private LinearLayout man_ll, female_ll;

    private OnSexSelectListener onSexSelectListener;


    /**
     * Looks up the views through the dialog, so setContentView must run first, as it does in
     * onCreateDialog.
     */
    private void initView() {
        man_ll = dialog.findViewById(R.id.dialog_man_ll);
        female_ll = dialog.findViewById(R.id.dialog_female_ll);

        man_ll.setOnClickListener(this);
        female_ll.setOnClickListener(this);
    }

    /**
     * Compares against the localized labels, so a label from another locale, or null, gives 0.
     */
    public static int sexStrToNum(Context activity, String sexStr) {
        if (activity.getString(R.string.user_action_detail_info_female).equals(sexStr)) {
            return SEX_NUM_WOMAN;
        } else if (activity.getString(R.string.user_action_detail_info_man).equals(sexStr)) {
            return SEX_NUM_MAN;
        }
        return 0;
    }

    /**
     * The literal codes 1 and 2 match SEX_NUM_MAN and SEX_NUM_WOMAN; any other number returns
     * null.
     */
    public static String sexNumToStr(Context activity, int sexNum) {
        if (sexNum == 1) {
            return activity.getString(R.string.user_action_detail_info_man);
        } else if (sexNum == 2) {
            return activity.getString(R.string.user_action_detail_info_female);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // With no listener, a tap just closes the dialog. With one, the dialog stays open until
        // the listener closes it.
        if (onSexSelectListener == null) {
            dismiss();
            return;
        }
        if (id == R.id.dialog_man_ll) {
            onSexSelectListener.onSelect(dialog, SEX_NUM_MAN, getString(R.string.user_action_detail_info_man));
        } else if (id == R.id.dialog_female_ll) {
            onSexSelectListener.onSelect(dialog, SEX_NUM_WOMAN, getString(R.string.user_action_detail_info_female));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.center_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is set by resource id, and initView then finds the two option rows in it.
        dialog.setContentView(R.layout.dialog_sex_select);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;   //底部显示
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        initView();
        return dialog;
    }

    public interface OnSexSelectListener {

        /**
         * Gets the dialog so it can be closed, the numeric code, and the label shown to the user.
         */
        void onSelect(Dialog dialog, int sexNum, String sexStr);

    }

    /**
     * Registers the listener for the choice; without one, a tap only closes the dialog.
     */
    public void setOnSexSelectListener(OnSexSelectListener maritalStatusSelectListener) {
        this.onSexSelectListener = maritalStatusSelectListener;
    }


}
