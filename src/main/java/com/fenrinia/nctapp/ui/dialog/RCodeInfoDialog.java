/*
 * Bottom-anchored dialog fragment that shows production time, model name, MCode and production
 * name from one VoRCodeInfo, and closes from its back icon.
 */
package com.fenrinia.nctapp.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_common.utils.ObjectUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoRCodeInfo;
import com.fenrinia.nctapp.databinding.DialogRcodeInfoBinding;

public class RCodeInfoDialog extends BaseDialogFragment {
    private static final String TAG = "RCodeInfoDialog";
    private VoRCodeInfo voRCodeInfo;

    /**
     * For the system to rebuild the fragment; that copy closes itself (see onCreate).
     */
    public RCodeInfoDialog(){
    }

    /**
     * This is the constructor that supplies the info initView reads, so it is the one to use when
     * showing the dialog.
     */
    public RCodeInfoDialog(VoRCodeInfo voRCodeInfo) {
        this.voRCodeInfo = voRCodeInfo;
    }

    private void initView(View view) {
        DialogRcodeInfoBinding binding = DialogRcodeInfoBinding.bind(view);
        // Each value goes through ObjectUtils.tryStringNull, with an empty-string fallback, before
        // it is set on its text view.
        binding.tvProduceTime.setText(ObjectUtils.tryStringNull(voRCodeInfo.getProduceTime(), ""));
        binding.tvModelName.setText(ObjectUtils.tryStringNull(voRCodeInfo.getModelName(), ""));
        binding.tvMCode.setText(ObjectUtils.tryStringNull(voRCodeInfo.getMCode(), ""));
        binding.tvProductionName.setText(ObjectUtils.tryStringNull(voRCodeInfo.getProductionName(), ""));
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy the system rebuilds after a rotation or a restored process has no code info, so
        // it closes before its dialog is built.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.center_dialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_rcode_info, null);
        dialog.setContentView(contentView);

        // Touches outside are set not to close the dialog, which leaves the back icon's dismiss as
        // the shown way to close it.
        setCanceledOnTouch(Boolean.FALSE);//点击空白处不隐藏

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is full width and content height, pinned to the bottom, and uses the base
        // class's bottom animation style.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);  //底部
        dialogWindow.setAttributes(lp);
        setAnimStyle(R.style.BottomAnimStyle);      //添加动画

        initView(contentView);
        return dialog;
    }
}
