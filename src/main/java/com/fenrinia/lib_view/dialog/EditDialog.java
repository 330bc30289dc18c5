/*
 * Shows a full-width dialog with one text field, a clear icon and cancel/confirm buttons, and
 * reports the buttons to one OnDialogClickListener. Each setter stores its value and also applies
 * it at once if the view binding exists. onCreate inflates and binds the layout, wires listeners
 * in initView, and then initData replays every stored value, so configuration works before or
 * after show. setMaxEms installs a filter that caps the text by its GB18030 byte count, and
 * getEditMessage returns the field's live text, or an empty string before onCreate.
 */
package com.fenrinia.lib_view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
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
import com.fenrinia.lib_view.databinding.DialogEditBinding;

public class EditDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "EditDialog";

    private EditDialog.OnDialogClickListener onDialogClickListener;

    private String title;
    private String confirmText;
    private String cancelText;
    private String initEditMessage;
    private String initEditMessageHint;
    /**
     * TYPE_NULL serves as "not set": initData and setEditInputType skip it and leave the layout's
     * own input type.
     */
    private int inputType = InputType.TYPE_NULL;
    private String digits;
    /**
     * maxEditLength and maxEms take effect only when above zero, so their default 0 leaves the
     * field unrestricted.
     */
    private int maxEditLength;
    private int maxEms;
    private DialogEditBinding binding;

    public interface OnDialogClickListener {
        void onConfirm(Dialog dialog);
        void onCancel(Dialog dialog);
    }

    public EditDialog(Context context, String title, String cancelText, String confirmText) {
        super(context, R.style.BaseDialogTheme);
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    private void initData() {
        // Title and button labels skip empty strings here, while setTitle after creation applies
        // any non-null string.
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
        }
        // Replays stored settings through the setters now that binding is set. setText passes
        // through the field's filters, and the initial text is set before the length and byte
        // filters exist, so it is not cut by them. setFilters replaces the whole array, so when
        // both limits are positive the byte filter from setMaxEms is the one that remains.
        setEditMessage(initEditMessage);
        setEditMessagehint(initEditMessageHint);
        // setKeyListener also takes the input type from the DigitsKeyListener, so when digits are
        // set they override the inputType applied above.
        setDigits(digits);
        setMaxEditLength(maxEditLength);
        setMaxEms(maxEms);
    }


    private void initView() {
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.ivDelete.setOnClickListener(this);
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text; emptying the field through the
                // icon triggers this watcher and hides the icon again.
                binding.ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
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
        // Both buttons only notify the listener, which gets this dialog so it can read
        // getEditMessage and dismiss; with no listener the buttons do nothing.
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
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit, null);
        setContentView(contentView);
        // binding is null until here, so setters called earlier only store their values.
        binding = DialogEditBinding.bind(contentView);

        initView();
        initData();

        // Focus is requested before the keyboard call so that call targets a focused field.
        binding.editText.requestFocus();
        KeyboardUtil.showSoftInputDelayed(binding.editText, 100);

    }

    public void setDigits(String digits) {
        this.digits = digits;
        if (binding != null && digits != null){
            binding.editText.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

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
            // rather than the argument, because filters may have shortened the text and a longer
            // position would be out of range.
            binding.editText.setSelection(binding.editText.getText().toString().length());
        }
    }

    public void setEditMessagehint(String initEditMessageHint) {
        this.initEditMessageHint = initEditMessageHint;
        if (binding != null && initEditMessageHint != null){
            binding.editText.setHint(initEditMessageHint);
        }
    }

    public void setMaxEditLength(int maxlength) {
        this.maxEditLength = maxlength;
        if (binding != null && maxEditLength > 0){
            binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxEditLength)});
        }
    }

    public void setMaxEms(int maxLaentgh) {
        this.maxEms = maxLaentgh;
        if (binding != null && maxLaentgh > 0) {
            // Limits the input by its GB18030 byte length
            InputFilter filter = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    try {
                        // Counts dest without the replaced range plus all of source, in GB18030 bytes, where ASCII
                        // takes 1 byte and common Chinese characters 2. With a limit of 10, "abcd"
                        // (4) plus two Chinese characters (4) makes 8 and is accepted; adding four
                        // more would make 16, and the whole insert is dropped rather than cut
                        // down.
                        if (dest.toString().getBytes("GB18030").length - dest.subSequence(dstart, dend).toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length > maxLaentgh) {
                            return "";
                        } else {
                            // A pure deletion (empty source, non-empty replaced range) returns an
                            // empty sequence so the removal goes through; for example, deleting
                            // 'c' from "abc" counts 3 - 1 + 0 = 2 bytes. Any other accepted change
                            // keeps the source as typed.
                            if (source.length() < 1 && dend - dstart >= 1) {
                                return dest.subSequence(dstart, dstart);
                            } else {
                                return source;
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                        return "";
                    }
                }
            };

            // This replaces any filters already on the field, including a LengthFilter from
            // setMaxEditLength.
            binding.editText.setFilters(new InputFilter[]{filter});

        }
    }

    public void setTitle(String title) {
        this.title = title;
        if (binding != null && title != null){
            binding.tvTitle.setText(title);
        }
    }

    public String getEditMessage() {
        return binding == null ? "" : binding.editText.getText().toString();
    }


    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }


}
