/*
 * Stands in for the native SIP engine behind com.fenrinia.xc9000.XC9000UA (libxc9000ua.so, which
 * doesn't exist here): a Robolectric shadow of XC9000UA, registered for every run (with XC9000UA
 * instrumented) in src/test/resources/robolectric.properties. It skips loadLibrary and answers the natives
 * the app calls the way the engine does: it signals to the XC-9000 server stand-in
 * (XC9000Server's SIP port, the server address and port given to register) and reports back
 * through the XC9000UA callbacks (UaEventStatus, SipEventStatus), from its own thread like the
 * engine's. Media natives accept the data and drop it.
 */
package standin.xc9000;

import com.fenrinia.xc9000.XC9000UA;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Implements(value = XC9000UA.class, isInAndroidSdk = false)
public class ShadowXC9000UA {
    /** Task types and states as XC9000UA's sip_task_type_t / sip_status_t number them. */
    static final int TYPE_IDLE = 0, TYPE_TALK_OUT = 1, TYPE_TALK_IN = 2, TYPE_BC_OUT = 3, TYPE_MONITOR_OUT = 5,
            TYPE_CONFERENCE_IN = 8, TYPE_MESSAGE = 23;
    static final int STATUS_IDLE = 0, STATUS_CALLING = 2, STATUS_RINGING = 3, STATUS_TALKING = 4,
            STATUS_MONITORING = 5, STATUS_CONFERENCING = 6, STATUS_BCING = 8;

    /** One engine per process, like the native library. */
    private static final ExecutorService engineThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "xc9000ua-engine");
        t.setDaemon(true);
        return t;
    });
    private static volatile String sipBase;
    private static volatile String user;
    private static volatile int taskType = TYPE_IDLE;
    private static volatile int status = STATUS_IDLE;
    private static volatile String peer = "";
    private static volatile String peerName = "";
    private static volatile boolean video = true;
    private static volatile Thread poller;
    private static volatile int playMode = 0;
    private static final java.util.List<String> broadcastFiles = new java.util.concurrent.CopyOnWriteArrayList<>();

    @RealObject
    private XC9000UA realObject;

    /** Back to a fresh engine between tests. */
    public static void reset() {
        Thread p = poller;
        poller = null;
        if (p != null) {
            p.interrupt();
        }
        sipBase = null;
        user = null;
        taskType = TYPE_IDLE;
        status = STATUS_IDLE;
        peer = "";
        playMode = 0;
        broadcastFiles.clear();
    }

    /** The file broadcast's play mode (0 once, 3 loop) as last set. */
    public static int getPlayMode() {
        return playMode;
    }

    /** The files queued for the next file broadcast. */
    public static java.util.List<String> getBroadcastFiles() {
        return broadcastFiles;
    }

    @Implementation
    protected static void __staticInitializer__() {
        // System.loadLibrary("xc9000ua") is skipped: this shadow is the engine.
    }

    private static String sip(String call, String... keyValues) {
        try {
            StringBuilder body = new StringBuilder("user=").append(URLEncoder.encode(user == null ? "" : user, "UTF-8"));
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                body.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(sipBase + "/sip/" + call).openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(3000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    data.write(buf, 0, n);
                }
                return data.toString("UTF-8");
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static int code(String reply) {
        if (reply == null) {
            return 408;
        }
        JsonObject o = JsonParser.parseString(reply).getAsJsonObject();
        return o.has("code") ? o.get("code").getAsInt() : 500;
    }

    private static String taskInfo(String id, String name) {
        if (taskType == TYPE_CONFERENCE_IN) {
            // A conference is named by its meeting number, sent with a leading 0.
            return "id=0" + id;
        }
        return "id=" + id + ":name=\"" + name + "\":ip=127.0.0.1";
    }

    /** Reports a task change of channel 0 the way the engine does. */
    private void task(int type, int newStatus, int code, String info) {
        taskType = type;
        status = newStatus;
        realObject.SipEventStatus(0, 0, type, newStatus, 0, code, info, "");
    }

    @Implementation
    protected int init(int loglevel, int dev0, int dev1, int dev2, String dev3, String dev4, String dev5) {
        return 0;
    }

    /**
     * register(localIp, localPort, serverIp, serverPort, "", 0, account, password): registers at
     * the server's SIP port. Success reports register_status "state=registered"; a refusal reports
     * a failed request on channel -1 with the SIP code (403 wrong password, 404 unknown terminal,
     * 408 no answer).
     */
    @Implementation
    protected boolean register(String username, int period, String callid, int bandwidth, String str1, int sock_ty,
                               String local_tag, String from) {
        engineThread.execute(() -> {
            sipBase = "http://" + callid + ":" + bandwidth;
            user = local_tag;
            int code = code(sip("register", "password", from, "ip", username));
            if (code == 200) {
                realObject.UaEventStatus(0, 0, XC9000UA.UA_SUBCLASS_REGISTER_STATUS, "state=registered;expires=60");
                startPolling(local_tag);
            } else {
                realObject.SipEventStatus(0, -1, 0, 0, 1, code, "", "");
            }
        });
        return true;
    }

    @Implementation
    protected boolean unregister() {
        final String me = user;
        engineThread.execute(() -> {
            if (me != null && sipBase != null) {
                sip("unregister");
                realObject.UaEventStatus(0, 0, XC9000UA.UA_SUBCLASS_REGISTER_STATUS, "state=unregistered");
            }
            reset();
        });
        return true;
    }

    @Implementation
    protected void talk(String this_id, String this_number, String this_name, String others_number) {
        call(TYPE_TALK_OUT, "talk", this_id);
    }

    @Implementation
    protected void monitor(String this_id, String this_number, String this_name, String others_number) {
        call(TYPE_MONITOR_OUT, "monitor", this_id);
    }

    /** Voice broadcast to the terminals "id-id-id". */
    @Implementation
    protected void broadcast(String addr, int port, boolean bypass) {
        call(TYPE_BC_OUT, "broadcast", addr);
    }

    /** File broadcast of the files added with addbroadcastfile to "id-id-id". */
    @Implementation
    protected void filebroadcast(String this_number, int bandwidth, boolean addtail) {
        call(TYPE_BC_OUT, "broadcast", this_number);
    }

    private void call(int type, String kind, String target) {
        engineThread.execute(() -> {
            peer = target;
            peerName = target;
            task(type, STATUS_CALLING, 100, taskInfo(target, target));
            String reply = sip("call", "type", kind, "target", target);
            int code = code(reply);
            if (reply != null && JsonParser.parseString(reply).getAsJsonObject().has("name")) {
                peerName = JsonParser.parseString(reply).getAsJsonObject().get("name").getAsString();
            }
            String info = taskInfo(target, peerName);
            if (code == 180) {
                task(type, STATUS_RINGING, 180, info);
            } else if (code == 200) {
                task(type, type == TYPE_MONITOR_OUT ? STATUS_MONITORING : STATUS_BCING, 200, info);
            } else {
                task(TYPE_IDLE, STATUS_IDLE, code, info);
            }
        });
    }

    @Implementation
    protected void filebroadcastplaymode(int mode) {
        playMode = mode;
    }

    @Implementation
    protected void removeallbroadcastfile() {
        broadcastFiles.clear();
    }

    @Implementation
    protected void addbroadcastfile(String file) {
        broadcastFiles.add(file);
    }

    @Implementation
    protected void answer(int task_id) {
        engineThread.execute(() -> {
            if (status != STATUS_RINGING) {
                return;
            }
            sip("answer", "from", peer);
            task(taskType, taskType == TYPE_CONFERENCE_IN ? STATUS_CONFERENCING : STATUS_TALKING, 200, taskInfo(peer, peerName));
        });
    }

    /** Ends the task (any channel: -1000 stands for the current one). */
    @Implementation
    protected void huangup(int task_id) {
        engineThread.execute(() -> {
            if (status == STATUS_IDLE) {
                return;
            }
            sip("hangup", "peer", peer);
            task(TYPE_IDLE, STATUS_IDLE, 200, taskInfo(peer, peerName));
        });
    }

    @Implementation
    protected void sendMsg(String contentType, String content) {
        engineThread.execute(() -> sip("message", "target", contentType, "content", content));
    }

    /** Door relay control during a call: sent to the terminal as a message. */
    @Implementation
    protected void sendmsgalarmout(String username, String password, String size, String timestamp, String rdatasize) {
        sendMsg(username, "alarmout:" + password + ":" + size + ":" + timestamp + ":" + rdatasize);
    }

    @Implementation
    protected int gettasatatus(int task_id) {
        return status;
    }

    @Implementation
    protected int gettasktype(int task_id) {
        return taskType;
    }

    @Implementation
    protected void setenablevideo(int task_id, boolean enable) {
        video = enable;
    }

    @Implementation
    protected boolean getenablevideo(int task_id) {
        return video;
    }

    @Implementation
    protected int getconferenceisvideo(int taskid) {
        return video ? 1 : 0;
    }

    @Implementation
    protected int audioechocancelleropen(int readsize, boolean enable) {
        return 160;
    }

    @Implementation
    protected int getaudiosamplerate(int sessionID) {
        return 8000;
    }

    @Implementation
    protected int audiowrite(byte[] src, int readsize) {
        return readsize;
    }

    @Implementation
    protected int videowrite(byte[] buf, int framesize) {
        return framesize;
    }

    @Implementation
    protected String getversion(int v1) {
        return XC9000UA.UA_BUILD_TIME;
    }

    /** Long-polls the server for this terminal's events and reports them as the engine would. */
    private void startPolling(String me) {
        Thread t = new Thread(() -> {
            while (poller == Thread.currentThread() && me.equals(user)) {
                String reply = sip("poll");
                if (reply == null) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                }
                JsonArray events = JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("events");
                for (JsonElement e : events) {
                    JsonObject event = e.getAsJsonObject();
                    engineThread.execute(() -> onServerEvent(event));
                }
            }
        }, "xc9000ua-poll");
        t.setDaemon(true);
        poller = t;
        t.start();
    }

    private void onServerEvent(JsonObject event) {
        String type = event.get("type").getAsString();
        String from = event.get("from").getAsString();
        String name = event.get("name").getAsString();
        switch (type) {
            case "incoming":
            case "conference":
                peer = from;
                peerName = name;
                if (event.has("video")) {
                    video = event.get("video").getAsBoolean();
                }
                taskType = type.equals("conference") ? TYPE_CONFERENCE_IN : TYPE_TALK_IN;
                task(taskType, STATUS_RINGING, 180, taskInfo(from, name));
                break;
            case "answered":
                if (status == STATUS_RINGING && from.equals(peer)) {
                    task(taskType, STATUS_TALKING, 200, taskInfo(from, name));
                }
                break;
            case "hangup":
                if (from.equals(peer) && status != STATUS_IDLE) {
                    task(TYPE_IDLE, STATUS_IDLE, 200, taskInfo(from, name));
                }
                break;
            case "message":
                realObject.SipEventStatus(0, 0, TYPE_MESSAGE, status, 0, 200, event.get("content").getAsString(), "");
                break;
            default:
                break;
        }
    }
}
