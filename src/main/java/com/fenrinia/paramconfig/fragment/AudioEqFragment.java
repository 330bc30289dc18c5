/*
 * Shows a seven-band equalizer screen for a Bluetooth device, with a preset ("default") mode and a
 * custom ("DIY") mode, and keeps it in step with the shared EQ model held in static DevConstant
 * fields. When the view is set up and whenever an EqInTypeEvent arrives, updateEqData finds the
 * enabled row for the current EQ type, marks the matching mode button and loads that row's gains
 * into the sliders. Dragging a slider writes the new gain into the DIY row, switches the screen to
 * DIY and calls setLiveDate. Tapping a mode button flips the rows' in-use flags and also calls
 * setLiveDate. setLiveDate posts send messages to the Bluetooth handler, serializes the whole
 * model to JSON, AES-encrypts it with a key built from a fresh random key plus a stored base key,
 * frames it and writes it to the device. CurrentEqType, CurrentDevSceneEqType and DevEQParaModel
 * decide which row is shown or changed, and all three are shared with the rest of the app.
 */
package com.fenrinia.paramconfig.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrinia.lib_common.base.BaseFragment;
import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.lib_view.OnCustomClickListener;
import com.fenrinia.lib_view.view.VerticalSeekBar;
import com.fenrinia.paramconfig.R;
import com.fenrinia.paramconfig.bt.BlueToothManager;
import com.fenrinia.paramconfig.bt.BluetoothClient;
import com.fenrinia.paramconfig.btProtool.ProtocolByteUtils;
import com.fenrinia.paramconfig.btProtool.ToolConfig;
import com.fenrinia.paramconfig.btProtool.protoolModel.DevEqRowsBean;
import com.fenrinia.paramconfig.btProtool.protoolModel.EQParamModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.EqInTypeEvent;
import com.fenrinia.paramconfig.common.DevConstant;
import com.fenrinia.paramconfig.utils.JsonUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioEqFragment extends BaseFragment {
    private String TAG = "AudioEqFragment";
    private OnCustomClickListener onCustomClickListener;
    /**
     * The first two views are the mode buttons and show their state through setSelected. The third
     * shows the name of the active mode.
     */
    private TextView audio_eq_type_default_tv, audio_eq_type_diy_vt, audio_eq_type_content_tv;
    /**
     * Each band has three views: a slider, a floating label container positioned beside the thumb,
     * and the text inside that label. The label is visible only while the value is changing.
     */
    private VerticalSeekBar audio_eq_125_seekbar, audio_eq_250_seekbar, audio_eq_500_seekbar, audio_eq_1k_seekbar, audio_eq_2k_seekbar, audio_eq_4k_seekbar, audio_eq_8k_seekbar;
    private LinearLayout audio_eq_125_seekbar_ll, audio_eq_250_seekbar_ll, audio_eq_500_seekbar_ll, audio_eq_1k_seekbar_ll, audio_eq_2k_seekbar_ll, audio_eq_4k_seekbar_ll, audio_eq_8k_seekbar_ll;
    private TextView audio_eq_125_seekbar_tv, audio_eq_250_seekbar_tv, audio_eq_500_seekbar_tv, audio_eq_1k_seekbar_tv, audio_eq_2k_seekbar_tv, audio_eq_4k_seekbar_tv, audio_eq_8k_seekbar_tv;

    /**
     * Scratch state for updateSeekBarData: the row it picked and the list it searched. Both are
     * reassigned on every call.
     */
    private DevEqRowsBean devEqRowsBean;
    private List<DevEqRowsBean> listDevEqRows;
    /**
     * Holds the most recent frame built by setLiveDate; it is kept after being written to the
     * device.
     */
    private byte[] sendByte;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audio_eq;
    }

    @Override
    protected void initData() {
        // Both mode buttons share this handler, and the order of steps matters. The global mode is
        // set first, so updateDevEqType reloads the sliders from that mode's row.
        // changeUsingEqType then reads the same value to decide which row to enable before
        // sending.
        onCustomClickListener = new OnCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.audio_eq_type_default_tv) {
                    DevConstant.CurrentDevSceneEqType = DevConstant.DevEqTypeDefault;
                    updateDevEqType(DevConstant.CurrentDevSceneEqType);
                    changeUsingEqType();
                } else if (id == R.id.audio_eq_type_diy_vt) {
                    DevConstant.CurrentDevSceneEqType = DevConstant.DevEqTypeDiy;
                    updateDevEqType(DevConstant.CurrentDevSceneEqType);
                    changeUsingEqType();
                }
            }
        });
        // The type views are looked up in initView, so these calls rely on initView having run
        // before initData; otherwise the fields are still null.
        audio_eq_type_default_tv.setOnClickListener(onCustomClickListener);
        audio_eq_type_diy_vt.setOnClickListener(onCustomClickListener);
    }

    @Override
    protected void initView() {
        //注册eventbus
        EventBus.getDefault().register(this);

        audio_eq_type_default_tv = (TextView) getView().findViewById(R.id.audio_eq_type_default_tv);
        audio_eq_type_diy_vt = (TextView) getView().findViewById(R.id.audio_eq_type_diy_vt);
        audio_eq_type_content_tv = (TextView) getView().findViewById(R.id.audio_eq_type_content_tv);
        audio_eq_125_seekbar = (VerticalSeekBar) getView().findViewById(R.id.audio_eq_125_seekbar);
        audio_eq_250_seekbar = (VerticalSeekBar) getView().findViewById(R.id.audio_eq_250_seekbar);
        audio_eq_500_seekbar = (VerticalSeekBar) getView().findViewById(R.id.audio_eq_500_seekbar);
        audio_eq_1k_seekbar = (VerticalSeekBar) getView().findViewById(R.id.audio_eq_1k_seekbar);
        audio_eq_2k_seekbar = (VerticalSeekBar) getView().findViewById(R.id.audio_eq_2k_seekbar);
        audio_eq_4k_seekbar = (VerticalSeekBar) getView().findViewById(R.id.audio_eq_4k_seekbar);
        audio_eq_8k_seekbar = (VerticalSeekBar) getView().findViewById(R.id.audio_eq_8k_seekbar);

        audio_eq_125_seekbar_ll = (LinearLayout) getView().findViewById(R.id.audio_eq_125_seekbar_ll);
        audio_eq_250_seekbar_ll = (LinearLayout) getView().findViewById(R.id.audio_eq_250_seekbar_ll);
        audio_eq_500_seekbar_ll = (LinearLayout) getView().findViewById(R.id.audio_eq_500_seekbar_ll);
        audio_eq_1k_seekbar_ll = (LinearLayout) getView().findViewById(R.id.audio_eq_1k_seekbar_ll);
        audio_eq_2k_seekbar_ll = (LinearLayout) getView().findViewById(R.id.audio_eq_2k_seekbar_ll);
        audio_eq_4k_seekbar_ll = (LinearLayout) getView().findViewById(R.id.audio_eq_4k_seekbar_ll);
        audio_eq_8k_seekbar_ll = (LinearLayout) getView().findViewById(R.id.audio_eq_8k_seekbar_ll);

        audio_eq_125_seekbar_tv = (TextView) getView().findViewById(R.id.audio_eq_125_seekbar_tv);
        audio_eq_250_seekbar_tv = (TextView) getView().findViewById(R.id.audio_eq_250_seekbar_tv);
        audio_eq_500_seekbar_tv = (TextView) getView().findViewById(R.id.audio_eq_500_seekbar_tv);
        audio_eq_1k_seekbar_tv = (TextView) getView().findViewById(R.id.audio_eq_1k_seekbar_tv);
        audio_eq_2k_seekbar_tv = (TextView) getView().findViewById(R.id.audio_eq_2k_seekbar_tv);
        audio_eq_4k_seekbar_tv = (TextView) getView().findViewById(R.id.audio_eq_4k_seekbar_tv);
        audio_eq_8k_seekbar_tv = (TextView) getView().findViewById(R.id.audio_eq_8k_seekbar_tv);

        // 更新均衡器数据
        updateEqData();

        //125hz设置位置
        RelativeLayout.LayoutParams audio_eq_125_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // updateEqData above has already set every slider's progress, and no change listener is
        // attached yet, so that first load shows no labels and sends nothing. This block places
        // the 125 Hz label from the loaded progress. fRate is the filled fraction and fPos the
        // unfilled fraction. Example with max 30 and progress 10: fPos = 1 - 10/30 ≈ 0.667; with a
        // width of 300 and a thumb minimum height of 40, the margin is 200 - 40 = 160.
        float fRate = (float)audio_eq_125_seekbar.getProgress() / audio_eq_125_seekbar.getMax();
        float fPos = 1.0f - fRate;
        // The thumb's minimum height is subtracted only when more than half the range is unfilled.
        // At exactly half (fPos 0.5), the margin is width × 0.5 with no offset.
        if (fPos > 0.5f) {
            fPos = audio_eq_125_seekbar.getWidth() * fPos - audio_eq_125_seekbar.getThumb().getMinimumHeight();
        } else {
            fPos = audio_eq_125_seekbar.getWidth() * fPos;
        }
        // The float position is truncated to whole pixels for the top margin.
        audio_eq_125_params.topMargin = (int) fPos;
        audio_eq_125_seekbar_ll.setLayoutParams(audio_eq_125_params);

        // Only onStopTrackingTouch changes the model and sends. One drag therefore produces one
        // update, while onProgressChanged merely shows and moves the label on each step.
        audio_eq_125_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                audio_eq_125_seekbar_ll.setVisibility(View.VISIBLE);
                // Progress is the gain offset by 15: progress 0 shows -15, progress 15 shows 0,
                // and progress 20 shows 5. updateSeekBarData adds the same 15 when loading.
                audio_eq_125_seekbar_tv.setText("" + (i - 15));
                // Repeats the initial placement rule using the live progress. It also runs for
                // programmatic setProgress calls, which is why updateSeekBarData hides the labels
                // afterwards.
                float fRate = 1.0f - (float)seekBar.getProgress() / seekBar.getMax();
                float fPos;
                if (fRate > 0.5f) {
                    fPos = seekBar.getWidth() * fRate - seekBar.getThumb().getMinimumHeight();
                } else {
                    fPos = seekBar.getWidth() * fRate;
                }
                audio_eq_125_params.topMargin = (int) fPos;
                audio_eq_125_seekbar_ll.setLayoutParams(audio_eq_125_params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                audio_eq_125_seekbar_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                audio_eq_125_seekbar_ll.setVisibility(View.GONE);

                //保存至当前参数模型
                if (DevConstant.DevEQParaModel != null && (DevConstant.DevEQParaModel.getDevEqRows() != null) && (DevConstant.DevEQParaModel.getDevEqRows().size() > 0)) {
                    for (int i = 0; i < DevConstant.DevEQParaModel.getDevEqRows().size(); i++) {
                        if (DevConstant.DevEQParaModel.getDevEqRows().get(i).getEqType() == DevConstant.CurrentEqType &&
                                DevConstant.DevEQParaModel.getDevEqRows().get(i).getDevEqType() == DevConstant.DevEqTypeDiy) {
                            DevConstant.DevEQParaModel.getDevEqRows().get(i).setEq125(seekBar.getProgress() - 15);
                        }
                    }
                }

                //调用实时发送接口
                setLiveDate(DevConstant.DevEQParaModel, true);
            }
        });

        //250hz设置位置
        RelativeLayout.LayoutParams audio_eq_250_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 250 Hz to 8 kHz bands repeat the 125 Hz setup, each with its own views and model
        // setter. fRate and fPos are reused from the block above.
        fRate = (float)audio_eq_250_seekbar.getProgress() / audio_eq_250_seekbar.getMax();
        fPos = 1.0f - fRate;
        if (fPos > 0.5f) {
            fPos = audio_eq_250_seekbar.getWidth() * fPos - audio_eq_250_seekbar.getThumb().getMinimumHeight();
        } else {
            fPos = audio_eq_250_seekbar.getWidth() * fPos;
        }
        audio_eq_250_params.topMargin = (int) fPos;
        audio_eq_250_seekbar_ll.setLayoutParams(audio_eq_250_params);

        // Same three-phase listener as 125 Hz, bound to the 250 Hz views.
        audio_eq_250_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                audio_eq_250_seekbar_ll.setVisibility(View.VISIBLE);
                audio_eq_250_seekbar_tv.setText("" + (i - 15));
                float fRate = 1.0f - (float)seekBar.getProgress() / seekBar.getMax();
                float fPos;
                if (fRate > 0.5f) {
                    fPos = seekBar.getWidth() * fRate - seekBar.getThumb().getMinimumHeight();
                } else {
                    fPos = seekBar.getWidth() * fRate;
                }
                audio_eq_250_params.topMargin = (int) fPos;
                audio_eq_250_seekbar_ll.setLayoutParams(audio_eq_250_params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                audio_eq_250_seekbar_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                audio_eq_250_seekbar_ll.setVisibility(View.GONE);

                //保存至当前参数模型
                if (DevConstant.DevEQParaModel != null && (DevConstant.DevEQParaModel.getDevEqRows() != null) && (DevConstant.DevEQParaModel.getDevEqRows().size() > 0)) {
                    for (int i = 0; i < DevConstant.DevEQParaModel.getDevEqRows().size(); i++) {
                        if (DevConstant.DevEQParaModel.getDevEqRows().get(i).getEqType() == DevConstant.CurrentEqType &&
                                DevConstant.DevEQParaModel.getDevEqRows().get(i).getDevEqType() == DevConstant.DevEqTypeDiy) {
                            // Stores progress minus 15; for example, progress 18 stores 3.
                            DevConstant.DevEQParaModel.getDevEqRows().get(i).setEq250(seekBar.getProgress() - 15);
                        }
                    }
                }

                //调用实时发送接口
                setLiveDate(DevConstant.DevEQParaModel, true);
            }
        });

        //500hz设置位置
        RelativeLayout.LayoutParams audio_eq_500_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fRate = (float)audio_eq_500_seekbar.getProgress() / audio_eq_500_seekbar.getMax();
        fPos = 1.0f - fRate;
        if (fPos > 0.5f) {
            fPos = audio_eq_500_seekbar.getWidth() * fPos - audio_eq_500_seekbar.getThumb().getMinimumHeight();
        } else {
            fPos = audio_eq_500_seekbar.getWidth() * fPos;
        }
        audio_eq_500_params.topMargin = (int) fPos;
        audio_eq_500_seekbar_ll.setLayoutParams(audio_eq_500_params);

        // Same listener pattern, bound to the 500 Hz views.
        audio_eq_500_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                audio_eq_500_seekbar_ll.setVisibility(View.VISIBLE);
                audio_eq_500_seekbar_tv.setText("" + (i - 15));
                float fRate = 1.0f - (float)seekBar.getProgress() / seekBar.getMax();
                float fPos;
                if (fRate > 0.5f) {
                    fPos = seekBar.getWidth() * fRate - seekBar.getThumb().getMinimumHeight();
                } else {
                    fPos = seekBar.getWidth() * fRate;
                }
                audio_eq_500_params.topMargin = (int) fPos;
                audio_eq_500_seekbar_ll.setLayoutParams(audio_eq_500_params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                audio_eq_500_seekbar_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                audio_eq_500_seekbar_ll.setVisibility(View.GONE);

                //保存至当前参数模型
                if (DevConstant.DevEQParaModel != null && (DevConstant.DevEQParaModel.getDevEqRows() != null) && (DevConstant.DevEQParaModel.getDevEqRows().size() > 0)) {
                    for (int i = 0; i < DevConstant.DevEQParaModel.getDevEqRows().size(); i++) {
                        if (DevConstant.DevEQParaModel.getDevEqRows().get(i).getEqType() == DevConstant.CurrentEqType &&
                                DevConstant.DevEQParaModel.getDevEqRows().get(i).getDevEqType() == DevConstant.DevEqTypeDiy) {
                            // Stores progress minus 15; for example, progress 3 stores -12.
                            DevConstant.DevEQParaModel.getDevEqRows().get(i).setEq500(seekBar.getProgress() - 15);
                        }
                    }
                }

                //调用实时发送接口
                setLiveDate(DevConstant.DevEQParaModel, true);
            }
        });

        //1k hz设置位置
        RelativeLayout.LayoutParams audio_eq_1k_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fRate = (float)audio_eq_1k_seekbar.getProgress() / audio_eq_1k_seekbar.getMax();
        fPos = 1.0f - fRate;
        if (fPos > 0.5f) {
            fPos = audio_eq_1k_seekbar.getWidth() * fPos - audio_eq_1k_seekbar.getThumb().getMinimumHeight();
        } else {
            fPos = audio_eq_1k_seekbar.getWidth() * fPos;
        }
        audio_eq_1k_params.topMargin = (int) fPos;
        audio_eq_1k_seekbar_ll.setLayoutParams(audio_eq_1k_params);

        // Same listener pattern, bound to the 1 kHz views.
        audio_eq_1k_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                audio_eq_1k_seekbar_ll.setVisibility(View.VISIBLE);
                audio_eq_1k_seekbar_tv.setText("" + (i - 15));
                float fRate = 1.0f - (float)seekBar.getProgress() / seekBar.getMax();
                float fPos;
                if (fRate > 0.5f) {
                    fPos = seekBar.getWidth() * fRate - seekBar.getThumb().getMinimumHeight();
                } else {
                    fPos = seekBar.getWidth() * fRate;
                }
                audio_eq_1k_params.topMargin = (int) fPos;
                audio_eq_1k_seekbar_ll.setLayoutParams(audio_eq_1k_params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                audio_eq_1k_seekbar_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                audio_eq_1k_seekbar_ll.setVisibility(View.GONE);

                //保存至当前参数模型
                if (DevConstant.DevEQParaModel != null && (DevConstant.DevEQParaModel.getDevEqRows() != null) && (DevConstant.DevEQParaModel.getDevEqRows().size() > 0)) {
                    for (int i = 0; i < DevConstant.DevEQParaModel.getDevEqRows().size(); i++) {
                        if (DevConstant.DevEQParaModel.getDevEqRows().get(i).getEqType() == DevConstant.CurrentEqType &&
                                DevConstant.DevEQParaModel.getDevEqRows().get(i).getDevEqType() == DevConstant.DevEqTypeDiy) {
                            // The 1 kHz gain is stored with the same minus-15 offset.
                            DevConstant.DevEQParaModel.getDevEqRows().get(i).setEq1K(seekBar.getProgress() - 15);
                        }
                    }
                }

                //调用实时发送接口
                setLiveDate(DevConstant.DevEQParaModel, true);
            }
        });

        //2k hz设置位置
        RelativeLayout.LayoutParams audio_eq_2k_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fRate = (float)audio_eq_2k_seekbar.getProgress() / audio_eq_2k_seekbar.getMax();
        fPos = 1.0f - fRate;
        if (fPos > 0.5f) {
            fPos = audio_eq_2k_seekbar.getWidth() * fPos - audio_eq_2k_seekbar.getThumb().getMinimumHeight();
        } else {
            fPos = audio_eq_2k_seekbar.getWidth() * fPos;
        }
        audio_eq_2k_params.topMargin = (int) fPos;
        audio_eq_2k_seekbar_ll.setLayoutParams(audio_eq_2k_params);

        // Same listener pattern, bound to the 2 kHz views.
        audio_eq_2k_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                audio_eq_2k_seekbar_ll.setVisibility(View.VISIBLE);
                audio_eq_2k_seekbar_tv.setText("" + (i - 15));
                float fRate = 1.0f - (float)seekBar.getProgress() / seekBar.getMax();
                float fPos;
                if (fRate > 0.5f) {
                    fPos = seekBar.getWidth() * fRate - seekBar.getThumb().getMinimumHeight();
                } else {
                    fPos = seekBar.getWidth() * fRate;
                }
                audio_eq_2k_params.topMargin = (int) fPos;
                audio_eq_2k_seekbar_ll.setLayoutParams(audio_eq_2k_params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                audio_eq_2k_seekbar_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                audio_eq_2k_seekbar_ll.setVisibility(View.GONE);

                //保存至当前参数模型
                if (DevConstant.DevEQParaModel != null && (DevConstant.DevEQParaModel.getDevEqRows() != null) && (DevConstant.DevEQParaModel.getDevEqRows().size() > 0)) {
                    for (int i = 0; i < DevConstant.DevEQParaModel.getDevEqRows().size(); i++) {
                        if (DevConstant.DevEQParaModel.getDevEqRows().get(i).getEqType() == DevConstant.CurrentEqType &&
                                DevConstant.DevEQParaModel.getDevEqRows().get(i).getDevEqType() == DevConstant.DevEqTypeDiy) {
                            // The 2 kHz gain is stored with the same minus-15 offset.
                            DevConstant.DevEQParaModel.getDevEqRows().get(i).setEq2K(seekBar.getProgress() - 15);
                        }
                    }
                }

                //调用实时发送接口
                setLiveDate(DevConstant.DevEQParaModel, true);
            }
        });

        //4k hz设置位置
        RelativeLayout.LayoutParams audio_eq_4k_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fRate = (float)audio_eq_4k_seekbar.getProgress() / audio_eq_4k_seekbar.getMax();
        fPos = 1.0f - fRate;
        if (fPos > 0.5f) {
            fPos = audio_eq_4k_seekbar.getWidth() * fPos - audio_eq_4k_seekbar.getThumb().getMinimumHeight();
        } else {
            fPos = audio_eq_4k_seekbar.getWidth() * fPos;
        }
        audio_eq_4k_params.topMargin = (int) fPos;
        audio_eq_4k_seekbar_ll.setLayoutParams(audio_eq_4k_params);

        // Same listener pattern, bound to the 4 kHz views.
        audio_eq_4k_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                audio_eq_4k_seekbar_ll.setVisibility(View.VISIBLE);
                audio_eq_4k_seekbar_tv.setText("" + (i - 15));
                float fRate = 1.0f - (float)seekBar.getProgress() / seekBar.getMax();
                float fPos;
                if (fRate > 0.5f) {
                    fPos = seekBar.getWidth() * fRate - seekBar.getThumb().getMinimumHeight();
                } else {
                    fPos = seekBar.getWidth() * fRate;
                }
                audio_eq_4k_params.topMargin = (int) fPos;
                audio_eq_4k_seekbar_ll.setLayoutParams(audio_eq_4k_params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                audio_eq_4k_seekbar_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                audio_eq_4k_seekbar_ll.setVisibility(View.GONE);

                //保存至当前参数模型
                if (DevConstant.DevEQParaModel != null && (DevConstant.DevEQParaModel.getDevEqRows() != null) && (DevConstant.DevEQParaModel.getDevEqRows().size() > 0)) {
                    for (int i = 0; i < DevConstant.DevEQParaModel.getDevEqRows().size(); i++) {
                        if (DevConstant.DevEQParaModel.getDevEqRows().get(i).getEqType() == DevConstant.CurrentEqType &&
                                DevConstant.DevEQParaModel.getDevEqRows().get(i).getDevEqType() == DevConstant.DevEqTypeDiy) {
                            // The 4 kHz gain is stored with the same minus-15 offset.
                            DevConstant.DevEQParaModel.getDevEqRows().get(i).setEq4K(seekBar.getProgress() - 15);
                        }
                    }
                }

                //调用实时发送接口
                setLiveDate(DevConstant.DevEQParaModel, true);
            }
        });

        //8k hz设置位置
        RelativeLayout.LayoutParams audio_eq_8k_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fRate = (float)audio_eq_8k_seekbar.getProgress() / audio_eq_8k_seekbar.getMax();
        fPos = 1.0f - fRate;
        if (fPos > 0.5f) {
            fPos = audio_eq_8k_seekbar.getWidth() * fPos - audio_eq_8k_seekbar.getThumb().getMinimumHeight();
        } else {
            fPos = audio_eq_8k_seekbar.getWidth() * fPos;
        }
        audio_eq_8k_params.topMargin = (int) fPos;
        audio_eq_8k_seekbar_ll.setLayoutParams(audio_eq_8k_params);

        // Same listener pattern, bound to the 8 kHz views, the last band.
        audio_eq_8k_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                audio_eq_8k_seekbar_ll.setVisibility(View.VISIBLE);
                audio_eq_8k_seekbar_tv.setText("" + (i - 15));
                float fRate = 1.0f - (float)seekBar.getProgress() / seekBar.getMax();
                float fPos;
                if (fRate > 0.5f) {
                    fPos = seekBar.getWidth() * fRate - seekBar.getThumb().getMinimumHeight();
                } else {
                    fPos = seekBar.getWidth() * fRate;
                }
                audio_eq_8k_params.topMargin = (int) fPos;
                audio_eq_8k_seekbar_ll.setLayoutParams(audio_eq_8k_params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                audio_eq_8k_seekbar_ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                audio_eq_8k_seekbar_ll.setVisibility(View.GONE);

                //保存至当前参数模型
                if (DevConstant.DevEQParaModel != null && (DevConstant.DevEQParaModel.getDevEqRows() != null) && (DevConstant.DevEQParaModel.getDevEqRows().size() > 0)) {
                    for (int i = 0; i < DevConstant.DevEQParaModel.getDevEqRows().size(); i++) {
                        if (DevConstant.DevEQParaModel.getDevEqRows().get(i).getEqType() == DevConstant.CurrentEqType &&
                                DevConstant.DevEQParaModel.getDevEqRows().get(i).getDevEqType() == DevConstant.DevEqTypeDiy) {
                            // The 8 kHz gain is stored with the same minus-15 offset.
                            DevConstant.DevEQParaModel.getDevEqRows().get(i).setEq8K(seekBar.getProgress() - 15);
                        }
                    }
                }

                //调用实时发送接口
                setLiveDate(DevConstant.DevEQParaModel, true);
            }
        });
    }

    /**
     * 操作均衡器后，更改均衡器使用
     */
    private void changeUsingEqType() {
        // With no model, no flags change and nothing is sent.
        if (DevConstant.DevEQParaModel == null) {
            return;
        }

        if (DevConstant.DevEQParaModel.getDevEqRows() != null) {
            if (DevConstant.DevEQParaModel.getDevEqRows().size() > 0) {
                for (int i = 0; i < DevConstant.DevEQParaModel.getDevEqRows().size(); i++) {
                    // Among rows of the current EQ type, the row whose mode equals
                    // CurrentDevSceneEqType is enabled and the rest are disabled. Rows of other EQ
                    // types are left untouched.
                    if (DevConstant.DevEQParaModel.getDevEqRows().get(i).getEqType() == DevConstant.CurrentEqType) {
                        if (DevConstant.DevEQParaModel.getDevEqRows().get(i).getDevEqType() == DevConstant.CurrentDevSceneEqType) {
                            DevConstant.DevEQParaModel.getDevEqRows().get(i).setEqUsing(DevConstant.EqUsingEnable);
                        } else {
                            DevConstant.DevEQParaModel.getDevEqRows().get(i).setEqUsing(DevConstant.EqUsingDisable);
                        }
                    }
                }
            }
        }

        // Passes false so the mode just chosen by the button is kept, not forced to DIY.
        setLiveDate(DevConstant.DevEQParaModel, false);
    }

    /**
     * 拖动某一频率的均衡器，更改均衡器使用，更改为自定义
     */
    private void changeUsingEqTypeToDiy() {
        // Applies the same flag update as changeUsingEqType without sending. setLiveDate calls it
        // after setting the mode to DIY and then performs the send itself.
        if (DevConstant.DevEQParaModel == null) {
            return;
        }

        if (DevConstant.DevEQParaModel.getDevEqRows() != null) {
            if (DevConstant.DevEQParaModel.getDevEqRows().size() > 0) {
                for (int i = 0; i < DevConstant.DevEQParaModel.getDevEqRows().size(); i++) {
                    if (DevConstant.DevEQParaModel.getDevEqRows().get(i).getEqType() == DevConstant.CurrentEqType) {
                        if (DevConstant.DevEQParaModel.getDevEqRows().get(i).getDevEqType() == DevConstant.CurrentDevSceneEqType) {
                            DevConstant.DevEQParaModel.getDevEqRows().get(i).setEqUsing(DevConstant.EqUsingEnable);
                        } else {
                            DevConstant.DevEQParaModel.getDevEqRows().get(i).setEqUsing(DevConstant.EqUsingDisable);
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides all seven floating labels, including any that programmatic progress changes have just
     * shown.
     */
    private void clearSeekbarTag() {
        audio_eq_125_seekbar_ll.setVisibility(View.GONE);
        audio_eq_250_seekbar_ll.setVisibility(View.GONE);
        audio_eq_500_seekbar_ll.setVisibility(View.GONE);
        audio_eq_1k_seekbar_ll.setVisibility(View.GONE);
        audio_eq_2k_seekbar_ll.setVisibility(View.GONE);
        audio_eq_4k_seekbar_ll.setVisibility(View.GONE);
        audio_eq_8k_seekbar_ll.setVisibility(View.GONE);
    }

    /**
     * Sends the entire model, not only the band that changed. When useDiy is true, it first moves
     * the screen and the in-use flags to DIY so the payload reflects that choice.
     */
    private void setLiveDate(EQParamModel eqParamModel, boolean useDiy) {
        // 通知蓝牙处理器，6秒后再发送延时消息
        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessage(BluetoothClient.BLUETOOTH_SEND_PARAM);
        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_SEND_PARAM_REPLAY, 6000L);

        if (useDiy) {
            //设置为自定义模式
            DevConstant.CurrentDevSceneEqType = DevConstant.DevEqTypeDiy;
            // This reloads the sliders from the DIY row. That row already holds the gain just
            // stored, so the dragged slider stays where it was released.
            updateDevEqType(DevConstant.CurrentDevSceneEqType);

            //更改均衡器使用
            changeUsingEqTypeToDiy();
        }

        StringBuffer sb = new StringBuffer();
        sb.append(JsonUtils.toJson(eqParamModel));
        // A new random key is made for every send. Its int form is stored in the shared
        // ToolConfig.random_key_value, and the same bytes go into the frame through
        // configAudioEQByte.
        byte[] random_key = ProtocolByteUtils.getRamdomKey();
        ToolConfig.random_key_value = ProtocolByteUtils.byteArrayToInt(random_key);
        // The AES key is the decimal string of this int sum. If the sum passes the int range, it
        // wraps around, and the wrapped value is used.
        int mAESKey = ToolConfig.random_key_value + ToolConfig.origin_key_value;
        // The plaintext JSON and the key sum are logged only when the debug flag is on.
        if (DevConstant.isDebugLog) {
            Log.d(TAG, TAG + " expandInfo1=" + sb.toString() + "\nsum=" + mAESKey);
        }
        String mExpand = "";
        // If Encrypt throws, the stack trace is printed and mExpand stays the empty string, so an
        // empty payload is framed and sent.
        try {
            mExpand = MyAESUtil.Encrypt(sb.toString(), String.valueOf(mAESKey));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cipher text string is turned into bytes with the platform default charset, then
        // framed together with the random key bytes.
        sendByte = ProtocolByteUtils.configAudioEQByte(random_key, mExpand.toString().getBytes());
        sendByte(sendByte);
    }

    /**
     * 根据均衡器类型，更新类型按钮的选中状态及显示文字
     *
     */
    private void updateDevEqType(int dataType) {
        // A value matching neither mode leaves the buttons and text as they were, but it still
        // reaches updateSeekBarData.
        if (dataType == DevConstant.DevEqTypeDefault) {
            audio_eq_type_default_tv.setSelected(true);
            audio_eq_type_diy_vt.setSelected(false);
            audio_eq_type_content_tv.setText(getResources().getString(R.string.audio_scene_default));
        } else if (dataType == DevConstant.DevEqTypeDiy) {
            audio_eq_type_default_tv.setSelected(false);
            audio_eq_type_diy_vt.setSelected(true);
            audio_eq_type_content_tv.setText(getResources().getString(R.string.audio_scene_diy));
        }

        // 更新均衡器列表数据
        updateSeekBarData(dataType);
    }

    /**
     * 更新均衡器
     */
    private void updateEqData() {
        //赋予当前均衡器类型
        if (DevConstant.DevEQParaModel.getDevEqRows() != null) {
            // Every row is scanned. If several rows of the current EQ type are enabled, the last
            // one decides the mode. If none is enabled, CurrentDevSceneEqType keeps its earlier
            // value.
            if (DevConstant.DevEQParaModel.getDevEqRows().size() > 0) {
                for (int i = 0; i < DevConstant.DevEQParaModel.getDevEqRows().size(); i++) {
                    if (DevConstant.DevEQParaModel.getDevEqRows().get(i).getEqType() == DevConstant.CurrentEqType &&
                            DevConstant.DevEQParaModel.getDevEqRows().get(i).getEqUsing() == DevConstant.EqUsingEnable) {
                        DevConstant.CurrentDevSceneEqType = DevConstant.DevEQParaModel.getDevEqRows().get(i).getDevEqType();
                    }
                }
            }
        }

        //更新均衡器类型
        updateDevEqType(DevConstant.CurrentDevSceneEqType);
    }

    /**
     * 根据音频数据，更改均衡器列表值
     *
     */
    private void updateSeekBarData(int dataType) {
        // With no model, the sliders keep their positions and the labels are not cleared.
        if (DevConstant.DevEQParaModel == null) {
            return;
        }

        // Reset first so that a row from a previous call is not reused when no row matches now.
        devEqRowsBean = null;
        listDevEqRows = DevConstant.DevEQParaModel.getDevEqRows();

        //获取列表某一项
        if ((listDevEqRows != null) && (listDevEqRows.size() > 0)) {
            // Matches on both mode and current EQ type, and the last matching row wins. With no
            // match, the sliders keep their previous positions.
            for (int i = 0; i < listDevEqRows.size(); i++) {
                if (listDevEqRows.get(i).getDevEqType() == dataType &&
                        listDevEqRows.get(i).getEqType() == DevConstant.CurrentEqType) {
                    devEqRowsBean = listDevEqRows.get(i);
                }
            }
        }

        //根据某一项赋值
        if (devEqRowsBean != null) {
            // Loading adds the 15 offset back, so a stored gain of -4 becomes progress 11. The 125
            // Hz value is added as 15.0 and cast to int, so any fraction is dropped.
            audio_eq_125_seekbar.setProgress((int) (devEqRowsBean.getEq125() + 15.0));
            audio_eq_250_seekbar.setProgress(devEqRowsBean.getEq250() + 15);
            audio_eq_500_seekbar.setProgress(devEqRowsBean.getEq500() + 15);

            audio_eq_1k_seekbar.setProgress(devEqRowsBean.getEq1K() + 15);
            audio_eq_2k_seekbar.setProgress(devEqRowsBean.getEq2K() + 15);
            audio_eq_4k_seekbar.setProgress(devEqRowsBean.getEq4K() + 15);
            audio_eq_8k_seekbar.setProgress(devEqRowsBean.getEq8K() + 15);
        }

        //清除seekbar上的标签
        clearSeekbarTag();
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops event delivery once the fragment is destroyed.
        super.onDestroy();
        //解除eventbus注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hands the finished frame to the Bluetooth manager; no retry or result check happens here.
     */
    private void sendByte(byte[] sendByte) {
        BlueToothManager.getInstance().writeDataByte(sendByte);
    }

    /**
     * Delivered on the main thread because it updates views. It re-reads the shared model and
     * refreshes the mode and sliders without sending anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEqInTypeEvent(EqInTypeEvent eqInTypeEvent) {
        // 更新均衡器数据
        updateEqData();
    }
}
