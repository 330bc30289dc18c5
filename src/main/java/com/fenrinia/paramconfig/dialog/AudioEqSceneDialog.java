/*
 * Bottom-anchored, full-width dialog that asks whether the EQ being edited is the mic one or the
 * Bluetooth one. onCreateDialog builds the window and then calls initView, which binds both choice
 * rows to one click handler. A tap writes the choice into the shared DevConstant.CurrentEqType,
 * dismisses the dialog and then calls the matching callback, so the callback can already read the
 * new type. The mic row reports through the ok listener and the Bluetooth row through the cancel
 * listener.
 */
package com.fenrinia.paramconfig.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_view.OnCustomClickListener;
import com.fenrinia.paramconfig.R;
import com.fenrinia.paramconfig.common.DevConstant;

public class AudioEqSceneDialog extends BaseDialogFragment {
    /**
     * Created in onCreateDialog and used by initView and the click handler, so initView must run
     * only after it is set and its content view is inflated.
     */
    private Dialog dialog;
    private RelativeLayout dialog_audio_eq_mic_rl,dialog_audio_eq_bt_rl;
    private TextView dialog_audio_eq_mic_tv,dialog_audio_eq_bt_tv;
    private ImageView dialog_audio_eq_mic_img,dialog_audio_eq_bt_img;
    private OnCustomClickListener onCustomClickListener;
    private OnOkclickListener okclickListener;
    private OnCancleclickListener cancleclickListener;

    private void initView() {
        dialog_audio_eq_mic_rl=dialog.findViewById(R.id.dialog_audio_eq_mic_rl);
        dialog_audio_eq_bt_rl=dialog.findViewById(R.id.dialog_audio_eq_bt_rl);
        dialog_audio_eq_mic_tv=dialog.findViewById(R.id.dialog_audio_eq_mic_tv);
        dialog_audio_eq_bt_tv=dialog.findViewById(R.id.dialog_audio_eq_bt_tv);
        dialog_audio_eq_mic_img=dialog.findViewById(R.id.dialog_audio_eq_mic_img);
        dialog_audio_eq_bt_img=dialog.findViewById(R.id.dialog_audio_eq_bt_img);

        onCustomClickListener = new OnCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.dialog_audio_eq_mic_rl) {
                    // The global type is set before dismissing and before the callback, so
                    // anything the callback triggers sees the new value.
                    DevConstant.CurrentEqType=DevConstant.EqTypeMic;
                    dialog.dismiss();
                    // Both callbacks are optional; with none set, the choice is still stored and
                    // the dialog still closes.
                    if (okclickListener != null) {
                        okclickListener.onOkClick();
                    }
                } else if (id == R.id.dialog_audio_eq_bt_rl) {
                    // The Bluetooth choice is reported through the cancel listener, not the ok
                    // one.
                    DevConstant.CurrentEqType=DevConstant.EqTypeBt;
                    dialog.dismiss();
                    if (cancleclickListener != null) {
                        cancleclickListener.OnCancle();
                    }
                }
            }
        });
        dialog_audio_eq_mic_rl.setOnClickListener(onCustomClickListener);
        dialog_audio_eq_bt_rl.setOnClickListener(onCustomClickListener);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.center_dialog);
        dialog.setContentView(R.layout.dialog_audio_eq_scene);
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        //使Dialog宽度充满整个屏幕
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * The handler reads these fields at click time, so a listener set after the dialog is shown
     * still takes effect.
     */
    public void setOnOkClickListener(OnOkclickListener okclickListener) {
        this.okclickListener = okclickListener;
    }
    public void setOnCancleClickListener(OnCancleclickListener cancleclickListener) {
        this.cancleclickListener = cancleclickListener;
    }

    public interface OnOkclickListener{
        void onOkClick();
    }
    public interface OnCancleclickListener{
        void OnCancle();
    }
}
