/*
 * Collects a user name and password in a modal dialog and hands them to a listener. onCreate sizes
 * the window to wrap its content, inflates and binds the layout, and then wires the two buttons.
 * show() focuses the user field and opens the keyboard after a 100 ms delay, and dismiss() hides
 * the keyboard before closing. Confirm closes the dialog only when no listener is set; otherwise
 * the listener receives the dialog and the two strings and decides when to close it.
 */
package com.fenrinia.nctapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fenrinia.lib_common.base.BaseDialog;
import com.fenrinia.lib_common.utils.KeyboardUtil;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.DialogUserPwdBinding;

/**
 * 输入账号密码
 */
public class InputUserPwdDialog extends BaseDialog  implements View.OnClickListener{
    private static final String TAG = "InputUserPwdDialog";
    private DialogUserPwdBinding binding ;
    private Context mContext ;

    public InputUserPwdDialog(Context context){
        super(context,R.style.BaseDialogTheme);
        this.mContext = context ;
    }

    private void initView(){
        setCanceledOnTouchOutside(false);

        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        // binding is assigned in onCreate, so this keyboard call depends on the dialog having been
        // created before it is dismissed.
        KeyboardUtil.hideKeyboard(binding.editPwd);
        super.dismiss();
    }

    private void initData(){

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_confirm:
                // With no listener nobody can receive the input, so confirm behaves like cancel.
                if (onDialogClickListener == null){
                    dismiss();
                    return ;
                }

                String userName = binding.editUser.getText().toString();
                String password = binding.editPwd.getText().toString();

                // The dialog stays open here: the listener gets this dialog so it can check the
                // input and close it itself, or leave it open for another try.
                onDialogClickListener.onConfirm(this,userName,password);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Wrap-content width and height make the window take the layout's own size instead of the
        // theme's default.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_user_pwd, null, false);
        setContentView(view);

        binding = DialogUserPwdBinding.bind(view);

        initView();
        initData();
    }

    @Override
    public void show() {
        super.show();

        // On a first show, super.show() runs onCreate, so binding exists by this point; the soft
        // keyboard is requested 100 ms later.
        binding.editUser.requestFocus();
        KeyboardUtil.showSoftInputDelayed(binding.editUser,100);
    }

    private OnDialogClickListener onDialogClickListener ;

    public void setOnDialogClickListener(OnDialogClickListener listener){
        onDialogClickListener = listener ;
    }

    public interface OnDialogClickListener{
        void onConfirm(Dialog dialog, String user, String password);
    }
}
