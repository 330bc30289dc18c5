/*
 * Dialog fragment whose animation style and cancel-on-outside-touch setting are stored in fields
 * and applied to the dialog each time it resumes. Because of this, setter calls made before
 * showing, or before the next resume, take effect then.
 */
package com.fenrinia.lib_common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenrinia.lib_common.R;

public class BaseDialogFragment extends DialogFragment {

    private int animStyle = R.style.IOSAnimStyle;
    /**
     * Null means not set, and the dialog's own default for outside touches is left unchanged.
     */
    private Boolean isCanceledOnTouch;

    public Context mContext;

    /**
     * Runs from onResume because only then do the dialog and its window surely exist; if either is
     * null, nothing is applied.
     */
    private void initSetting() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 设置点击外部是否可取消 ，true 点击外部可以取消， false 点击外部不可以取消
            if (isCanceledOnTouch != null) {
                dialog.setCanceledOnTouchOutside(isCanceledOnTouch);
            }
            // 设置 DialogFragment 的进出动画
            if (dialog.getWindow() != null) {
                dialog.getWindow().setWindowAnimations(animStyle);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext  =getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        initSetting();
    }

    /**
     * 设置 Dialog 的进出动画
     */
    public void setAnimStyle(int animStyle) {
        // Stored only; it reaches the window on the next onResume.
        this.animStyle = animStyle;
    }

    public void setCanceledOnTouch(Boolean canceledOnTouch) {
        isCanceledOnTouch = canceledOnTouch;
    }

}
