/*
 * Edits the device's three input volumes (Bluetooth, line, mic), which live in the shared
 * DevConstant.DevAudioParaModel, and pushes each change to the device over Bluetooth. initView
 * finds the views, wires the three seek bars and registers with EventBus. initData then snapshots
 * the current volumes as defaults and paints the views, so it relies on initView having run first.
 * Dragging only repaints a label and its dot; releasing a bar writes the value into the shared
 * model and sends the whole model, encrypted, through setLiveDate. The return button restores the
 * snapshot and resends it, and an EqInTypeEvent repaints the views from the shared model.
 */
package com.fenrinia.paramconfig.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseFragment;
import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.lib_view.OnCustomClickListener;
import com.fenrinia.lib_view.view.VerticalSeekBar;
import com.fenrinia.paramconfig.R;
import com.fenrinia.paramconfig.bt.BlueToothManager;
import com.fenrinia.paramconfig.bt.BluetoothClient;
import com.fenrinia.paramconfig.btProtool.ProtocolByteUtils;
import com.fenrinia.paramconfig.btProtool.ToolConfig;
import com.fenrinia.paramconfig.btProtool.protoolModel.AudioParaModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.EqInTypeEvent;
import com.fenrinia.paramconfig.common.DevConstant;
import com.fenrinia.paramconfig.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioInFragment extends BaseFragment {
    private String TAG = "AudioInFragment";
    private TextView audio_in_bt_volume, audio_in_line_volume, audio_in_mic_volume;
    private VerticalSeekBar audio_in_bt_seekbar, audio_in_line_seekbar, audio_in_mic_seekbar;
    private ImageView audio_in_return_img, audio_in_bt_img, audio_in_line_img, audio_in_mic_img;
    private OnCustomClickListener onCustomClickListener;
    /**
     * Captured once in initData and written back by the return button; later edits and events
     * never refresh them, and they stay 0 if the shared model was null at that time.
     */
    private int DevAudioInLineDefault, DevAudioInBtDefault, DevAudioInMicDefault;
    /**
     * Last frame built by setLiveDate; each send overwrites it.
     */
    private byte[] sendByte;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_in;
    }

    @Override
    protected void initData() {
        // With no shared model the defaults stay 0 and updateView returns at once, so the views
        // keep their layout state.
        if (DevConstant.DevAudioParaModel != null) {
            DevAudioInLineDefault = DevConstant.DevAudioParaModel.getDevAudioInLine();
            DevAudioInBtDefault = DevConstant.DevAudioParaModel.getDevAudioInBt();
            DevAudioInMicDefault = DevConstant.DevAudioParaModel.getDevAudioInMic();
        }
        updateView(DevConstant.DevAudioParaModel);
        // Only the return button is registered with this listener, so the id check has one live
        // branch.
        onCustomClickListener = new OnCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.audio_in_return_img) {
                    if (DevConstant.DevAudioParaModel != null) {
                        // The restore goes into the shared model first, so setLiveDate sends the
                        // restored values and updateView shows them.
                        DevConstant.DevAudioParaModel.setDevAudioInLine(DevAudioInLineDefault);
                        DevConstant.DevAudioParaModel.setDevAudioInBt(DevAudioInBtDefault);
                        DevConstant.DevAudioParaModel.setDevAudioInMic(DevAudioInMicDefault);
                    }
                    setLiveDate(DevConstant.DevAudioParaModel);
                    // updateView also hides the return button again, because it ends with GONE
                    // after its setProgress calls.
                    updateView(DevConstant.DevAudioParaModel);
                }
            }
        });
        audio_in_return_img.setOnClickListener(onCustomClickListener);
    }


    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, not with any view callback.
        EventBus.getDefault().register(this);
        audio_in_return_img = getView().findViewById(R.id.audio_in_return_img);
        audio_in_bt_img = getView().findViewById(R.id.audio_in_bt_img);
        audio_in_line_img = getView().findViewById(R.id.audio_in_line_img);
        audio_in_mic_img = getView().findViewById(R.id.audio_in_mic_img);

        audio_in_bt_volume = getView().findViewById(R.id.audio_in_bt_volume);
        audio_in_line_volume = getView().findViewById(R.id.audio_in_line_volume);
        audio_in_mic_volume = getView().findViewById(R.id.audio_in_mic_volume);

        audio_in_bt_seekbar = getView().findViewById(R.id.audio_in_bt_seekbar);
        audio_in_line_seekbar = getView().findViewById(R.id.audio_in_line_seekbar);
        audio_in_mic_seekbar = getView().findViewById(R.id.audio_in_mic_seekbar);
        // All three bars follow one pattern. onProgressChanged only repaints the label and status
        // dot, while onStopTrackingTouch repaints, stores the value and sends, so one drag yields
        // one send however many steps it passes.
        audio_in_bt_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any progress change shows the return button, including changes caused by
                // setProgress in updateView; updateView hides it again at its end.
                audio_in_return_img.setVisibility(View.VISIBLE);
                // Zero counts as off and gets grey text with the offline circle, while any other
                // value uses the online colour and circle. For example, dragging from 5 to 0 turns
                // the label grey and shows 0.
                if (seekBar.getProgress() == 0) {
                    audio_in_bt_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_in_bt_img);
                } else {
                    audio_in_bt_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_in_bt_img);
                }
                audio_in_bt_volume.setText(String.valueOf(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() == 0) {
                    audio_in_bt_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_in_bt_img);
                } else {
                    audio_in_bt_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_in_bt_img);
                }
                audio_in_bt_volume.setText(String.valueOf(seekBar.getProgress()));
                // With no shared model the value is not stored, yet setLiveDate still runs with
                // null.
                if (DevConstant.DevAudioParaModel != null) {
                    DevConstant.DevAudioParaModel.setDevAudioInBt(seekBar.getProgress());
                }
                setLiveDate(DevConstant.DevAudioParaModel);
            }
        });

        // Same flow as the Bluetooth bar, applied to the line input.
        audio_in_line_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audio_in_return_img.setVisibility(View.VISIBLE);
                if (seekBar.getProgress() == 0) {
                    audio_in_line_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_in_line_img);
                } else {
                    audio_in_line_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_in_line_img);
                }
                audio_in_line_volume.setText(String.valueOf(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() == 0) {
                    audio_in_line_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_in_line_img);
                } else {
                    audio_in_line_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_in_line_img);
                }
                audio_in_line_volume.setText(String.valueOf(seekBar.getProgress()));
                if (DevConstant.DevAudioParaModel != null) {
                    DevConstant.DevAudioParaModel.setDevAudioInLine(seekBar.getProgress());
                }
                setLiveDate(DevConstant.DevAudioParaModel);
            }
        });
        // Same flow again, applied to the mic input.
        audio_in_mic_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audio_in_return_img.setVisibility(View.VISIBLE);
                if (seekBar.getProgress() == 0) {
                    audio_in_mic_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_in_mic_img);
                } else {
                    audio_in_mic_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_in_mic_img);
                }
                audio_in_mic_volume.setText(String.valueOf(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() == 0) {
                    audio_in_mic_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_in_mic_img);
                } else {
                    audio_in_mic_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_in_mic_img);
                }
                audio_in_mic_volume.setText(String.valueOf(seekBar.getProgress()));
                if (DevConstant.DevAudioParaModel != null) {
                    DevConstant.DevAudioParaModel.setDevAudioInMic(seekBar.getProgress());
                }
                setLiveDate(DevConstant.DevAudioParaModel);

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新数据
     *
     * @param audioParaModel
     */
    private void setLiveDate(AudioParaModel audioParaModel) {
        // Each send posts BLUETOOTH_SEND_PARAM to the Bluetooth handler at once and
        // BLUETOOTH_SEND_PARAM_REPLAY after 6000 ms.
        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessage(BluetoothClient.BLUETOOTH_SEND_PARAM);
        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_SEND_PARAM_REPLAY, 6000L);
        // The model is serialised to JSON, and that text is what gets encrypted.
        StringBuffer expandInfo = new StringBuffer();
        expandInfo.append(JsonUtils.toJson(audioParaModel));
        // A fresh random key is made for each send; it travels in the frame and, read as an int,
        // also becomes part of the AES key.
        byte[] key = ProtocolByteUtils.getRamdomKey();
        ToolConfig.random_key_value = ProtocolByteUtils.byteArrayToInt(key);
        // The AES key is the decimal string of the random key plus the origin key, summed in int
        // arithmetic that wraps on overflow; for example, 1000 + 234 gives the key text "1234".
        int random_key = ToolConfig.random_key_value + ToolConfig.origin_key_value;
        if (DevConstant.isDebugLog) {
            Log.d(TAG, TAG + " expandInfo1=" + expandInfo.toString());

        }
        // If encryption throws, result stays empty and the frame is still built and sent with an
        // empty payload.
        String result = "";
        try {
            result = MyAESUtil.Encrypt(expandInfo.toString(), String.valueOf(random_key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The plain random key and the cipher text's bytes (in the platform default charset) are
        // packed into one frame, which is kept in sendByte and written out.
        sendByte = ProtocolByteUtils.configAudioByte(key, result.toString().getBytes());
        sendByte(sendByte);
    }

    /**
     * Repaints all three inputs from the model: colour and circle by zero or non-zero, bar
     * position, and the number. A null model leaves everything untouched, including the return
     * button.
     */
    private void updateView(AudioParaModel audioParaModel) {
        if (audioParaModel == null) return;
        if (audioParaModel.getDevAudioInLine() == 0) {
            audio_in_line_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
            Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_in_line_img);
        } else {
            audio_in_line_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
            Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_in_line_img);
        }
        // setProgress fires the bar's onProgressChanged when the value changes, which shows the
        // return button; the GONE at the end must stay last to undo that.
        audio_in_line_seekbar.setProgress(audioParaModel.getDevAudioInLine());
        audio_in_line_volume.setText(String.valueOf(audioParaModel.getDevAudioInLine()));

        if (audioParaModel.getDevAudioInBt() == 0) {
            audio_in_bt_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
            Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_in_bt_img);
        } else {
            audio_in_bt_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
            Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_in_bt_img);
        }
        audio_in_bt_seekbar.setProgress(audioParaModel.getDevAudioInBt());
        audio_in_bt_volume.setText(String.valueOf(audioParaModel.getDevAudioInBt()));

        if (audioParaModel.getDevAudioInMic() == 0) {
            audio_in_mic_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
            Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_in_mic_img);
        } else {
            audio_in_mic_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
            Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_in_mic_img);
        }
        audio_in_mic_seekbar.setProgress(audioParaModel.getDevAudioInMic());
        audio_in_mic_volume.setText(String.valueOf(audioParaModel.getDevAudioInMic()));

        audio_in_return_img.setVisibility(View.GONE);
    }

    /**
     * 发送指令
     *
     * @param data
     */
    private void sendByte(byte[] data) {
        // Every write goes through the BlueToothManager singleton, and this method neither checks
        // the connection nor looks at the result.
        BlueToothManager.getInstance().writeDataByte(data);
    }


    // Called when an EqInTypeEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEqInTypeEvent(EqInTypeEvent event) {
        // Runs on the main thread so it can touch views; it repaints from the shared model without
        // changing the saved defaults.
        updateView(DevConstant.DevAudioParaModel);
    }
}
