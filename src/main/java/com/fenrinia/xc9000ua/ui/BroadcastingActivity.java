/*
 * Runs the screen for a live broadcast, either sending microphone audio or receiving and playing a
 * remote one, picked in initView from the strtasktype intent extra. While open it takes SIP and UA
 * state events from EventBus. Those events restore the music stream volume and can close the page.
 * It also registers with UAService so that received audio frames arrive in onAudioData and go to
 * AudioSample for playback. Buttons post numbered messages to myhandle, which toggles the mic or
 * file playback and mutes output on the main thread. Exits hang up through the XC9000UA singleton
 * and open MainActivity after 1000 ms, and onDestroy then resets the audio source and the shared
 * broadcast constants.
 */
package com.fenrinia.xc9000ua.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.db.UACallRecods;
import com.fenrinia.xc9000ua.api.event.LoopEvent;
import com.fenrinia.xc9000ua.api.event.SipStatusEvent;
import com.fenrinia.xc9000ua.api.event.UAStatusEvent;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.manager.AppRTCAudioManager;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.AudioSample;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.OnDataReciveInterface;
import com.fenrinia.xc9000ua.service.UAService;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;

/**
 * Also serves as the UAService audio callback, so it must stay registered for as long as received
 * audio should be played.
 */
public class BroadcastingActivity extends BaseActivity implements OnDataReciveInterface, View.OnClickListener {

    private XC9000UA xcUa;
    ImageView playOrPauseButton;
    ImageView audioControlButton;
    TextView statusNameView;
    TextView statusStateView;
    Chronometer sendChronometer;
    Chronometer receiveChronometer;
    LinearLayout sendLayout;
    RelativeLayout receiveLayout;
    TextView receiveTitleView;
    Object lock = new Object();
    private boolean isMicOff = false;
    private boolean isVolumeOff = false;
    private AudioManager audioManager;
    private int audioSession;
    /**
     * Becomes "file" once a UA event containing play_progress arrives; from then on the mic toggle
     * pauses and resumes file playback through xcUa instead of switching AudioSample's mic flag.
     */
    private String type = "";//判断通信电平采集还是播放
    static final int minBufferSize = AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    private String broadcasttone; //提示音
    private MediaPlayer mediaPlayer; //提示音
    private String target_name;
    private String strTargetUa;
    private String localid;
    private UACallRecods uaCallRecods;
    private String isloop;
    private int taskchannel;
    private Thread AudioThread;
    private String uastate;
    private AudioRecord mAudioRecord;
    /**
     * True on the receiving side; onClick uses it to decide whether the audio button mutes output
     * (receive) or cycles input gain (send).
     */
    private boolean isRecevie = false;
    /**
     * Set by the hang-up and stop buttons before closeBroadcast, so the idle SIP event that
     * follows does not close the page a second time.
     */
    private boolean isActive = false;
    private String TAG = getClass().getSimpleName();
    /**
     * Gain steps passed to AudioSample.setVolumeSize, stepped through by countInput in onClick; a
     * higher step shows a lower-numbered sound icon.
     */
    private int[] inputVolume = {1, 2, 4, 8};
    private int[] inputVolumeBuff = {0, 1, 2, 3, 4, 5};

    /**
     * Index into inputVolume, starting at 0 (value 1), which matches the pa_icon_sound_3 icon that
     * initView sets on the sender.
     */
    private int countInput = 0;
    private int countInputBuff = 0;
    private AppRTCAudioManager appRTCAudioManager = null;

    private int talkSampleRate=22050;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLockerWindow(this.getWindow());
        setContentView(R.layout.activity_broadcasting);
        // Registered before initView, and unregistered in onDestroy so the finished activity gets
        // no more SIP or UA events.
        EventBus.getDefault().register(this);
        UAService.setDataRecieveCallBack(this);
        //初始化提示音
        broadcasttone = preferenceManager.getBROADCAST_TONE("broadcast_tone");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the UA audio source mode through the singleton when the page goes away, whichever
        // side it was on.
        XC9000UA.getmInstance().setaudiosourcemode(0, 0);
        EventBus.getDefault().unregister(this);
        // Clears the target saved by saveBroadCasrRecode so that a later broadcast does not log
        // the old target.
        Constant.sendBroadcastData = "";
        Constant.sendBroadcastDataName = "";
        // setColseMic(false) is the same call myhandle uses to turn the mic off; after it, the
        // sampler is closed.
        AudioSample.getInstance().setColseMic(false);
        AudioSample.getInstance().closeSampleAudio();
        if(appRTCAudioManager != null){
            appRTCAudioManager.close();
            appRTCAudioManager = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 锁屏后点亮屏幕
     */
    private void setLockerWindow(Window window) {
        // Lets the broadcast page show over the lock screen, dismiss the keyguard, wake the
        // display and keep it on while the broadcast runs.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(wl);

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Subscribe
    public void getIsloop(LoopEvent event) {
        isloop = event.getIsloop();
    }

    @Subscribe
    public void getSipStateEvent(SipStatusEvent event) {
        String str = event.getState();
        Log.d(TAG, TAG + "=====getSipStateString====" + str);
        // Every SIP event resets STREAM_MUSIC to Constant.bc_volume, unless muted through
        // message 4. isVolumeOff is left as it was.
        if (!isVolumeOff) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Constant.bc_volume, AudioManager.FLAG_PLAY_SOUND);
        }
        if (!StringUtil.isNullOrEmpty(str)) {
            // Only an idle state closes the page here, and only while isActive is false. The
            // stop and hang-up buttons set isActive first, so a later idle event does
            // not run closeBroadcast a second time.
            if (str.contains("空闲") && !isActive) {
                closeBroadcast();
            }
        }
    }

    @Subscribe
    public void getUaStateStirng(UAStatusEvent event) {
        uastate = event.getState();
        // This local shadows the isloop field and comes from preferences, not from LoopEvent.
        String isloop = preferenceManager.getISLOOP("isloop");
        if (!isVolumeOff) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Constant.bc_volume, AudioManager.FLAG_PLAY_SOUND);
        }
        if (!StringUtil.isNullOrEmpty(isloop)) {
            if (isloop.equals("false")) {
                // When looping is off and the file has closed, the broadcast is over: hang up and
                // return to MainActivity after 1000 ms.
                if (uastate.contains("close_file")) {
                    XC9000UA.getmInstance().huangup(-1000);
                    myhandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openActivityAndFinish(MainActivity.class, null);
                        }
                    }, 1000);
                }
            }
        }
        if (uastate.contains("play_progress")) {
            type = "file";
        }
    }

    /**
     * Binds views, restores the music volume, starts both chronometers at the current time and
     * sets up the send or receive side from the intent extras.
     */
    private void initView() {
        playOrPauseButton = (ImageView)findViewById(R.id.broadcasting_playorpause);
        audioControlButton = (ImageView)findViewById(R.id.broadcasting_audiocontrol);
        statusNameView = (TextView)findViewById(R.id.broadcast_status_name);
        statusStateView = (TextView)findViewById(R.id.broadcast_status_state);
        sendChronometer = (Chronometer)findViewById(R.id.broadcast_chronometer);
        receiveChronometer = (Chronometer)findViewById(R.id.broadcast_chronometer_recieve);
        sendLayout = (LinearLayout)findViewById(R.id.broadcasting_send_rl);
        receiveLayout = (RelativeLayout)findViewById(R.id.broadcasting_recieve_rl);
        receiveTitleView = (TextView)findViewById(R.id.broadcast_recieve_title_tv);
        findViewById(R.id.broadcasting_audiocontrol).setOnClickListener(this);
        findViewById(R.id.broadcasting_huangup).setOnClickListener(this);
        findViewById(R.id.broadcasting_playorpause).setOnClickListener(this);
        findViewById(R.id.broadcast_send_collect_img).setOnClickListener(this);
        findViewById(R.id.broadcast_recieve_stop_ll).setOnClickListener(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        //音量恢复原值,临时值不做改变
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Constant.bc_volume, AudioManager.FLAG_PLAY_SOUND);
        xcUa = XC9000UA.getmInstance();
        sendChronometer.setFormat("%s");
        sendChronometer.setBase(SystemClock.elapsedRealtime());
        sendChronometer.start();
        receiveChronometer.setFormat("%s");
        receiveChronometer.setBase(SystemClock.elapsedRealtime());
        receiveChronometer.start();
        localid = preferenceManager.getUSERID("user_id");
        Intent intent = getIntent();
        intent.getStringExtra("SipEventStatus");
        strTargetUa = intent.getStringExtra("strTargetUa");
        target_name = intent.getStringExtra("target_name");
        taskchannel = getIntent().getIntExtra("taskchannel", 0);
        // The send and receive branches below call contains on this value, so the extra must be
        // present or a NullPointerException is thrown.
        String strTaskTyle = intent.getStringExtra("strtasktype");
        //1:发起
        if (strTaskTyle.contains("发起广播")) {
            sendLayout.setVisibility(View.VISIBLE);
            statusNameView.setText(getResources().getString(R.string.broadcasting_on_the_air));
            statusStateView.setText(getResources().getString(R.string.preset_broadcast_audio));
            playOrPauseButton.setVisibility(View.VISIBLE);
            audioControlButton.setVisibility(View.VISIBLE);
            audioControlButton.setBackgroundResource(R.mipmap.pa_icon_sound_3_xcapp);
            playOrPauseButton.setBackgroundResource(R.mipmap.player_icon_pause_xcapp);
            // Plays the start tone when enabled; mediaPlayer is kept so that closeBroadcast can
            // stop it if it is still playing.
            initBroadcastTone();
            //2:广播中
            isRecevie = false;
            //将麦克风状态恢复为打开
            AudioSample.getInstance().setColseMic(true);
            // The capture rate is queried from the UA (channel 0) and used for sampling, not the
            // fixed 22050 in the fields.
            int audiosamplerate = xcUa.getaudiosamplerate(0);
            AudioSample.getInstance().sample_goose_mic(audiosamplerate);
            saveBroadCasrRecode();
        }
        //2:接收
        if (strTaskTyle.contains("接收广播")) {
            receiveLayout.setVisibility(View.VISIBLE);
            String terminalstring = "";
            // Title name: a known terminal's name first; otherwise a target_name starting with
            // "999" (say "9990012") shows the web-server string, and any other name is shown as
            // is. A null or empty name leaves the title with an empty string.
            if (NetworkData.getInstance().isAllTerminalExsit(strTargetUa)) {
                terminalstring = NetworkData.getInstance().getCurrentTerminalName(strTargetUa);
            } else {
                if (!StringUtil.isNullOrEmpty(target_name)) {
                    if (target_name.startsWith("999")) {
                        terminalstring = getResources().getString(R.string.broadcasting_web_server);
                    }else {
                        terminalstring = target_name;
                    }
                }
            }
            receiveTitleView.setText(String.format(getResources().getString(R.string.broadcasting_receive_the_broadcast), terminalstring));
            //3：接收
            isRecevie = true;
            initBroadcastTone();
            int audiosamplerate = xcUa.getaudiosamplerate(0);
            Log.d(TAG, "广播 中 3,8 audiosamplerate:" + audiosamplerate);
            // The output rate is set before startRcvBbc so that frames delivered to onAudioData
            // are played at the UA's rate.
            AudioSample.getInstance().setWaveOutSampleRate(audiosamplerate);
            AudioSample.getInstance().startRcvBbc();
        }
    }

    /**
     * Logs an outgoing call-type broadcast to the database, but only for the voice_broadcast_call
     * task type and when a target id is set in Constant.sendBroadcastData.
     */
    private void saveBroadCasrRecode() {
        if (Constant.sip_tasktype.equals("voice_broadcast_call")) {
            if (!StringUtil.isNullOrEmpty(Constant.sendBroadcastData)) {
                long time = System.currentTimeMillis();
                String str = "";
                // "" + time is never empty, so str always holds the current epoch milliseconds as
                // text.
                if (!StringUtil.isNullOrEmpty("" + time)) {
                    str = String.valueOf(time);
                }
                uaCallRecods = new UACallRecods();
                uaCallRecods.setUatype("喊话广播");
                uaCallRecods.setCalloraccepte("发起");
                uaCallRecods.setRemoteid(Constant.sendBroadcastData);
                uaCallRecods.setRemotename(Constant.sendBroadcastDataName);
                uaCallRecods.setLocalid(preferenceManager.getUSERID("user_id"));
                uaCallRecods.setTime(str);
                uaCallRecods.save();
                Log.d(TAG, "broadcasting_recode_playorpause" + "=======<<<<<<<<<<)==" + "Remoteid==" + Constant.sendBroadcastData);
            }
        }

    }

    /**
     * Plays tone_start_note.wav from assets only when the preference is exactly "true"; any other
     * value, or a failing asset open, leaves the broadcast running without a tone.
     */
    private void initBroadcastTone() {
        //初始化提示音
        if (!StringUtil.isNullOrEmpty(broadcasttone)) {
            if (broadcasttone.equals("false")) {
                return;
            } else {
                if (broadcasttone.equals("true")) {
                    try {
                        AssetFileDescriptor fileDescriptor = getAssets().openFd("tone_start_note.wav");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                        fileDescriptor.close();
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that come too fast after the previous one are dropped, so a double tap cannot
        // toggle twice or close twice.
        if(FastClickUtil.isFastDoubleClick()){
            return;
        }
        int id = view.getId();
        if (id == R.id.broadcasting_playorpause) {
            SwitchMic();
        } else if (id == R.id.broadcasting_audiocontrol) {
            if (isRecevie) {
                SwitchVolume();
            } else {

                // Wraps after the last step: starting at index 0, presses give 2, 4, 8, then 1
                // again.
                if (countInput >= inputVolume.length - 1) {
                    countInput = 0;
                } else {
                    countInput++;
                }
                AudioSample.getInstance().setVolumeSize(inputVolume[countInput]);
                Log.d(TAG, TAG + "   " + "countInput==" + countInput + "    inputVolume=" + inputVolume[countInput]);
                switch (inputVolume[countInput]) {
                    case 1:
                        audioControlButton.setBackgroundResource(R.mipmap.pa_icon_sound_3_xcapp);
                        break;
                    case 2:
                        audioControlButton.setBackgroundResource(R.mipmap.pa_icon_sound_2_xcapp);
                        break;
                    case 4:
                        audioControlButton.setBackgroundResource(R.mipmap.pa_icon_sound_1_xcapp);
                        break;
                    case 8:
                        audioControlButton.setBackgroundResource(R.mipmap.pa_icon_sound_xcapp);
                        break;
                }
            }
        } else if (id == R.id.broadcasting_huangup) {
            // Both sides close the same way and mark isActive, to shield
            // against the idle SIP event that follows.
            if (!isRecevie) {
                isActive = true;
                closeBroadcast();
            } else {
                isActive = true;
                closeBroadcast();
            }
        } else if (id == R.id.broadcast_recieve_stop_ll) {
            isActive = true;
            closeBroadcast();
        }
    }

    /**
     * Built without a Looper argument, so it uses the looper of the constructing thread, which is
     * the main thread during activity creation; its cases therefore update views safely.
     */
    private Handler myhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.e("====", msg.what + "dd");
            switch (msg.what) {
                case 1://打开麦克风
                    // For a file broadcast, resume means resuming file playback in the UA;
                    // otherwise setColseMic(true) turns the mic sampler back on.
                    if (type.equals("file")) {
                        xcUa.filebroadcastplay();
                    } else {
                        AudioSample.getInstance().setColseMic(true);
                    }
                    isMicOff = false;
                    playOrPauseButton.setBackgroundResource(R.mipmap.player_icon_pause_xcapp);
                    break;
                case 2://关闭麦克风
                    if (type.equals("file")) {
                        xcUa.filebroadcastpause();
                    } else {
                        AudioSample.getInstance().setColseMic(false);
                    }
                    isMicOff = true;
                    playOrPauseButton.setBackgroundResource(R.mipmap.player_icon_start_xcapp);
                    break;
                case 3://开音量
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Constant.bc_volume, AudioManager.FLAG_PLAY_SOUND);
                    isVolumeOff = false;
                    audioControlButton.setBackgroundResource(R.drawable.bg_volume_on);
                    break;
                case 4://关音量
                    // Volume is set to 0 and isVolumeOff is raised so that the SIP and UA event
                    // handlers stop restoring Constant.bc_volume.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
                    isVolumeOff = true;
                    audioControlButton.setBackgroundResource(R.drawable.bg_volume_off);
                    break;
            }
        }
    };


    /**
     * Posts message 1 (open) or 2 (close) from the current isMicOff; the flag only changes when
     * myhandle runs the message.
     */
    private void SwitchMic() {
        if (isMicOff == true) {//要打开麦打开
            Message message = new Message();
            message.what = 1;
            myhandle.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 2;//关闭麦
            myhandle.sendMessage(message);
        }
    }

    /**
     * Posts message 3 (restore volume) or 4 (mute) from isVolumeOff, following the same deferred
     * pattern as SwitchMic.
     */
    private void SwitchVolume() {
        if (isVolumeOff == true) {
            Message message = new Message();
            message.what = 3;
            myhandle.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 4;
            myhandle.sendMessage(message);
        }
    }

    /**
     * Stops and releases the start tone first, so the end tone can reuse mediaPlayer. Then: an
     * empty or "false" tone preference hangs up at once and opens MainActivity 1000 ms later;
     * "true" plays tone_end_note.wav and hangs up only when it completes; any other value does
     * neither.
     */
    private void closeBroadcast() {
        if (null != mediaPlayer) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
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
            } else {
                if (broadcasttone.equals("true")) {
                    //播放提示音
                    try {
                        AssetFileDescriptor fileDescriptor = getAssets().openFd("tone_end_note.wav");
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                        fileDescriptor.close();
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        // Hang-up and navigation wait for the end tone to finish, so the tone is
                        // heard before the call is torn down.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            //音频播放结束后执行里面的方法
                            @Override
                            public void onCompletion(MediaPlayer mp) {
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the page can only be left through the hang-up or stop
        // buttons or through UA and SIP events.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAudioData(byte[] data, int length) {
        AudioSample.getInstance().audio_waveOut(data, length);
    }

    @Override
    public void onVideoData(byte[] bytes, int i) {

    }
}
