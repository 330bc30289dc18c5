/*
 * Builds a full-width dialog anchored to the bottom of the window and passes a tap on its single
 * action button to a listener the host registers. The listener field is read only when the tap
 * happens, so setOnOkClickListener may be called before or after the dialog is shown.
 */
package com.fenrinia.paramconfig.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_view.OnCustomClickListener;
import com.fenrinia.paramconfig.R;
import com.fenrinia.paramconfig.databinding.DialogTemplateBinding;

/**
 * Bottom sheet offering the template saved for this device type. Tapping "use template" reports
 * through the ok listener; the caller dismisses.
 */
public class UseTemplateDialog extends BaseDialogFragment {
    private Dialog dialog;
    private DialogTemplateBinding binding;
    private OnOkclickListener okclickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.center_dialog);
        binding = DialogTemplateBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // Outside taps close this dialog, and closing that way never calls the ok listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        binding.configUseTemplate.setOnClickListener(new OnCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing and the dialog stays open, because
                // nothing in this class dismisses it.
                if (okclickListener != null) {
                    okclickListener.onOkClick();
                }
            }
        }));
        return dialog;
    }

    /**
     * Holds one listener only; a second call replaces the first.
     */
    public void setOnOkClickListener(OnOkclickListener okclickListener) {
        this.okclickListener = okclickListener;
    }

    public interface OnOkclickListener {
        void onOkClick();
    }
}
