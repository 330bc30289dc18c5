/*
 * Shows a fixed success message with a single OK button. The dialog wraps its content and cannot
 * be closed by touching outside it. The layout is inflated and bound in onCreate, so the button is
 * wired only once the dialog is first shown. A registered listener takes over the OK button, and
 * its onOkClick is also called whenever the dialog is dismissed.
 */
package com.fenrinia.nctapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.fenrinia.lib_common.base.BaseDialog;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.DialogApplySuccessBinding;

public class ApplySuccessDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "ApplySuccessDialog";

    private OnEventListener onEventListener;

    private DialogApplySuccessBinding binding;

    public ApplySuccessDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
    }

    private void initView() {
        setCanceledOnTouchOutside(false);
        binding.btnOk.setOnClickListener(this);
    }

    public void setOnEventListener(OnEventListener onEventListener){
        this.onEventListener = onEventListener;
    }

    /**
     * Closing always reports to the listener after the window closes, so onOkClick can arrive both
     * from the button and from a dismiss the listener itself makes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (onEventListener != null) {
            onEventListener.onOkClick(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            if (onEventListener == null) {
                dismiss();
            } else {
                onEventListener.onOkClick(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_apply_success, null);
        setContentView(contentView);
        binding = DialogApplySuccessBinding.bind(contentView);
        initView();
    }

    public interface OnEventListener{
        void onOkClick(Dialog dialog);
    }

}
