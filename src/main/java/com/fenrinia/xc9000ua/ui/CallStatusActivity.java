/*
 * Runs the screen for one intercom call or conference invitation, from ringing until the app
 * returns to MainActivity. onCreate sets the window flags, registers for EventBus, plays one ring
 * and reads the intent extras in initView; it then starts a Handler loop that rings every fifth
 * tick and hangs up after a tick limit. Button clicks and the two EventBus subscribers only set
 * isActive and post hang-up messages to myhandle, or call huangUp directly. huangUp ends the call
 * through the XC9000UA singleton, may prompt busy, and returns to MainActivity one second later.
 * The isActive flag is shared by every path: it stops a later idle SIP state from starting a
 * second hang-up.
 */
package com.fenrinia.xc9000ua.ui;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.db.UACallRecods;
import com.fenrinia.xc9000ua.api.event.CallingEvent;
import com.fenrinia.xc9000ua.api.event.SipStatusEvent;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class CallStatusActivity extends BaseActivity implements View.OnClickListener{

    private String TAG = "CallStatusActivity";

    private XC9000UA xcUa;

    private Vibrator mVibrator;

    /**
     * Each HUANGUP_* code is turned into a huangUp type string in myhandle; only the busy and
     * unavailable types lead to a prompt inside huangUp.
     */
    private static final int HUANGUP_RINGNING = 11;  //来电无人接听 被挂断(包括任务类型和未接电话)

    private static final int HUANGUP_DISCONNECT_INCOME = 12;  //接收对方通话：被接收方自己挂断

    private static final int HUANGUP_OUTCOME = 13;  //发起对方通话：发起方自己挂断
    private static final int HUANGUP_RECIEVE = 14;   //接收对方通话方接通后对方主动挂断
    private static final int HUANGUP_BUSY = 15;  //发起对方通话：发起方通话已忙
    private static final int HUANGUP_UNAVALABLE = 16;  //发起对方通话：发起方电话不在线



    /**
     * Message code for one polling tick; at most one is kept pending because every tick removes
     * the others before it reschedules.
     */
    private static final int LOOP_WHAT = 88;

    TextView callerNameText;
    TextView callStateText;
    private String target_name;
    private boolean isVisiable = false;
    /**
     * Number of loop ticks since the screen opened; it drives the ring every fifth tick and the
     * auto hang-up at 30000, and freeAllview and huangUp reset it to 0.
     */
    private int count = 0;
    private static final int PLAY_TONE = 5;

    private MediaPlayer mediaplayer;

    private String strTargetUa;
    private String strtasktype;
    private String displayName = "";
    private UACallRecods uaCallRecods;
    /**
     * Static, so every instance shares it; it is the delay in milliseconds between loop ticks.
     */
    private static int interval = 1000;
    private static int DEFAULT_INTERVAL = 1000;
    private int taskchannel;
    private int callstatus;
    /**
     * Becomes true once the user answers or hangs up here; afterwards idle SIP states and the busy
     * or unavailable prompts are ignored.
     */
    private boolean isActive = false;
    RelativeLayout incomeButtonsContainer;
    RelativeLayout outcomeButtonsContainer;
    /** Taken when a call is answered, so onDestroy can give the lock screen back. */
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("LifeCycle", "====="+TAG+"==========onPause==");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        freeAllview();
        // keyguardLock is only assigned when an incoming call is answered, so calls that were
        // never answered skip this.
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
        EventBus.getDefault().unregister(this);
        Log.d("LifeCycle", "====="+TAG+"==========onDestroy==");

    }

    @Subscribe
    public void getCallingEvent(CallingEvent callingEvent) {
        // Status 3 ends the call as busy and status 4 as unavailable; the two checks are
        // independent and any other status is ignored.
        if (callingEvent.getCallstatus()==3){
            huangUp("busy");
        }
        if (callingEvent.getCallstatus()==4){//被叫方不在线
            huangUp("unavailable");
        }

    }

    @Subscribe
    public void getSipStateEvent(SipStatusEvent sipStateEvent) {
        String sipEventStatus = sipStateEvent.getState();
        sipStateEvent.getStatus_code();


        // The state is checked for null or empty before contains is called on it.
        if (!StringUtil.isNullOrEmpty(sipEventStatus)&&sipEventStatus.contains("空闲")){
            if (!isActive){
                Message message=new Message();
                // An idle SIP state while isActive is still false is treated as the other side
                // hanging up. A local answer or hang-up sets isActive first, so the idle state
                // that follows it does not start a second hang-up.
                message.what=HUANGUP_RECIEVE;
                myhandle.sendMessage(message);
            }
        }

        // Reaching the in-call state stops the loop and the vibration first, so no ring or auto
        // hang-up fires after the switch to MainActivity.
        if (sipEventStatus != null && sipEventStatus.contains("对讲中")){
            freeAllview();
            openActivityAndFinish(MainActivity.class, null);
        }

        Log.d(TAG, TAG + "===========getSipStateEvent=========" +sipEventStatus);

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView so the screen can show over the lock
        // screen and wake the display.
        setLockerWindow(getWindow());
        setContentView(R.layout.activity_call_status);
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        isVisiable = true;
        // This rings once at once; the loop's first ring comes at count 5, which is about 5
        // seconds later with the 1000 ms interval.
        myhandle.sendEmptyMessage(PLAY_TONE);
        initView();
        //开启轮询
        startLoop();
        Log.d("LifeCycle", "====="+TAG+"==========onCreate==");

    }


    /**
     * 停止轮询、重置计数并取消震动
     */
    private void freeAllview() {
        // Called from onDestroy and when the call connects; removing the pending tick is the only
        // thing that ends the ring loop.
        isVisiable = false;

        stopLoop();
        count = 0;
        if (null != mVibrator) {
            mVibrator.cancel();
        }
    }

    private void huangUp(String type) {
        Log.d("GD", TAG + "huangUp()" + "type=" + type + "  :"+taskchannel);
        // The UA hang-up runs for every type before any prompt, using the singleton rather than
        // the xcUa field.
        XC9000UA.getmInstance().huangup(-1000);
        System.gc();
        // For busy, the toast and tone play only if the user has not already acted, but the record
        // is saved either way. A language_switch value other than the two checked still shows the
        // toast but plays no tone.
        if (type.equals("busy")) {
            if (!isActive){
                MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.callstatus_targetbusy));
                if (preferenceManager.getLANGUAGESWITCH("language_switch").equals("简体中文")){
                    playAudio("targetbusy.wav");
                }else if (preferenceManager.getLANGUAGESWITCH("language_switch").equals("US")){
                    playAudio("targetbusy_en.wav");
                }
            }
            saveDisconnectCall();
        }
        // Unavailable shows the same busy prompt, but no call record is saved.
        if (type.equals("unavailable")&&!isActive) {
            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.callstatus_targetbusy));
            if (preferenceManager.getLANGUAGESWITCH("language_switch").equals("简体中文")){
                playAudio("targetbusy.wav");
            }else if (preferenceManager.getLANGUAGESWITCH("language_switch").equals("US")){
                playAudio("targetbusy_en.wav");
            }
        }


        // The loop keeps ticking after this reset until freeAllview runs in onDestroy.
        count = 0;

        // The one-second delay lets the toast and tone start before MainActivity opens and this
        // activity finishes.
        myhandle.postDelayed(new Runnable() {
            @Override
            public void run() {
                openActivityAndFinish(MainActivity.class, null);
            }
        }, 1000L);
    }

    private void initVibrator() {
        // 震动模式为[ 100,500,100,100 ]，从下标 0 开始重复
        mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
        // The pattern keeps repeating until freeAllview cancels it; it is only started for an
        // incoming intercom or conference call.
        mVibrator.vibrate(new long[]{100, 500, 100, 100}, 0);
    }

    private void initView() {
        callerNameText = (TextView) findViewById(R.id.call_status_name);
        callStateText = (TextView) findViewById(R.id.call_status_state);
        //来电
        incomeButtonsContainer = (RelativeLayout) findViewById(R.id.buttons_call_container_income);
        //去电
        outcomeButtonsContainer = (RelativeLayout) findViewById(R.id.buttons_call_container_outcome);
        findViewById(R.id.call_connect_income).setOnClickListener(this);
        findViewById(R.id.call_disconnect_income).setOnClickListener(this);
        findViewById(R.id.call_disconnect_outcome).setOnClickListener(this);
        AudioManager audioManager = (AudioManager) CallStatusActivity.this.getSystemService(AUDIO_SERVICE);
        // MediaPlayer plays on the music stream by default, so this sets the volume of the ring
        // and busy tones.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Constant.call_volume, AudioManager.FLAG_PLAY_SOUND);
        xcUa = XC9000UA.getmInstance();
        preferenceManager.getUSERID("user_id");
        Intent intent = getIntent();
        intent.getStringExtra("SipEventStatus");
        strTargetUa = intent.getStringExtra("strTargetUa");
        strtasktype = intent.getStringExtra("strtasktype");
        target_name = intent.getStringExtra("target_name");
        taskchannel = getIntent().getIntExtra("taskchannel", 0);
        Log.d(TAG,TAG + "strTargetUa==" + strTargetUa + "strtasktype=" + strtasktype + "taskchannel=" + taskchannel);

        // A known terminal is shown by its name from NetworkData; otherwise the raw target UA
        // string is shown.
        if (NetworkData.getInstance().isAllTerminalExsit(strTargetUa)) {
            displayName = NetworkData.getInstance().getCurrentTerminalName(strTargetUa);

        } else {
            displayName = strTargetUa;

        }

        // The strtasktype extra must be present, because contains is called on it. An outgoing
        // call shows only the outgoing hang-up button; an incoming intercom or conference call
        // shows answer and decline and starts vibrating. If no type matches, neither container's
        // visibility changes.
        if (NetworkData.getInstance().isAllTerminalExsit(strTargetUa)) {

            //发起对讲
            if (strtasktype.contains("发起对讲")) {
                callerNameText.setText(displayName);
                callStateText.setText(getResources().getString(R.string.callstatus_state_calling));
                outcomeButtonsContainer.setVisibility(View.VISIBLE);
                incomeButtonsContainer.setVisibility(View.GONE);
            }
            //对讲呼入
            if (strtasktype.contains("接收对讲")) {
                callerNameText.setText(displayName);
                callStateText.setText(getResources().getString(R.string.callstatus_state_incoming_call));
                outcomeButtonsContainer.setVisibility(View.GONE);
                incomeButtonsContainer.setVisibility(View.VISIBLE);
                initVibrator();

            }

            //会议呼入
            if (strtasktype.contains("接收会议")) {
                callerNameText.setText(displayName);
                callStateText.setText(getResources().getString(R.string.callstatus_state_conference_invitation));
                outcomeButtonsContainer.setVisibility(View.GONE);
                incomeButtonsContainer.setVisibility(View.VISIBLE);
                initVibrator();

            }
        } else {
            //发起对讲

            if (strtasktype.contains("发起对讲")) {
                callerNameText.setText(displayName);
                callStateText.setText(getResources().getString(R.string.callstatus_state_calling));
                outcomeButtonsContainer.setVisibility(View.VISIBLE);
                incomeButtonsContainer.setVisibility(View.GONE);
            }
            //对讲呼入
            if (strtasktype.contains("接收对讲")) {
                callerNameText.setText(displayName);
                callStateText.setText(getResources().getString(R.string.callstatus_state_incoming_call));
                outcomeButtonsContainer.setVisibility(View.GONE);
                incomeButtonsContainer.setVisibility(View.VISIBLE);
                initVibrator();

            }
            //会议呼入
            if (strtasktype.contains("接收会议")) {
                callerNameText.setText(displayName);
                callStateText.setText(getResources().getString(R.string.callstatus_state_conference_invitation));
                outcomeButtonsContainer.setVisibility(View.GONE);
                incomeButtonsContainer.setVisibility(View.VISIBLE);
                initVibrator();

            }
        }
    }

    /**
     * 播放通话提示音
     */
    private void playAudio(String resName) {
        // Each call makes a new MediaPlayer and overwrites the field; the player releases itself
        // when playback completes. A missing asset or playback error is printed and otherwise
        // ignored.
        AssetFileDescriptor assetFileDescriptor;
        try {
            //AssetFileDescriptor：从资源文件中获取音频的偏移和长度
            assetFileDescriptor = getAssets().openFd(resName);
            mediaplayer = new MediaPlayer();
            mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaplayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            assetFileDescriptor.close();
            mediaplayer.prepare();
            mediaplayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves an unconnected intercom record on a busy hang-up or on the ring timeout. The time is
     * stored as the epoch milliseconds in text form, and the direction is set only for the two
     * intercom task types.
     */
    private void saveDisconnectCall() {
        //来电时间
        long millis = System.currentTimeMillis();
        uaCallRecods = new UACallRecods();
        String timeDate = String.valueOf(millis);
        uaCallRecods.setTime(timeDate);
        uaCallRecods.setUatype("对讲");
        uaCallRecods.setRemoteid(strTargetUa);
        uaCallRecods.setRemotename(displayName);
        uaCallRecods.setLocalid(preferenceManager.getUSERID("user_id"));

        if (strtasktype.contains("接收对讲")) {
            uaCallRecods.setCalloraccepte("接收对讲");
        }
        if (strtasktype.contains("发起对讲")) {
            uaCallRecods.setCalloraccepte("发起对讲");
        }

        uaCallRecods.setIsconnect("未接通");
        uaCallRecods.save();
        Log.d("kkk", "saveDisconnectCall()===strtasktype==" + strtasktype);
    }

    /**
     * The translucent status bar and window flags let the call screen appear over the lock screen,
     * dismiss the keyguard, turn the screen on and keep it on.
     */
    private void setLockerWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(lp);

        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    private void startLoop() {
        Log.d(TAG, "页面onStart，需要开启轮询");
        // The first tick fires one interval after start, not at once.
        myhandle.sendEmptyMessageDelayed(LOOP_WHAT, interval);
    }

    private void stopLoop() {
        Log.d(TAG, "页面已onStop，需要停止轮询");
        // Removing the pending tick ends the chain, because each tick schedules the next one
        // itself.
        myhandle.removeMessages(LOOP_WHAT);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call_connect_income:  //接通
                // Answering sets isActive first, so a later idle SIP state is not read as the
                // other side hanging up. The keyguard stays disabled until onDestroy turns it back
                // on.
                isActive = true;
                //解锁
                keyguardLock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).newKeyguardLock("");
                keyguardLock.disableKeyguard();
                xcUa.answer(taskchannel);
                break;
            case R.id.call_disconnect_income:  //接收对方通话：被接收方自己挂断
                isActive = true;
                // The hang-up goes through myhandle, so huangUp runs on the main looper after
                // onClick returns.
                Message message12 = new Message();
                message12.what = HUANGUP_DISCONNECT_INCOME;
                myhandle.sendMessage(message12);
                break;
            case R.id.call_disconnect_outcome:  //发起对方通话：发起方自己挂断
                isActive =  true;
                Message message13 = new Message();
                message13.what = HUANGUP_OUTCOME;
                myhandle.sendMessage(message13);
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the call screen can only be left by answering, hanging up or a call
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler myhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case HUANGUP_RINGNING:
                    // The ring-timeout path saves the record here, because the type "ringning"
                    // matches neither branch in huangUp; it just hangs up and returns.
                    saveDisconnectCall();
                    huangUp("ringning");
                    break;
                case HUANGUP_DISCONNECT_INCOME:
                    huangUp("disconnect_income");
                    break;
                case HUANGUP_OUTCOME:
                    huangUp("outcome");
                    break;
                case HUANGUP_RECIEVE:
                    huangUp("recieve");
                    break;
                case HUANGUP_BUSY:
                    huangUp("busy");
                    break;
                case HUANGUP_UNAVALABLE:
                    huangUp("unavailable");
                    break;

                case LOOP_WHAT://轮询消息
                    // Removing other pending ticks keeps a single chain even if startLoop and a
                    // tick overlap.
                    myhandle.removeMessages(LOOP_WHAT);
                    //轮询逻辑
                    Log.d(TAG, "轮询中-----当前轮询间隔：" + interval + "count=" + count);
                    count++;
                    // With the 1000 ms interval, 30000 ticks is about 30000 seconds, roughly 8
                    // hours 20 minutes, before the call is hung up automatically.
                    if (count >= 30000) {//为了避免一直在轮询，计数达到上限后取消轮询
                        //主动挂断
                        Message ringsDownMessage = new Message();
                        ringsDownMessage.what = HUANGUP_RINGNING;
                        myhandle.sendMessage(ringsDownMessage);
                        myhandle.removeMessages(LOOP_WHAT);

                    } else {
                        //每轮询5次播放一次来电铃声
                        if (count % 5 == 0) {
                            playAudio("incoming.wav");
                        }
                        System.gc();
                        myhandle.sendEmptyMessageDelayed(LOOP_WHAT, interval);
                    }
                    break;
                case PLAY_TONE:
                    // The one ring sent from onCreate is played here.
                    playAudio("incoming.wav");
                    break;
            }
        }
    };

}
