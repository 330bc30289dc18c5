/*
 * Declares the Java side of a native SIP user-agent library and holds the shared constants used
 * with it. The static block loads the library once, when the class is initialized. The many native
 * methods take account, task, session, media and option arguments, and most come in pairs where
 * the 2-suffixed form adds a leading id. The plain Java methods, SipEventStatus, UaEventStatus,
 * UdpDtmfData and the UdpRead* methods, hand each event or buffer to the UACallBack, DataCallBack
 * or DTMFCallBack last stored through the setters, and drop it when none is set. One shared object
 * is reached through getmInstance, so callbacks set on it are seen by every caller that uses that
 * accessor.
 */
package com.fenrinia.xc9000;

import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * No constructor is declared, so the implicit public one exists: new XC9000UA() also works, but
 * that gives a separate object whose callbacks start unset and are independent of the getmInstance
 * object.
 */
public class XC9000UA {
    static {
        // Runs once, during class initialization, so the native code is bound before any native
        // method here can run. If the library cannot be found, the UnsatisfiedLinkError escapes
        // the initializer, and later uses of the class fail with NoClassDefFoundError.
        System.loadLibrary("xc9000ua");
    }

    /**
     * String and int constants like these are compile-time constants that Java inlines into
     * referencing classes, so a changed value only reaches callers once they are recompiled.
     */
    public static final String SIP_UA_USER_AGENT = "SipForSpon";
    public static final String UA_BUILD_TIME = "20230419_172827";
    public static final int NET_MSG_VIRTUAL_KEY = 0x90;
    public static final int NET_MSG_DEVICE_CONFIG = 0x86;


    /**
     * Ordinals run 0 to 10 and match the PT_TASK_TYPE_* ints below; for example
     * SIP_TASK_TYPE_BC_OUTGOING.ordinal() is 3, like PT_TASK_TYPE_BC_OUTGOING. Any conversion by
     * ordinal depends on this declaration order staying as it is.
     */
    public enum sip_task_type_t {
        SIP_TASK_TYPE_NULL,
        SIP_TASK_TYPE_TALK_OUTGOING,
        SIP_TASK_TYPE_TALK_INCOMING,
        SIP_TASK_TYPE_BC_OUTGOING,
        SIP_TASK_TYPE_BC_INCOMING,
        SIP_TASK_TYPE_MONITOR_OUTGOING,
        SIP_TASK_TYPE_MONITOR_INCOMING,
        SIP_TASK_TYPE_CONFERENCE_OUTGOING,
        SIP_TASK_TYPE_CONFERENCE_INCOMING,
        SIP_TASK_TYPE_VOD_OUTGOING,
        SIP_TASK_TYPE_VOD_INCOMING
    }

    /**
     * Ordinals line up with the NAS_STATUS_* ints: SIP_STATUS_TALKING has ordinal 4, as
     * NAS_STATUS_TALKING does. Inserting or moving a constant breaks that match for every later
     * entry.
     */
    public enum sip_status_t {
        SIP_STATUS_NULL,
        SIP_STATUS_CALL_REQUEST,
        SIP_STATUS_CALLING,
        SIP_STATUS_RINGING,
        SIP_STATUS_TALKING,
        SIP_STATUS_MONITORING,
        SIP_STATUS_CONFERENCING,
        SIP_STATUS_BC_REQUEST,
        SIP_STATUS_BCING,
        SIP_STATUS_VOD_REQUEST,
        SIP_STATUS_VODING
    }

    /**
     * Ordinals are 0 for lowest, 1 for normal and 2 for highest. The priority parameters of
     * settaskpriority and settaskpriority2 are plain ints, so linking them to this enum goes
     * through ordinal().
     */
    public enum pt_task_priority {
        PT_TASK_PRIORITY_LOWEST,
        PT_TASK_PRIORITY_NORMAL,
        PT_TASK_PRIORITY_HIGHEST
    }

    /**
     * One past the last task type: the PT_TASK_TYPE_* values run from 0 to 10, so 11 is also the
     * number of constants in sip_task_type_t.
     */
    public static final int PT_TASK_END = 11;
    /**
     * Negative, so it lies outside the 0–11 range of the task-type values and cannot be mistaken
     * for one of them.
     */
    public static final int PT_AUTO_ARG = -1000;
    public static final int PT_TASK_TYPE_NULL = 0;
    public static final int PT_TASK_TYPE_TALK_OUTGOING = 1;
    public static final int PT_TASK_TYPE_TALK_INCOMING = 2;
    public static final int PT_TASK_TYPE_BC_OUTGOING = 3;
    public static final int PT_TASK_TYPE_BC_INCOMING = 4;
    public static final int PT_TASK_TYPE_MONITOR_OUTGOING = 5;
    public static final int PT_TASK_TYPE_MONITOR_INCOMING = 6;
    public static final int PT_TASK_TYPE_CONFERENCE_OUTGOING = 7;
    public static final int PT_TASK_TYPE_CONFERENCE_INCOMING = 8;
    /**
     * The two timer types reuse 7 and 8, the values of the two conference types, so an int
     * comparison cannot tell them apart. Using both names as case labels of one switch fails to
     * compile as a duplicate case label.
     */
    public static final int PT_TASK_TYPE_TIMER_RING_INCOMING = 7;
    public static final int PT_TASK_TYPE_TIMER_PROGRAM_INCOMING = 8;
    public static final int PT_TASK_TYPE_VOD_OUTGOING = 9;
    public static final int PT_TASK_TYPE_VOD_INCOMING = 10;

    /**
     * Consecutive values 0 to 10, the same numbering as sip_status_t ordinals.
     */
    public static final int NAS_STATUS_NULL = 0;
    public static final int NAS_STATUS_CALL_REQUEST = 1;
    public static final int NAS_STATUS_CALLING = 2;
    public static final int NAS_STATUS_RINGING = 3;
    public static final int NAS_STATUS_TALKING = 4;
    public static final int NAS_STATUS_MONITORING = 5;
    public static final int NAS_STATUS_CONFERENCING = 6;
    public static final int NAS_STATUS_BC_REQUEST = 7;
    public static final int NAS_STATUS_BCING = 8;
    public static final int NAS_STATUS_VOD_REQUEST = 9;
    public static final int NAS_STATUS_VODING = 10;


    public static final String UA_REG_RESPONSE_STATUS = "reg_response_status";
    /**
     * Both values lie in the RTP dynamic payload-type range 96–127, which has no fixed codec
     * meaning in RTP itself, so both ends of a session must agree on them.
     */
    public static final int UA_RTP_PT_H264 = 99;
    public static final int UA_RTP_PT_H265 = 102;

    /**
     * Message codes all fit in one byte (the largest here is 0xb7) and are not listed in value
     * order; REMOTE_CONTROL (0x1f) comes after KEYDOWN (0x20). When adding a code, check every
     * group for a clash by value.
     */
    public static final int NET_MSG_HAND_SHAKE = 0x10;
    public static final int NET_MSG_DATETIME = 0x11;
    public static final int NET_MSG_MODIFY_VOLUME = 0x12;
    public static final int NET_MSG_SET_HANDSHAKERATE = 0x14;
    public static final int NET_MSG_LOGON_REQUEST = 0x17;
    public static final int NET_MSG_LOGON_STATUS = 0x1a;
    public static final int NET_MSG_KEYDOWN = 0x20;
    public static final int NET_MSG_REMOTE_CONTROL = 0x1f;
    public static final int NET_MSG_NAT_RETURN = 0x21;

    public static final int NET_MSG_BROADCAST_REQUEST = 0x22;
    public static final int NET_MSG_BROADCAST_STATUS = 0x23;
    public static final int NET_MSG_BROADCAST_BYPASS = 0x31;

    public static final int NET_MSG_SWITCH_TASK = 0x2f;
    public static final int NET_MSG_CONTROL_DOOR = 0x30;
    public static final int NET_MSG_SHORTOUTPUT_CTRL = 0x33;
    public static final int NET_MSG_PTT_STATUS = 0x34;

    public static final int NET_MSG_DATA_MP3_FILE = 0x40;
    public static final int NET_MSG_DATA_MP3_LIVE = 0x41;
    public static final int NET_MSG_DATA_WAVE_FILE = 0x44;
    public static final int NET_MSG_DATA_WAVE_LIVE = 0x45;
    public static final int NET_MSG_DATA_TABLE = 0x48;
    public static final int NET_MSG_DATA_SD_UPDATE = 0x49;
    public static final int NET_MSG_DATA_TALK_DATA = 0x4e;

    /**
     * Each begin/end pair differs by one, with end on the even value: zone uses 0 and 1, member
     * uses 6 and 7.
     */
    public static final int BC_REQUEST_END_ZONE = 0;
    public static final int BC_REQUEST_BEGIN_ZONE = 1;
    public static final int BC_REQUEST_END_MEMBER = 6;
    public static final int BC_REQUEST_BEGIN_MEMBER = 7;

    /**
     * BROADCAST_STATUS_LIMITED (2) sits between the two begin values (1 for multicast, 3 for
     * unicast), so a test for "begin" must check both values, not a range.
     */
    public static final int BROADCAST_STATUS_END = 0;
    public static final int BROADCAST_STATUS_BEGIN_MULTICAST = 1;
    public static final int BROADCAST_STATUS_LIMITED = 2;
    public static final int BROADCAST_STATUS_BEGIN_UNICAST = 3;
    public static final int NET_MSG_TALK_REQUEST = 0x24;
    public static final int NET_MSG_TALK_STATUS = 0x25;
    public static final int NET_MSG_IP_REQUEST = 0x26;
    public static final int NET_MSG_IP_REPLY = 0x27;
    public static final int NET_MSG_SESSION_REQUEST = 0x2D;
    public static final int NET_MSG_SESSION_STATUS = 0x2e;

    public static final int NET_MSG_SCREEN_READ = 0x6f;
    public static final int NET_MSG_STATUS_QUERY = 0x70;
    public static final int NET_MSG_STATUS_REPORT = 0x71;
    public static final int NET_MSG_STATUS_CTRL = 0x72;
    public static final int NET_MSG_CONTROL_APPOWER = 0x74;
    public static final int NET_MSG_CONTROL_FORCE = 0x75;
    public static final int NET_MSG_CONTROL_PAGROUP = 0x76;
    public static final int NET_MSG_PLAY_REQUEST = 0x78;
    public static final int NET_MSG_PLAY_STATUS = 0x79;
    public static final int NET_MSG_OUT_INFO = 0x7f;
    public static final int NET_MSG_SPEAKER_STATUS = 0x7b;
    public static final int NET_MSG_SETUP_REQUEST = 0x80;
    public static final int NET_MSG_SETUP_REQUEST_EX = 0x81;
    public static final int NET_MSG_SDK_CONTROL = 0x91;
    public static final int NET_MSG_SYNC_REQUEST = 0xa1;
    public static final int NET_MSG_SYNC_STATUS = 0xa2;
    public static final int NET_MSG_SYNC_DATETIME = 0xa3;
    public static final int NET_MSG_RESET = 0xb1;
    public static final int NET_MSG_MIXER_IN = 0xb3;
    public static final int NET_MSG_MIXER_OUT = 0xb4;
    public static final int NET_MSG_TALK_CONFIG = 0xb5;
    public static final int NET_MSG_ECHO_CANCEL = 0xb6;
    public static final int NET_MSG_RECORDER = 0xb7;

    public static final int NET_MSG_VIDEO_REQUEST = 0x5b;
    public static final int NET_MSG_VIDEO_STATUS = 0x5c;


    /**
     * Only two request kinds exist, talk (0) and monitor (1).
     */
    public static final int IP_REQUEST_TALK = 0;
    public static final int IP_REQUEST_MONITOR = 1;

    /**
     * Request values 0, 1, 8 and 9 and the status values 2 to 5 below do not overlap, so a single
     * int can be classed as a request or a status by its value alone.
     */
    public static final int TALK_REQUEST_STOP = 0;
    public static final int TALK_REQUEST_TALK = 1;
    public static final int TALK_REQUEST_MONITOR = 8;
    public static final int TALK_REQUEST_EXT_TALK = 9;

    public static final int TALK_STATUS_REPLY = 2;
    public static final int TALK_STATUS_START = 3;
    public static final int TALK_STATUS_REJECT = 4;
    public static final int TALK_STATUS_BUSY = 5;

    /**
     * Audio source codes run 0 to 3. They differ from the video ones (file is 1 here but 2 for
     * video), so an audio code passed where a video source is expected picks a different source.
     */
    public static final int AUDIO_SRC_MEMORY = 0;
    public static final int AUDIO_SRC_FILE = 1;
    public static final int AUDIO_SRC_IPC = 2;
    public static final int AUDIO_SRC_IPC_DYNAMIC = 3;

    public static final int VIDEO_SRC_MEMORY = 0;
    public static final int VIDEO_SRC_PANEL = 1;
    public static final int VIDEO_SRC_FILE = 2;
    public static final int VIDEO_SRC_IPC = 3;

    /**
     * A second set of video source codes that reuses 0 to 3 with other meanings (STOP shares 0
     * with VIDEO_SRC_MEMORY), plus 0xff for busy. The same int means different things depending on
     * which set a parameter belongs to.
     */
    public static final int VIDEO_SRC_STOP = 0;
    public static final int VIDEO_SRC_VIDEOCARD = 1;
    public static final int VIDEO_SRC_EXT1 = 2;
    public static final int VIDEO_SRC_EXT2 = 3;
    public static final int VIDEO_SRC_BUSY = 0xff;

    /**
     * Numbered 0 to 4 in order of rising resolution, from CIF up to 1080p, so a larger value means
     * a larger frame.
     */
    public static final int VIDEO_FORMAT_CIF = 0;
    public static final int VIDEO_FORMAT_VGA = 1;
    public static final int VIDEO_FORMAT_D1 = 2;
    public static final int VIDEO_FORMAT_720P = 3;
    public static final int VIDEO_FORMAT_1080P = 4;

    /**
     * CONTROL_OP_IN is 2, not 1; 1 is taken by the ARP-cache flush, so in and out are not a 0/1
     * pair.
     */
    public static final int CONTROL_OP_OUT = 0;
    public static final int CONTROL_OP_FLUSH_ARP_CACHE = 1;
    public static final int CONTROL_OP_IN = 2;
    public static final int CONTROL_OP_STOP_ALERT = 3;

    /**
     * Numbered from 1, so 0 is not a valid out-info kind among these.
     */
    public static final int OUTINFO_CONNECT_REQUEST = 1;
    public static final int OUTINFO_CONNECT_REPLY = 2;
    public static final int OUTINFO_HANDSHAKE = 3;
    public static final int OUTINFO_INFO = 4;

    /**
     * Key strings for event names and values; matching has to use the exact text, underscores
     * included.
     */
    static public final String UA_NAME_TIMEOUT_EXIT = "timeout_exit";
    static public final String UA_NAME_TASK_CHANNEL = "task_channel";
    static public final String UA_NAME_SDP = "parse_sdp";
    static public final String UA_NAME_PLAY_POS = "play_pos";
    static public final String UA_NAME_TOTAL_LEN = "total_len";

    /**
     * Subclass keys compared by their text; for example UA_SUBCLASS_MP3_SAMPLERATE holds
     * mp3_sample_rate, which has an underscore the constant name lacks, so match on the value.
     */
    static public final String UA_SUBCLASS_REGISTER_STATUS = "register_status";
    static public final String UA_SUBCLASS_SOUNDCARD_IS_OPEN = "soundcard_is_open";
    static public final String UA_SUBCLASS_TASK_STATUS = "task_status";
    static public final String UA_SUBCLASS_PLAY_PROGRESS = "play_progress";
    static public final String UA_SUBCLASS_CLOSE_FILE = "close_file";
    static public final String UA_SUBCLASS_OPEN_FILE = "open_file";


    static public final String UA_SUBCLASS_SOUND_ALARM_CHECK = "sound_alarm_check";
    static public final String UA_SUBCLASS_MIC_SPEAKER_CHECK = "mic_speaker_check";

    static public final String UA_SUBCLASS_MP3_SAMPLERATE = "mp3_sample_rate";

    static public final String UA_NAME_STATUS = "status";

    static public final String UA_NAME_FILE_INDEX = "file_index";

    /**
     * The mixer-in and mixer-out sets both use 0 for none and 1 for line, but 2 means microphone
     * for input and speaker for output.
     */
    public static final int MIXERIN_OP_NONE = 0x00;
    public static final int MIXERIN_OP_LINE = 0x01;
    public static final int MIXERIN_OP_MICROPHONE = 0x02;

    public static final int MIXEROUT_OP_NONE = 0x00;
    public static final int MIXEROUT_OP_LINE = 0x01;
    public static final int MIXEROUT_OP_SPEAK = 0x02;

    public static final int RESET_OP_CPU0 = 0;
    public static final int RESET_OP_ETH0 = 1;
    public static final int RESET_OP_CODEC0 = 2;

    /**
     * Selector for the echo-canceller engine: 0 and 1 are the only choices defined here.
     */
    public static final int ECHOCANCELLER_SPEEX = 0;
    public static final int ECHOCANCELLER_WEBRTC = 1;

    /**
     * Option ids run consecutively from 0x2001 to 0x2007, far above the one-byte NET_MSG codes, so
     * the two sets cannot be mistaken for each other.
     */
    public static final int OPT_ECHO_SUPPRESS_CONFIG = 0x2001;
    public static final int OPT_ECHO_CANCELL_CONFIG = 0x2002;
    public static final int OPT_ECHO_NOISE_SUPPRESS_CONFIG = 0x2003;
    public static final int OPT_ECHO_COMM_CONFIG = 0x2004;
    public static final int OPT_ECHO_CANCELL_RESET_SCALE = 0x2005;
    public static final int OPT_ECHO_CANCELL_ENABLE_MIC_SCALE = 0x2006;
    public static final int OPT_ECHO_CANCELL_DISABLE_MIC_SCALE = 0x2007;

    /**
     * Play status codes 0 to 4; only 1 means playing. Status 0 is stop, and 2 to 4 are reasons why
     * nothing is playing.
     */
    public static final int NET_PLAY_STATUS_STOP = 0;
    public static final int NET_PLAY_STATUS_PLAYING = 1;
    public static final int NET_PLAY_STATUS_NO_FILE = 2;
    public static final int NET_PLAY_STATUS_NO_DISK = 3;
    public static final int NET_PLAY_STATUS_TASK_BUSY = 4;

    public native int init(int loglevel, int dev0, int dev1, int dev2, String dev3, String dev4, String dev5);

    public native void setdivisor(int divisor);

    /**
     * The 2-suffixed form adds a leading sessionId; the one-argument form takes no id.
     */
    public native void setRegisterHeartbeat(boolean enable);

    public native void setRegisterHeartbeat2(int sessionId, boolean enable);

    public native boolean setualogwrite(boolean inlog, int logmode, String logmsg);

    public native void setUaLogEnable(boolean enable);

    public native void setProtocolMode(int sessionId, int mode);


    public native void sendMsg(String contentType, String content);

    public native void sendMsg2(int sessionId, String contentType, String content);

    /**
     * Eight parameters; register2 below takes the same eight with a task_id in front.
     */
    public native boolean register(String username, int period, String callid, int bandwidth,
                                   String str1, int sock_ty, String local_tag, String from);

    public native void setregcustomer(String domain_address, String domain, String local_address);

    /**
     * Overloaded by argument count: the no-argument form takes no session id, and the int form
     * takes one.
     */
    public native boolean unregister();

    public native boolean unregister(int sessionId);

    /**
     * setexpire2 takes the same task_id and expire, preceded by a sessionId.
     */
    public native void setexpire(int task_id, int expire);

    public native void setexpire2(int sessionId, int task_id, int expire);

    /**
     * talk2 takes these same four strings after a leading sessionId, and monitor and monitor2
     * follow the same pattern.
     */
    public native void talk(String this_id, String this_number,
                            String this_name, String others_number);

    /**
     * transfer2 adds sessionId and sno_other ahead of the same others_id and others_number.
     */
    public native void transfer(int task_id, int others_id, String others_number);

    public native void monitor(String this_id, String this_number,
                               String this_name, String others_number);

    /**
     * Returns a boolean, unlike talk and monitor, which return nothing.
     */
    public native boolean conference(String this_id, int this_number);

    public native boolean conference2(int sessionId, String this_id, int this_number);

    public native void filebroadcast(String this_number,
                                     int bandwidth, boolean addtail);



    public native boolean setenablemessagetalkcontrol(boolean enable);

    public native boolean setenablemessagetalkcontrol2(int sessionId, boolean enable);

    public native void setenablenextkeyframe(int task_id, int this_channel, boolean enable);


    /**
     * hold2 takes a sessionId and an audio_service int in place of the single task_id.
     */
    public native void hold(int task_id, boolean hold);

    /**
     * answer2 keeps task_id first and adds service_mode after it, with no session id.
     */
    public native void answer(int task_id);

    /**
     * huangup2 adds a leading sessionId before the same task_id.
     */
    public native void huangup(int task_id);

    public native void huangup2(int sessionId, int task_id);

    /**
     * broadcast2 adds a leading task_id; its last parameter is named ismultiple instead of bypass.
     */
    public native void broadcast(String addr, int port, boolean bypass);

    public native void filebroadcast2(int pt_task_id, String addr, int port, boolean bypass);

    public native void removeallbroadcastfile();

    /**
     * Single-file add; removeallbroadcastfile clears, and addbroadcastfile2 and
     * removeallbroadcastfile2 take a task_id.
     */
    public native void addbroadcastfile(String file);

    public native void filebroadcastnext2(int pt_task_id);

    /**
     * The file-broadcast controls (play mode, pause, play, next, previous) each have a form with
     * no id and a 2-suffixed form whose only extra argument is pt_task_id.
     */
    public native void filebroadcastplaymode(int playmode);

    public native void filebroadcastplaymode2(int pt_task_id, int playmode);

    public native void filebroadcastpause();

    public native void filebroadcastpause2(int pt_task_id);

    public native void filebroadcastplay();

    public native void filebroadcastplay2(int pt_task_id);

    public native void filebroadcastprevious();

    public native void filebroadcastprevious2(int pt_task_id);


    /**
     * Returns an int, while destroymediapayload below takes no arguments and returns nothing.
     */
    public native int addmediapayload(int payload, int clockRate, int bandWidth);

    /**
     * dtmfwrite2 keeps the char digit but replaces keydown with two ints, mcu_service and
     * voicegroup_id.
     */
    public native void dtmfwrite(char digit, int keydown);

    public native void destroymediapayload();

    public native void seth264profile(int param0,int param1,int param2);

    /**
     * Returns float[]; geth264profile2 takes a sessionid and a control value instead of one int.
     */
    public native float[] geth264profile(int s0);

    /**
     * getmixing and setmixing read and write a boolean; the 2-suffixed pair adds a sessionId.
     */
    public native boolean getmixing();

    public native boolean getmixing2(int sessionId);

    public native void setmixing(boolean enabled);

    public native void setmixing2(int sessionId, boolean enabled);

    /**
     * Overloaded with getserverdate(int id) below; Java picks the form by whether an int is
     * passed.
     */
    public native String getserverdate();

    public native boolean register2(int task_id, String username, int period, String callid, int bandwidth,
                                    String str1, int sock_ty, String local_tag, String from);

    /**
     * Encrypt and decrypt both map one String to another.
     */
    public native String encryptCallinfo(String callinfo);

    public native String decryptCallinfo(String callinfo);

    public native String getserverdate(int id);

    public native void broadcast2(int task_id, String webcast_addr, int socket, boolean ismultiple);

    public native void filebroadcastnext();

    public native void answer2(int task_id, int service_mode);

    /**
     * Despite its parameter name, the one-argument filebroadcastspecifyplay passes a single int
     * called sessionId, while this form also takes a fileid.
     */
    public native void filebroadcastspecifyplay2(int sessionId, int fileid);

    public native void filebroadcastspecifyplay(int sessionId);

    public native void hold2(int sessionId, int audio_service, boolean hold);

    public native void transfer2(int sessionId, int sno_other, int others_id, String others_number);

    /**
     * Takes the target server both as a domain string and as an int named serverip, along with
     * username and period.
     */
    public native boolean switchServer(int sessionId, String domain, int serverip, String username, int period);

    public native void talk2(int sessionId, String this_id, String this_number,
                             String this_name, String others_number);

    /**
     * Unlike most 2-suffixed methods this one takes no session id first: it takes a boolean, then
     * task_id and reg_status.
     */
    public native void setenablemp3decodermemory2(boolean ismultiple, int task_id, int reg_status);

    public native void monitor2(int sessionid, String this_id, String this_number,
                                String this_name, String others_number);

    /**
     * setfileloglevel takes a level and a length and returns a boolean; getfileloglevel returns an
     * int.
     */
    public native boolean setfileloglevel(int loglevel, int loglen);

    public native int getfileloglevel();

    public native boolean getenablevideo(int task_id);

    /**
     * The echo-suppress options come back as float[] and go back in through audioechosupresssetopt
     * with an explicit floatlen.
     */
    public native float[] audioechosupressgetopt();

    /**
     * The suppress read and write pass a byte buffer together with a separate size int rather than
     * relying on the array length.
     */
    public native int audioechosupressread(byte[] outbuf, int readsize);

    public native int audioechosupresssetopt(float[] f, int floatlen);

    public native int audioechosupresswrite(byte[] inbuf, int readsize);

    /**
     * audioechocancelleropen and audioechocancellerclose both return an int.
     */
    public native int audioechocancelleropen(int readsize, boolean enable);

    public native int audioechocancellerclose();

    /**
     * The channel id is passed both as the String chid and as the int channel.
     */
    public native void rtpvideostreamstart(String chid, int channel, int sessionid, int csno);

    /**
     * setenablefec2 adds an ssrc after ifec compared with this form.
     */
    public native void setenablefec(int sessionid, int ifec, boolean enablefec, int fecr, int chid);

    public native void setenablefec2(int sessionId, int ifec, int ssrc, boolean enablefec, int fecr, int chid);

    /**
     * The src value here pairs with the VIDEO_SRC_* codes above, and the formats with
     * VIDEO_FORMAT_*.
     */
    public native void setvideosrc(int taskid, int src, int channel);

    public native void setvideoformat(int taskid, int src, int channel, boolean videomode);

    public native void setvideobufcount(int taskid, int frmsize, int maxframe, int mfrmcnt);


    /**
     * taskquery2 takes an int id and a username; taskquery takes one String.
     */
    public native void taskquery2(int id, String reg_username);

    public native void taskquery(String var);

    public native void removeallbroadcastfile2(int task_id);

    public native int setdatabacktype(int data);

    public native void addbroadcastfile2(int task_id, String file);

    /**
     * videowrite2 takes a task_id ahead of the same buffer and frame size.
     */
    public native int videowrite(byte[] buf, int framesize);


    public native void setenablertx(int task_id, int channel, boolean value);

    public native int videowrite2(int task_id, byte[] buf, int framesize);
    /**
     * Task getters have a task_id form and a 2-suffixed (session_id, task_id) form; gettasatatus
     * is spelled as shown.
     */
    public native int gettaskpriority(int task_id);
    public native int gettaskpriority2(int session_id, int task_id);
    public native int gettasktype(int task_id);
    public native int gettasatatus(int task_id);

    public native int gettasatatus2(int session_id, int task_id);

    public native int gettasktype2(int session_id, int task_id);
    /**
     * Returns a boolean; the priority is a plain int.
     */
    public native boolean settaskpriority(int task_id, int priority);

    public native boolean settaskpriority2(int session_id, int task_id, int priority);

    /**
     * setenablertx2 adds session_id in front and a chid after task_id, compared with setenablertx.
     */
    public native void setenablertx2(int session_id, int task_id, int chid, boolean inlog);

    public native int setaudiobufsize(int inlog);


    public native void setaudiosrc(int task_id, int channel, int audioMode);

    /**
     * The bc and talk buffer setters each have a 2-suffixed form that adds session_id first.
     */
    public native void setaudiopcmbufmsbc(int task_id, int audamplication);

    public native void setaudiopcmbufmsbc2(int session_id, int task_id, int audamplication);
    public native void setaudiopcmbufmstalk(int task_id, int audamplication);

    public native void setaudiopcmbufmstalk2(int session_id, int task_id, int audamplication);

    public native int setiframe(boolean inlog);

    public native int setjnilog(int inlog);

    public native int setechocanceller(int inlog);

    /**
     * audiowrite2 takes a taskid ahead of the same buffer and size.
     */
    public native int audiowrite(byte[] src, int readsize);

    public native int audioechocancellerread(byte[] src, int readsize);
    /**
     * audioechocancellersetopt2 takes the same three ints after a session_id.
     */
    public native int audioechocancellersetopt(int respone, int sample, int chid);

    public native int audioechocancellersetopt2(int session_id, int respone, int sample, int chid);

    public native int audiowrite2(int taskid, byte[] src, int readsize);

    public native int audioechocancellerwrite(byte[] src, int readsize);

    public native void settalkaudioformat(int respone, int sample, int chid);

    public native void setenhancement(int prio);

    /**
     * Takes an int and returns the version as a String.
     */
    public native String getversion(int v1);

    public native void checkSipUserAgent(int domain_sip, boolean acrypto, String account_sip);

    public native void setaespd(int content, String pdtempr);

    public native void dtmfwrite2(char digit, int mcu_service, int voicegroup_id);

    public native void freeEQ();

    /**
     * setenablerecord2 adds a leading sessionId to the same boolean and directory path.
     */
    public native void setenablerecord2(int sessionId, boolean ischeckbox, String dirpath);

    public native void setenablerecord(boolean ischeckbox, String dirpath);

    /**
     * The getopt calls take an Echocancelleropt and return one; the 2-suffixed form adds
     * session_id.
     */
    public native Echocancelleropt audioechocancellergetopt2(int session_id, Echocancelleropt sdkopt);

    public native int getautostart(int taskid);

    public native Echocancelleropt audioechocancellergetopt(Echocancelleropt sdkopt);

    /**
     * getExtendInfo2 adds session_id before the same int.
     */
    public native String getExtendInfo(int content);

    public native String getExtendInfo2(int session_id, int content);

    public native int audioechosupressopen(int taskid);

    /**
     * Returns an int rather than a boolean; getconferenceisvideo2 adds session_id.
     */
    public native int getconferenceisvideo(int taskid);

    public native int audioechosupressclose();

    public native void setechodivisorenable(boolean procedure);

    public native int getconferenceisvideo2(int session_id, int taskid);

    /**
     * Takes three ints followed by four float arrays; freeEQ takes no arguments.
     */
    public native void openEQ(int channel,
                              int debug,
                              int buf_log,
                              float[] modelring_out,
                              float[] dist_item_avg,
                              float[] min_alpha,
                              float[] oof_ratio
    );

    /**
     * Video enable setters come in task and session-plus-task forms, and so do the getters below.
     */
    public native void setenablevideo(int task_id, boolean hold);
    public native void setenablevideo2(int session_id, int task_id, boolean hold);

    public native boolean getenablevideo2(int session_id, int task_id);
    /**
     * Returns a boolean for the given path string.
     */
    public native boolean setlibpath(String path);

    /**
     * Passes all eight arguments to UACallBack.SipEventStatus in the same order. With no callback
     * set the event is discarded, since nothing here queues it.
     */
    public void SipEventStatus(int method, int sipstatus, int sno_other,
                               int domain_return, int my_id, int status, String reg_username,
                               String username) {

        // Reads the field once per check, so a callback set later only sees events that arrive
        // after it was stored.
        if (mCallBack != null) {
            mCallBack.SipEventStatus(method, sipstatus, sno_other,domain_return, my_id, status, reg_username, username);
        }
    }

    public native void setrtppackmaxsize(int task_id, int size);

    /**
     * Forwards sequence number, channel and state to DTMFCallBack.DtmfData unchanged, or drops
     * them when no DTMF callback is set.
     */
    public void UdpDtmfData(int iasno, int ch, int state) {
        if (mdtmfcallback != null) {
            mdtmfcallback.DtmfData(iasno, ch, state);
        }
    }

    public native void setrtppackmaxsize2(int sessionId, int task_id, int size);

    /**
     * The annotation only feeds lint checks on callers; it adds no runtime check of the API level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void UdpReadAudioData(int iamediatype, int iassrc, int iasno, int ch,
                                 long iuts, byte[] abdata) {

        // Reorders the arguments for PutAudiodata as (type, ssrc, data, sno, timestamp); ch is not
        // passed on. The timestamp stays a long here, unlike the int used for video.
        if (mdatacallback != null) {
            mdatacallback.PutAudiodata(iamediatype, iassrc, abdata, iasno,
                    iuts);
        }
    }

    /**
     * Same annotation as the audio reader: a lint hint, not a runtime guard.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void UdpReadVideoData(int iamediatype, int iassrc, int iuts,
                                 byte[] abdata) {
        // Drops the frame when the buffer is null, no data callback is set, or the timestamp is
        // not positive. For example iuts 0 returns early, and so does any negative int, including
        // a count that wrapped past Integer.MAX_VALUE.
        if (abdata == null || mdatacallback == null || iuts <= 0)
            return;
        mdatacallback.PutVideodata(iamediatype, iassrc, abdata, iuts);
    }

    /**
     * Masks with 0xFF so negative bytes print as two digits (byte -1 gives 255, so "FF"). A
     * one-digit result is left-padded: byte 10 gives "a", then "A", then "0A".
     */
    private String getHexString(byte b) {
        String result = Integer.toHexString(b & 0xFF).toUpperCase();
        if (result.length() == 1) {
            result = '0' + result;
        }
        return result;
    }

    private String printBuffer(byte[] data, int offset, int length) {
        // Clamps length to the array size, and the loop treats length as an exclusive end index.
        // For a 3-byte array {1, 0x2F, -1}, offset 0 and length 5, length becomes 3 and the result
        // is "01 2F FF " with a trailing space.
        if (length >= data.length) {
            length = data.length;
        }
        String result = "";
        for (int i = offset; i < length; i++) {
            result = result + getHexString(data[i]) + " ";
        }
        return result;
    }

    public native void setrtojitter(boolean api, boolean mediatype, int cltype, int omack);

    public native void setrtojitter2(boolean api, boolean mediatype, int cltype, int omack, int ssrc);


    public native void setregcustomer2(int sessionId, String domain, String domain_sip, String account_sip);

    public native void setaudiosourcemode(int sessionId, int mode);

    public native void settaskcount(int var) ;

    /**
     * Checks outside the lock so later calls skip synchronization, then checks again under the
     * class lock, so two threads racing on the first call still produce only one object.
     */
    public static XC9000UA getmInstance() {
        if (mInstance == null) {
            synchronized (XC9000UA.class) {
                if (mInstance == null) {
                    mInstance = new XC9000UA();
                }
            }
        }
        return mInstance;
    }

    /**
     * Passes event, status and the two strings to UACallBack.UaEventStatus unchanged, or drops
     * them when none is set.
     */
    public void UaEventStatus(int iaevent, int iastatus, String val, String rt) {
        if (mCallBack != null) {
            mCallBack.UaEventStatus(iaevent, iastatus, val, rt);
        }
    }

    /**
     * Forwards type, event time and data unchanged to PutAudiodataechocanceller.
     */
    public void UdpReadAudioEchoCanceller(int iamediatype, int ieventtime, byte[
            ] idata) {

        if (mdatacallback != null) {
            mdatacallback.PutAudiodataechocanceller(iamediatype, ieventtime,
                    idata);
        }
    }

    /**
     * Same as the plain echo-canceller reader, but also passes id and the second byte array
     * through to the file variant.
     */
    public void UdpReadAudioEchoCancellerFile(int iamediatype, int ieventtime, byte[
            ] idata, int id, byte[] phonett) {
        if (mdatacallback != null) {
            mdatacallback.PutAudiodataechocancellerFile(iamediatype, ieventtime, idata, id,
                    phonett);
        }
    }

    /**
     * Reorders for PutAudiodataechosupress: outbuf moves ahead of rdatasize, and timestamp moves
     * to the end after data.
     */
    public void UdpReadAudioEchoSupress(int size, int rdatasize, byte[] outbuf, int timestamp, byte[] data) {

        if (mdatacallback != null) {
            mdatacallback.PutAudiodataechosupress(size, outbuf, rdatasize,
                    data, timestamp);
        }
    }

    /**
     * Takes a sessionId and four strings; sendmsgalarmin further down takes four strings and no
     * session id.
     */
    public native void sendmsgalarmin2(int sessionId, String username, String password, String arg2,
                                       String arg3);


    /**
     * The alarm-out and volume senders each take five strings, and their 2-suffixed forms add a
     * leading sessionId.
     */
    public native void sendmsgalarmout(String username, String password, String size, String timestamp,
                                       String rdatasize);

    public native void sendmsgalarmout2(int sessionId, String username, String password, String size,
                                        String timestamp, String rdatasize);

    public native void sendmsgvolume(String username, String password, String size, String timestamp,
                                     String rdatasize);

    public native void sendmsgvolume2(int sessionId, String username, String password, String size,
                                      String timestamp, String rdatasize);


    public native void setechocancellerNoiseDb(int blocksize);

    /**
     * The session form takes control, profileid and size, and geth264profile2 reads back with
     * sessionid and control.
     */
    public native void seth264profile2(int sessionid, int control, int profileid, int size);

    public native float[] geth264profile2(int sessionid, int control);


    /**
     * getvolume2 takes a sessionID plus resource and param, while getvolume takes two ints.
     */
    public native int getvolume2(int sessionID, int resource, int param);

    public native int getvolume(int i, int arch);

    public native int getaudiobufsize();

    public native byte[] nv21tonv12(byte nv21, byte nv12, int width, int height);


    /**
     * getaudiosamplerate2 adds a channelID to the session id.
     */
    public native int getaudiosamplerate(int sessionID);

    public native int getaudiosamplerate2(int sessionID,int channelID);

    public native void SoundAlarmInit();

    /**
     * Takes the buffer with an explicit size and returns a boolean.
     */
    public native boolean SoundAlarmProc(byte[] data, int size);

    public native void SoundAlarmSetParam(int taskid, int status, int value);

    /**
     * Ordinals run 0 for LIB_TYPE_AAR_JNI to 7 for LIB_TYPE_OSIP. The trailing comma after the
     * last constant is legal Java and has no effect.
     */
    public enum lib_type_t {
        LIB_TYPE_AAR_JNI,
        LIB_TYPE_COMMON,
        LIB_TYPE_DEVICE,
        LIB_TYPE_UA,
        LIB_TYPE_NAS,
        LIB_TYPE_PT,
        LIB_TYPE_TR,
        LIB_TYPE_OSIP,
    }

    /**
     * getClass() is evaluated per instance, so a subclass would get its own simple name here.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Null until setCallBack is called; SipEventStatus and UaEventStatus skip forwarding while it
     * is null.
     */
    private UACallBack mCallBack;
    /**
     * Shared by every UdpRead* forwarder, both audio and video.
     */
    private DataCallBack mdatacallback;
    private DTMFCallBack mdtmfcallback;
    /**
     * Assigned only inside getmInstance and never cleared in this class.
     */
    private static XC9000UA mInstance;
    public int iaudiolog = 0;
    private boolean isRuning = true;
    private boolean enableVideo = false;
    private boolean isg711 = true;


    /**
     * Replaces any earlier callback. Passing null stops the SIP and UA events from being
     * forwarded, because both forwarders test for null.
     */
    public void setCallBack(UACallBack callback) {
        this.mCallBack = callback;
    }

    /**
     * One callback receives all audio, video and echo data; setting a new one replaces the
     * previous one for every kind.
     */
    public void setDataCallBack(DataCallBack callback) {
        this.mdatacallback = callback;
    }

    /**
     * Passing null makes UdpDtmfData drop incoming digits.
     */
    public void setDtmfCallBack(DTMFCallBack callback) {
        this.mdtmfcallback = callback;
    }

    public native void destroyUA();

    /**
     * Takes a boolean and one int, while setenablemp3decodermemory2 takes a boolean and two ints
     * with no session id.
     */
    public native void setenablemp3decodermemory(boolean file, int srv);

    /**
     * broadcastdirect2 adds a leading sessionId before the same four strings and int.
     */
    public native void broadcastdirect(String time, String modes, String mgment_num, String datestr, int time_str);

    public native void broadcastdirect2(int sessionId, String time, String modes, String mgment_num, String datestr, int time_str);

    /**
     * Four strings and no session id, unlike sendmsgalarmin2, which has a sessionId before its
     * four strings.
     */
    public native void sendmsgalarmin(String time, String modes, String mgment_num, String success);
}
