package com.fenrinia.paramconfig.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.paramconfig.R;
import com.fenrinia.paramconfig.databinding.DialogConfigStateBinding;

/**
 * Centered "configuring" state shown while a setting is sent to the device and its reply is
 * awaited. Only the caller closes it (dismiss), so outside taps and back are ignored.
 */
public class ConfigStateDialog extends BaseDialogFragment {
    private Dialog dialog;
    private DialogConfigStateBinding binding;
    /**
     * Text shown under the icon; "Configuring…" when none is given.
     */
    private String stateText;

    public ConfigStateDialog() {
    }

    public ConfigStateDialog(String stateText) {
        this.stateText = stateText;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.center_dialog);
        binding = DialogConfigStateBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        if (stateText != null) {
            binding.dialogStateTv.setText(stateText);
        } else {
            binding.dialogStateTv.setText(R.string.dialog_config_state_configuring);
        }
        return dialog;
    }

    @Override
    public void dismiss() {
        // The reply or the timeout may arrive after the screen saved its state.
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}
