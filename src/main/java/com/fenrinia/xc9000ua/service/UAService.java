/*
 * Runs the native XC9000UA user agent inside an Android service and turns its callbacks into
 * EventBus events and activity launches. onCreate holds a wake lock, loads preferences, configures
 * the UA singleton and registers this service as its UA and data callback, and onStartCommand
 * moves the service into the foreground. Media callbacks go to two static listeners set through
 * the static setters. SipEventStatus records the channel, target and labels in fields that the
 * main-thread Handler reads later, when it posts call-status events or opens the call status
 * screen after a delay.
 */
package com.fenrinia.xc9000ua.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.xc9000.DataCallBack;
import com.fenrinia.xc9000.UACallBack;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.event.CallingEvent;
import com.fenrinia.xc9000ua.api.event.RegisterEvent;
import com.fenrinia.xc9000ua.api.event.SipStatusEvent;
import com.fenrinia.xc9000ua.api.event.UAEvent;
import com.fenrinia.xc9000ua.api.event.UAStatusEvent;
import com.fenrinia.xc9000ua.bluetooth.BlueToothManager;
import com.fenrinia.xc9000ua.common.Config;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.GlobalApplication;
import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;
import com.fenrinia.xc9000ua.common.utils.AppUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.common.utils.VersionConfig;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.OnAudioEchoInterface;
import com.fenrinia.xc9000ua.rtsp.MediaCodec.OnDataReciveInterface;
import com.fenrinia.xc9000ua.ui.BroadcastPickingActivity;
import com.fenrinia.xc9000ua.ui.BroadcastingActivity;
import com.fenrinia.xc9000ua.ui.BroadcastingRecodeActivity;
import com.fenrinia.xc9000ua.ui.CallStatusActivity;
import com.fenrinia.xc9000ua.ui.CallingActivity;
import com.fenrinia.xc9000ua.ui.ConferencingActivity;
import com.fenrinia.xc9000ua.ui.MonitoringActivity;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ArrayBlockingQueue;

public class UAService extends Service implements UACallBack, DataCallBack {
    /**
     * Message codes handled by myhandle; codes 2 and 3 are sent as bare literals from
     * SipEventStatus and set call status 3 and 4.
     */
    private static final int LOGIN_FAIL = 8;
    private static final int TASK_UNAVALABLE = 10;
    private static final String[] FILE_NAME = {"tone_start_note.wav", "tone_end_note.wav"};

    /**
     * Static, so a listener set before or after the service starts is shared by every instance;
     * each media callback checks for null and drops the data when no listener is set.
     */
    private static OnDataReciveInterface mOnDataReciveInterface;
    private static OnAudioEchoInterface mOnAudioEchoInterface;
    /**
     * strtasktype, strStatus, target, target_name and channel are overwritten by every
     * SipEventStatus call. The delayed TASK_UNAVALABLE message reads them when it runs, not when
     * it was sent.
     */
    private String strtasktype = "";
    private String strStatus = "";
    private String target;
    private String target_name;
    private int channel;
    private int status_code;
    /**
     * Only read when H264Queue is built, so changing it later does not resize the queue (capacity
     * 60).
     */
    private int queuesize = 60;
    private XC9000UA xcUa;
    private Intent intent;
    private NotificationManager notificationManager;
    private int NOTIFY_ID = 101;

    private int failed_code = 0;
    private UAStatusEvent uaStatusEvent;
    private UAEvent uaEvent;
    private SipStatusEvent sipStatusEvent;
    private CallingEvent callingEvent;
    private XC9000UA.sip_task_type_t esiptasktype;
    private XC9000UA.sip_status_t esipstatus;

    /**
     * Public static settings; UAInitState stays -1 until initUAConfig stores the result of
     * XC9000UA.init.
     */
    public static int m_icomtype = 2;
    public static int m_idevicetypeid = 3;
    public static String m_strdevicetype = "Android";
    public static int m_iusercount = 1;
    public static int m_itaskcount = 1;
    public static int UAInitState = -1;
    private boolean m_writeualog = false;
    /**
     * Passed to init as the user and task counts; taskcount also bounds the per-task loop in
     * initUAConfig.
     */
    private  int usercount = 1;
    private  int taskcount = 1;
    private final String TAG = "UAService";

    public ArrayBlockingQueue<byte[]> H264Queue = new ArrayBlockingQueue<>(queuesize);
    protected PreferenceManagerXCApp preferenceManager;
    private MediaPlayer mMediaPlayer;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Guards the delayed TASK_UNAVALABLE launch: ringing sets it true, while terminating responses
     * and the talking state set it false so the pending launch is skipped.
     */
    private boolean isavalable = true;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, so the
     * delayed UI work below runs there and not on the native callback thread.
     */
    private Handler myhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both call-status cases reuse one CallingEvent, creating it on first use, so each
            // post sends the same object with only its call status changed.
            switch (msg.what) {
                case 2:
                    if (callingEvent == null) {
                        callingEvent = new CallingEvent();
                        callingEvent.setCallstatus(3);
                        EventBus.getDefault().post(callingEvent);
                    } else {
                        callingEvent.setCallstatus(3);
                        EventBus.getDefault().post(callingEvent);
                    }
                    LogUtils.d(TAG, "handleMessage: what=" + msg.what + ",getCallstatus=" + callingEvent.getCallstatus());
                    break;
                case 3:
                    if (callingEvent == null) {
                        callingEvent = new CallingEvent();
                        callingEvent.setCallstatus(4);
                        EventBus.getDefault().post(callingEvent);
                    } else {
                        callingEvent.setCallstatus(4);
                        EventBus.getDefault().post(callingEvent);
                    }
                    LogUtils.d(TAG, "handleMessage: what=" + msg.what + ",getCallstatus=" + callingEvent.getCallstatus());
                    break;

                // failed_code is written by SipEventStatus just before this message is sent, so
                // the RegisterEvent carries the code of the failed registration as text.
                case LOGIN_FAIL:
                    RegisterEvent event2 = new RegisterEvent();
                    event2.setState("unregistered");
                    event2.setCode(failed_code + "");
                    EventBus.getDefault().post(event2);
                    break;
                case TASK_UNAVALABLE:
                    // Reached 600 ms after ringing. If a busy/decline response or the talking
                    // state arrived in between, isavalable is false and CallStatusActivity is not
                    // opened.
                    if (isavalable) {
                        intent = new Intent(UAService.this, CallStatusActivity.class);
                        intent.putExtra("SipEventStatus", strStatus);
                        intent.putExtra("strTargetUa", target);
                        intent.putExtra("target_name", target_name);
                        intent.putExtra("strtasktype", strtasktype);
                        intent.putExtra("taskchannel", channel);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    break;
            }
        }

        ;
    };

    /**
     * Acquires only once; the partial lock has no timeout, so it is held until releaseWakeLock
     * runs from onDestroy.
     */
    private void acquireWakeLock() {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, getClass().getCanonicalName());
            mWakeLock.acquire();
        }
    }

    /**
     * Returns the app's native library directory with a trailing slash; for example
     * "/data/app/x/lib/arm64" becomes "/data/app/x/lib/arm64/". An empty or null value is returned
     * unchanged.
     */
    private String getNativePath(Context context) {
        String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
        String path = nativeLibraryDir;
        if (!TextUtils.isEmpty(nativeLibraryDir)) {
            path = nativeLibraryDir;
            if (!nativeLibraryDir.endsWith("/"))
                path = nativeLibraryDir + "/";
        }
        return path;
    }

    /**
     * Reads the integer after the first "=" in fields[index]. For fields
     * {"a","type=volume","b","call=7"}, index 3 gives 7. It returns null for an index past the
     * end, a field without "=", or a value that is not a number.
     */
    private static Integer parseFieldValue(String[] fields, int index) {
        if (index >= fields.length) {
            return null;
        }
        String[] pair = fields[index].split("=");
        if (pair.length < 2) {
            return null;
        }
        try {
            return Integer.parseInt(pair[1]);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Order matters: init must run before any setter, and the callbacks are registered last, so
     * native events reach this service only after buffers, protocol and jitter are configured.
     */
    private void initUAConfig() {
        this.xcUa = XC9000UA.getmInstance();
        String str = getNativePath(GlobalApplication.getContext());
        LogUtils.d(TAG, "initUAConfig: " + str + "XC9000UA.UA_BUILD_TIME=20230419_172827");
        this.xcUa.setechocanceller(1);
        // The same init call is used in both branches; only the terminal version string passed to
        // the UA depends on whether the app runs as an application module.
        if (!AppUtils.isApplicationModule(this.getApplication())) {
            UAInitState = this.xcUa.init(2, usercount, taskcount, 3, "XC-APP", Constant.TERMINAL_VERSION, str);
        } else {
            UAInitState = this.xcUa.init(2, usercount, taskcount, 3, "XC-APP", Constant.TERMINAL_VERSION_ISAPP, str);
        }
        LogUtils.i(TAG, "UAInitState= " + UAInitState);
        this.xcUa.setualogwrite(m_writeualog, 1, GlobalApplication.getContext().getFilesDir().getAbsolutePath());
        this.xcUa.setfileloglevel(4, 4);
        // The transport preference picks the protocol mode: "udp" gives (0,0) and "tcp" gives
        // (0,1). Any other value leaves the UA's own default untouched.
        if (preferenceManager.getTRANSPORT("transport").equals("udp")) {
            this.xcUa.setProtocolMode(0, 0);
        } else if (preferenceManager.getTRANSPORT("transport").equals("tcp")) {
            this.xcUa.setProtocolMode(0, 1);
        }
        // Loops task indexes 0..taskcount-1, enabling video, retransmission on indexes 0 and 1,
        // and FEC with 10/10 on index 1 for each task. When i reaches taskcount, the global setup
        // runs and the method returns; with taskcount 1, the body runs once for i=0.
        for (int i = 0; ; i++) {
            if (i >= taskcount) {
                initrtpjitter();
                this.xcUa.setenablemessagetalkcontrol(true);
                this.xcUa.setenablemp3decodermemory(true, 0);
                this.xcUa.setaudiopcmbufmsbc(200, 100);
                // The outgoing talk buffer comes from preferences, while the other buffer values
                // are fixed.
                int buffout = preferenceManager.getBUFFTALKOUT("bufftalkout");
                LogUtils.d(TAG, "initUAConfig: buffout=" + buffout);
                this.xcUa.setaudiopcmbufmstalk(80, buffout);
                this.xcUa.setvideobufcount(0, 0, 15, 5);
                this.xcUa.setmixing(false);
                this.xcUa.setCallBack(this);
                this.xcUa.setDataCallBack(this);
                return;
            }
            this.xcUa.setenablevideo(i, true);
            this.xcUa.setenablertx(i, 0, true);
            this.xcUa.setenablefec(i, 1, true, 10, 10);
            this.xcUa.setenablertx(i, 1, true);
        }
    }

    /**
     * Each preference acts only on exactly "true" or "false". Empty or other values skip the call,
     * and the video setting is applied after the audio one through the same setter and arguments.
     */
    private void initrtpjitter() {
        String strJITTER_AUDIO = preferenceManager.getJITTER_AUDIO("rtpjitter_audio");
        if (!StringUtil.isNullOrEmpty(strJITTER_AUDIO)) {
            if (strJITTER_AUDIO.equals("false"))
                this.xcUa.setrtojitter(false, false, 80, 0);
            else if (strJITTER_AUDIO.equals("true"))
                this.xcUa.setrtojitter(true, true, 80, 0);
        }

        String strJITTER_VIDEO = preferenceManager.getJITTER_VIDEO("rtpjitter_video");
        if (!StringUtil.isNullOrEmpty(strJITTER_VIDEO)) {
            if (strJITTER_VIDEO.equals("false"))
                this.xcUa.setrtojitter(false, false, 80, 0);
            else if (strJITTER_VIDEO.equals("true"))
                this.xcUa.setrtojitter(true, true, 80, 0);
        }
    }


    /**
     * Nulls the field after release so a later acquireWakeLock can take a fresh lock.
     */
    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Only the buffer and iasno are forwarded. Without a registered listener the data is
     * dropped.
     */
    @Override
    public void PutAudiodata(int iamediatype, int iassrc, byte[] abdata, int iasno, long iuts) {
        if (mOnDataReciveInterface != null) {
            mOnDataReciveInterface.onAudioData(abdata, iasno);
        }
    }

    @Override
    public void PutAudiodataechocanceller(int wParam, int lParam, byte[] lpdata) {
        // A registered echo listener takes precedence. Without one, and only when
        // Config.bEnableAec is set, lpdata and lParam are passed straight back to the UA's
        // audiowrite.
        if (mOnAudioEchoInterface != null) {
            mOnAudioEchoInterface.onAudioEchoCancel(wParam, lParam, lpdata);
        } else {
            if (Config.bEnableAec) {
                XC9000UA.getmInstance().audiowrite(lpdata, lParam);
            }
        }
    }

    @Override
    public void PutAudiodataechocancellerFile(int wParam, int lParam, byte[] lpdata, int wParamDwSize, byte[] wwParam) {
        // The file and suppression variants below have no fallback and drop the data when no echo
        // listener is set.
        if (mOnAudioEchoInterface != null) {
            mOnAudioEchoInterface.onAudioEchoCancelFile(wParam, lParam, lpdata, wParamDwSize, wwParam);
        }
    }

    @Override
    public void PutAudiodataechosupress(int handle, byte[] data_enc, int data_len_enc, byte[] data_dec, int data_len_dec) {
        if (mOnAudioEchoInterface != null) {
            mOnAudioEchoInterface.onAudioEchoSupress(handle, data_enc, data_len_enc, data_dec, data_len_dec);
        }
    }

    @Override
    public void PutVideodata(int iamediatype, int iassrc, byte[] abdata, int iuts) {
        // Only the buffer and iuts reach the listener; the media type and ssrc are dropped.
        if (mOnDataReciveInterface != null) {
            mOnDataReciveInterface.onVideoData(abdata, iuts);
        }
    }

    /**
     * Central SIP state handler. It stores channel and status code, handles non-task events,
     * schedules call-status posts for terminating responses, maps the task type and status to
     * enums and labels, parses the peer from task_info, posts a SipStatusEvent, and then opens the
     * screen that fits the task type and status.
     */
    @Override
    public void SipEventStatus(int handle, int task_channel, int tasktype, int status, int evtnt_type, int response_status_code, String task_info, String strTargetUa) {
        LogUtils.d(TAG, "SipEventStatus: task_channel=" + task_channel + ",status" + status + "\n,tasktype=" + tasktype + ",strTargetUa=" + task_info + ",evtnt_type=" + evtnt_type + ",response_status_code=" + response_status_code);
        channel = task_channel;
        status_code = response_status_code;
        // A negative channel marks an event not tied to a task. Only evtnt_type 1 with a code
        // other than 401 is reported as a login failure, and the method returns before any task
        // handling.
        if (task_channel < 0) {
            if (evtnt_type == 1 && status_code != 401) { //state
                failed_code = status_code;
                myhandle.sendEmptyMessage(LOGIN_FAIL);
            }
            return;
        }
        // Always reads the status of task 0, whatever task_channel the event came for.
        Constant.current_sip_status = XC9000UA.getmInstance().gettasatatus(0);
        LogUtils.d(TAG, "SipEventStatus: Constant.current_sip_status: " + Constant.current_sip_status);

        // Responses 487, 603 and 486 schedule message 2 (call status 3) and 480 schedules message
        // 3 (call status 4), each after 1 s. All four also cancel a pending call status screen by
        // clearing isavalable.
        switch (status_code) {
            case 487:
                isavalable = false;
                myhandle.sendEmptyMessageDelayed(2, 1000);
                break;
            case 603:
                isavalable = false;
                myhandle.sendEmptyMessageDelayed(2, 1000);
                break;
            case 480:
                isavalable = false;
                myhandle.sendEmptyMessageDelayed(3, 1000);
                break;
            case 486:
                isavalable = false;
                myhandle.sendEmptyMessageDelayed(2, 1000);
                break;
        }
        // Unlisted task types leave esiptasktype and strtasktype from the previous event in place,
        // so the posted event and any activity extras carry the old label.
        switch (tasktype) {
            case 0:
                esiptasktype = XC9000UA.sip_task_type_t.SIP_TASK_TYPE_NULL;
                strtasktype = String.format("任务：空闲");
                break;
            case 1:
                esiptasktype = XC9000UA.sip_task_type_t.SIP_TASK_TYPE_TALK_OUTGOING;
                strtasktype = String.format("任务：发起对讲");
                break;
            case 2:
                esiptasktype = XC9000UA.sip_task_type_t.SIP_TASK_TYPE_TALK_INCOMING;
                strtasktype = String.format("任务：接收对讲");
                break;
            case 3:
                esiptasktype = XC9000UA.sip_task_type_t.SIP_TASK_TYPE_BC_OUTGOING;
                strtasktype = String.format("任务：发起广播");
                break;
            case 4:
                esiptasktype = XC9000UA.sip_task_type_t.SIP_TASK_TYPE_BC_INCOMING;
                strtasktype = String.format("任务：接收广播");
                break;
            case 5:
                esiptasktype = XC9000UA.sip_task_type_t.SIP_TASK_TYPE_MONITOR_OUTGOING;
                strtasktype = String.format("任务：发起监听");
                break;
            case 6:
                esiptasktype = XC9000UA.sip_task_type_t.SIP_TASK_TYPE_MONITOR_INCOMING;
                strtasktype = String.format("任务：被监听");
                break;
            case 7:
                esiptasktype = XC9000UA.sip_task_type_t.SIP_TASK_TYPE_CONFERENCE_OUTGOING;
                strtasktype = String.format("任务：发起会议");
                break;
            case 8:
                esiptasktype = XC9000UA.sip_task_type_t.SIP_TASK_TYPE_CONFERENCE_INCOMING;
                strtasktype = String.format("任务：接收会议");
                break;
            case 9:
                esiptasktype = XC9000UA.sip_task_type_t.SIP_TASK_TYPE_VOD_OUTGOING;
                strtasktype = String.format("任务：控制终端点播");
                break;
            // Type 23 carries key=value fields split by ";". When field 1 has the value "volume",
            // fields 3 and 5 give the call and broadcast volumes; for
            // "x;type=volume;a;call=5;b;bc=8", call_volume is 5 and bc_volume is 8. With fewer
            // than 6 fields, parseFieldValue returns null and only an error is logged.
            case 23:
                String[] srfs = task_info.split(";");
                if (srfs.length >= 3) {
                    String[] key_value = srfs[1].split("=");
                    if (key_value.length < 2) {
                        break;
                    }
                    switch (key_value[1]) {
                        case "volume":
                            Integer callVolume = parseFieldValue(srfs, 3);
                            Integer bcVolume = parseFieldValue(srfs, 5);
                            if (callVolume == null || bcVolume == null) {
                                LogUtils.i(TAG, "SipEventStatus: error: " + task_info);
                                break;
                            }
                            Constant.call_volume = callVolume;
                            Constant.bc_volume = bcVolume;
                            sipStatusEvent = new SipStatusEvent();
                            sipStatusEvent.setStrTargetUa(task_info);
                            sipStatusEvent.setStatus_code(status_code);
                            EventBus.getDefault().post(sipStatusEvent);
                            Log.d(TAG, "UAService" + "======= case \"volume\":   =====" + Constant.call_volume + "::::" + Constant.bc_volume);
                            break;
                    }
                }
                break;
        }
        // As with task types, an unlisted status keeps the previous esipstatus and strStatus.
        switch (status) {
            case 0:
                esipstatus = XC9000UA.sip_status_t.SIP_STATUS_NULL;
                strStatus = String.format("状态:空闲");
                break;
            case 1:
                esipstatus = XC9000UA.sip_status_t.SIP_STATUS_CALL_REQUEST;
                strStatus = String.format("状态:请求呼叫");
                break;
            case 2:
                esipstatus = XC9000UA.sip_status_t.SIP_STATUS_CALLING;
                strStatus = String.format("状态:呼叫中");
                break;
            case 3:
                esipstatus = XC9000UA.sip_status_t.SIP_STATUS_RINGING;
                strStatus = String.format("状态:响铃中");
                break;
            case 4:
                esipstatus = XC9000UA.sip_status_t.SIP_STATUS_TALKING;
                strStatus = String.format("状态:对讲中");
                break;
            case 5:
                esipstatus = XC9000UA.sip_status_t.SIP_STATUS_MONITORING;
                strStatus = String.format("状态:监听中");
                break;
            case 6:
                esipstatus = XC9000UA.sip_status_t.SIP_STATUS_CONFERENCING;
                strStatus = String.format("状态:会议中");
                break;
            case 7:
                esipstatus = XC9000UA.sip_status_t.SIP_STATUS_BC_REQUEST;
                strStatus = String.format("状态:请求广播");
                break;
            case 8:
                esipstatus = XC9000UA.sip_status_t.SIP_STATUS_BCING;
                strStatus = String.format("状态:广播中");
                break;
            case 9:
                esipstatus = XC9000UA.sip_status_t.SIP_STATUS_VOD_REQUEST;
                strStatus = String.format("状态:请求点播");
                break;
            case 10:
                esipstatus = XC9000UA.sip_status_t.SIP_STATUS_VODING;
                strStatus = String.format("状态:点播中");
                break;
        }
        if (tasktype != 23) {
            target = task_info;
            target_name = task_info;
            if (!StringUtil.isNullOrEmpty(task_info)) {
                if (task_info.contains("ip=")) {
                    target = task_info.split(":")[0];
                    target = target.substring(target.lastIndexOf("id=") + 3, target.length());
                    // With fewer than three ":" parts, no name field is assumed and the id doubles
                    // as the display name.
                    if ((task_info.split(":")).length < 3) {
                        target_name = target;
                    } else {
                        target_name = task_info.split(":")[1];
                        if (target_name.contains("\"")) {
                            target_name = target_name.substring(target_name.lastIndexOf("name=") + 6, target_name.length() - 1);
                        } else {
                            target_name = target_name.substring(target_name.lastIndexOf("name=") + 5, target_name.length());

                        }
                    }
                }
                // Without "ip=", the id is taken from the first ":" part when a name is present,
                // otherwise from after the last "id=". For "id=1001", target becomes "1001".
                if (!task_info.contains("ip=") && task_info.contains("id=")) {
                    if (task_info.contains("name=")) {
                        target = task_info.split(":")[0];
                        target = target.substring(target.lastIndexOf("id=") + 3, target.length());
                    } else {
                        target = task_info.substring(task_info.lastIndexOf("id=") + 3, task_info.length());
                    }
                }
            }
            // Catches names still holding an id, such as the untouched "id=1001" above, and
            // reduces them to "1001".
            if (target_name != null && target_name.contains("id=")) {
                target_name = target_name.substring(target_name.lastIndexOf("id=") + 3, target_name.length());
            }
            LogUtils.d(TAG, "SipEventStatus: target=" + target + ",target_name=" + target_name);
            sipStatusEvent = new SipStatusEvent();
            sipStatusEvent.setTasktype(strtasktype);
            sipStatusEvent.setState(strStatus);
            sipStatusEvent.setTarget(target);
            sipStatusEvent.setStrTargetUa(task_info);
            sipStatusEvent.setStatus_code(status_code);
            EventBus.getDefault().post(sipStatusEvent);
        } else {
            // Type 23 payloads that start with "{" are forwarded raw. Other type 23 payloads only
            // produce the volume event posted above.
            if (task_info.startsWith("{")) {
                sipStatusEvent = new SipStatusEvent();
                sipStatusEvent.setStrTargetUa(task_info);
                sipStatusEvent.setStatus_code(status_code);
                EventBus.getDefault().post(sipStatusEvent);
            }
        }
        // UI dispatch by task type: 1–2 talk, 3–4 broadcast, 5–6 monitor, 7–8 conference. Other
        // types open nothing.
        switch (tasktype) {//1:发起对讲，2:接收对讲，3:发起广播，4:被广播，5:发起监听，6:被监听，7:发起会议,8:接收会议
            case 1:
            case 2:
                LogUtils.i(TAG, "SipEventStatus: 对讲中!");
                //响铃时延迟转到CallStatusActivity里面处理
                if (status == 3) {
                    if (tasktype == 2 && VersionConfig.USE_FORZYGS) {
                        xcUa.answer(channel);
                    } else {
                        isavalable = true;
                        myhandle.sendEmptyMessageDelayed(TASK_UNAVALABLE, 600);
                    }
                }
                // Entering the talking state clears isavalable, so a ringing launch still pending
                // opens nothing. For example, ringing at 0 ms and talking at 300 ms show only
                // CallingActivity.
                if (status == 4) {
                    isavalable = false;
                    intent = new Intent(this, CallingActivity.class);
                    intent.putExtra("SipEventStatus", strStatus);
                    intent.putExtra("strTargetUa", target);
                    intent.putExtra("target_name", target_name);
                    intent.putExtra("strtasktype", strtasktype);
                    intent.putExtra("taskchannel", channel);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case 3:
            case 4:
                Log.e("=====", "广播中");
                // Broadcasting (status 8): an outgoing broadcast picks its screen by
                // Constant.sip_tasktype, and an outgoing one with any other value opens nothing.
                // An incoming broadcast always opens BroadcastingActivity.
                if (status == 8) {
                    Log.e(TAG, Constant.sip_tasktype);
                    Log.e(TAG, Constant.file_name);
                    Log.e(TAG, Constant.file_duration);
                    Log.e(TAG, channel + "");
                    if (tasktype == 3 && Constant.sip_tasktype.equals("file_broadcast")) {
                        Log.e("=====", "广播中1");
                        // The file broadcast screen gets its file name and duration from Constant,
                        // not from task_info or the parsed target.
                        Bundle mBundle = new Bundle();
                        mBundle.putString("filename", Constant.file_name);
                        mBundle.putString("fileduration", Constant.file_duration);
                        mBundle.putString("type", "file_broadcast");
                        mBundle.putInt("taskchannel", channel);
                        intent = new Intent(this, BroadcastPickingActivity.class);
                        intent.putExtras(mBundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (tasktype == 3 && Constant.sip_tasktype.equals("voice_broadcast_recode")) {
                        Log.e("=====", "广播中2");
                        intent = new Intent(this, BroadcastingRecodeActivity.class);
                        intent.putExtra("SipEventStatus", strStatus);
                        intent.putExtra("strTargetUa", target);
                        intent.putExtra("target_name", target_name);
                        intent.putExtra("strtasktype", strtasktype);
                        intent.putExtra("taskchannel", channel);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (tasktype == 3 && Constant.sip_tasktype.equals("voice_broadcast_call")) {
                        Log.e("=====", "广播中3");
                        intent = new Intent(this, BroadcastingActivity.class);
                        intent.putExtra("SipEventStatus", strStatus);
                        intent.putExtra("strTargetUa", target);
                        intent.putExtra("target_name", target_name);
                        intent.putExtra("strtasktype", strtasktype);
                        intent.putExtra("taskchannel", channel);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (tasktype == 4) {
                        Log.e("=====", "广播中4");
                        intent = new Intent(this, BroadcastingActivity.class);
                        intent.putExtra("SipEventStatus", strStatus);
                        intent.putExtra("strTargetUa", target);
                        intent.putExtra("target_name", target_name);
                        intent.putExtra("strtasktype", strtasktype);
                        intent.putExtra("taskchannel", channel);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
            case 5:
            case 6:
                Log.e("=====", "监控中");
                // An outgoing monitor opens MonitoringActivity. When this side is being monitored,
                // huangup(-1000) is called on the UA singleton 2 s later.
                if (status == 5 && tasktype == 5) {
                    intent = new Intent(this, MonitoringActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("SipEventStatus", strStatus);
                    intent.putExtra("strTargetUa", target);
                    intent.putExtra("target_name", target_name);
                    intent.putExtra("strtasktype", strtasktype);
                    intent.putExtra("taskchannel", channel);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (status == 5 && tasktype == 6) {
                    myhandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            XC9000UA.getmInstance().huangup(-1000);
                        }
                    }, 2000);
                }
                break;
            case 7:
            case 8:
                Log.e("=====", "会议");
                // Conference ringing is answered 2 s later; the Runnable reads the channel field
                // when it runs, so a later event in those 2 s changes which channel is answered.
                if (status == 3) {
                    myhandle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xcUa.answer(channel);
                        }
                    }, 2000);
                }
                if (status == 6) {
                    // Unlike the other screens, the conference screen receives the raw task_info
                    // as strTargetUa instead of the parsed target.
                    intent = new Intent(this, ConferencingActivity.class);
                    intent.putExtra("SipEventStatus", strStatus);
                    intent.putExtra("strTargetUa", task_info);
                    intent.putExtra("strtasktype", strtasktype);
                    intent.putExtra("taskchannel", channel);
                    intent.putExtra("target_name", target_name);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void UaEventStatus(int handle, int task_channel, String strUaEventName, String strUaEventStatus) {
        LogUtils.d(TAG, "UaEventStatus: task_channel=" + task_channel + "\n uaEventName=" + strUaEventName + "\nstrUaEventStatus=" + strUaEventStatus);
        if (strUaEventName.contains("register")) {
            String state = null;
            // Without an "=" the status cannot be parsed, so nothing is posted. With ";" only the
            // first field's value is used, so "state=registered;code=200" gives "registered",
            // while "state=unregistered" gives "unregistered".
            if ((strUaEventStatus.split("=")).length < 2) {
                LogUtils.i(TAG, "UaEventStatus: error: " + strUaEventStatus);
                return;
            }

            if (strUaEventStatus.contains(";")) {
                state = strUaEventStatus.split(";")[0].split("=")[1];
            } else {
                state = strUaEventStatus.split("=")[1];
            }
            RegisterEvent event = new RegisterEvent();
            event.setState(state);
            EventBus.getDefault().post(event);
        }
        if (strUaEventName.contains("close_file")) {
            // File events carry the event name, not the status string, as their state.
            uaStatusEvent = new UAStatusEvent();
            uaStatusEvent.setState(strUaEventName);
            EventBus.getDefault().post(uaStatusEvent);
        }
        if (strUaEventName.contains("play_progress")) {
            uaStatusEvent = new UAStatusEvent();
            uaStatusEvent.setState(strUaEventName);
            EventBus.getDefault().post(uaStatusEvent);
            LogUtils.d(TAG, "UaEventStatus: open_file");
        }
    }

    /**
     * preferenceManager must be set before initUa, because initUAConfig and initrtpjitter read
     * transport, buffer and jitter settings from it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        acquireWakeLock();
        LogUtils.i(TAG, "onCreate: ");
        preferenceManager = PreferenceManagerXCApp.getInstance(this);
        initUa();
        initReciever();

    }


    /**
     * Releases the wake lock and removes the foreground notification; the UA singleton and
     * Bluetooth setup are left as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWakeLock();
        stopForeground(true);
        LogUtils.i(TAG, "onDestroy: ");
    }

    /**
     * Every start rebuilds the notification and calls startForeground again. START_NOT_STICKY
     * means the system does not recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i(TAG, "onStartCommand: ");
        createNotificationChanne();
        /**
         * START_NOT_STICKY: 当service由于各种原因退出的时候就不会重启
         START_STICKY : 当service退出的时候，会给service重新设置一个空置的intent传递给onStartCommand,并重新启动
         START_REDELIVER_INTENT ： 表示系统会重启Service，并且把异常退出前传递给onStartCommand的最后一个intent	传递给Service
         */
        return START_NOT_STICKY;
    }

    /**
     * On Android O and later, the low-importance channel "my_channel_01" is created first and the
     * notification is tied to it; older versions build it without a channel. The small icon
     * depends on whether CURRENT_VSEIONTYPE equals VERSIONTYPE_TOA, and foreground id 1 is used.
     */
    private void createNotificationChanne() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelName = getString(R.string.notification_channel_name);
        String channelDescription = getString(R.string.notification_channel_description);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", channelName, android.app.NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(notificationChannel);
            if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
                notification = new Notification.Builder(this).setContentTitle(getResources().getString(R.string.notification_default)).setContentText(getResources().getString(R.string.notification_new_message)).setSmallIcon(R.mipmap.toa_launcher_foreground).setChannelId("my_channel_01").build();
            } else {
                notification = new Notification.Builder(this).setContentTitle(getResources().getString(R.string.notification_default)).setContentText(getResources().getString(R.string.notification_new_message)).setSmallIcon(R.mipmap.ic_launcher_foreground_xcapp).setChannelId("my_channel_01").build();
            }

        } else {
            if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
                notification = new Notification.Builder(this).setContentTitle(getResources().getString(R.string.notification_default)).setContentText(getResources().getString(R.string.notification_new_message)).setSmallIcon(R.mipmap.toa_launcher_foreground).build();
            } else {
                notification = new Notification.Builder(this).setContentTitle(getResources().getString(R.string.notification_default)).setContentText(getResources().getString(R.string.notification_new_message)).setSmallIcon(R.mipmap.ic_launcher_foreground_xcapp).build();
            }

        }
        startForeground(1, notification);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private NotificationChannel getNotificationChannel() {

        NotificationChannel channel = new NotificationChannel("chat", "新的消息", NotificationManager.IMPORTANCE_DEFAULT);
        return channel;
    }

    /**
     * 初始化蓝牙监听
     */
    private void initReciever() {

        // Bluetooth setup is delegated to the BlueToothManager singleton; it runs after the UA is
        // configured in onCreate.
        BlueToothManager.getInstance().initBluetooth();


    }

    /**
     * xc初始化
     */
    private void initUa() {
        initUAConfig();
    }

    /**
     * 实时音视频数据回调
     */

    public static void setDataRecieveCallBack(OnDataReciveInterface mInterface) {
        mOnDataReciveInterface =  mInterface;
    }
    /**
     * 音频回音消除数据回调
     */

    public static void setOnAudioEchoInterface(OnAudioEchoInterface allback) {
        // Replaces any earlier echo listener. With null, PutAudiodataechocanceller falls back to
        // audiowrite when Config.bEnableAec is set.
        mOnAudioEchoInterface = allback;
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
