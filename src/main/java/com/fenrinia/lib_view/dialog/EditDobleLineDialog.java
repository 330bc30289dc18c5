/*
 * Shows a full-width dialog with two text fields, each with its own clear icon, plus
 * cancel/confirm buttons reported through one OnDialogClickListener. Setters store their values
 * and apply them at once only when the binding exists. onCreate inflates and binds the layout,
 * initView wires clicks and watchers, and initData replays the stored values, so setup can happen
 * before or after show. Digits, the length limit and an input type set before creation are shared
 * by both fields, while text and hint have separate setters and getters per field. The listener
 * receives the dialog and can read both values through getEditMessage and getEditMessage2.
 */
package com.fenrinia.lib_view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fenrinia.lib_common.base.BaseDialog;
import com.fenrinia.lib_common.utils.KeyboardUtil;
import com.fenrinia.lib_view.R;
import com.fenrinia.lib_view.databinding.DialogDoubleEditBinding;

public class EditDobleLineDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "EditDialog";

    private EditDobleLineDialog.OnDialogClickListener onDialogClickListener;

    private String title;
    private String confirmText;
    private String cancelText;
    private String initEditMessage;
    private String initEditMessage2;
    private String initEditMessageHint;
    private String initEditMessageHint2;
    /**
     * TYPE_NULL stands for "not set" and leaves the layout's input types untouched.
     */
    private int inputType = InputType.TYPE_NULL;
    private String digits;
    /**
     * Applied only when above zero, so the default 0 leaves both fields unlimited.
     */
    private int maxEditLength;
    private DialogDoubleEditBinding binding;

    public interface OnDialogClickListener {
        void onConfirm(Dialog dialog);
        void onCancel(Dialog dialog);
    }

    public EditDobleLineDialog(Context context, String title, String cancelText, String confirmText) {
        super(context, R.style.BaseDialogTheme);
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    private void initData() {
        // An empty title or label keeps the layout's text; setTitle after creation accepts any
        // non-null string.
        setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            binding.btnCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            binding.btnConfirm.setText(confirmText);
        }
        if (inputType != InputType.TYPE_NULL){
            binding.editText.setInputType(inputType);
            binding.editText2.setInputType(inputType);
        }
        // Texts are set before setMaxEditLength installs the LengthFilters, so initial values are
        // not cut by the limit.
        setEditMessage(initEditMessage);
        setEditMessage2(initEditMessage2);
        setEditMessagehint(initEditMessageHint);
        setEditMessagehint2(initEditMessageHint2);
        // setKeyListener takes the input type from the DigitsKeyListener, so digits set here
        // override the input type applied above for both fields.
        setDigits(digits);
        setMaxEditLength(maxEditLength);
    }


    private void initView() {
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.ivDelete2.setOnClickListener(this);
        // Each field has its own watcher, so each clear icon shows only while its own field has
        // text.
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.ivDelete2.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void dismiss() {
        binding.editText.clearFocus();
        KeyboardUtil.hideKeyboard(binding.editText);
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and confirm only notify the listener and pass this dialog. Each clear icon
        // empties its own field, which then hides that icon through the field's watcher.
        if (id == R.id.btn_cancel) {
            if (onDialogClickListener != null) {
                onDialogClickListener.onCancel(this);
            }
        } else if (id == R.id.btn_confirm) {
            if (onDialogClickListener != null) {
                onDialogClickListener.onConfirm(this);
            }
        } else if (id == R.id.iv_delete){
            binding.editText.setText("");
        } else if (id == R.id.iv_delete2){
            binding.editText2.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_double_edit, null);
        setContentView(contentView);
        // binding is null until here, so setters called earlier only store values that initData
        // applies next.
        binding = DialogDoubleEditBinding.bind(contentView);

        initView();
        initData();

        // Only the first field gets the initial focus before the keyboard call.
        binding.editText.requestFocus();
        KeyboardUtil.showSoftInputDelayed(binding.editText, 100);

    }

    public void setDigits(String digits) {
        this.digits = digits;
        if (binding != null && digits != null){
            // Each field gets its own DigitsKeyListener instance with the same allowed characters.
            binding.editText.setKeyListener(DigitsKeyListener.getInstance(digits));
            binding.editText2.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

    /**
     * Once bound, this updates editText only; a type stored before creation reaches both fields
     * through initData.
     */
    public void setEditInputType(int type) {
        this.inputType = type;
        if (binding != null && type != InputType.TYPE_NULL){
            binding.editText.setInputType(type);
        }
    }

    public void setEditMessage(String initEditMessage) {
        this.initEditMessage = initEditMessage;
        if (binding != null && initEditMessage != null){
            binding.editText.setText(initEditMessage);
            // The cursor goes after the last character. The length is read back from the field
            // because a LengthFilter may have shortened the text.
            binding.editText.setSelection(binding.editText.getText().toString().length());
        }
    }

    public void setEditMessage2(String initEditMessage2) {
        this.initEditMessage2 = initEditMessage2;
        if (binding != null && initEditMessage2 != null){
            binding.editText2.setText(initEditMessage2);
            // Same end-of-text cursor placement for the second field.
            binding.editText2.setSelection(binding.editText2.getText().toString().length());
        }
    }

    public void setEditMessagehint(String initEditMessageHint) {
        this.initEditMessageHint = initEditMessageHint;
        if (binding != null && initEditMessageHint != null){
            binding.editText.setHint(initEditMessageHint);
        }
    }

    public void setEditMessagehint2(String initEditMessageHint2) {
        this.initEditMessageHint2 = initEditMessageHint2;
        if (binding != null && initEditMessageHint2 != null){
            binding.editText2.setHint(initEditMessageHint2);
        }
    }

    public void setMaxEditLength(int maxlength) {
        this.maxEditLength = maxlength;
        if (binding != null && maxEditLength > 0){
            binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEditLength)});
            // setFilters replaces each field's existing filters with a single LengthFilter counted
            // in chars; for example, a limit of 5 keeps "abcde" of a pasted "abcdefg".
            binding.editText2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEditLength)});
        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (binding != null && title != null){
            binding.tvTitle.setText(title);
        }
    }

    /**
     * Both getters return an empty string before onCreate and the live text afterwards.
     */
    public String getEditMessage() {
        return binding == null ? "" : binding.editText.getText().toString();
    }

    public String getEditMessage2() {
        return binding == null ? "" : binding.editText2.getText().toString();
    }

    /**
     * Read at click time, so it can be set before or after show.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }


}
