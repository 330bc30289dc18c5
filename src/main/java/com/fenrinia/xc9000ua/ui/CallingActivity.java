/*
 * Runs one intercom call screen. It reads the target and the call kind from the launching intent,
 * then shows either a video layout with a control fragment or a voice layout with a timer. For
 * video, creating the local preview surface posts message 1 to the handler, which starts the
 * encoder and decoder and opens the camera. Camera frames are rotated and queued into the encoder,
 * while audio and video bytes from the service callback go to the audio player and the decoder.
 * Every hang-up path goes through the handler to huangUp, and a toggle can swap the decoded remote
 * stream for RTSP playback through LibVLC on the same surface.
 */
package com.fenrinia.xc9000ua.ui;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.db.UACallRecods;
import com.fenrinia.xc9000ua.api.event.BlueToothEvent;
import com.fenrinia.xc9000ua.api.event.CallingEvent;
import com.fenrinia.xc9000ua.api.event.SipStatusEvent;
import com.fenrinia.xc9000ua.bluetooth.BlueToothManager;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.manager.AppRTCAudioManager;
import com.fenrinia.xc9000ua.common.utils.AudioEchoCancelerUtils;
import com.fenrinia.xc9000ua.common.utils.AudioManagerUtils;
import com.fenrinia.xc9000ua.common.utils.CameraUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.fragment.CallFragment;
import com.fenrinia.xc9000ua.media.CameraManager;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.AudioSample;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.OnDataReciveInterface;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.SponVDecode;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.SponVEncoder;
import com.fenrinia.xc9000ua.rtsp.MutexManager;
import com.fenrinia.xc9000ua.service.UAService;
import com.fenrinia.xc9000ua.view.MysurfaceView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * 呼叫管理界面
 */
public class CallingActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback, CallFragment.OnCallEvents, OnDataReciveInterface, View.OnClickListener {

    /**
     * View references below are bound by findViewById in initView, which onCreate calls right
     * after setContentView; they are null before that.
     */
    RelativeLayout callRootLayout;
    MysurfaceView remoteVideoView;
    MysurfaceView localVideoView;
    FrameLayout callVideoLayout;
    FrameLayout voiceCallLayout;
    Chronometer voiceCallChronometer;
    TextView voiceCallName;
    ImageView voiceCallMicIcon;
    ImageView voiceCallHangUpIcon;
    ImageView voiceCallVolumeIcon;
    /**
     * Shared user-agent instance fetched in initView; used to send alarm output messages, to set
     * expiry and heartbeat, and handed to each new encoder.
     */
    private XC9000UA xcUa;
    /**
     * Handler message codes: HUANGUP_ACTIVE is a hang-up started on this screen, HUANGUP_RECIEVE
     * one detected from the SIP state; codes 1 and 2 are used below as bare literals.
     */
    private final static int HUANGUP_ACTIVE = 22;
    private final static int HUANGUP_RECIEVE = 23;
    private final static int RTSP_RECIEVE = 24;
    /**
     * The Handler is created while the activity is constructed on the main thread, so every case
     * runs on the UI thread and may touch views.
     */
    private Handler myhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HUANGUP_ACTIVE:
                    Log.e("kkkkkk", isActive + "");
                    // Acts only when isActive was set by the hang-up button or the fragment; the
                    // teardown then runs one second later on this handler.
                    if (isActive) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                huangUp("active");
                            }
                        }, 1000);
                    }
                    break;
                case HUANGUP_RECIEVE:
                    // A remote hang-up is ignored once the user hung up locally, so the two
                    // teardown paths do not both run. The prompt tone depends on the stored
                    // language value; any value other than the two matched plays no tone, but the
                    // teardown still follows a second later.
                    if (!isActive) {
                        if (preferenceManager.getLANGUAGESWITCH("language_switch").equals("简体中文")) {
                            playAudio("ring_huangup_recieve.wav");
                        } else if (preferenceManager.getLANGUAGESWITCH("language_switch").equals("US")) {
                            playAudio("ring_huangup_recieve_en.wav");
                        }
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The "recieve" type makes huangUp skip sending its own hang-up
                                // through the UA.
                                huangUp("recieve");
                            }
                        }, 1000);
                    }
                    break;
                case 1:
                    // Posted by surfaceCreated for the local preview surface. Both surfaces must
                    // be valid because the decoder draws on the remote one and the camera previews
                    // on the local one.
                    if (remoteVideoView.getHolder().getSurface().isValid() && localVideoView.getHolder().getSurface().isValid()) {
                        //如果surfaceview创建OK则开启编码线程,开始编码发送，开始解码
                        try {
                            // Codec setup and camera start sit in separate try blocks, so a codec
                            // failure still lets the camera preview open.
                            encoderVideo();
                            decoderVideo();
                        } catch (Exception e) {
                            Log.e(TAG, "video codec setup failed", e);
                        }
                        try {
                            // The preview callback is what feeds onPreviewFrame and so the
                            // encoder; it is registered before previewCamra starts the preview on
                            // the local holder.
                            camera = CameraManager.GetInstance().startCamera(CallingActivity.this);
                            camera.setPreviewCallback(CallingActivity.this);//在此开启预览回调，基本上就数据反馈的入口了。
                            CameraManager.GetInstance().previewCamra(camera, previewWidth, previewHeight, surfaceHolder);
                        } catch (Exception ex) {
                            // A failed camera start leaves camera null and only shows a toast; the
                            // call itself continues.
                            camera = null;
                            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_camera_erro));
                        }
                    }
                    break;
                // 刷新视频尺寸
                case 2: {
                    // Polls every 500 ms until the decoder exists and reports isConnecting;
                    // removing pending copies first keeps only one poll queued.
                    myhandle.removeMessages(2);
                    if (sponVDecode == null || !sponVDecode.isConnecting) {
                        myhandle.sendEmptyMessageDelayed(2, 500);
                        break;
                    }
                    myhandle.removeMessages(2);

                    // Fits the remote view to the screen width and scales the height by the
                    // decoded aspect ratio, e.g. a 1280x720 stream on a 1080-pixel-wide screen
                    // gives 720*1080/1280 = 607 after integer division.
                    int parentWidth = ScreenUtils.getScreenWidth(CallingActivity.this);
                    ScreenUtils.getScreenHeight(CallingActivity.this);
                    try {
                        // A zero width would divide by zero, so unknown dimensions end
                        // handleMessage through return; the poll was already removed above and is
                        // not queued again.
                        if (sponVDecode == null || sponVDecode.videoWidth == 0 || sponVDecode.videoHeight == 0) {
                            return;
                        }

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(parentWidth, sponVDecode.videoHeight * parentWidth / sponVDecode.videoWidth);
                        // Centers the resized view vertically in its RelativeLayout parent.
                        params.addRule(RelativeLayout.CENTER_VERTICAL);

                        remoteVideoView.setLayoutParams(params);
                    } catch (Exception e) {
                    }
                    break;
                }
            }
        }
    };

    /**
     * True while the remote view is meant to show RTSP playback instead of the decoder. It is read
     * from the stored preference in onCreate and flipped in onRTSPSwitch; message 1 builds the
     * decoder regardless, so the starting value only decides which way the first toggle goes.
     */
    private boolean loadrtsp;//是否加载rtsp
    private SponVDecode sponVDecode;//视频解码
    private SponVEncoder avcCodec;//视频编码
    private String rtspUrl;//视频链接
    /**
     * Rebuilt on each switch to RTSP and released in onDestroy.
     */
    LibVLC libVlc = null;

    /**
     * Stops video work in a fixed order: the camera and encoder only when isRTSP is false, then
     * the size poll and the decoder always. Passing true keeps local video going to the far end
     * while the remote decoder gives way to RTSP playback. Exceptions are printed and swallowed so
     * teardown callers carry on.
     */
    private void closeVideo(boolean isRTSP) {
        try {
            if (!isRTSP) {
                CameraManager.GetInstance().releaseCamera();
                if (avcCodec != null) {
                    avcCodec.StopThread();//停止线程释放资源
                    avcCodec = null;
                }
            }
            // The size poll is cancelled before the decoder is dropped; otherwise message 2 would
            // keep reposting every 500 ms while sponVDecode is null.
            myhandle.removeMessages(2);
            if (sponVDecode != null) {
                sponVDecode.StopThread();//停止线程释放资源
                sponVDecode = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a decoder that renders onto the remote surface at the preview size, then starts the
     * size poll so the view is resized once the stream's real dimensions are known.
     */
    private void decoderVideo() {
        sponVDecode = new SponVDecode();
        sponVDecode.init(remoteVideoView.getHolder().getSurface(), previewWidth, previewHeight);
        myhandle.sendEmptyMessage(2);
    }

    private void encoderVideo() {
        // Requests the encoder for 640x480 at 15 fps with a 614400-byte buffer; a null result
        // shows a toast and returns, after which onPreviewFrame drops every frame because avcCodec
        // stays null.
        avcCodec = SponVEncoder.getInstance(previewWidth, previewHeight, frameRate, encodeBufferSize, encodeParam);// 在这里编码并发送
        Log.d(TAG, "=====encoderVideo()===" + CameraManager.rotation);
        if (avcCodec == null) {
            Toast.makeText(this, getResources().getString(R.string.toast_calling_not_support_decoding), Toast.LENGTH_SHORT).show();
            return;
        }
        avcCodec.setXC9000UA(xcUa);

        avcCodec.StartEncoderThread();
    }

    /**
     * Clearing isVisiable first makes getSipStateString ignore later idle states during teardown.
     * Then video is fully shut down, the audio routing manager is closed and the default audio
     * mode is restored.
     */
    private void freeAllview() {
        isVisiable = false;
        closeVideo(false);
        if (appRTCAudioManager != null) {
            appRTCAudioManager.close();
            appRTCAudioManager = null;
        }

        AudioManagerUtils.getInstance().setDefoutMode();
    }

    private AudioManager audioManager;
    private CallFragment callFragment;

    /**
     * Common teardown for every hang-up path. Any type other than "recieve" first sends a hang-up
     * through the UA with -1000. It then frees video and audio, unregisters from EventBus so no
     * further SIP or Bluetooth events arrive, stops the VLC player and opens MainActivity while
     * finishing this one.
     */
    private void huangUp(String type) {
        if (!type.equals("recieve")) {
            XC9000UA.getmInstance().huangup(-1000);
        }

        freeAllview();
        Log.d("TOG_XY", TAG + "================huangUp==type=" + type);
        EventBus.getDefault().unregister(this);
        System.gc();
        // The VLC player is released here only while it is still playing; a stopped player is left
        // for onDestroy to release.
        if (mediaPlayervlc != null) {
            if (mediaPlayervlc != null && mediaPlayervlc.isPlaying()) {
                mediaPlayervlc.stop();
                mediaPlayervlc.release();
                mediaPlayervlc = null;
            }
        }
        openActivityAndFinish(MainActivity.class, null);
    }

    /**
     * With a Bluetooth headset connected, SCO is requested and mic sampling waits until
     * getBlueToothEvent sees SCO connected; otherwise normal mode is set and sampling starts at
     * once.
     */
    private void initAudioControl() {
        boolean isHeadsetConnect = BlueToothManager.getInstance().isBluetoothHeadsetConnected();
        if (isHeadsetConnect) {
            Log.d("qqq", TAG + "isBluetoothHeadsetConnected()==");
            BlueToothManager.getInstance().enableBluetoothSCO();
            BlueToothManager.getInstance().setCommunicateMode();
        } else {
            Log.d("qqq", TAG + "isBluetoothHeadsetConnected()!!!!!!!!!!!!==");
            BlueToothManager.getInstance().setNormolMode();
            openAudio();
        }
    }

    private void initListenr() {
        // Tapping the root layout shows or hides the call control fragment; in voice mode the
        // fragment is null and the tap does nothing.
        View.OnClickListener infoPageClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                toggleCallControlFragmentVisibility();
            }
        };
        callRootLayout.setOnClickListener(infoPageClickListener);

    }

    /**
     * Call record created and saved once in initView; monitoring sessions get none.
     */
    private UACallRecods uaCallRecods;

    /**
     * Must run after setContentView. It binds views and listeners, picks the video or voice
     * layout, saves a call record and puts the UA into long expiry without registration heartbeat
     * for the duration of the call.
     */
    private void initView() {


        callRootLayout = (RelativeLayout) findViewById(R.id.call_rl);
        remoteVideoView = (MysurfaceView) findViewById(R.id.remote_video_view);
        localVideoView = (MysurfaceView) findViewById(R.id.local_video_view);
        callVideoLayout = (FrameLayout) findViewById(R.id.call_video);
        voiceCallLayout = (FrameLayout) findViewById(R.id.call_voice);
        voiceCallChronometer = (Chronometer) findViewById(R.id.voice_call_chronometer);
        voiceCallName = (TextView) findViewById(R.id.voice_call_name);
        voiceCallMicIcon = (ImageView) findViewById(R.id.voice_call_mic);
        voiceCallHangUpIcon = (ImageView) findViewById(R.id.voice_call_hang_up);
        voiceCallVolumeIcon = (ImageView) findViewById(R.id.voice_call_volume);

        //监听事件
        voiceCallMicIcon.setOnClickListener(this);
        voiceCallHangUpIcon.setOnClickListener(this);
        voiceCallVolumeIcon.setOnClickListener(this);

        findViewById(R.id.voice_call_alarm1).setOnClickListener(this);
        findViewById(R.id.voice_call__alarm2).setOnClickListener(this);
        findViewById(R.id.voice_call_switch_rtsp).setOnClickListener(this);

        // Applies the configured call volume when the screen opens; getSipStateString applies it
        // again on every status.
        AudioManagerUtils.getInstance().setStreamVolume(Constant.call_volume);

        xcUa = XC9000UA.getmInstance();
        Intent intent = getIntent();
        // The SipEventStatus and strtasktype extras are required, since both strings are
        // dereferenced below.
        String sipState = intent.getStringExtra("SipEventStatus");
        strTargetUa = intent.getStringExtra("strTargetUa");
        target_name = intent.getStringExtra("target_name");
        taskchannel = getIntent().getIntExtra("taskchannel", 0);
        String strTask = intent.getStringExtra("strtasktype");
        // Uses the terminal name known to NetworkData, falling back to the raw target ID.
        if (NetworkData.getInstance().isAllTerminalExsit(strTargetUa)) {
            displayName = NetworkData.getInstance().getCurrentTerminalName(strTargetUa);
        } else {
            displayName = strTargetUa;
        }

        // The video layout is used when the UA reports video enabled at index 0 or the status is
        // the monitoring string also tested below; otherwise the voice layout with a timer is
        // shown.
        if (xcUa.getenablevideo(0) || sipState.equals("状态:监听中")) {
            callVideoLayout.setVisibility(View.VISIBLE);
            voiceCallLayout.setVisibility(View.GONE);

            // Puts the local preview SurfaceView above the remote one, since both share one
            // window.
            localVideoView.setZOrderMediaOverlay(true);
            // The local holder's callbacks drive video start and stop, and the camera previews
            // into this same holder.
            surfaceHolder = localVideoView.getHolder();
            // 增加surfaceView的监听
            surfaceHolder.addCallback(this);
            //插入通话控制fragment
            callFragment = new CallFragment();
            // The control fragment exists only in video mode and receives the target ID and
            // display name.
            Bundle args1 = new Bundle();
            args1.putString("strTargetUa", strTargetUa);
            args1.putString("target_name", displayName);
            callFragment.setArguments(args1);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.call_fragment_container, callFragment);
            ft.commit();
        } else {
            callVideoLayout.setVisibility(View.GONE);
            voiceCallLayout.setVisibility(View.VISIBLE);
            //开始显示时间界面
            voiceCallChronometer.setFormat("%s");
            // Setting the base to now makes the chronometer count from zero.
            voiceCallChronometer.setBase(SystemClock.elapsedRealtime());  //计时器清零,时间格式
            voiceCallChronometer.start();
            preferenceManager.getUSERID("user_id");
            if (NetworkData.getInstance().isAllTerminalExsit(strTargetUa)) {
                voiceCallName.setText(String.format(getResources().getString(R.string.calling_targit), displayName));
            } else {
                voiceCallName.setText(String.format(getResources().getString(R.string.calling_targit), displayName));
            }
        }
        // The record time is the screen-open moment in epoch milliseconds, stored as text.
        long endTime = System.currentTimeMillis();
        // Monitoring sessions are not recorded. The direction field is set only when the task type
        // contains one of the two matched phrases; otherwise it stays unset.
        if (!sipState.equals("状态:监听中")) {
            uaCallRecods = new UACallRecods();
            String time = String.valueOf(endTime);
            uaCallRecods.setTime(time);
            uaCallRecods.setUatype("对讲");
            uaCallRecods.setRemoteid(strTargetUa);
            uaCallRecods.setRemotename(displayName);
            uaCallRecods.setLocalid(preferenceManager.getUSERID("user_id"));
            if (strTask.contains("接收对讲"))
                uaCallRecods.setCalloraccepte("接收对讲");
            if (strTask.contains("发起对讲"))
                uaCallRecods.setCalloraccepte("发起对讲");

            uaCallRecods.save();
        }
        if (xcUa != null) {
            // Both expiry values are raised to 6000000 and the registration heartbeat is turned
            // off while the call screen is up; Constant.ishasTask marks that a task is under way.
            xcUa.setexpire(6000000, 6000000);
            xcUa.setRegisterHeartbeat(false);
            Constant.ishasTask = true;
        }
    }

    /**
     * Starts true because the fragment is added visible in initView.
     */
    private boolean callControlFragmentVisible = true;

    /**
     * Flips visibility with a fade transition; returns at once in voice mode, where no fragment
     * exists.
     */
    private void toggleCallControlFragmentVisibility() {
        if (callFragment == null) {
            return;
        }
        callControlFragmentVisible = !callControlFragmentVisible;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (callControlFragmentVisible) {
            ft.show(callFragment);
        } else {
            ft.hide(callFragment);
        }
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    @Subscribe
    public void getBlueToothEvent(BlueToothEvent event) {
        String intentAction = event.getAction();
        event.getDevice();
        event.getBlueState();
        event.getBluetoothA2dpState();
        int state = event.getConnectstate();
        int headsetState = event.getStateSco();
        Log.d("qqq", TAG + " getBlueToothEvent=" + headsetState + "action=" + intentAction + "connectstate=" + state);
        if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intentAction)) {
            if (headsetState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {

                BlueToothManager.getInstance().setBluetoothMode();
                openAudio();
            }
        }
    }

    /**
     * Plays a bundled asset from its offset and length inside the asset file; the descriptor may
     * be closed once setDataSource returns. The player releases itself on completion, and any
     * failure, such as a missing asset, is only printed.
     */
    private void playAudio(final String name) {
        try {
            AssetFileDescriptor fileDescriptor = getAssets().openFd(name);
            Log.d("kkk", TAG + "====getAssets().openFd(name);====" + name);
            mediaplayer = new android.media.MediaPlayer();
            mediaplayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            mediaplayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(android.media.MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaplayer.prepare();
            mediaplayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set true when the user hangs up on this screen; it decides which hang-up message acts, so
     * local and remote teardown exclude each other.
     */
    private boolean isActive = false;
    private String TAG = getClass().getSimpleName();
    /**
     * True from onCreate until freeAllview; gates handling of idle SIP states.
     */
    private boolean isVisiable = false;

    @Subscribe
    public void getSipStateString(SipStatusEvent event) {
        String soanString = event.getState();
        Log.d(TAG, TAG + "=====getSipStateString====" + soanString);
        AudioManagerUtils.getInstance().setStreamVolume(Constant.call_volume);
        if (isVisiable && !StringUtil.isNullOrEmpty(soanString) && soanString.contains("空闲")) {
            if (!isActive) {
                Message message = new Message();
                message.what = HUANGUP_RECIEVE;
                myhandle.sendMessage(message);
            }
            CallingEvent eventBust = new CallingEvent();
            eventBust.setTarget(strTargetUa);
            EventBus.getDefault().post(eventBust);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        camera.addCallbackBuffer(data);
        if (avcCodec != null) {
            //需要进行旋转，把变成竖的
            if (cameraFront) {
                byte[] newData = rotateYUV420Degree270(data, previewWidth, previewHeight);//270，90适合人脸
                avcCodec.putYUVData(newData, newData.length);//送入编码队列
            } else {
                byte[] newData = rotateYUV420Degree90(data, previewWidth, previewHeight);//270，90适合人脸
                avcCodec.putYUVData(newData, newData.length);//送入编码队列
            }
        }
    }

    private AppRTCAudioManager appRTCAudioManager = null;

    /**
     * Window flags are set before setContentView. EventBus and the service data callback are
     * registered before initView, then come the views, the two mutex locks, the RTSP preference
     * and audio routing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLockerWindow(this.getWindow());
        setContentView(R.layout.activity_call);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();//隐藏虚拟按键
        EventBus.getDefault().register(this);
        UAService.setDataRecieveCallBack(this);
        AudioSample.getInstance().setColseMic(true);
        isVisiable = true;
        initView();
        initListenr();
        MutexManager.GetInstance().MutexLock(MutexManager.MutexType.VideoDecoder, false);
        MutexManager.GetInstance().MutexLock(MutexManager.MutexType.ReWrVedioData, false);
        // Only the exact stored text "true" sets loadrtsp.
        loadrtsp = preferenceManager.getRTSP("rtsp").equals("true") ? true : false;
        initAudioControl();
    }


    private MediaPlayer mediaPlayervlc;
    private android.media.MediaPlayer mediaplayer;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        UAService.setDataRecieveCallBack(null);
        myhandle.removeMessages(2);
        AudioSample.getInstance().setColseMic(false);
        AudioSample.getInstance().closeSampleAudio();
        if (mediaPlayervlc != null) {
            mediaPlayervlc.stop();
            mediaPlayervlc.release();
            mediaPlayervlc = null;
        }
        if (libVlc != null) {
            libVlc.release();
            libVlc = null;
        }
    }

    @Override
    public void onRTSPSwitch() {
        try {
            if (NetworkData.getInstance().isAllTerminalExsit(strTargetUa)) {
                loadrtsp = !loadrtsp;
                if (loadrtsp) {
                    closeVideo(true);
                    callFragment.setShowText("Switch");

                    // Pauses the calling thread 50 ms between stopping the decoder and attaching
                    // VLC to the same surface.
                    Thread.sleep(50);
                    rtspUrl = NetworkData.getInstance().getCurrentTerminalRtspurl(strTargetUa);
                    if (rtspUrl != null&& rtspUrl.length()>0) {

                        Log.d("kkk", TAG + "====monitor_switch_rtsp srtrtsp:" + rtspUrl);
                        ArrayList<String> optionsList = new ArrayList<>();
                        // Every switch to RTSP builds a new LibVLC instance; the previous player
                        // and instance are released first.
                        if (mediaPlayervlc != null) {
                            mediaPlayervlc.stop();
                            mediaPlayervlc.release();
                            mediaPlayervlc = null;
                        }
                        if (libVlc != null) {
                            libVlc.release();
                        }
                        libVlc = new LibVLC(getApplication(), optionsList);
                        try {
                            if (mediaPlayervlc != null) {
                                if (mediaPlayervlc != null && mediaPlayervlc.isPlaying()) {
                                    mediaPlayervlc.stop();
                                    mediaPlayervlc.release();
                                    mediaPlayervlc = null;
                                }
                            }
                            mediaPlayervlc = new MediaPlayer(libVlc);
                            String netUrl = rtspUrl.split("\\$")[0].split("\\^")[0];
                            Log.d("kkk1", TAG + "====monitor_switch_rtsp srtrtsp:" +
                                    netUrl);
                            // VLC draws into the remote surface the decoder used, with the window
                            // size taken from the view's current width and height.
                            mediaPlayervlc.getVLCVout().setVideoSurface(remoteVideoView.getHolder().getSurface(), remoteVideoView.getHolder());
                            mediaPlayervlc.getVLCVout().attachViews();
                            mediaPlayervlc.getVLCVout().setWindowSize(remoteVideoView.getWidth(), remoteVideoView.getHeight());
                            Media media = new Media(libVlc, Uri.parse(netUrl));
                            mediaPlayervlc.setMedia(media);
                            mediaPlayervlc.play();
                            // Only Playing and Stopped change what the fragment shows; Stopped
                            // also shows an RTSP error toast.
                            mediaPlayervlc.setEventListener(new MediaPlayer.EventListener() {
                                @Override
                                public void onEvent(MediaPlayer.Event event) {
                                    Log.d("kkk", "event.type===" + event.type);
                                    switch (event.type){
                                        case MediaPlayer.Event.Opening:
                                            Log.d("kkk", "event.type==="+"打开中");
                                            break;
                                        case MediaPlayer.Event.Buffering:
                                            Log.d("kkk", "event.type==="+"缓冲中");
                                            break;
                                        case MediaPlayer.Event.Playing:
                                            Log.d("kkk", "event.type==="+"播放中");
                                            callFragment.setShowText("Playing");
                                            break;
                                        case MediaPlayer.Event.Paused:
                                            Log.d("kkk", "event.type==="+"暂停中");
                                            break;
                                        case MediaPlayer.Event.Stopped:
                                            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_rtsp_video_erro));
                                            callFragment.setShowText("Stopped");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        callFragment.setShowText("Stopped");
                        return;

                    }
                } else {
                    // Back to decoder mode; the fragment shows Monitoring and a fresh decoder
                    // takes over the remote surface.
                    callFragment.setShowText("Monitoring");
                    if (mediaPlayervlc != null) {
                        if (mediaPlayervlc != null && mediaPlayervlc.isPlaying()) {
                            mediaPlayervlc.stop();
                            mediaPlayervlc.release();
                            mediaPlayervlc = null;
                        }
                    }
                    decoderVideo();
                }
            }

        } catch (Exception e) {
            Log.d("kkk", "onRTSPSwitch:" + e.getMessage());

        }


    }

    @Override
    public void onCallHangUp() {
        isActive = true;
        Log.d("kkk", TAG + "====voice_call_hang_up====");
        Message message = new Message();
        message.what = HUANGUP_ACTIVE;
        myhandle.sendMessage(message);
        AudioSample.getInstance().closeSampleAudio();
    }

    @Override
    public void onAlarmSwitch1() {
        xcUa.sendmsgalarmout(strTargetUa, "control", preferenceManager.getUNLOCK1("unlock1"), "1", "5");
    }

    @Override
    public void onAlarmSwitch2() {
        xcUa.sendmsgalarmout(strTargetUa, "control", preferenceManager.getUNLOCK2("unlock2"), "1", "5");
    }

    @Override
    public void onCameraSwitch() {
        if (CameraUtils.getNumberOfCameras() > 1) {
            switchCamera();
        }
    }


    /**
     * 切换前摄和后摄
     */
    private void switchCamera() {
        // The encoder thread is stopped while the camera is swapped, and a new encoder is obtained
        // afterwards. CameraManager receives the current facing before cameraFront flips, so
        // onPreviewFrame then picks the rotation for the new camera. If no encoder is returned,
        // local video stays stopped.
        if (avcCodec != null) {
            avcCodec.StopThread();
        }
        camera = CameraManager.GetInstance().switchCamera(this, cameraFront);
        cameraFront = !cameraFront;//取反
        camera.setPreviewCallback(this);
        CameraManager.GetInstance().previewCamra(camera, previewWidth, previewHeight, surfaceHolder);

        avcCodec = SponVEncoder.getInstance(previewWidth, previewHeight, frameRate, encodeBufferSize, encodeParam);
        Log.d(TAG, "=====switchCamera===" + CameraManager.rotation);
        if (avcCodec == null) {
            return;
        }
        avcCodec.setXC9000UA(xcUa);
        avcCodec.StartEncoderThread();
        Log.d(TAG, "======switchCamera===rotation=" + CameraManager.rotation);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stream volume saved when muting and restored when unmuting.
     */
    private int oldVolume = 0;

    private boolean isMicOff = false;
    private boolean isVolumeOff = false;

    @Override
    public void onCallMicSwitch() {
        CallingEvent event = new CallingEvent();
        if (isMicOff) {
            isMicOff = false;
            event.setMic("fales");
            EventBus.getDefault().post(event);
            AudioSample.getInstance().setColseMic(true);
        } else {
            AudioSample.getInstance().setColseMic(false);
            isMicOff = true;
            event.setMic("true");
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onVolumeSwitch() {
        CallingEvent event = new CallingEvent();
        if (isVolumeOff) {
            AudioManagerUtils.getInstance().setStreamVolume(oldVolume);
            isVolumeOff = false;
            event.setVolume("fales");
            EventBus.getDefault().post(event);
        } else {
            oldVolume = AudioManagerUtils.getInstance().getCurrentSreamVolume();
            AudioManagerUtils.getInstance().setStreamVolume(0);
            event.setVolume("true");
            isVolumeOff = true;
            EventBus.getDefault().post(event);
        }
    }

    //视频相关
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private boolean cameraFront = true;
    /**
     * The rotation helpers and the encoder use this 640x480 preview size; a 4:2:0 frame of that
     * size is 460800 bytes, and the 614400-byte encoder buffer is 640*480*2.
     */
    int previewWidth = 640, previewHeight = 480;
    int frameRate = 15;
    int encodeBufferSize = 640 * 480 * 2;
    int encodeParam = 1;
    //音频相关
    private int talkSampleRate = 8000;//音频采样率
    /**
     * Computed once at class load for 8 kHz mono 16-bit PCM.
     */
    static final int audioMinBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);//获取得最小录音buffer
    private AudioRecord mAudioRecord;//录音
    private String strTargetUa;
    private String target_name;
    private String displayName = "";

    private int taskchannel;


    public byte[] rotateYUV420Degree270(byte[] data, int imageWidth, int imageHeight) {
        // Writes the transpose of the Y plane column by column, then the chroma pairs column-pair
        // by column-pair, and passes the result through rotateYUV420Degree180. For 640x480,
        // startPos is 307200 luma bytes, the output is 460800 bytes, and Uoff is 240 chroma rows.
        int startPos = imageWidth * imageHeight;
        byte[] yuv = new byte[startPos * 3 / 2];
        int Uoff;
        // With both dimensions zero, every loop is skipped and an empty array goes through the 180
        // helper.
        if (imageWidth == 0 && imageHeight == 0) {
            startPos = 0;
            Uoff = 0;
        } else {
            Uoff = (imageHeight >> 1);
        }
        // Transpose the Y luma column by column
        int i = 0;
        for (int x = 0; x < imageWidth; x++) {
            int offset = 0;
            for (int y = 0; y < imageHeight; y++) {
                yuv[i] = data[offset + x];
                i++;
                offset += imageWidth;
            }
        }

        // Transpose the U and V color components, one pair per row
        for (int x = 0; x < imageWidth; x += 2) {
            int offset = startPos;

            for (int y = 0; y < Uoff; y++) {
                yuv[i] = data[offset + x];
                yuv[i + 1] = data[offset + x + 1];
                i += 2;
                offset += imageWidth;
            }
        }

        return rotateYUV420Degree180(yuv, imageWidth, imageHeight);
    }


    public static byte[] rotateYUV420Degree90(byte[] data, int imageWidth, int imageHeight) {
        // Luma column x is read bottom-up into output row x, so the bottom-left pixel comes first.
        // Chroma is written backward from the last byte with pair columns read right to left, the
        // second byte of each pair landing at the higher index so pair order is kept; for 640x480,
        // writing starts at index 460799.
        byte[] yuv = new byte[imageWidth * imageHeight * 3 / 2];
        // Rotate the Y luma
        int i = 0;
        for (int x = 0; x < imageWidth; x++) {
            for (int y = imageHeight - 1; y >= 0; y--) {
                yuv[i] = data[y * imageWidth + x];
                i++;
            }
        }
        // Rotate the U and V color components, filled from the end
        i = imageWidth * imageHeight * 3 / 2 - 1;
        // The loop stops above 0, so for even widths the pair at columns 0 and 1 is read when x is
        // 1.
        for (int x = imageWidth - 1; x > 0; x = x - 2) {
            for (int y = 0; y < imageHeight / 2; y++) {
                yuv[i] = data[(imageWidth * imageHeight) + (y * imageWidth) + x];
                i--;
                yuv[i] = data[(imageWidth * imageHeight) + (y * imageWidth) + (x - 1)];
                i--;
            }
        }
        return yuv;
    }

    private byte[] rotateYUV420Degree180(byte[] data, int imageWidth, int imageHeight) {
        // Reverses the luma bytes, then walks the chroma pairs from the end while keeping each
        // pair's byte order, e.g. the last pair (data[n-2], data[n-1]) becomes the first pair
        // after the luma.
        byte[] buffer = new byte[imageWidth * imageHeight * 3 / 2];
        int i = 0;
        int count = 0;
        for (i = imageWidth * imageHeight - 1; i >= 0; i--) {
            buffer[count] = data[i];
            count++;
        }

        i = imageWidth * imageHeight * 3 / 2 - 1;
        for (i = imageWidth * imageHeight * 3 / 2 - 1; i >= imageWidth
                * imageHeight; i -= 2) {
            buffer[count++] = data[i - 1];
            buffer[count++] = data[i];
        }
        return buffer;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Message message = new Message();
        message.what = 1;
        myhandle.sendMessage(message);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeVideo(false);
    }


    /**
     * Starts mic sampling at talkSampleRate, 8000 Hz.
     */
    private void openAudio() {
        AudioSample.getInstance().sample_goose_mic(talkSampleRate);
    }

    private AudioEchoCancelerUtils audioEchoCancelerUtils;

    @Override
    public void onAudioData(byte[] data, int length) {
        AudioSample.getInstance().audio_waveOut(data, length);
    }

    @Override
    public void onVideoData(byte[] data, int length) {

        if (sponVDecode != null) {
            sponVDecode.putData(data, length);
        }
        //视频解码
    }


    /**
     * Lets the call screen show over the lock screen, dismiss the keyguard, turn the screen on and
     * keep it on, with a translucent status bar.
     */
    private void setLockerWindow(Window window) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attrs);

        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_VISIBLE);

        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.voice_call_mic) {
            if (isMicOff) {
                isMicOff = false;
                voiceCallMicIcon.setImageResource(R.drawable.bg_mic_on);
                AudioSample.getInstance().setColseMic(true);
            } else {
                AudioSample.getInstance().setColseMic(false);

                isMicOff = true;
                voiceCallMicIcon.setImageResource(R.drawable.bg_mic_off);
            }
        } else if (id == R.id.voice_call_hang_up) {
            if (FastClickUtil.isFastRecod()) {
                return;
            }
            isActive = true;
            Log.d("kkk", TAG + "====voice_call_hang_up====");
            Message message = new Message();
            message.what = HUANGUP_ACTIVE;
            myhandle.sendMessage(message);
            AudioSample.getInstance().closeSampleAudio();
        } else if (id == R.id.voice_call_volume) {
            if (isVolumeOff) {
                AudioManagerUtils.getInstance().setStreamVolume(oldVolume);
                isVolumeOff = false;
                voiceCallVolumeIcon.setImageResource(R.drawable.bg_volume_on);
            } else {
                oldVolume = AudioManagerUtils.getInstance().getCurrentSreamVolume();
                AudioManagerUtils.getInstance().setStreamVolume(0);
                isVolumeOff = true;
                voiceCallVolumeIcon.setImageResource(R.drawable.bg_volume_off);
            }
        } else if (id == R.id.voice_call_alarm1) {
            if (FastClickUtil.isFastRecod()) {
                return;
            }
            xcUa.sendmsgalarmout(strTargetUa, "control", preferenceManager.getUNLOCK1("unlock1"), "1", "5");
        } else if (id == R.id.voice_call__alarm2) {
            if (FastClickUtil.isFastRecod()) {
                return;
            }
            xcUa.sendmsgalarmout(strTargetUa, "control", preferenceManager.getUNLOCK2("unlock2"), "1", "5");
        } else if (id == R.id.voice_call_switch_rtsp) {
            if (FastClickUtil.isFastRecod()) {
                return;
            }
            onRTSPSwitch();
        }

    }
}
