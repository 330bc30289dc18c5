/*
 * Runs the screen for one conference call: it captures, encodes and sends local camera video,
 * decodes and shows remote video, and plays remote audio. onCreate registers the activity with
 * EventBus and as the UAService data callback, then initView reads the intent extras, picks the
 * audio or video layout and routes sound to a Bluetooth headset or the speaker. Creating the local
 * preview surface posts message 1, which starts the encoder, decoder and camera; destroying it
 * tears them down. SIP status events drive floor control and the far-end hang-up through the
 * shared handler, and every hang-up ends in huangUp, which releases media and finishes.
 */
package com.fenrinia.xc9000ua.ui;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.event.BlueToothEvent;
import com.fenrinia.xc9000ua.api.event.SipStatusEvent;
import com.fenrinia.xc9000ua.bluetooth.BlueToothManager;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.manager.AppRTCAudioManager;
import com.fenrinia.xc9000ua.common.utils.AudioManagerUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.xc9000ua.common.utils.SipMsgUtil;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.media.CameraManager;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.AudioSample;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.OnDataReciveInterface;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.SponVDecode;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.SponVEncoder;
import com.fenrinia.xc9000ua.service.UAService;
import com.fenrinia.xc9000ua.view.MysurfaceView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own surface callback, camera preview callback, media data sink and click listener,
 * so every media and UI path meets in this one instance.
 */
public class ConferencingActivity extends BaseActivity
        implements SurfaceHolder.Callback, Camera.PreviewCallback,OnDataReciveInterface,View.OnClickListener {


    private String TAG = this.getClass().getSimpleName();
    /**
     * True from onCreate until freeAllview; an idle SIP state only triggers a hang-up while this
     * is true.
     */
    private boolean isVisiable = false;
    FrameLayout videoLayout;
    FrameLayout audioLayout;
    MysurfaceView localVideoView;
    MysurfaceView remoteVideoView;
    TextView staffTitle;
    TextView talkTextView;
    RecyclerView staffList;

    private SponVEncoder avcCodec;
    private XC9000UA xcUa;
    private String strTargetUa;
    private String target_name;
    private String strtasktype;
    private int taskchannel;
    private Camera camera;
    /**
     * Set to true only when the local user taps the exit control; it decides which of the two
     * hang-up messages the handler acts on.
     */
    private boolean isActive = false;

    /**
     * Handler message codes; 1 and 2 are used as bare numbers below.
     */
    private static final int HUANGUP_ACTIVE = 22;
    private static final int HUANGUP_RECIEVE = 23;
    private static final int SPEAK_APPLY_RESPONSE = 28;
    private static final int SPEAK_NOTIFY = 29;

    private boolean cameraFront = true;
    private AppRTCAudioManager appRTCAudioManager = null;
    /**
     * Static so the decoder outlives any single handler pass; onVideoData, message 2 and
     * closeVideo all read it, and closeVideo resets it to null.
     */
    public static SponVDecode sponVDecode;
    LinearLayout bottomLayout;
    LinearLayout breakinLayout;
    LinearLayout escLayout;

    private SurfaceHolder surfaceHolder;
    /**
     * Starts true so the first surfaceCreated does not reopen audio, since initAudioControl
     * already did; surfaceDestroyed sets it false so a later re-creation restores audio.
     */
    private boolean himi = true;
    /**
     * Sample rate passed to the microphone capture in openAudio.
     */
    private int talkSampleRate = 8000;

    int previewWidth = 640;
    int previewHeight = 480;
    int frameRate = 15;
    /**
     * 640 * 480 * 2 = 614400, handed to the encoder together with the frame rate and encoder mode.
     */
    int bitRate = previewWidth * previewHeight * 2;
    int encoderMode = 1;
    private String meetingName;


    /**
     * Created on the thread that builds the activity, so SIP and Bluetooth events, which may
     * arrive on other threads, post here to touch views.
     */
    private Handler myhandle = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                //加载摄像头
                case 1:
                    // Message 1 comes from surfaceCreated; the camera preview needs a valid local
                    // surface, so the whole setup is skipped if it is not ready yet.
                    if (localVideoView.getHolder().getSurface().isValid()) {
                        encoderVideo();
                        decoderVideo();
                        try {
                            // The encoder and decoder are started first so the preview callback
                            // set on the next line has an encoder to feed from its first frame.
                            camera = CameraManager.GetInstance().startCamera(ConferencingActivity.this);
                            camera.setPreviewCallback(ConferencingActivity.this);
                            CameraManager.GetInstance().previewCamra(camera, previewWidth, previewHeight, surfaceHolder);
                        } catch (Exception e) {
                            // On any camera failure the call is ended through the UA with code
                            // -1000 and a toast, and the field is cleared so no stale camera is
                            // kept.
                            camera = null;
                            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_camera_erro));
                            XC9000UA.getmInstance().huangup(-1000);
                        }
                    }
                    break;


                // Polls every 500 ms until the decoder reports it is connecting, then sizes the
                // remote view once; removing pending 2s first keeps a single polling chain alive.
                case 2:
                    myhandle.removeMessages(2);
                    if (sponVDecode != null && sponVDecode.isConnecting) {
                        myhandle.removeMessages(2);
                        int screenWidth = ScreenUtils.getScreenWidth(ConferencingActivity.this);
                        ScreenUtils.getScreenHeight(ConferencingActivity.this);
                        try {
                            if (sponVDecode != null) {
                                if (sponVDecode.videoWidth != 0 && sponVDecode.videoHeight != 0) {
                                    // Keeps the remote aspect ratio at full screen width; for a
                                    // 1080-pixel-wide screen and 640x480 video, 1080 * 480 / 640 =
                                    // 810 pixels high. The zero check avoids a division by zero
                                    // before the decoder knows the size.
                                    int targetHeight = screenWidth * sponVDecode.videoHeight / sponVDecode.videoWidth;
                                    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(screenWidth, targetHeight);
                                    relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
                                    remoteVideoView.setLayoutParams(relativeParams);
                                }
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        // Not connected yet, so this message is re-queued half a second later.
                        myhandle.sendEmptyMessageDelayed(2, 500);
                    }
                    break;
                // Both hang-up paths wait one second before huangUp, and each acts only when
                // isActive matches its side, so a local exit and a far-end idle state cannot both
                // finish the activity.
                case HUANGUP_ACTIVE:
                    if (isActive) {
                        myhandle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                huangUp("active");
                            }
                        }, 1000);

                    }
                    break;
                // Far-end hang-up: huangUp is given "recieve", so the UA hang-up is not sent
                // again.
                case HUANGUP_RECIEVE:
                    if (!isActive) {
                        myhandle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                huangUp("recieve");
                            }
                        }, 1000);
                    }
                    break;
                // Floor reply to this device's request; "ok" switches the button to the exit label
                // and passes true to setColseMic, any other non-empty reply reverts the label and
                // passes false.
                case SPEAK_APPLY_RESPONSE:

                    String msg_content = (String) msg.obj;
                    if (!StringUtil.isNullOrEmpty(msg_content))
                        if (msg_content.equals("ok")) {
                            talkTextView.setText(getResources().getString(R.string.exit_talk_by_hand));


                            AudioSample.getInstance().setColseMic(true);
                            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.hands_agree));
                        } else {
                            talkTextView.setText(getResources().getString(R.string.talk_by_hand));
                            AudioSample.getInstance().setColseMic(false);
                            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.hands_refuse));
                        }
                    break;
                // Host-initiated floor change, handled like the reply above but with the host
                // unmute or mute toasts.
                case SPEAK_NOTIFY:
                    msg_content = (String) msg.obj;
                    if (!StringUtil.isNullOrEmpty(msg_content))
                        if (msg_content.equals("ok")) {
                            talkTextView.setText(getResources().getString(R.string.exit_talk_by_hand));
                            AudioSample.getInstance().setColseMic(true);
                            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.unmute_by_host));
                        } else {
                            talkTextView.setText(getResources().getString(R.string.talk_by_hand));
                            AudioSample.getInstance().setColseMic(false);
                            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.mute_by_host));
                        }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags must be set before the content view so the call can appear over the
        // lock screen and keep the screen on.
        setLockerWindow(getWindow());
        setContentView(R.layout.activity_conference);
        EventBus.getDefault().register(this);
        isVisiable = true;
        // Routes incoming media from the service into onVideoData and onAudioData of this
        // instance.
        UAService.setDataRecieveCallBack(this);

        initView();

    }


    private void setLockerWindow(Window window) {

        WindowManager.LayoutParams attributes = window.getAttributes();
        // Adds the translucent status bar flag to the existing attributes, then clears any system
        // UI visibility flags.
        attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        window.getDecorView().setSystemUiVisibility(0);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    private void initView() {

        bottomLayout = findViewById(R.id.conferenc_bottom_ll);
        breakinLayout = findViewById(R.id.conference_audio_breakin);
        escLayout = findViewById(R.id.conference_esc);
        videoLayout = findViewById(R.id.conference_video);
        audioLayout = findViewById(R.id.conference_audio);

        localVideoView = findViewById(R.id.conference_local_video);
        remoteVideoView = findViewById(R.id.conference_remote_video);
        staffTitle = findViewById(R.id.conference_staff_title);
        talkTextView = findViewById(R.id.conference_audio_talk_tx);
        staffList = findViewById(R.id.conference_staff_list);

        findViewById(R.id.conference_audio_breakin).setOnClickListener(this);
        findViewById(R.id.conference_esc).setOnClickListener(this);
        // A connected Bluetooth headset gets communication mode with the speaker off; otherwise
        // normal mode with the speaker on.
        if (BlueToothManager.getInstance().isBluetoothHeadsetConnected()) {
            AudioManagerUtils.getInstance().setCurrentMode(AudioManager.MODE_IN_COMMUNICATION);
            AudioManagerUtils.getInstance().setsetSpeakerphoneOn(false);
            Log.d("qqq",TAG + "isBluetoothHeadsetConnected()"  );
        } else {
            AudioManagerUtils.getInstance().setCurrentMode(AudioManager.MODE_NORMAL);
            AudioManagerUtils.getInstance().setsetSpeakerphoneOn(true);
            Log.d("qqq",TAG + "isBluetoothHeadsetConnected()!!!!!!!!!!!!!"  );
        }
        AudioManagerUtils.getInstance().setStreamVolume(Constant.call_volume);

        xcUa = XC9000UA.getmInstance();
        // The microphone starts in the false state of setColseMic until the floor is granted.
        AudioSample.getInstance().setColseMic(false);
        Intent intent = this.getIntent();
        intent.getStringExtra("SipEventStatus");
        strTargetUa = intent.getStringExtra("strTargetUa");

        target_name = intent.getStringExtra("target_name");
        strtasktype = intent.getStringExtra("strtasktype");
        taskchannel = this.getIntent().getIntExtra("taskchannel", 0);
        Constant.isOnConference = true;
        // Takes the text after the last "id=", and a leading "0" marks a meeting; for example
        // "...id=0123" gives "0123" and meetingName "123". Without that leading zero meetingName
        // stays null and the hand-raise button does nothing.
        if (!StringUtil.isNullOrEmpty(strTargetUa) && strTargetUa.contains("id=")) {
            strTargetUa = strTargetUa.substring(strTargetUa.lastIndexOf("id=") + 3, strTargetUa.length());
            if (strTargetUa.startsWith("0"))
                meetingName = strTargetUa.substring(1, strTargetUa.length());

        }
        // 0 shows the audio-only layout and 1 the video layout; any other value leaves both as the
        // layout file sets them.
        if (xcUa.getconferenceisvideo(0) == 0) {
            audioLayout.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);


        } else if (xcUa.getconferenceisvideo(0) == 1) {
            audioLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);


        }
        if (xcUa != null) {
            // Sets both expiry values to 6000000 and turns the registration heartbeat off for the
            // duration of the task, and marks a task as running.
            xcUa.setexpire(6000000, 6000000);
            xcUa.setRegisterHeartbeat(false);
            Constant.ishasTask = true;
        }
        // Places the remote SurfaceView above the local one in the media layer so both remain
        // visible.
        remoteVideoView.setZOrderMediaOverlay(true);
        surfaceHolder = localVideoView.getHolder();
        // Registers the surface callbacks that start and stop capture and decoding.
        surfaceHolder.addCallback(this);


        initAudioControl();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.conference_audio_breakin:
                talk_by_hand_tv_click();
                break;
            case R.id.conference_esc:
                // A call that FastClickUtil.isFastRecod treats as too close to the previous one is
                // ignored, so repeated taps do not queue several hang-ups.
                if (FastClickUtil.isFastRecod())
                    return;
                // Marks the hang-up as local before posting, so a later idle SIP state is not
                // treated as a far-end hang-up.
                isActive = true;
                escLayout.setSelected(true);
                Message message = new Message();
                message.what = HUANGUP_ACTIVE;
                myhandle.sendMessage(message);
                break;
        }

    }

    private void initAudioControl() {
        // With a headset, capture is deferred: SCO is requested here and openAudio runs only once
        // getBlueToothEvent sees the SCO connected state.
        if (BlueToothManager.getInstance().isBluetoothHeadsetConnected()) {
            //在建立蓝牙音频链接之前，将音频模式设置为MODE_IN_COMMUNICATION模式
            BlueToothManager.getInstance().setCommunicateMode();
            BlueToothManager.getInstance().enableBluetoothSCO();
        } else {
            openAudio();
        }
    }


    /**
     * Stops the encoder and decoder threads and drops both references, so onPreviewFrame and
     * onVideoData skip their frames afterwards; microphone capture is also closed here.
     */
    private void closeVideo() {
        if (avcCodec != null) {
            avcCodec.StopThread();
            avcCodec = null;
        }
        if (sponVDecode != null) {
            sponVDecode.StopThread();
            sponVDecode = null;
        }
        CameraManager.GetInstance().releaseCamera();
        AudioSample.getInstance().setColseMic(false);
        AudioSample.getInstance().closeSampleAudio();
    }


    private void freeAllview() {
        // Clearing the flag first makes getSipStateString ignore idle states that arrive during
        // teardown.
        isVisiable = false;
        closeVideo();
    }

    private void huangUp(String data) {
        // Only a locally started hang-up tells the UA to hang up with -1000; for "recieve" the far
        // end has already ended the call.
        if (!data.equals("recieve")) {

            XC9000UA.getmInstance().huangup(-1000);
        }

        freeAllview();
        // Unregistered here so no more events reach a finishing activity; onDestroy checks
        // registration first because this may already have run.
        EventBus.getDefault().unregister(this);
        System.gc();
        this.finish();
    }

    @Subscribe
    public void getSipStateString(SipStatusEvent event) {
        String s = event.getState();
        event.getTarget();
        String strTargetUa = event.getStrTargetUa();
        Log.d("bbb", TAG  + "=====getSipStateString===="+ s + "strTargetUa==" + strTargetUa);
        // Only a state string that starts with "{" is parsed as JSON; a parse failure is caught
        // and printed, and the idle check below still runs.
        if (strTargetUa.startsWith("{")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(strTargetUa);
                String event_type = jsonObject.getString("event_type");
                String action = jsonObject.getString("action");
                switch (event_type) {
                    case "conference":
                        switch (action) {
                            //发言申请回应（之后继续按发言通知处理）
                            case "speak_apply_response":
                                // No break follows this case, so execution falls into speak_notify
                                // and also reads args.speak; if that key is missing, getString
                                // throws, which the catch absorbs after the reply message was
                                // already sent.
                                String response = jsonObject.getJSONObject("args").getString("response");
                                Message message = new Message();
                                message.what = SPEAK_APPLY_RESPONSE;
                                message.obj = response;
                                myhandle.sendMessage(message);
                            //发言通知
                            case "speak_notify":
                                String speak = jsonObject.getJSONObject("args").getString("speak");
                                message = new Message();
                                message.what = SPEAK_NOTIFY;
                                message.obj = speak;
                                myhandle.sendMessage(message);
                                break;
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A state containing "空闲" ends the call from the far side, but only while the screen is
        // live and the user has not already pressed exit.
        if (isVisiable && (!StringUtil.isNullOrEmpty(s) && s.contains("空闲")) && !isActive) {
            Message message = new Message();
            message.what = HUANGUP_RECIEVE;
            myhandle.sendMessage(message);
        }

    }


    /**
     * 处理蓝牙SCO状态及蓝牙连接状态变化
     *
     * @param event
     */
    @Subscribe
    public void getBlueToothEvent(BlueToothEvent event) {
        String action = event.getAction();
        event.getDevice();
        event.getBlueState();
        event.getBluetoothA2dpState();
        int connectstate = event.getConnectstate();
        int statesco = event.getStateSco();
        // SCO connected starts microphone capture and Bluetooth mode; SCO disconnected returns to
        // normal mode and re-runs initAudioControl, which retries SCO if a headset is still
        // connected or otherwise opens audio on the speaker path.
        if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
            if (statesco == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                Log.d("qqq",TAG + "[Bluetooth] SCO state: connected   statesco=" + statesco);
                openAudio();
                BlueToothManager.getInstance().setBluetoothMode();
            } else if (statesco == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                Log.d("qqq",TAG + "[Bluetooth] SCO state: disconnected");
                BlueToothManager.getInstance().setNormolMode();
                initAudioControl();

            }
        }
        // A newly connected headset re-runs the audio routing so the call moves to it.
        if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            if (connectstate == BluetoothAdapter.STATE_CONNECTED) {
                initAudioControl();
            }
        }
    }

    /**
     * 打开音频
     */
    private void openAudio() {
        // Starts microphone capture at talkSampleRate, 8000 Hz.
        AudioSample.getInstance().sample_goose_mic(talkSampleRate);
    }


    /**
     * Works on a semi-planar buffer of width*height luma bytes followed by width*height/2
     * interleaved chroma bytes; it reverses the luma bytes, then reverses the chroma pairs while
     * keeping the two bytes of each pair in order. For 640x480 that is 307200 luma bytes and
     * 460800 in total.
     */
    private static byte [] rotateYUV420Degree180(byte [] data, int imageWidth, int imageHeight)
    {
        byte [] yuv= new byte[imageWidth*imageHeight*3/ 2];
        int i = 0;
        int count = 0;
        for (i = imageWidth*imageHeight-1; i>= 0; i--)
        {
        yuv[count] = data[i];
        count++;
        }
        // Walks the chroma area from its last byte down in steps of two, copying data[i-1] then
        // data[i] so each pair keeps its byte order.
        for (i = imageWidth*imageHeight*3/2-1;i>= imageWidth*imageHeight; i -= 2 )
        {
        yuv[count++] = data[i-1];
        yuv[count++] = data[i];
        }
        return yuv;
    }

    /**
     * Produces a buffer imageHeight wide and imageWidth tall: each output luma row is one source
     * column read from the bottom row up.
     */
    public static byte [] rotateYUV420Degree90(byte [] data, int imageWidth, int imageHeight)
    {
        byte [] yuv= new byte[imageWidth*imageHeight*3/ 2];
        // Rotate the Y luma
        int i = 0;
        for ( int x = 0; x <imageWidth; x++)
        {
            for ( int y = imageHeight-1; y>= 0; y--)
            {
            yuv[i]= data[y*imageWidth+x];
            i++;
            }
        }
       // Rotate the U and V color components
        i= imageWidth*imageHeight*3/ 2-1;
        // Chroma is written from the end of the output backwards, taking source column pairs from
        // the right edge; x stops above 0, so the last pair read is columns 1 and 0.
        for ( int x = imageWidth-1;x> 0;x=x-2)
        {
            for ( int y = 0; y<imageHeight/ 2; y++)
        {
        yuv[i]= data[(imageWidth*imageHeight)+(y*imageWidth)+x];
        i--;
        yuv[i]= data[(imageWidth*imageHeight)+(y*imageWidth)+(x-1)];
        i--;
        }
        }
        return yuv;
    }
    /**
     * Transposes the luma plane and the chroma pairs into a buffer imageHeight wide, then passes
     * it through rotateYUV420Degree180, which only uses width*height and so handles the swapped
     * dimensions.
     */
    public static byte [] rotateYUV420Degree270(byte [] data, int imageWidth, int imageHeight)
    {
        byte [] yuv= new byte[imageWidth*imageHeight*3/2];
        int nWidth = 0, nHeight = 0;
        int wh = 0;
        int uvHeight = 0;
       // nWidth and nHeight start at 0, so this branch runs for any non-zero size and sets the
       // plane size and the half chroma height.
       if (imageWidth != nWidth || imageHeight != nHeight)
       {
        nWidth = imageWidth;
        nHeight = imageHeight;
        wh = imageWidth * imageHeight;
        uvHeight = imageHeight >> 1;
        }
        //旋转Y
        int k = 0;
        // Output row i is source column i read top to bottom.
        for ( int i = 0;i <imageWidth; i++ )
        {
        int nPos = 0;
        for ( int j = 0;j<imageHeight;j++)
        {
        yuv[k] = data[nPos+i];
        k++;
        nPos += imageWidth;
       }
       }
       // Each chroma column pair is copied down its uvHeight rows, keeping the two bytes of each
       // pair together.
       for ( int i = 0;i <imageWidth;i+= 2)
       {
        int nPos = wh;
        for ( int j = 0;j<uvHeight;j++)
        {
        yuv[k] = data[nPos+i];
        yuv[k+1] = data[nPos+i+1];
        k += 2;
        nPos += imageWidth;
        }
        }
        return rotateYUV420Degree180(yuv,imageWidth,imageHeight);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames arriving before the encoder exists, or after closeVideo, are dropped.
        if (camera != null && avcCodec != null) {
            // cameraFront is private and only ever true in this class, so frames always take the
            // rotateYUV420Degree270 path with the fixed 640x480 preview size.
            if (cameraFront) {
                byte[] newdatas = rotateYUV420Degree270(data, previewWidth, previewHeight);
                avcCodec.putYUVData(newdatas, newdatas.length);
            } else {
                byte[] newdatas = rotateYUV420Degree90(data, previewWidth, previewHeight);
                avcCodec.putYUVData(newdatas, newdatas.length);
            }
        }
    }



    /**
     * Cycles the floor request by reading the button's current label: request, cancel a pending
     * request, or give up the floor. The label is the only record of this state, and the handler
     * also rewrites it on floor replies.
     */
    private void talk_by_hand_tv_click() {
        // Without a meeting name parsed from strTargetUa no floor message can be addressed, so the
        // click is ignored.
        if (StringUtil.isNullOrEmpty(meetingName)) {
            Log.d(TAG , "talk_by_hand_tv_click: getMeetingId == null");
            return;
        }

        String user_id = String.valueOf(preferenceManager.getUSERID("user_id"));
        // Sends speak_apply and shows the cancel label; the microphone state changes only when the
        // reply arrives through SPEAK_APPLY_RESPONSE.
        if (talkTextView.getText().toString().equals(getResources().getString(R.string.talk_by_hand))) {
            SipMsgUtil.apply_speak(user_id, NetworkData.getInstance().getCurrentTerminalName(preferenceManager.getUSERID("user_id")), "speak_apply", meetingName);
            talkTextView.setText(getResources().getString(R.string.cacel_talk_by_hand));
        } else if (talkTextView.getText().toString().equals(getResources().getString(R.string.cacel_talk_by_hand))) {
            SipMsgUtil.apply_speak(user_id, NetworkData.getInstance().getCurrentTerminalName(preferenceManager.getUSERID("user_id")), "speak_cancel", meetingName);
            talkTextView.setText(getResources().getString(R.string.talk_by_hand));
            AudioSample.getInstance().setColseMic(false);
        } else if (talkTextView.getText().toString().equals(getResources().getString(R.string.exit_talk_by_hand))) {
            SipMsgUtil.apply_speak(user_id, NetworkData.getInstance().getCurrentTerminalName(preferenceManager.getUSERID("user_id")), "speak_exit", meetingName);
            talkTextView.setText(getResources().getString(R.string.talk_by_hand));
            AudioSample.getInstance().setColseMic(false);

        }
    }

    @Override
    public void onVideoData(byte[] data, int size) {
        // Video packets that arrive before message 1 has built the decoder, or after closeVideo,
        // are discarded.
        if (sponVDecode != null) {
            sponVDecode.putData(data, size);
        }
    }

    @Override
    public void onAudioData(byte[] data, int len) {
        // Remote audio goes straight to playback, with no decoder object, so it keeps playing even
        // while the video surface is gone.
        AudioSample.getInstance().audio_waveOut(data, len);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the call can only be left through the exit control or a hang-up.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // himi is false only after surfaceDestroyed, so this block runs when the surface comes
        // back rather than on first creation.
        if (!himi) {
            // closeVideo closed the capture and the mic; both come back, the mic only for the floor.
            openAudio();
            AudioSample.getInstance().setColseMic(getResources().getString(R.string.exit_talk_by_hand).equals(talkTextView.getText().toString()));
        }
        // Camera and codec setup is posted instead of run inline so it happens after the callback
        // returns and the handler can check that the surface is valid.
        Message message = new Message();
        message.what = 1;
        myhandle.sendMessage(message);
        himi = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
            // The flag is set before closeVideo so the next surfaceCreated knows audio has to be
            // reopened.
            himi = false;
            closeVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a second unregister when huangUp has already run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // appRTCAudioManager is never assigned in this class, so this block only runs if it is set
        // from elsewhere.
        if (appRTCAudioManager != null) {
            appRTCAudioManager.close();
            appRTCAudioManager = null;
        }
    }

    private void decoderVideo() {
        // The decoder renders straight into the remote view's surface and is initialised with the
        // local preview size, 640x480; the real remote size is read later from videoWidth and
        // videoHeight.
        sponVDecode = new SponVDecode();
        sponVDecode.init(remoteVideoView.getHolder().getSurface(), previewWidth, previewHeight);
        if (sponVDecode == null) {
            Toast.makeText(this, getResources().getString(R.string.toast_calling_not_support_decoding), Toast.LENGTH_SHORT).show();
        } else {
            // Starts the 500 ms polling that sizes the remote view once the decoder is connecting.
            Message message = new Message();
            message.what = 2;
            myhandle.sendMessage(message);
        }

    }

    private void encoderVideo() {
        // 判断是否有权限
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Built with the 640x480 preview size, 15 fps, bitRate and encoderMode; a null result only
        // shows a toast, and frames are then dropped in onPreviewFrame.
        avcCodec = SponVEncoder.getInstance(previewWidth, previewHeight, frameRate, bitRate, encoderMode);
        if (avcCodec == null) {
            Toast.makeText(this, getResources().getString(R.string.toast_calling_not_support_decoding), Toast.LENGTH_SHORT).show();
        } else {
            // The encoder is handed the UA instance before its thread starts, and onPreviewFrame
            // feeds it through putYUVData.
            avcCodec.setXC9000UA(xcUa);
            avcCodec.StartEncoderThread();
        }

    }

}
