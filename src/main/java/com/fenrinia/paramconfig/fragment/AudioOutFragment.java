/*
 * Shows the four audio output levels DevAudioUp, DevAudioDown, DevAudioLeft and DevAudioRight as
 * vertical seek bars and writes each change to a Bluetooth device. The static
 * DevConstant.DevAudioParaModel is the shared state. initData snapshots it as reset defaults and
 * paints it, each seek bar release writes one channel into it and sends it, and an EqInTypeEvent
 * repaints from it. setLiveDate serialises that model to JSON, encrypts it under a key built from
 * a fresh random value, frames it with ProtocolByteUtils.configAudioByte and writes it through
 * BlueToothManager. initData reads views that initView assigns, so initView has to run first.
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

public class AudioOutFragment extends BaseFragment {
    private String TAG = AudioOutFragment.class.getSimpleName();
    private ImageView audio_out_direction_img, audio_out_return_img;
    private ImageView audio_out_forword_img, audio_out_back_img, audio_out_left_img, audio_out_right_img;
    private VerticalSeekBar audio_out_forword_seekbar, audio_out_back_seekbar, audio_out_left_seekbar, audio_out_right_seekbar;
    private TextView audio_out_forword_volume, audio_out_back_volume, audio_out_left_volume, audio_out_right_volume;
    /**
     * Snapshot of the model's four levels, taken once in initData. The return button writes these
     * back, so any level moved afterwards can be reverted to what the screen first showed. All
     * four stay 0 if the model was null when initData ran.
     */
    private int DevAudioUpDefault = 0;
    private int DevAudioDownDefault = 0;
    private int DevAudioLeftDefault = 0;
    private int DevAudioRightDefault = 0;
    private OnCustomClickListener onCustomClickListener;
    /**
     * Last packet built by setLiveDate. Each call overwrites it just before writing it out.
     */
    private byte[] sendByte;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_out;
    }


    /**
     * Pushes the given model to the device. It returns before any Bluetooth work when the model is
     * null, so a seek bar release with no model sends nothing. Otherwise it queues two handler
     * messages, builds a JSON payload of the whole model, encrypts it under a per-call key and
     * writes the framed bytes.
     */
    private void setLiveDate(AudioParaModel audioParaModel) {
        if (audioParaModel == null) {
            return;
        }
        // Posted at once, before the packet below is built and written. What the handler does with
        // it is decided outside this class.
        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessage(BluetoothClient.BLUETOOTH_SEND_PARAM);

        // Scheduled 5 * 1000 = 5000 ms later. This method never cancels an earlier one, so several
        // quick releases leave several of these pending.
        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_SEND_PARAM_REPLAY, 5 * 1000);

        if(DevConstant.isDebugLog)
        {
            Log.d(TAG,""+TAG+"setLiveDate======= audioParaModel="+audioParaModel.getDevType());
        }
        StringBuffer dataSend = new StringBuffer();
        // The whole model goes out each time, not just the channel that changed. A single release
        // therefore also resends the other three current levels.
        dataSend.append(JsonUtils.toJson(audioParaModel));
        // A fresh random key is drawn on every send. Its raw bytes are handed to configAudioByte
        // below, and its int form replaces the shared ToolConfig.random_key_value left by the
        // previous send.
        byte[] byteRandomKey = ProtocolByteUtils.getRamdomKey();
        ToolConfig.random_key_value = ProtocolByteUtils.byteArrayToInt(byteRandomKey);
        // The key is the int sum of both values, later turned into a decimal string. For example,
        // origin 1000 and random 234 give the key string "1234".
        int key = ToolConfig.origin_key_value+ToolConfig.random_key_value;
        if(DevConstant.isDebugLog)
        {
            Log.d(TAG,""+TAG+" expandInfo1="+dataSend.toString());
        }
        // Starts empty, so if Encrypt throws, the exception is only printed. The packet is then
        // built from an empty byte array instead.
        String expandInfoStr = "";
        try {
            expandInfoStr = MyAESUtil.Encrypt(dataSend.toString(), String.valueOf(key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // toString on a String returns the same string. getBytes encodes it in the platform
        // default charset.
        sendByte = ProtocolByteUtils.configAudioByte(byteRandomKey,expandInfoStr.toString().getBytes());
       sendByte(sendByte);
    }


    /**
     * Paints the four channels from the model. For each one, a value of 0 selects the offline text
     * colour and circle, and any other value selects the online ones; then the seek bar position
     * and the number are set. A null model leaves every view unchanged.
     */
    private void updateView(AudioParaModel audioParaModel) {
        if (audioParaModel == null) {
            return;
        }

        // Zero is the only value styled as offline. For example, a level of 1 already shows the
        // online colour and circle.
        if (audioParaModel.getDevAudioUp() == 0) {
            audio_out_forword_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
            Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_out_forword_img);
        } else {
            audio_out_forword_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
            Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_out_forword_img);
        }
        audio_out_forword_seekbar.setProgress(audioParaModel.getDevAudioUp());
        audio_out_forword_volume.setText(String.valueOf(audioParaModel.getDevAudioUp()));

        if (audioParaModel.getDevAudioDown() == 0) {
            audio_out_back_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
            Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_out_back_img);
        } else {
            audio_out_back_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
            Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_out_back_img);
        }
        audio_out_back_seekbar.setProgress(audioParaModel.getDevAudioDown());
        audio_out_back_volume.setText(String.valueOf(audioParaModel.getDevAudioDown()));

        if (audioParaModel.getDevAudioLeft() == 0) {
            audio_out_left_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
            Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_out_left_img);
        } else {
            audio_out_left_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
            Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_out_left_img);
        }
        audio_out_left_seekbar.setProgress(audioParaModel.getDevAudioLeft());
        audio_out_left_volume.setText(String.valueOf(audioParaModel.getDevAudioLeft()));

        if (audioParaModel.getDevAudioRight() == 0) {
            audio_out_right_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
            Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_out_right_img);
        } else {
            audio_out_right_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
            Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_out_right_img);
        }
        audio_out_right_seekbar.setProgress(audioParaModel.getDevAudioRight());
        audio_out_right_volume.setText(String.valueOf(audioParaModel.getDevAudioRight()));

        // Must stay after the four setProgress calls. Their progress callbacks in initView reveal
        // the return button, and hiding it last means a repaint from the model ends with nothing
        // shown as revertible.
        audio_out_return_img.setVisibility(View.GONE);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The defaults are read only when the model exists. Otherwise they keep their initial 0,
        // and a later reset would have no model to write into anyway.
        if (DevConstant.DevAudioParaModel != null) {
            DevAudioUpDefault = DevConstant.DevAudioParaModel.getDevAudioUp();
            DevAudioDownDefault = DevConstant.DevAudioParaModel.getDevAudioDown();
            DevAudioLeftDefault = DevConstant.DevAudioParaModel.getDevAudioLeft();
            DevAudioRightDefault = DevConstant.DevAudioParaModel.getDevAudioRight();
        }
        // Called even with a null model, because updateView checks for null itself.
        updateView(DevConstant.DevAudioParaModel);

        // The plain click listener is wrapped in OnCustomClickListener, and only the return image
        // is attached to it.
        onCustomClickListener = new OnCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.audio_out_return_img) {
                    if (DevConstant.DevAudioParaModel != null) {
                        // Restores all four channels together, including ones the user never
                        // moved, to the values captured above.
                        DevConstant.DevAudioParaModel.setDevAudioUp(DevAudioUpDefault);
                        DevConstant.DevAudioParaModel.setDevAudioDown(DevAudioDownDefault);
                        DevConstant.DevAudioParaModel.setDevAudioLeft(DevAudioLeftDefault);
                        DevConstant.DevAudioParaModel.setDevAudioRight(DevAudioRightDefault);
                    }
                    // Sends first, then repaints. With a null model both calls return at once, so
                    // the button has no effect.
                    setLiveDate(DevConstant.DevAudioParaModel);
                    updateView(DevConstant.DevAudioParaModel);
                }
            }
        });
        audio_out_return_img.setOnClickListener(onCustomClickListener);
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice, so this must run only once per instance before it is destroyed.
        EventBus.getDefault().register(this);
        // getView() returns a view only once the fragment's layout exists, so this method has to
        // run after view creation.
        audio_out_direction_img = getView().findViewById(R.id.audio_out_direction_img);
        audio_out_return_img = getView().findViewById(R.id.audio_out_return_img);

        audio_out_forword_img = getView().findViewById(R.id.audio_out_forword_img);
        audio_out_back_img = getView().findViewById(R.id.audio_out_back_img);
        audio_out_left_img = getView().findViewById(R.id.audio_out_left_img);
        audio_out_right_img = getView().findViewById(R.id.audio_out_right_img);

        audio_out_forword_volume = getView().findViewById(R.id.audio_out_forword_volume);
        audio_out_back_volume = getView().findViewById(R.id.audio_out_back_volume);
        audio_out_left_volume = getView().findViewById(R.id.audio_out_left_volume);
        audio_out_right_volume = getView().findViewById(R.id.audio_out_right_volume);

        audio_out_forword_seekbar = getView().findViewById(R.id.audio_out_forword_seekbar);
        audio_out_back_seekbar = getView().findViewById(R.id.audio_out_back_seekbar);
        audio_out_left_seekbar = getView().findViewById(R.id.audio_out_left_seekbar);
        audio_out_right_seekbar = getView().findViewById(R.id.audio_out_right_seekbar);

        // Neutral direction image. Each seek bar swaps in a directional image while it is touched
        // and restores this one on release.
        Glide.with(getContext()).load(R.mipmap.img_9630).into(audio_out_direction_img);
        // Each of the four listeners follows the same pattern. onProgressChanged repaints only
        // this channel and reveals the return button, onStartTrackingTouch shows a direction
        // image, and onStopTrackingTouch repaints, stores the value and sends. Because only
        // release sends, a drag from 0 to 40 produces one packet carrying 40.
        audio_out_forword_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for any progress change, including the setProgress calls made by
                // updateView, which is why updateView hides the button again afterwards.
                audio_out_return_img.setVisibility(View.VISIBLE);
                if (seekBar.getProgress() == 0) {
                    audio_out_forword_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_out_forword_img);
                } else {
                    audio_out_forword_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_out_forword_img);
                }
                audio_out_forword_volume.setText(String.valueOf(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Glide.with(getContext()).load(R.mipmap.img_9630_front).into(audio_out_direction_img);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Glide.with(getContext()).load(R.mipmap.img_9630).into(audio_out_direction_img);
                // Repeats the repaint done during dragging so that the value shown on release
                // matches what is stored and sent below.
                if (seekBar.getProgress() == 0) {
                    audio_out_forword_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_out_forword_img);
                } else {
                    audio_out_forword_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_out_forword_img);
                }
                audio_out_forword_volume.setText(String.valueOf(seekBar.getProgress()));
                // Only the DevAudioUp field of the shared model changes here. The other three keep
                // their current values and go out in the same packet.
                if (DevConstant.DevAudioParaModel != null) {
                    DevConstant.DevAudioParaModel.setDevAudioUp(seekBar.getProgress());
                }
                // Called even when the model is null, in which case setLiveDate returns without
                // sending.
                setLiveDate(DevConstant.DevAudioParaModel);
            }
        });

        // Same pattern as the first seek bar, applied to DevAudioDown, with the behind direction
        // image shown while touched.
        audio_out_back_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audio_out_return_img.setVisibility(View.VISIBLE);
                if (seekBar.getProgress() == 0) {
                    audio_out_back_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_out_back_img);
                } else {
                    audio_out_back_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_out_back_img);
                }
                audio_out_back_volume.setText(String.valueOf(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Glide.with(getContext()).load(R.mipmap.img_9630_behind).into(audio_out_direction_img);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Glide.with(getContext()).load(R.mipmap.img_9630).into(audio_out_direction_img);
                if (seekBar.getProgress() == 0) {
                    audio_out_back_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_out_back_img);
                } else {
                    audio_out_back_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_out_back_img);
                }
                audio_out_back_volume.setText(String.valueOf(seekBar.getProgress()));
                if (DevConstant.DevAudioParaModel != null) {
                    DevConstant.DevAudioParaModel.setDevAudioDown(seekBar.getProgress());
                }
                setLiveDate(DevConstant.DevAudioParaModel);
            }
        });

        // Same pattern again for DevAudioLeft, using the left direction image during the touch.
        audio_out_left_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audio_out_return_img.setVisibility(View.VISIBLE);
                if (seekBar.getProgress() == 0) {
                    audio_out_left_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_out_left_img);
                } else {
                    audio_out_left_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_out_left_img);
                }
                audio_out_left_volume.setText(String.valueOf(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Glide.with(getContext()).load(R.mipmap.img_9630_left).into(audio_out_direction_img);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Glide.with(getContext()).load(R.mipmap.img_9630).into(audio_out_direction_img);
                if (seekBar.getProgress() == 0) {
                    audio_out_left_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_out_left_img);
                } else {
                    audio_out_left_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_out_left_img);
                }
                audio_out_left_volume.setText(String.valueOf(seekBar.getProgress()));
                if (DevConstant.DevAudioParaModel != null) {
                    DevConstant.DevAudioParaModel.setDevAudioLeft(seekBar.getProgress());
                }
                setLiveDate(DevConstant.DevAudioParaModel);
            }
        });

        // Same pattern for DevAudioRight, using the right direction image during the touch.
        audio_out_right_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audio_out_return_img.setVisibility(View.VISIBLE);
                if (seekBar.getProgress() == 0) {
                    audio_out_right_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_out_right_img);
                } else {
                    audio_out_right_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_out_right_img);
                }
                audio_out_right_volume.setText(String.valueOf(seekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Glide.with(getContext()).load(R.mipmap.img_9630_right).into(audio_out_direction_img);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Glide.with(getContext()).load(R.mipmap.img_9630).into(audio_out_direction_img);
                if (seekBar.getProgress() == 0) {
                    audio_out_right_volume.setTextColor(getResources().getColor(R.color.radio_text_offline_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_offline_16).into(audio_out_right_img);
                } else {
                    audio_out_right_volume.setTextColor(getResources().getColor(R.color.radio_text_online_color));
                    Glide.with(getContext()).load(R.drawable.shape_audio_bg_circle_online_16).into(audio_out_right_img);
                }
                audio_out_right_volume.setText(String.valueOf(seekBar.getProgress()));
                if (DevConstant.DevAudioParaModel != null) {
                    DevConstant.DevAudioParaModel.setDevAudioRight(seekBar.getProgress());
                }
                setLiveDate(DevConstant.DevAudioParaModel);
            }
        });

    }

    // update ui from receive info of device
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEqInTypeEvent(EqInTypeEvent eqInTypeEvent) {
        // The event object itself is not read; the view is rebuilt from the shared model. Whatever
        // posts this event must therefore update the model first. MAIN delivery keeps these view
        // calls on the UI thread.
        updateView(DevConstant.DevAudioParaModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView, so the default EventBus stops delivering
        // events to this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 发送数据
     *
     * @param info
     */
    private void sendByte(byte[] info) {
        // Every packet from this screen leaves through BlueToothManager's singleton writeDataByte.
        BlueToothManager.getInstance().writeDataByte(info);
    }

}
