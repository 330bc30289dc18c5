/*
 * Bottom dialog for stepping one row's volume, where the seek bar's range is the index range of
 * Constant.volumeList, from 0 to size-1. The row must be passed to the constructor, because
 * initView reads its sn and volume while onCreateDialog runs. The reduce and add buttons move one
 * index, recover returns to the index read from the row, and dragging the bar moves it freely.
 * Each button press and each drag release reports the bar's progress to OnVolumeChangedListener.
 * The label shows the list entry at the current index.
 */
package com.fenrinia.lcs_config.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenrinia.lcs_config.R;
import com.fenrinia.lcs_config.api.model.LcsTableDataModel;
import com.fenrinia.lcs_config.common.Constant;
import com.fenrinia.lcs_config.view.MySeekBar;
import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_view.OnCustomClickListener;

public class VolumeDialog extends BaseDialogFragment {
    private Dialog dialog;
    private MySeekBar seekBar;
    private ImageView add, reduce;
    private TextView titleName, volumeNum, recover;
    private LcsTableDataModel.RowsBean rowsBean;
    private String TAG = VolumeDialog.class.getSimpleName();
    private int currentIndex = 0;
    private int firstIndex = 0;
    private int MaxProgress = 0;

    public VolumeDialog() {
    }

    private void initView() {
        seekBar = dialog.findViewById(R.id.dialog_volume_seekbar);
        reduce = dialog.findViewById(R.id.dialog_volume_reduce);
        add = dialog.findViewById(R.id.dialog_volume_add);
        volumeNum = dialog.findViewById(R.id.dialog_volume_tv);
        recover = dialog.findViewById(R.id.dialog_volume_title_recover);
        titleName = dialog.findViewById(R.id.dialog_volume_title_tv);
        // The title is filled with the row's sn through the lcs_volume_title format string.
        titleName.setText(String.format(mContext.getResources().getString(R.string.lcs_volume_title), rowsBean.getSn()));
        // The first label is the row's volume halved, e.g. "12" shows "6.0"; it stays until the
        // progress first changes, because the change listener is attached after the initial
        // setProgress.
        volumeNum.setText(Double.parseDouble(rowsBean.getVolume()) / 2.0 +"");

        onCustomClickListener = new OnCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.dialog_volume_reduce) {
                    // Steps down one index, held at 0; pressing reduce at 0 still reports 0.
                    currentIndex--;
                    if (currentIndex <= 0) {
                        currentIndex = 0;
                    }
                    // The listener is given getProgress rather than currentIndex, so it receives
                    // the value the bar actually accepted after its own clamping.
                    seekBar.setProgress(currentIndex);
                    if (onVolumeChangedListener != null) {
                        onVolumeChangedListener.onValueNum(seekBar.getProgress());
                    }
                } else if (id == R.id.dialog_volume_add) {
                    // Steps up one index, held at the last list index.
                    currentIndex++;
                    if (currentIndex > (Constant.volumeList.size() - 1)) {
                        currentIndex = Constant.volumeList.size() - 1;
                    }
                    seekBar.setProgress(currentIndex);
                    if (onVolumeChangedListener != null) {
                        onVolumeChangedListener.onValueNum(seekBar.getProgress());
                    }
                } else if (id == R.id.dialog_volume_title_recover) {
                    // Returns to the index the row started with; firstIndex is stored unclamped,
                    // so the clamp is applied here.
                    currentIndex = firstIndex;
                    if (currentIndex > (Constant.volumeList.size() - 1)) {
                        currentIndex = Constant.volumeList.size() - 1;
                    }
                    seekBar.setProgress(currentIndex);
                    if (onVolumeChangedListener != null) {
                        onVolumeChangedListener.onValueNum(seekBar.getProgress());
                    }
                }
            }
        });
        reduce.setOnClickListener(onCustomClickListener);
        add.setOnClickListener(onCustomClickListener);
        recover.setOnClickListener(onCustomClickListener);

        seekBar.setRulerMaxColor(mContext.getResources().getColor(R.color.white_45));
        seekBar.setRulerMinColor(mContext.getResources().getColor(R.color.white_20));
        // The bar's max is set only when the list has entries; an empty list leaves MaxProgress at
        // 0.
        if (Constant.volumeList.size() > 0) {
            MaxProgress = Constant.volumeList.size() - 1;
            seekBar.setMax(MaxProgress);
        }
        // The row's volume is read directly as an index, and a non-integer string such as "12.5"
        // makes parseInt throw NumberFormatException.
        currentIndex = Integer.parseInt(rowsBean.getVolume());
        firstIndex = Integer.parseInt(rowsBean.getVolume());
        // Only the top is clamped here, e.g. volume 40 with 31 list entries gives index 30.
        if (currentIndex >= MaxProgress) {
            currentIndex = MaxProgress;
        }
        seekBar.setProgress(currentIndex);
        Log.d(TAG, TAG + "currentIndex==" + currentIndex);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar.getProgress() > Constant.volumeList.size()) {
                    return;
                }
                // Keeping currentIndex in step with a drag makes the next add or reduce start from
                // the dragged position.
                currentIndex = seekBar.getProgress();
                // The label is the list entry upper-cased with "DB" removed, e.g. "6db" shows "6".
                volumeNum.setText(Constant.volumeList.get(currentIndex).toUpperCase().replaceAll("DB", ""));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // During a drag, onProgressChanged only refreshes the label; the listener is told
                // once, on release.
                if (onVolumeChangedListener != null) {
                    onVolumeChangedListener.onValueNum(seekBar.getProgress());
                }
                if (seekBar.getProgress() > Constant.volumeList.size()) {
                    return;
                }
                currentIndex = seekBar.getProgress();
                volumeNum.setText(Constant.volumeList.get(currentIndex).toUpperCase().replaceAll("DB", ""));
            }
        });

    }


    private OnCustomClickListener onCustomClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy the system rebuilds after a rotation or a restored process has no rowsBean or
        // listener, so it closes before its dialog is built.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        dialog = new Dialog(getActivity(), R.style.center_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_volume);
        // Unlike the tips dialog, a touch outside closes this one.
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        // initView needs the content view set first, because it finds every widget through the
        // dialog.
        initView();

        setAnimStyle(R.style.BottomAnimStyle); //设置底部进入动画

        return dialog;
    }


    /**
     * The no-argument constructor leaves rowsBean null, while this one supplies the row that
     * initView reads.
     */
    public VolumeDialog(LcsTableDataModel.RowsBean rowsBean) {
        this.rowsBean = rowsBean;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    public void setOnVolumeChangedListener(OnVolumeChangedListener onVolumeChangedListener) {
        this.onVolumeChangedListener = onVolumeChangedListener;
    }

    private OnVolumeChangedListener onVolumeChangedListener;

    /**
     * onValueNum receives the seek bar index, widened to double, not the text of the list entry.
     */
    public interface OnVolumeChangedListener {
        void onValueNum(double volumeNum);
    }


}
