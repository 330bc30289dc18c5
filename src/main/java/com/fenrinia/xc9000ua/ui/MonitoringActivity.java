/*
 * Runs a monitoring session with one remote terminal. It shows that terminal's video on
 * monitor_view and plays its audio through AudioSample. Once the surface exists, a SponVDecode
 * decoder is built on it; onVideoData feeds it, and handler message 2 polls until the stream size
 * is known, then resizes the view. A button toggles the picture between that decoder and a LibVLC
 * player that pulls the terminal's RTSP URL. A hang-up comes either from the button (isActive) or
 * from a SIP state containing "空闲". Both go through myhandle with a 1 s delay, free the media and
 * return to MainActivity.
 */
package com.fenrinia.xc9000ua.ui;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.event.SipStatusEvent;
import com.fenrinia.xc9000ua.api.event.UAEvent;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.manager.AppRTCAudioManager;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.media.CameraManager;
import com.fenrinia.xc9000ua.rtsp.H264Decoder;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.AudioSample;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.OnDataReciveInterface;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.SponVDecode;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.SponVEncoder;
import com.fenrinia.xc9000ua.rtsp.MutexManager;
import com.fenrinia.xc9000ua.rtsp.VedioData;
import com.fenrinia.xc9000ua.rtsp.VideoDataListener;
import com.fenrinia.xc9000ua.service.UAService;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class MonitoringActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback, VideoDataListener, OnDataReciveInterface, View.OnClickListener {
    /**
     * Message codes handled by myhandle; the literal codes 1 (surface ready) and 2 (layout poll)
     * are used alongside these.
     */
    private static final int HUANGUP_ACTIVE = 22;
    private static final int HUANGUP_RECIEVE = 23;
    private static final int RTSP_RECIEVE = 24;
    SurfaceView monitor_view;
    private boolean isStartVideo = false;
    private SponVEncoder avcCodec;
    private XC9000UA xcUa;
    private Camera camera;
    private Camera.Parameters parameters;
    private SurfaceHolder surfaceHolder;
    Chronometer monitor_chronometer;
    private SponVDecode sponVDecode;
    /**
     * width and height (640x480) size the decoder surface, the encoder and the YUV rotation
     * buffers.
     */
    private int width = 640;
    private int height = 480;
    private int framerate = 30;
    /**
     * 8500 * 1000 = 8,500,000, passed as the encoder's bitrate argument.
     */
    private int biterate = 8500 * 1000;
    private String strTargetUa;
    private AudioManager audioManager;
    private int taskchannel;
    private List<VedioData> vedioDatalist;
    private int talkSampleRate = 8000;
    private String TAG = getClass().getSimpleName();
    private String strtasktype;
    /**
     * Set true when the local hang-up button is pressed; while true, SIP idle events no longer
     * trigger the receive-side hang-up, so only one hang-up path runs.
     */
    private boolean isActive = false;
    /**
     * True from onCreate until freeAllview; getSipStateString ignores events once it is false, so
     * teardown cannot queue a second hang-up.
     */
    private boolean isVisiable = false;
    int encoderMode = 1;//手机采集数据的
    //解码数据
    private H264Decoder mVideoDecoder;
    private String target_name;//对方的名称
    TextView voice_monitor_name;
    private android.media.MediaPlayer mediaplayer;//播放声音的
    private AppRTCAudioManager appRTCAudioManager = null;
    /**
     * True means the VLC RTSP player owns monitor_view; false means the SponVDecode path does.
     * Seeded from a preference in onCreate and flipped by switchrtsp.
     */
    private boolean loadrtsp = false;

    //切换rtsp的相关参数
    private String rtspIP;
    private String rtspuser;
    private String rtsppwd;
    private String rtspUrl;
    private int rtspvideoWidth = 0;
    private int rtspvideoHeight = 0;
    private org.videolan.libvlc.MediaPlayer mediaPlayervlc;
    LibVLC libVlc = null;
    ArrayList<String> options = new ArrayList<>();
    private boolean cameraFront = true;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sets the holder's pixel format to TRANSLUCENT (-2) and then back to OPAQUE (-1); changing
     * the format makes SurfaceView rebuild its surface, which drops the last drawn frame.
     */
    private void clearSurface() {
        monitor_view.getHolder().setFormat(-2);
        monitor_view.getHolder().setFormat(-1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the session can end only through a hang-up, which also finishes
        // the activity.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;//注销掉回退键
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared teardown for onDestroy, freeAllview and switchrtsp. Nulling the codec fields makes
     * onVideoData and onPreviewFrame drop later data instead of feeding stopped threads. Any
     * exception is only printed.
     */
    private void closeVideo() {
        try {
            CameraManager.GetInstance().releaseCamera();
            if (avcCodec != null) {
                avcCodec.StopThread();
                avcCodec = null;
            }
            if (sponVDecode != null) {
                sponVDecode.StopThread();
                sponVDecode = null;
            }
            Log.d("kkk", "closeVideo()========");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitoring);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // Registered before anything else so SIP status events reach getSipStateString; huangUp
        // and onDestroy unregister.
        EventBus.getDefault().register(this);
        // Routes the service's incoming audio and video to onAudioData and onVideoData on this
        // activity.
        UAService.setDataRecieveCallBack(this);
        // AudioSample's mic flag is set true for the session and back to false in onDestroy.
        AudioSample.getInstance().setColseMic(true);
        isVisiable = true;
        initView();
        vedioDatalist = new ArrayList<>();
        // Starts audio sampling at talkSampleRate, 8000 Hz.
        AudioSample.getInstance().sample_goose_mic(talkSampleRate);
        MutexManager.GetInstance().MutexLock(MutexManager.MutexType.VideoDecoder, false);
        MutexManager.GetInstance().MutexLock(MutexManager.MutexType.ReWrVedioData, false);
        String strrtsp = preferenceManager.getRTSP("rtsp");
        // loadrtsp is true only when the stored string is exactly "true".
        loadrtsp = strrtsp.equals("true");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AudioSample.getInstance().setColseMic(false);
        // Audio sampling stops here before the video is closed.
        AudioSample.getInstance().closeSampleAudio();
        closeVideo();
        // Drops every pending message and delayed runnable, so a queued decoderVideo or huangUp
        // cannot run against a destroyed activity.
        myhandle.removeCallbacksAndMessages(null);
        // The VLC player and its LibVLC instance are stopped and released here if they still
        // exist, whatever the player state.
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
    public void surfaceCreated(SurfaceHolder holder) {
        // The decoder is not started here. Message 1 re-checks that the surface is valid and
        // starts decoding 1 s later on the UI thread.
        Message msg = new Message();
        msg.what = 1;
        myhandle.sendMessage(msg);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onAudioData(byte[] data, int size) {
        //传递原始数据
        AudioSample.getInstance().audio_waveOut(data, size);
    }

    @Subscribe
    public void getSipStateString(SipStatusEvent event) {
        String strSipState = event.getState();
        // Acts only while the view is live, the state string is non-empty and contains "空闲", and
        // the local user has not pressed hang-up. The message moves the work onto the handler's
        // thread.
        if (isVisiable && !StringUtil.isNullOrEmpty(strSipState) && strSipState.contains("空闲") && !isActive) {
            Message msg = new Message();
            msg.what = HUANGUP_RECIEVE;
            myhandle.sendMessage(msg);
        }
    }

    @Subscribe
    public void getUaState(UAEvent event) {
    }

    /**
     * Built as a field initializer with no Looper argument, so it is bound to the thread that
     * creates the activity, and every case below runs there.
     */
    private Handler myhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HUANGUP_ACTIVE:
                    // isActive is re-checked at handling time; huangUp("active") runs 1 s later.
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
                    // Skipped if the local button was pressed in the meantime; otherwise
                    // huangUp("recieve") runs 1 s later.
                    if (!isActive) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                huangUp("recieve");
                            }
                        }, 1000);
                    }
                    break;
                case 1:
                    // If the surface is not valid yet, nothing is scheduled, and decoding waits
                    // for another surfaceCreated.
                    if (monitor_view.getHolder().getSurface().isValid()) {
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                decoderVideo();
                            }
                        }, 1000);
                    }
                    break;
                case 2:
                    // Clears queued polls so at most one message 2 stays pending.
                    myhandle.removeMessages(2);
                    if (sponVDecode != null && sponVDecode.isConnecting) {
                        myhandle.removeMessages(2);
                        int screenwidth = ScreenUtils.getScreenWidth(MonitoringActivity.this);
                        ScreenUtils.getScreenHeight(MonitoringActivity.this);
                        try {
                            // Only a decoder that reports both dimensions resizes the view. The
                            // view takes the full screen width, and its height keeps the stream's
                            // aspect ratio. Example: a 640x480 stream on a 1080 px wide screen
                            // gives 480*1080/640 = 810 px, centred vertically.
                            if (sponVDecode != null && sponVDecode.videoWidth != 0 && sponVDecode.videoHeight != 0) {
                                Log.d(TAG, TAG + "==decoder======videoHeight!=0=");
                                Log.d(TAG, TAG + "==decoder========" + " sponVDecode.isConnecting====" + sponVDecode.isConnecting + " ==width=========" + sponVDecode.videoWidth + "===height=" + sponVDecode.videoHeight);
                                RelativeLayout.LayoutParams para;
                                para = new RelativeLayout.LayoutParams(screenwidth, (sponVDecode.videoHeight * screenwidth) / sponVDecode.videoWidth);
                                para.addRule(RelativeLayout.CENTER_VERTICAL);
                                monitor_view.setLayoutParams(para);
                            }
                        } catch (Exception e) {
                        }
                    } else if (sponVDecode != null) {
                        // decoder not connected yet, check again later
                        myhandle.sendEmptyMessageDelayed(2, 500);
                    }
                    break;
            }
        }
    };

    /**
     * 视频解码
     */
    private void decoderVideo() {
        // A new decoder is created on every call and bound to the current surface at 640x480. Both
        // surfaceCreated (via message 1) and switchrtsp use this.
        sponVDecode = new SponVDecode();
        sponVDecode.init(monitor_view.getHolder().getSurface(), width, height);
        if (sponVDecode == null) {
            Toast.makeText(this, getResources().getString(R.string.toast_calling_not_support_decoding), Toast.LENGTH_SHORT).show();
        } else {
            Message msg = new Message();
            // Starts the message 2 poll that resizes monitor_view once the stream size is known.
            msg.what = 2;
            myhandle.sendMessage(msg);
        }
    }

    /**
     * 视频编码
     */
    private void encoderVideo() {
        avcCodec = SponVEncoder.getInstance(width, height, framerate, biterate, encoderMode);
        Log.d(TAG, "=====encoderVideo()===" + CameraManager.rotation);
        if (avcCodec == null) {
            Toast.makeText(this, getResources().getString(R.string.toast_calling_not_support_decoding), Toast.LENGTH_SHORT).show();
        } else {
            avcCodec.setXC9000UA(xcUa);
            avcCodec.StartEncoderThread();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The frame buffer goes back to the camera first so it can be refilled; data is used only
        // as the rotation source below.
        camera.addCallbackBuffer(data);
        if (avcCodec != null) {
            // Rotation allocates a new width*height*3/2 array per frame, so the encoder never
            // holds the camera's buffer.
            byte[] mYuvOutput180 = rotateYUV420Degree270(data, width, height);
            avcCodec.putYUVData(mYuvOutput180, mYuvOutput180.length);
        }
    }

    @Override
    public void OnDataArrived(byte[] data, int size, String name) {
    }

    //显示视频
    @Override
    public void onVideoData(byte[] data, int size) {
        // Frames arriving before decoderVideo or after closeVideo are dropped, because sponVDecode
        // is null then.
        if (sponVDecode != null) {
            sponVDecode.putData(data, size);
        }
    }

    private void huangUp(String typereason) {
        // Only a hang-up that is not "recieve" tells the UA to end the call with -1000; the
        // receive path starts from an idle SIP state, so nothing is sent.
        if (!typereason.equals("recieve")) {
            XC9000UA.getmInstance().huangup(-1000);
        }
        // Stops video and audio and clears isVisiable before the delayed switch to MainActivity.
        freeAllview();
        myhandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                openActivityAndFinish(MainActivity.class, null);
            }
        }, 1000);
        Log.d("TOG_XY", TAG + "================huangUp" + "==type=" + typereason);
        EventBus.getDefault().unregister(this);
        System.gc();
        // The VLC player and LibVLC are released and nulled here. onDestroy's null checks then
        // skip a second release.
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

    private void freeAllview() {
        // Cleared first, so idle events that arrive during teardown are ignored.
        isVisiable = false;
        closeVideo();
        stopPlayAudio();
        if (appRTCAudioManager != null) {
            appRTCAudioManager.close();
            appRTCAudioManager = null;
        }
        // Restores normal audio mode and turns the speakerphone off, but only if audioManager has
        // been set.
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(false);
        }
    }

    private void playAudio(String name) {
        if (mediaplayer != null) {
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
        }
        AssetFileDescriptor afd = null;
        try {
            afd = this.getAssets().openFd(name);
            Log.d("kkk", TAG + "====getAssets().openFd(name);====" + name);
            mediaplayer = new android.media.MediaPlayer();
            mediaplayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaplayer.prepare();
            mediaplayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //顺时针旋转270度
    public byte[] rotateYUV420Degree270(byte[] data, int imageWidth, int imageHeight) {
        // Expects a semi-planar YUV420 frame: a width*height Y plane followed by interleaved
        // chroma pairs. For 640x480 that is a 307200-byte Y plane plus 153600 chroma bytes, 460800
        // in total.
        int size = imageWidth * imageHeight;
        byte[] yuv = new byte[size * 3 / 2];
        int uvHeight;
        // size and uvHeight are zeroed only when both dimensions are 0; the loops then never run
        // and an empty array comes back.
        if (imageWidth == 0 && imageHeight == 0) {
            size = 0;
            uvHeight = 0;
        } else {
            uvHeight = imageHeight >> 1;
        }
        // Rotate the Y luma
        int i = 0;
        // Walks the source column by column, so row x of the output is column x of the input. The
        // output is imageHeight wide and imageWidth tall.
        for (int x = 0; x < imageWidth; x++) {
            int offset = 0;
            for (int y = 0; y < imageHeight; y++) {
                yuv[i] = data[offset + x];
                i++;
                offset += imageWidth;
            }
        }
        // Rotate the U and V color components
        for (int x = 0; x < imageWidth; x += 2) {
            int offset = size;
            for (int y = 0; y < uvHeight; y++) {
                int pos = offset + x;
                yuv[i] = data[pos];
                yuv[i + 1] = data[pos + 1];
                i += 2;
                offset += imageWidth;
            }
        }
        // The transposed frame is then reversed by rotateYUV420Degree180.
        return rotateYUV420Degree180(yuv, imageWidth, imageHeight);
    }

    //旋转180
    private byte[] rotateYUV420Degree180(byte[] data, int imageWidth, int imageHeight) {
        int length = imageWidth * imageHeight * 3 / 2;
        byte[] yuv = new byte[length];
        int k = 0;
        // The Y plane is copied in reverse byte order.
        for (int i = imageHeight * imageWidth - 1; i >= 0; i--) {
            yuv[k] = data[i];
            k++;
        }
        // Chroma is walked backwards two bytes at a time, copying each pair as (j-1, j), so the
        // U/V order inside a pair is kept. For example, the last pair at length-2 and length-1
        // becomes the first output pair, in the same order.
        for (int j = length - 1; j >= imageHeight * imageWidth; j = j - 2) {
            yuv[k++] = data[j - 1];
            yuv[k++] = data[j];
        }
        return yuv;
    }

    private void initView() {
        monitor_view = findViewById(R.id.monitor_view);
        monitor_chronometer = findViewById(R.id.monitor_chronometer);
        voice_monitor_name = findViewById(R.id.voice_monitor_name);
        findViewById(R.id.voice_monitor_hang_up).setOnClickListener(this);
        findViewById(R.id.monitor_switch_rtsp).setOnClickListener(this);

        Intent intent = getIntent();
        intent.getStringExtra("SipEventStatus");
        strTargetUa = intent.getStringExtra("strTargetUa");
        target_name = intent.getStringExtra("target_name");
        strtasktype = intent.getStringExtra("strtasktype");
        // taskchannel defaults to 0 when the extra is absent.
        taskchannel = getIntent().getIntExtra("taskchannel", 0);
        xcUa = XC9000UA.getmInstance();

        surfaceHolder = monitor_view.getHolder();
        // This registration is what makes surfaceCreated start the decoder.
        surfaceHolder.addCallback(MonitoringActivity.this);
        monitor_chronometer.setFormat("%s");
        // The base is the current elapsed time, so the chronometer shows time since the activity
        // opened.
        monitor_chronometer.setBase(SystemClock.elapsedRealtime());
        monitor_chronometer.start();

        // A terminal known to NetworkData is labelled by its current name; otherwise the
        // target_name extra is used.
        if (NetworkData.getInstance().isAllTerminalExsit(strTargetUa)) {
            voice_monitor_name.setText(String.format(getResources().getString(R.string.monitor_targit), NetworkData.getInstance().getCurrentTerminalName(strTargetUa)));
        }else{
            voice_monitor_name.setText(String.format(getResources().getString(R.string.monitor_targit), target_name));
        }

    }

    private void stopDecode() {
        if (sponVDecode != null) {
            sponVDecode.StopThread();
            sponVDecode = null;
        }
    }

    private void stopPlayAudio() {
        // Releases the asset player if one exists; freeAllview calls this during hang-up.
        if (mediaplayer != null) {
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.voice_monitor_hang_up:
                    // FastClickUtil drops rapid repeat taps.
                    if (FastClickUtil.isFastRecod()) return;
                    // Set before the message, so an idle SIP event that arrives afterwards no
                    // longer starts the receive path.
                    isActive = true;
                    Log.d("kkk", TAG + "====voice_call_hang_up====");
                    Message msg= new Message();
                    msg.what = HUANGUP_ACTIVE;
                    myhandle.sendMessage(msg);
                    break;
                case R.id.monitor_switch_rtsp:
                    if (FastClickUtil.isFastRecod()) return;
                    switchrtsp();
                    break;
            }
        } catch (Exception e) {
            Log.d(TAG, "onViewClicked:" + e.getMessage());
        }
    }

    //切换rtsp了
    private void switchrtsp() {
        try {
                // Does nothing unless NetworkData knows the target terminal; loadrtsp is then left
                // unchanged.
                if (NetworkData.getInstance().isAllTerminalExsit(strTargetUa)) {
                loadrtsp = loadrtsp ? false : true;
                    if (loadrtsp) {//开启了rtsp
                        // The decoder is stopped before VLC attaches to the same monitor_view
                        // surface.
                        closeVideo();
                        voice_monitor_name.setText(getResources().getString(R.string.monitor_switch));
                        rtspvideoWidth = 0;
                        rtspvideoHeight = 0;
                        String srtrtsp = NetworkData.getInstance().getCurrentTerminalRtspurl(strTargetUa);
                        rtspUrl = srtrtsp;
                        // With a null or empty URL, only the error toast and label are shown and
                        // loadrtsp stays true. The next click therefore flips it back and restarts
                        // the decoder.
                        if (rtspUrl != null && rtspUrl.length() > 0) {
                            Log.d("kkk", TAG + "====monitor_switch_rtsp srtrtsp:" + srtrtsp);
                            // A fresh LibVLC with no options is created each time RTSP is turned
                            // on; it is released when switching back, in huangUp, or in onDestroy.
                            libVlc = new LibVLC(getApplication(), new ArrayList<String>());
                            try {
                                // An existing player is released here only if it is still playing.
                                if (mediaPlayervlc != null && mediaPlayervlc.isPlaying()) {
                                    mediaPlayervlc.stop();
                                    mediaPlayervlc.release();
                                    mediaPlayervlc = null;
                                }
                                mediaPlayervlc = new MediaPlayer(libVlc);
                                // VLC renders into the view's surface, with the window size taken
                                // from the view's current pixel size.
                                mediaPlayervlc.getVLCVout().setVideoSurface(monitor_view.getHolder().getSurface(), monitor_view.getHolder());
                                mediaPlayervlc.getVLCVout().attachViews();
                                mediaPlayervlc.getVLCVout().setWindowSize(monitor_view.getWidth(), monitor_view.getHeight());
                                Media media = new Media(libVlc, Uri.parse(rtspUrl));
                                mediaPlayervlc.setMedia(media);
                                mediaPlayervlc.play();
                                // The listener is attached after play(). Playing sets the success
                                // label; Stopped shows the error toast and label.
                                mediaPlayervlc.setEventListener(new MediaPlayer.EventListener() {
                                    @Override
                                    public void onEvent(MediaPlayer.Event event) {
                                        Log.d("kkk", "event.type===" + event.type);
                                        switch (event.type) {
                                            case MediaPlayer.Event.Opening:
                                                Log.d("kkk", "event.type===" + "打开中");
                                                break;
                                            case MediaPlayer.Event.Buffering:
                                                Log.d("kkk", "event.type===" + "缓冲中");
                                                break;
                                            case MediaPlayer.Event.Playing:
                                                Log.d("kkk", "event.type===" + "播放中");
                                                voice_monitor_name.setText(getResources().getString(R.string.monitor_switch_success));
                                                break;
                                            case MediaPlayer.Event.Paused:
                                                Log.d("kkk", "event.type===" + "暂停中");
                                                break;
                                            case MediaPlayer.Event.Stopped:
                                                MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_rtsp_video_erro));
                                                voice_monitor_name.setText(getResources().getString(R.string.toast_rtsp_video_erro));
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
                            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_rtsp_video_erro));
                            voice_monitor_name.setText(getResources().getString(R.string.toast_rtsp_video_erro));
                        }
                    } else {//切换回解码显示
                        // Restores the label exactly as initView does.
                        if (NetworkData.getInstance().isAllTerminalExsit(strTargetUa)) {
                            voice_monitor_name.setText(String.format(getResources().getString(R.string.monitor_targit), NetworkData.getInstance().getCurrentTerminalName(strTargetUa)));
                        }else {
                       voice_monitor_name.setText(String.format(getResources().getString(R.string.monitor_targit), target_name));
                        }
                        if (mediaPlayervlc != null) {
                            mediaPlayervlc.stop();
                            // Views are detached before release, then LibVLC is freed.
                            mediaPlayervlc.getVLCVout().detachViews();
                            mediaPlayervlc.release();
                            mediaPlayervlc = null;
                        }
                        if (libVlc != null) {
                            libVlc.release();
                            libVlc = null;
                        }
                        // Builds a new decoder on the surface and restarts the resize poll.
                        decoderVideo();
                    }
                }
        } catch (Exception e) {
            Log.d(TAG, "onRTSPSwitch:" + e.getMessage());
        }
    }

}
