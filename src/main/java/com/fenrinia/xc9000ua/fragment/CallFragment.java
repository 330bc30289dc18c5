/*
 * Shows the in-call control panel: the call target's name, a running call timer, and buttons for
 * hang-up, mic, volume, camera, two alarms and an RTSP switch. Button clicks are not handled here.
 * They are forwarded to the host activity, which onAttach casts to OnCallEvents, so the host must
 * implement it. Mic and volume icons follow CallingEvent posts from EventBus, and the host can
 * change the status line through setShowText. The fragment needs arguments holding "strTargetUa"
 * and "target_name".
 */
package com.fenrinia.xc9000ua.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.event.CallingEvent;
import com.fenrinia.xc9000ua.common.base.BaseFragment;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.AudioSample;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class CallFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach from the host activity; a host that does not implement OnCallEvents throws
     * ClassCastException there.
     */
    private OnCallEvents callEvents;
    private boolean videoCallEnabled = true;
    private View controlView;
    private String strTargetUa;
    TextView nameText;
    Chronometer chronometer;
    ImageView hangUpButton;
    ImageView micButton;
    ImageView volumeButton;
    private String target_name;

    private String TAG = getClass().getSimpleName();


    private void initView() {
        nameText = controlView.findViewById(R.id.fragment_call_name);
        chronometer = controlView.findViewById(R.id.fragment_call_chronometer);
        hangUpButton = controlView.findViewById(R.id.fragment_call_hang_up);
        micButton = controlView.findViewById(R.id.fragment_call_mic);
        volumeButton = controlView.findViewById(R.id.fragment_call_volume);

        controlView.findViewById(R.id.fragment_call_switch_camera).setOnClickListener(this);
        controlView.findViewById(R.id.fragment_call_hang_up).setOnClickListener(this);
        controlView.findViewById(R.id.fragment_call_mic).setOnClickListener(this);
        controlView.findViewById(R.id.fragment_call_volume).setOnClickListener(this);
        controlView.findViewById(R.id.fragment_call_alarm1).setOnClickListener(this);
        controlView.findViewById(R.id.fragment_call_alarm2).setOnClickListener(this);
        controlView.findViewById(R.id.fragment_call_switch_rtsp).setOnClickListener(this);
        // A fragment created without arguments makes args null, and the getString calls below then
        // throw.
        Bundle args = getArguments();
        preferences.getUSERID("user_id");
        strTargetUa = args.getString("strTargetUa");
        target_name = args.getString("target_name");
        nameText.setText(String.format(getResources().getString(R.string.calling_targit), target_name));
        // The timer is started through the handler (what = 1) rather than directly.
        Message message = new Message();
        message.what = 1;
        myhandle.sendMessage(message);
    }

    private Handler myhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    chronometer.setFormat("%s");
                    // Basing on the current elapsed time makes the display count up from zero at
                    // the moment the message is handled.
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.start();
                    break;
            }
        }
    };


    @Subscribe
    public void getCallingString(CallingEvent callingEvent) {
        String mic = callingEvent.getMic();
        String volume = callingEvent.getVolume();
        // "true" shows the off icon and "fales" the on icon; any other non-empty value leaves the
        // icon as it was. The same rule applies to volume below.
        if (!StringUtil.isNullOrEmpty(mic)) {
            if (mic.equals("fales")) {
                micButton.setImageResource(R.drawable.bg_mic_on);
            } else if (mic.equals("true")) {
                micButton.setImageResource(R.drawable.bg_mic_off);
            }
        }
        if (!StringUtil.isNullOrEmpty(volume)) {
            if (volume.equals("fales")) {
                volumeButton.setImageResource(R.drawable.bg_volume_on);
            } else if (volume.equals("true")) {
                volumeButton.setImageResource(R.drawable.bg_volume_off);
            }
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callEvents = (OnCallEvents) activity;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fragment_call_switch_camera) {
            callEvents.onCameraSwitch();
        } else if (id == R.id.fragment_call_hang_up) {
            // Hang-up is guarded by isFastRecod and then disabled, so a second tap cannot send
            // another hang-up to the host.
            if (FastClickUtil.isFastRecod())return;
            callEvents.onCallHangUp();
            hangUpButton.setEnabled(false);
        } else if (id == R.id.fragment_call_mic) {
            callEvents.onCallMicSwitch();
        } else if (id == R.id.fragment_call_volume) {
            callEvents.onVolumeSwitch();
        } else if (id == R.id.fragment_call_alarm1) {
            callEvents.onAlarmSwitch1();
        } else if (id == R.id.fragment_call_alarm2) {
            callEvents.onAlarmSwitch2();
        } else if (id == R.id.fragment_call_switch_rtsp) {
            // The RTSP switch uses the same guard but stays enabled.
            if (FastClickUtil.isFastRecod())return;
            callEvents.onRTSPSwitch();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        controlView = inflater.inflate(R.layout.fragment_call, container, false);
        EventBus.getDefault().register(this);
        AudioSample.getInstance().setColseMic(true);
        initView();
        return controlView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Contract the host activity must fulfil; every button in the panel maps to one method.
     */
    public interface OnCallEvents {
        void onCallHangUp();

        void onVolumeSwitch();

        void onCameraSwitch();

        void onRTSPSwitch();

        void onCallMicSwitch();

        void onAlarmSwitch1();

        void onAlarmSwitch2();
    }

    /**
     * Only these four values change the text; null, empty or other values leave it untouched.
     * "Monitoring" restores the initial "calling target" text, and "Stopped" also shows a toast
     * with the same error string.
     */
    public void setShowText(String showText) {
        Log.d("kkk", TAG + "setShowText===" + showText);
        if (!StringUtil.isNullOrEmpty(showText)) {
            switch (showText) {
                case "Monitoring":
                    nameText.setText(String.format(getResources().getString(R.string.calling_targit), target_name));
                    break;
                case "Playing":
                    nameText.setText(getResources().getString(R.string.monitor_switch_success));
                    break;
                case "Switch":
                    nameText.setText(getResources().getString(R.string.monitor_switch));
                    break;
                case "Stopped":
                    MyToast.ToastShow(getContext(),getResources().getString(R.string.toast_rtsp_video_erro));
                    nameText.setText(getResources().getString(R.string.toast_rtsp_video_erro));
                    break;
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
