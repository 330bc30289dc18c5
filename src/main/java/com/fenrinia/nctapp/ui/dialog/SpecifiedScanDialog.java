/*
 * Collects a start address, end address and send interval for a scan over an address range, checks
 * them, and hands them to a listener. onCreate inflates the layout and fills the two address
 * fields, either from the last confirmed pair kept in SPUtils under "startIp" and "endIp" or from
 * the device's own address. On confirm, checkUnicastParam validates the fields in order. Only when
 * all of them pass and a listener is set are the addresses stored and onConfirm called, and the
 * dialog is left open for the listener to close. Cancel, like any dismiss, hides the keyboard
 * first.
 */
package com.fenrinia.nctapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.fenrinia.lib_common.base.BaseDialog;
import com.fenrinia.lib_common.utils.KeyboardUtil;
import com.fenrinia.lib_common.utils.NetUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.DialogSpecifiedBinding;
import com.fenrinia.tool_devipconfig.utils.IPtoLongUtils;

public class SpecifiedScanDialog extends BaseDialog implements View.OnClickListener {

    private static final String TAG = "SpecifiedScanDialog";

    private DialogSpecifiedBinding binding;

    /**
     * Context from the constructor, used to resolve the toast strings.
     */
    private Context mContext;


    public SpecifiedScanDialog(Context context) {
        super(context, R.style.BaseDialogTheme);
        mContext = context;
    }

    /**
     * Checks the three fields in a fixed order and stops at the first failure. It shows a toast,
     * moves focus to the bad field and puts the cursor at the end of its text, so the user sees
     * one error at a time.
     */
    private boolean checkUnicastParam() {
        String startIpAddress = binding.editStartIp.getText().toString();
        String endIpAddress = binding.editEndIp.getText().toString();
        String sendTime = binding.editTime.getText().toString();

        if (!RegularUtils.isIpAddress(startIpAddress)) {
            ToastShowUtils.showErroInfo(mContext.getString(R.string.toast_start_address_error));
            binding.editStartIp.requestFocus();
            binding.editStartIp.setSelection(startIpAddress.length());
            return false;
        }

        if (!RegularUtils.isIpAddress(endIpAddress)) {
            ToastShowUtils.showErroInfo(mContext.getString(R.string.toast_end_address_error));
            binding.editEndIp.requestFocus();
            binding.editEndIp.setSelection(endIpAddress.length());
            return false;
        }

        long endIp = IPtoLongUtils.ipToLong(endIpAddress);
        long startIp = IPtoLongUtils.ipToLong(startIpAddress);
        if (endIp < startIp) {
            ToastShowUtils.showErroInfo(mContext.getString(R.string.toast_end_incompatible));
            binding.editEndIp.requestFocus();
            binding.editEndIp.setSelection(endIpAddress.length());
            return false;
        }

        // The interval must pass isNumber and lie in 100 to 1000 inclusive: "100" and "1000" pass,
        // "99" and "1001" fail. isNumber runs first, so parseInt only sees text that check
        // accepted.
        if ((!RegularUtils.isNumber(sendTime)) || Integer.parseInt(sendTime) < 100 || Integer.parseInt(sendTime) > 1000) {
            ToastShowUtils.showErroInfo(mContext.getString(R.string.toast_send_spacing_error));
            binding.editTime.requestFocus();
            binding.editTime.setSelection(sendTime.length());
            return false;
        }

        return true;
    }

    private void initView() {
        setCanceledOnTouchOutside(false);

        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    private void setDefultIp(){
        String ipAddress = NetUtils.getIpAddress();

        String startLocateIpAddress = SPUtils.getInstance().getString(getContext(), "startIp", "");
        String endLocateIpAddress = SPUtils.getInstance().getString(getContext(), "endIp", "");

        if (!StringUtil.isNullOrEmpty(startLocateIpAddress) && !StringUtil.isNullOrEmpty(endLocateIpAddress)) {
            binding.editStartIp.setText(startLocateIpAddress);
            binding.editStartIp.setSelection(binding.editStartIp.getText().length());

            binding.editEndIp.setText(endLocateIpAddress);
            binding.editEndIp.setSelection(binding.editEndIp.getText().length());
        } else {
            if (ipAddress != null && ipAddress.contains(".")) {
                String defultIp = ipAddress.substring(0, ipAddress.lastIndexOf("."));

                binding.editStartIp.setText(defultIp + ".1");
                binding.editStartIp.setSelection(binding.editStartIp.getText().length());
                binding.editEndIp.setText(defultIp + ".255");
                binding.editEndIp.setSelection(binding.editEndIp.getText().length());
            }
        }

    }

    @Override
    public void dismiss() {
        // Hides the keyboard through the start field before the window goes, using the binding set
        // in onCreate.
        KeyboardUtil.hideKeyboard(binding.editStartIp);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                if (checkUnicastParam()){
                    // Without a listener, valid input is neither stored nor passed on, and the
                    // dialog just closes.
                    if (onDialogClickListener == null){
                        dismiss();
                        return;
                    }

                    String startIpAddress = binding.editStartIp.getText().toString();
                    String endIpAddress = binding.editEndIp.getText().toString();
                    String sendTime = binding.editTime.getText().toString();

                    // Saved only after validation, so the next opening restores a pair that passed
                    // the checks.
                    SPUtils.getInstance().saveString(getContext(), "startIp", startIpAddress);
                    SPUtils.getInstance().saveString(getContext(), "endIp", endIpAddress);
                    // Not dismissed here; the listener receives the dialog and closes it itself.
                    onDialogClickListener.onConfirm(SpecifiedScanDialog.this, startIpAddress, endIpAddress, Integer.parseInt(sendTime));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes the window to its content before the view is set.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_specified, null);
        setContentView(view);
        // binding exists only from here on, and every other method reads it.
        binding = DialogSpecifiedBinding.bind(view);
        initView();
        initData();
    }

    @Override
    public void show() {
        // The first show runs onCreate, which sets binding, so focusing must come after
        // super.show(). The keyboard request is passed a delay of 100 so it runs once the window
        // is up.
        super.show();
        binding.editStartIp.requestFocus();
        KeyboardUtil.showSoftInputDelayed(binding.editStartIp, 100);
    }

    private void initData() {
        setDefultIp();
    }

    public interface OnDialogClickListener {
        /**
         * 点击确定
         *
         * @param dialog  当前弹框对象
         */
        void onConfirm(Dialog dialog, String startIpAddress, String endIpAddress, int sendTime);
    }

    /**
     * Set by the caller and may be null, which onClick handles by just closing.
     */
    private OnDialogClickListener onDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

}
