/*
 * Records a voice clip on the device and sends it as a file broadcast to the terminals passed in
 * the launching intent, then tracks that broadcast until it ends or the user closes it. Clicks and
 * EventBus events both post messages to one Handler, which does the UI changes, starts or stops
 * the recorder thread, and ends the broadcast. Three flags drive the screen: isRecording,
 * isSendNow, and the static isBroadcasting. The flow is: record, stop, then send either
 * automatically after one second or by the start button. A SIP status event then marks the
 * broadcast live, a UA "close_file" event ends it, and closeTask hangs up and returns to
 * MainActivity.
 */
package com.fenrinia.xc9000ua.ui;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.event.SipStatusEvent;
import com.fenrinia.xc9000ua.api.event.UAStatusEvent;
import com.fenrinia.xc9000ua.bluetooth.BlueToothManager;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.manager.AppRTCAudioManager;
import com.fenrinia.xc9000ua.common.utils.AudioEchoCancelerUtils;
import com.fenrinia.xc9000ua.common.utils.AudioManagerUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.media.AudioRecod.RecorderThread;
import com.fenrinia.xc9000ua.media.MediaPlayUtil;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.AudioSample;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;

/**
 * Acts as the click listener for all seven views registered in initView, so every click goes
 * through onClick.
 */
public class BroadcastingRecodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Minimum AudioRecord buffer size in bytes for 22050 Hz, default input channel and 16-bit PCM,
     * computed once when the class is loaded.
     */
    static final int recordBufferSize = AudioRecord.getMinBufferSize(
            22050,
            AudioFormat.CHANNEL_IN_DEFAULT,
            AudioFormat.ENCODING_PCM_16BIT
    );

    private AudioRecord mAudioRecord;
    private AudioEchoCancelerUtils audioEchoCancelerUtils;
    /**
     * Plays the end tone from assets; it is created in colseBroadcastTone and released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private String type = "";
    private String localid;
    private String target_name;
    private String uastate;
    private String strTargetUa;
    private String isloop;
    private String broadcasttone;
    /**
     * Comma-separated terminal list from the "data" extra, split and rejoined with dashes in
     * sendRecodFilebroadcast.
     */
    private String termianl_data;
    private XC9000UA xcUa;
    private TextView autoSendtv;
    private TextView manuallySendtv;
    private int audioSession;
    private int taskchannel;
    /**
     * A new thread is created each time recording starts; it is stopped before sending and stopped
     * and interrupted in onDestroy.
     */
    private RecorderThread recorderThread;
    private String TAG = "BroadcastingRecodeActivity";
    private AppRTCAudioManager appRTCAudioManager = null;
    /**
     * isRecording is flipped by the record button before the handler runs, so handleMessage reads
     * the new value; recordCompleted is set only after a recording long enough to keep.
     */
    boolean isRecording = false, recordCompleted = false;
    /**
     * Static, so the value is visible outside this instance; it is set on a SIP 200 broadcasting
     * event and cleared on File_PA_END and in onDestroy.
     */
    public static boolean isBroadcasting = false;//录播中
    /**
     * Wall-clock milliseconds at the start of recording, used for the duration shown and for the
     * too-short check.
     */
    long recordStartTime;

    ImageView recordButton;
    LinearLayout startLayout;
    LinearLayout manualSendLayout;
    LinearLayout autoSendLayout;
    LinearLayout sendTypeLayout;
    LinearLayout stopLayout;
    RelativeLayout fileLayout;

    TextView statusNameTv;
    TextView statusStateTv;
    TextView timeTv;

    /**
     * True sends the recording automatically one second after it stops; false shows the start
     * layout so the user sends it by hand.
     */
    private boolean isSendNow = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are applied before the content view so the screen can appear over the lock
        // screen and stay on.
        setLockerWindow(getWindow());
        setContentView(R.layout.activity_recode_broadcasting);
        // Registration lets getSipStateEvent and getUaStateStirng receive events; closeTask or
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The value decides how closing proceeds: "true" plays an end tone first, "false" or empty
        // hangs up at once, and any other non-empty value is handled in closeTask.
        broadcasttone = preferenceManager.getBROADCAST_TONE("broadcast_tone");
        initView();
    }

    /**
     * Sets a translucent status bar, shows over the keyguard and dismisses it, turns the screen on
     * and keeps it on.
     */
    private void setLockerWindow(Window window) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attrs);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initView() {
        recordButton = (ImageView) findViewById(R.id.broadcasting_recode_playorpause);
        statusNameTv = (TextView) findViewById(R.id.broadcasting_recode_status_name);
        statusStateTv = (TextView) findViewById(R.id.broadcasting_recode_status_state);
        timeTv = (TextView) findViewById(R.id.broadcasting_recode_time_tx);
        fileLayout = (RelativeLayout) findViewById(R.id.broadcasting_recode_ll_file);
        startLayout = (LinearLayout) findViewById(R.id.broadcasting_recode_bottom_start_ll);
        stopLayout = (LinearLayout) findViewById(R.id.broadcasting_recode_bottom_stop_ll);
        sendTypeLayout = (LinearLayout) findViewById(R.id.broadcasting_recode_sendtype_ll);
        autoSendLayout = (LinearLayout) findViewById(R.id.broadcasting_recode_autosend_ll);
        manualSendLayout = (LinearLayout) findViewById(R.id.broadcasting_recode_manuallysend_ll);
        autoSendtv = (TextView) findViewById(R.id.broadcasting_recode_manuallysend_tv);
        manuallySendtv = (TextView) findViewById(R.id.broadcasting_recode_manuallysend_tv);

        findViewById(R.id.broadcasting_recode_playorpause).setOnClickListener(this);
        findViewById(R.id.broadcasting_recode_bottom_start_ll).setOnClickListener(this);
        findViewById(R.id.broadcasting_recode_bottom_stop_ll).setOnClickListener(this);
        findViewById(R.id.broadcasting_recode_play_rl).setOnClickListener(this);
        findViewById(R.id.broadcasting_recode_exit_img).setOnClickListener(this);
        findViewById(R.id.broadcasting_recode_autosend_ll).setOnClickListener(this);
        findViewById(R.id.broadcasting_recode_manuallysend_ll).setOnClickListener(this);

        xcUa = XC9000UA.getmInstance();
        termianl_data = getIntent().getStringExtra("data");
        fileLayout.setVisibility(View.GONE);
        // Warns the user by toast when a Bluetooth headset is connected.
        if (BlueToothManager.getInstance().isBluetoothHeadsetConnected()) {
            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_bluetooth_broadcast));
        }
        // Routes audio to the loudspeaker in normal mode at the broadcast volume before anything
        // plays.
        AudioManagerUtils.getInstance().setCurrentMode(AudioManager.MODE_NORMAL);
        AudioManagerUtils.getInstance().setsetSpeakerphoneOn(true);
        AudioManagerUtils.getInstance().setStreamVolume(Constant.bc_volume);
        localid = preferenceManager.getUSERID("user_id");
        Intent intent = getIntent();
        strTargetUa = intent.getStringExtra("strTargetUa");
        target_name = intent.getStringExtra("target_name");
        taskchannel = getIntent().getIntExtra("taskchannel", 0);

        // The waiting text is shown only when the "strtasktype" extra is null or empty.
        if (StringUtil.isNullOrEmpty(intent.getStringExtra("strtasktype"))) {
            statusNameTv.setText(getResources().getString(R.string.broadcast_recode_wait));
        }
        statusStateTv.setText(getResources().getString(R.string.broadcast_recode));
        // With isSendNow true at start, the auto-send option is selected and the start layout
        // stays hidden.
        updateBottomButtonStatues();
        changeSendType();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat clicks are dropped so the recording toggle cannot flip twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.broadcasting_recode_playorpause:
                // Only the flag is flipped here; the handler starts or stops recording and updates
                // the icons.
                isRecording = !isRecording;
                myhandle.sendEmptyMessage(Msg_State_Recode);
                break;
            case R.id.broadcasting_recode_bottom_start_ll:
                sendRecodFilebroadcast();
                break;
            case R.id.broadcasting_recode_bottom_stop_ll:
                Log.d(TAG, TAG + "=====broadcasting_recode_huangup====data="
                        + "isBroadcastin=" + isBroadcasting
                        + "Constant.sip_tasktype=" + Constant.sip_tasktype
                );
                closeTask();
                break;
            case R.id.broadcasting_recode_play_rl:
                // The local recording can be previewed at volume 12 only while no broadcast is on
                // air.
                if (!isBroadcasting) {
                    AudioManagerUtils.getInstance().setStreamVolume(12);
                    MediaPlayUtil.playFileAudio(getBaseContext(), Constant.RECODE_PATH);
                } else {
                    MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.broadcast_recode_on_the_air));
                }
                break;
            case R.id.broadcasting_recode_autosend_ll:
                isSendNow = true;
                changeSendType();
                updateBottomButtonStatues();
                break;
            case R.id.broadcasting_recode_manuallysend_ll:
                isSendNow = false;
                changeSendType();
                updateBottomButtonStatues();
                break;
            case R.id.broadcasting_recode_exit_img:
                closeTask();
                break;
        }
    }


    /**
     * If a broadcast is live, colseBroadcastTone handles the "true", "false" and empty tone
     * settings. The branch below handles any other non-empty value by hanging up and returning
     * after one second. Unregistering right away stops further SIP and UA events from arriving
     * during the tone or the delay. With no broadcast live, it returns straight to MainActivity.
     */
    private void closeTask() {
        if (isBroadcasting) {
            colseBroadcastTone();
            if (!StringUtil.isNullOrEmpty(broadcasttone) && !broadcasttone.equals("true") && !broadcasttone.equals("false")) {
                XC9000UA.getmInstance().huangup(-1000);
                myhandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openActivityAndFinish(MainActivity.class, null);
                    }
                }, 1000);
            }
            EventBus.getDefault().unregister(this);
        } else {
            openActivityAndFinish(MainActivity.class, null);
        }
    }

    /**
     * The selected state on both layouts and labels lets their drawables show which send mode is
     * active.
     */
    private void changeSendType() {
        if (isSendNow) {
            autoSendLayout.setSelected(true);
            manualSendLayout.setSelected(false);
            autoSendtv.setSelected(true);
            manuallySendtv.setSelected(false);
        } else {
            autoSendLayout.setSelected(false);
            manualSendLayout.setSelected(true);
            autoSendtv.setSelected(false);
            manuallySendtv.setSelected(true);
        }
    }

    /**
     * Any tone still playing is stopped first. Each path ends in huangup(-1000), then a one-second
     * delay, then a return to MainActivity. With "true" this happens only after tone_end_note.wav
     * finishes, through the completion listener.
     */
    private void colseBroadcastTone() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        }

        if (!StringUtil.isNullOrEmpty(broadcasttone)) {
            if (broadcasttone.equals("false")) {
                XC9000UA.getmInstance().huangup(-1000);
                myhandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openActivityAndFinish(MainActivity.class, null);
                    }
                }, 1000);
            } else if (broadcasttone.equals("true")) {
                try {
                    AssetFileDescriptor afd = getAssets().openFd("tone_end_note.wav");
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            XC9000UA.getmInstance().huangup(-1000);
                            myhandle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    openActivityAndFinish(MainActivity.class, null);
                                }
                            }, 1000);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            XC9000UA.getmInstance().huangup(-1000);
            myhandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openActivityAndFinish(MainActivity.class, null);
                }
            }, 1000);
        }
    }

    @Subscribe
    public void getSipStateEvent(SipStatusEvent probe) {
        String state = probe.getState();
        Log.d(TAG, TAG + "=====getSipStateString====" + probe.getStatus_code());
        AudioManagerUtils.getInstance().setStreamVolume(Constant.bc_volume);
        if (state.contains("空闲")) {
        }
        if (200 == probe.getStatus_code()) {
            Log.d(TAG, TAG + "=====getSipStateString====" + state);
            if (state.contains("广播中")) {
                Log.d(TAG, TAG + "=====getSipStateString====" + Constant.sip_tasktype);
                if (Constant.sip_tasktype.equals("voice_broadcast_recode")) {
                    isBroadcasting = true;
                    Message msg = new Message();
                    msg.what = File_PA_AIR;
                    myhandle.sendMessage(msg);
                }
            }
        }
    }

    @Subscribe
    public void getUaStateStirng(UAStatusEvent probe) {
        uastate = probe.getState();
        String isloop = preferenceManager.getISLOOP("isloop");
        Log.d(TAG, TAG + "getUaStateStirng loop=" + isloop + "uastate=" + uastate);
        if (!StringUtil.isNullOrEmpty(isloop)) {
            if (isloop.equals("false")) {
                if (uastate.contains("close_file")) {
                    Message msg = new Message();
                    msg.what = File_PA_END;
                    myhandle.sendMessage(msg);
                }
            }
        }
    }

    /**
     * The task type is set first so the later SIP event matches it. The recorder is stopped so the
     * file is complete, and the broadcast list is replaced with only RECODE_PATH. Example: data
     * "101,102,103" becomes receivers "101-102-103" with count 3. The audio source mode (0, 1) is
     * set before filebroadcast and restored to (0, 0) in onDestroy.
     */
    private void sendRecodFilebroadcast() {
        Constant.sip_tasktype = "voice_broadcast_recode";
        if (null != recorderThread) {
            recorderThread.stopRecording();
        }
        xcUa.removeallbroadcastfile();
        xcUa.addbroadcastfile(Constant.RECODE_PATH);
        Log.d(TAG, TAG + "Constant.RECODE_PATH=" + Constant.RECODE_PATH);
        String[] termianl = termianl_data.split(",");
        for (int i = 0; i < termianl.length; i++) {
            if (StringUtil.isNullOrEmpty(termianl[i])) {
                termianl[i] = preferenceManager.getUSERID("user_id");
            }
        }
        if (termianl.length > 0) {
            String disable_receiver = termianl_data.replaceAll(",", "-");
            XC9000UA.getmInstance().setaudiosourcemode(0, 1);
            xcUa.filebroadcast(disable_receiver, termianl.length, true);
            preferenceManager.saveISLOOP("isloop", "false");
        }
        xcUa.filebroadcastplaymode(0);
    }

    @Override
    protected void onDestroy() {
        // Restores the audio source mode, closes mic sampling and resets the static flag so the
        // next instance starts idle. It unregisters only if closeTask has not already done so,
        // then releases the player and recorder.
        super.onDestroy();
        XC9000UA.getmInstance().setaudiosourcemode(0, 0);
        AudioSample.getInstance().setColseMic(false);
        AudioSample.getInstance().closeSampleAudio();
        if (appRTCAudioManager != null) {
            appRTCAudioManager.close();
            appRTCAudioManager = null;
        }
        isBroadcasting = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (recorderThread != null) {
            recorderThread.stopRecording();
            recorderThread.interrupt();
            recorderThread = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * What-codes for myhandle; the SIP and UA handlers and the record button post them.
     */
    private final int Msg_State_Recode = 12;
    private final int File_PA_AIR = 4;
    private final int File_PA_END = 5;

    /**
     * Created when the activity is constructed, so it is bound to that thread's looper and its
     * handleMessage may update views.
     */
    private Handler myhandle = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Ends the broadcast on this side: clears the flag, pauses and clears the file
                // list, hangs up and refreshes the buttons.
                case File_PA_END:
                    isBroadcasting = false;
                    statusNameTv.setText(getResources().getString(R.string.broadcast_recode_play_end));
                    xcUa.filebroadcastpause();
                    xcUa.removeallbroadcastfile();
                    XC9000UA.getmInstance().huangup(-1000);
                    updateBottomButtonStatues();
                    break;
                case File_PA_AIR:
                    updateBottomButtonStatues();
                    break;
                case Msg_State_Recode:
                    // Any preview playback is stopped before recording starts or stops.
                    MediaPlayUtil.stopPlay();
                    if (isRecording) {
                        recordButton.setBackgroundResource(R.mipmap.record_icon_stop);
                        recordStartTime = System.currentTimeMillis();
                        statusNameTv.setText(getResources().getString(R.string.broadcast_recording));
                        fileLayout.setVisibility(View.GONE);
                        recorderThread = new RecorderThread();
                        recorderThread.start();
                    } else {
                        recordButton.setBackgroundResource(R.mipmap.record_icon_start);
                        statusNameTv.setText(getResources().getString(R.string.broadcast_recording_complete));
                        fileLayout.setVisibility(View.VISIBLE);
                        if (null != recorderThread) {
                            recorderThread.stopRecording();
                        }
                        // A recording judged too short by isFastRecodAudio shows a toast with
                        // whole seconds and returns early. Example: start at 10000 ms, stop at
                        // 12700 ms gives count 2. recordCompleted is not set, nothing is sent and
                        // the buttons are not refreshed.
                        if (FastClickUtil.isFastRecodAudio(recordStartTime)) {
                            long recordCountTime = System.currentTimeMillis();
                            int count = (int) ((recordCountTime - recordStartTime) / 1000);
                            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_time_short) + count);
                            return;
                        } else {
                            long recordCountTime = System.currentTimeMillis();
                            int count = (int) ((recordCountTime - recordStartTime) / 1000);
                            timeTv.setText(String.format(getResources().getString(R.string.broadcast_recode_time), count + ""));
                        }
                        recordCompleted = true;
                        // isSendNow is checked when the delayed task runs, so switching to manual
                        // within the second cancels the automatic send.
                        myhandle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isSendNow) {
                                    sendRecodFilebroadcast();
                                }
                            }
                        }, 1000);
                    }
                    updateBottomButtonStatues();
                    break;
            }
        }
    };

    /**
     * While broadcasting, the record button is disabled and only stop is shown. Otherwise stop is
     * hidden, and start is shown only when idle in manual mode.
     */
    private void updateBottomButtonStatues() {
        Log.i(TAG, TAG + "updateBottomButtonStatues  isBroadcasting=" + isBroadcasting);
        if (isBroadcasting) {
            statusNameTv.setText(getResources().getString(R.string.broadcast_recode_on_the_air));
            recordButton.setClickable(false);
            recordButton.setBackgroundResource(R.mipmap.record_icon_start_dis);
            startLayout.setVisibility(View.GONE);
            stopLayout.setVisibility(View.VISIBLE);
        } else {
            recordButton.setClickable(true);
            stopLayout.setVisibility(View.GONE);
            if (isRecording) {
                startLayout.setVisibility(View.GONE);
                recordButton.setBackgroundResource(R.mipmap.record_icon_stop);
            } else {
                recordButton.setBackgroundResource(R.mipmap.record_icon_start);
                if (isSendNow) {
                    startLayout.setVisibility(View.GONE);
                } else {
                    startLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
