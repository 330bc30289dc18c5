/*
 * Shows a bottom dialog with three satisfaction choices for a report. Each tap maps its choice to
 * "0", "1" or "2" and passes that value to the registered listener. The dialog neither sends
 * anything nor closes itself when a choice is made; the listener decides what happens next.
 */
package com.fenrinia.sdk_userinfo.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.DialogReportEvaluationBinding;

public class ReportEvaluationDialog extends BaseDialogFragment implements View.OnClickListener {

    private String TAG = "ReportEvaluationDialog";
    private DialogReportEvaluationBinding binding;
    private Dialog dialog;

    private String feedBackId;
    /**
     * Last choice made: "0" sad, "1" happy, "2" very happy.
     */
    private String satisfaction;

    private BaseActivity baseActivity;

    private OnOkclickListener okclickListener;


    public ReportEvaluationDialog(String feedBackId, BaseActivity baseActivity) {
        this.feedBackId = feedBackId;
        this.baseActivity = baseActivity;
    }

    private void initView() {
        binding.reportEvaluationSadLl.setOnClickListener(this);
        binding.reportEvaluationHappyLl.setOnClickListener(this);
        binding.reportEvaluationVeryHappyLl.setOnClickListener(this);
    }

    /**
     * 发送报告评价
     */
    private void sendReportSatisfaction() {
        if (okclickListener != null) {
            okclickListener.onOkClick(satisfaction);
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        // Each choice sets satisfaction first, so the listener always gets the value of the tap
        // that just happened.
        if (id == R.id.report_evaluation_sad_ll) {
            satisfaction = "0";
            sendReportSatisfaction();
        } else if (id == R.id.report_evaluation_happy_ll) {
            satisfaction = "1";
            sendReportSatisfaction();
        } else if (id == R.id.report_evaluation_very_happy_ll) {
            satisfaction = "2";
            sendReportSatisfaction();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.center_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mContext, R.layout.dialog_report_evaluation, null);
        dialog.setContentView(view);
        // Touching outside the dialog closes it without a rating.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;   //底部显示
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // Binding happens after setContentView so that initView can attach the three click
        // listeners.
        binding = DialogReportEvaluationBinding.bind(view);
        initView();
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Receives the satisfaction value as a string.
     */
    public interface OnOkclickListener {
        void onOkClick(String str);
    }

    public void setOnOkClickListener(OnOkclickListener okClickListener) {
        this.okclickListener = okClickListener;
    }


}
