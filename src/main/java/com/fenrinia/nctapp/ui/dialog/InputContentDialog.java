/*
 * Asks for one or two text values, with confirm and cancel buttons, and brings up the soft
 * keyboard on the first field when shown. The type string and the title are read in initView
 * during onCreate, so both must be set before the first show. Confirm hands both field texts to
 * the listener, which is then responsible for closing the dialog. Cancel, and confirm without a
 * listener, just close it.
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
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.DialogInputContentBinding;

/**
 * 输入弹出框
 */
public class InputContentDialog extends BaseDialog implements View.OnClickListener {

    private DialogInputContentBinding binding;

    private OnDialogClickListener onDialogClickListener;

    private static final String TAG = "InputUserPwdDialog";
    private Context mContext;
    private String type;
    private String title;

    public InputContentDialog(Context context,String type) {
        super(context, R.style.BaseDialogTheme);

        this.mContext = context;
        this.type = type;
    }

    private void initView() {
        setCanceledOnTouchOutside(false);
        // 类型为"1"时只有一个输入框，隐藏第二个输入框
        if (type.equals("1")){
            binding.edit2.setVisibility(View.GONE);
        }

        // A null or empty title keeps the title text from the layout.
        if(!StringUtil.isNullOrEmpty(title)){
            binding.tvTitle.setText(title);
        }

        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    private void initData() {

    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden from the first field, the one that show gives focus to, before
        // the window closes.
        KeyboardUtil.hideKeyboard(binding.edit1);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // With no listener, confirm acts like cancel and the entered text is discarded.
                if (onDialogClickListener == null) {
                    dismiss();
                } else {
                    String content1 = binding.edit1.getText().toString();
                    // The second text is read even when that field is hidden for type "1", so the
                    // listener should ignore it in that case.
                    String content2 = binding.edit2.getText().toString();
                    onDialogClickListener.onConfirm(this,content1,content2);
                }
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_content, null);
        setContentView(contentView);
        binding = DialogInputContentBinding.bind(contentView);

        initView();
        initData();
    }

    @Override
    public void show() {
        super.show();

        // Focus goes to the first field, and the keyboard is requested after a 100 ms delay so the
        // window is up before it opens.
        binding.edit1.requestFocus();
        KeyboardUtil.showSoftInputDelayed(binding.edit1, 100);
    }

    public interface OnDialogClickListener {
        void onConfirm(Dialog dialog, String user, String pwd);
    }
    /**
     * An overload of Dialog.setTitle for a String that only stores the value; it reaches the view
     * only if set before onCreate runs.
     */
    public void setTitle(String title){
        this.title=title;
    }
}
