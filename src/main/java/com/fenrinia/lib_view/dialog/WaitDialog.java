/*
 * Shows a small loading dialog with an animated GIF and a hint text, and leaves the screen behind
 * it undimmed. The constructors only store the text and context. onCreate creates the view and
 * binding and then calls initView, which applies the text and loads the GIF through Glide.
 * setHintMsg works before or after showing: before onCreate it only stores the text for initView,
 * and after it updates the label directly.
 */
package com.fenrinia.lib_view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseDialog;
import com.fenrinia.lib_view.R;
import com.fenrinia.lib_view.databinding.DialogWaitBinding;

public class WaitDialog extends BaseDialog {
    private static final String TAG = "WaitDialog";
    private String waitText;
    private Context context ;
    private DialogWaitBinding binding;

    public WaitDialog(Context context) {
        // The default hint comes from the dialog_default_wait_text string.
        this(context, context.getString(R.string.dialog_default_wait_text));
    }

    public WaitDialog(Context context, String waitText) {
        super(context, R.style.BaseDialogTheme);
        this.waitText = waitText;
        this.context = context;
    }

    private void initView() {
        setHintMsg(waitText);
        Glide.with(context).asGif().load(R.mipmap.load_2).into(binding.ivWait1);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Setting the dim amount to 0 and clearing FLAG_DIM_BEHIND keeps the content behind the
        // dialog at full brightness.
        this.getWindow().setDimAmount(0);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        View view =LayoutInflater.from(getContext()).inflate(R.layout.dialog_wait,null);
        setContentView(view);
        binding = DialogWaitBinding.bind(view);
        initView();
    }

    public void setHintMsg(String waitText){
        this.waitText = waitText;
        // A null or empty text is stored but not shown, so the label keeps its previous text. For
        // example, calling setHintMsg("") after "Loading" still shows "Loading".
        if (TextUtils.isEmpty(waitText))return;
        if (binding !=null){
            binding.tvWait.setText(waitText);
        }
    }
}
