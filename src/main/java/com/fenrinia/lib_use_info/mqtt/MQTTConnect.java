/*
 * Keeps a single shared MQTT client for the logged-in user and passes incoming messages on.
 * setMqttClient either subscribes the user's session id and account topics on a live connection or
 * starts a thread whose connect loop builds a fresh client, connects and subscribes, retrying each
 * second after a failure. The Callback class turns link events into the isConnect flag plus an
 * EventBus NoticeEvent, and hands each message to the registered MqttMsgInfo. close tears the
 * client down and clears the thread field, which stops retries and lets the next setMqttClient
 * start over.
 */
package com.fenrinia.lib_use_info.mqtt;

import android.os.SystemClock;
import android.text.TextUtils;

import com.fenrinia.lib_common.eventbus.NoticeEvent;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.VoLogin;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttTopic;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

public class MQTTConnect {
    private static String TAG = "MQTTConnect";

    private static MQTTConnect instance;

    public static final String DOMAIN_IP_RELEASE = "tcp://203.0.113.8:1883";
    public static final String DOMAIN_IP_DEBUG = "tcp://10.1.4.36:1883";
    /**
     * Drawn once per instance: the int cast of Math.random() * 100000000 gives 0 to 99999999, so
     * the id is "DC" plus up to eight digits, and every client built here reuses it, which lets
     * the broker match reconnects to the session kept by setCleanSession(false).
     */
    private final String clientId = "DC" + (int) (Math.random() * 100000000);
    private MqttClient mqttClient;
    private MqttConnectOptions options;
    private String HOST = DOMAIN_IP_DEBUG;
    public static final String UserName = "admin";
    public static final String Password = "YOUR_MQTT_PASSWORD";
    private MqttMsgInfo mqttMsgInfo;

    private MQTTConnect() {
    }


    /**
     * Serves as both guard and identity: setMqttClient starts a thread only while this is null,
     * connect retries only while it still names the running thread, and only close sets it back to
     * null.
     */
    private Thread MqttConnectThread;

    public static MQTTConnect getInstance() {
        if (instance == null) {
            instance = new MQTTConnect();
        }
        return instance;
    }

    /**
     * 连接到MQTT服务器
     *
     * @param loginUser loginUser
     */
    public void setMqttClient(VoLogin loginUser) {
        LogUtils.d(TAG, "setMqttClient: " + MqttConnectThread + "->" + loginUser);
        // A live client needs only the new user's topics; with no live client and a thread already
        // recorded, this call does nothing.
        if (mqttClient != null && mqttClient.isConnected()) {
            // QoS 2 asks for exactly-once delivery; sub skips either topic if it is null or empty.
            sub(loginUser.getSessionId(), 2);
            sub(NetCacheManage.getInstance().getAccount(loginUser), 2);
        } else if (MqttConnectThread == null) {
            MqttConnectThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    connect(loginUser);
                }
            });
            MqttConnectThread.start();
        }
    }

    /**
     * 连接服务器并订阅当前账号的主题，失败时每秒重试
     */
    private void connect(final VoLogin loginUser) {
        while (true) {
            try {
                LogUtils.d(TAG, "connect: --->");
                options = mqttConnectOptions(UserName, Password);
                // The callback is attached to the client just built, before connect, so
                // connectComplete can fire for this attempt and set isConnect.
                mqttClient.setCallback(new Callback());
                mqttClient.connect(options);
                sub(loginUser.getSessionId(), 2);
                sub(NetCacheManage.getInstance().getAccount(loginUser), 2);
                return;
            } catch (MqttException e) {
                LogUtils.e(TAG, "connect : --->" + mqttClient, e);
                // On failure the client is closed and, after a one-second pause, the loop retries
                // only if MqttConnectThread is still this thread, so a close() during the pause
                // stops it; if mqttClient is null, e.g. the first client couldn't be built, the
                // thread ends without retrying.
                MqttClient failedClient = mqttClient;
                if (failedClient != null) {
                    try {
                        failedClient.close();
                    } catch (MqttException ce) {
                        LogUtils.e(TAG, "connect close: ", ce);
                    }
                    SystemClock.sleep(1000);
                    if (MqttConnectThread == Thread.currentThread()) {
                        continue;
                    }
                }
                return;
            }
        }
    }

    /**
     * 设置MQTT连接项
     *
     * @param username 用户名
     * @param password 密码
     * @return 返回MQTT连接项
     * @throws MqttException mq连接失败
     */
    private MqttConnectOptions mqttConnectOptions(String username, String password) throws MqttException {
        // The debug flag picks one of the two built-in hosts, then a non-null
        // NetApiConstant.MQTT_HOST overrides either, e.g. isDebug false with MQTT_HOST null gives
        // DOMAIN_IP_RELEASE.
        if (NetApiConstant.isDebug) {
            HOST = DOMAIN_IP_DEBUG;
        } else {
            HOST = DOMAIN_IP_RELEASE;
        }
        if (NetApiConstant.MQTT_HOST != null) {
            HOST = NetApiConstant.MQTT_HOST;
        }
        // Besides building options, this replaces mqttClient; MemoryPersistence keeps in-flight
        // message state only in memory, and setTimeToWait(2000) bounds blocking client calls to
        // 2000 ms.
        mqttClient = new MqttClient(HOST, clientId, new MemoryPersistence());
        mqttClient.setTimeToWait(2000);

        MqttConnectOptions options = new MqttConnectOptions();
        options.setUserName(username);
        options.setPassword(password.toCharArray());
        // Automatic reconnect lets Paho restore a lost link itself, reported through
        // connectComplete with reconnect true, and a non-clean session asks the broker to keep
        // this client id's subscriptions across reconnects.
        options.setConnectionTimeout(10);
        options.setAutomaticReconnect(true);
        options.setCleanSession(false);
        return options;
    }


    /**
     * 发布消息
     *
     * @param topic   主题
     * @param message 消息
     * @throws MqttException mq连接失败
     */
    public void pub(String topic, String message) throws MqttException {
        // Blocks the calling thread until delivery completes and encodes text with the platform
        // default charset; mqttClient must exist, so call this only after connect has built one
        // and before close.
        MqttMessage mMsg = new MqttMessage();
        mMsg.setPayload(message.getBytes());
        MqttTopic mTopic = mqttClient.getTopic(topic);
        MqttDeliveryToken token = mTopic.publish(mMsg);
        token.waitForCompletion();
    }


    /**
     * 订阅某个已存在的主题
     *
     * @param topic 主题
     */
    public void sub(String topic) {
        // Unlike sub(topic, qos), this uses the library's default subscribe QoS and has no
        // empty-topic check.
        try {
            mqttClient.subscribe(topic);
        } catch (MqttException e) {
            LogUtils.e(TAG, "sub: ", e);
        }
    }

    public void unsubTopic(String topic) {
        try {
            LogUtils.d(TAG, "unsubTopic: " + topic);
            if (mqttClient != null && mqttClient.isConnected()) {
                mqttClient.unsubscribe(topic);
            }
        } catch (MqttException e) {
            LogUtils.e(TAG, "unsubTopic: ", e);
        }
    }

    public void unsubscribeUserTopic(VoLogin loginUser) {
        if (loginUser == null)
            return;
        try {
            // Empty ids are skipped so no empty topic filter is sent, and the outer catch keeps a
            // failure in getAccount from reaching the caller.
            if (!TextUtils.isEmpty(loginUser.getSessionId())) {
                unsubTopic(loginUser.getSessionId());
            }
            String userAccount = NetCacheManage.getInstance().getAccount(loginUser);
            if (!TextUtils.isEmpty(userAccount)) {
                unsubTopic(userAccount);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "unsubscribeUserTopic: ", e);
        }

    }


    /**
     * MQTT 订阅，相当于消息接收处理
     *
     * @param topic 主题
     * @param qos   服务质量
     */
    public void sub(String topic, int qos) {
        if (StringUtil.isNullOrEmpty(topic))
            return;
        LogUtils.d(TAG, "sub: " + topic + "-->" + qos);
        try {
            mqttClient.subscribe(topic, qos);
        } catch (MqttException e) {
            LogUtils.e(TAG, "sub: ", e);
        }
    }

    /**
     * 关闭连接
     */
    public void close() {
        LogUtils.i(TAG, "close: ");
        try {
            if (mqttClient != null) {
                // disconnect runs only on a live link while close always runs; the fields are
                // nulled only if neither call threw, and a null mqttClient sends the next
                // setMqttClient down its connect path.
                if (mqttClient.isConnected()) {
                    mqttClient.disconnect();
                }
                mqttClient.close();
                options = null;
                mqttClient = null;
            }
        } catch (MqttException e) {
            LogUtils.e(TAG, "mqttClient close: ", e);
        }

        try {
            if (MqttConnectThread != null) {
                // Clearing the field doesn't stop the thread; a running connect loop sees the
                // change only at its retry check after a failed attempt.
                MqttConnectThread = null;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "MqttConnectThread close: ", e);
        }

    }


    /**
     * 发送消息
     *
     * @param topic   主题
     * @param message 消息内容
     * @param qos     服务质量
     * @throws MqttException mq网络错误
     */
    public void pub(String topic, String message, int qos) throws MqttException {
        MqttMessage mMsg = new MqttMessage();
        // qos must be 0, 1 or 2; otherwise this is the same blocking publish as pub(topic,
        // message).
        mMsg.setQos(qos);
        mMsg.setPayload(message.getBytes());
        MqttTopic mTopic = mqttClient.getTopic(topic);
        MqttDeliveryToken token = mTopic.publish(mMsg);
        token.waitForCompletion();
    }

    /**
     * Set only through stateChange from the callback; it starts false and stays so until the first
     * connectComplete.
     */
    private boolean isConnect;

    public boolean isConnect() {
        return isConnect;
    }

    private void stateChange(boolean isConnect) {
        // Posts only on a real change, e.g. true then true again posts once; the event carries no
        // value, so listeners read isConnect().
        if (this.isConnect != isConnect) {
            this.isConnect = isConnect;
            EventBus.getDefault().post(new NoticeEvent(NoticeEvent.mqtt_state_change));
        }
    }

    public void setMqttMsgInfo(MqttMsgInfo mqttMsgInfo) {
        this.mqttMsgInfo = mqttMsgInfo;
    }

    public MqttMsgInfo getMqttMsgInfo() {
        return mqttMsgInfo;
    }

    /**
     * MQTT 监听并且接受消息
     */
    private class Callback implements MqttCallbackExtended {
        @Override
        public void connectionLost(Throwable cause) {
            LogUtils.e(TAG, "connectionLost: ", cause);
            // Only records the drop; with automatic reconnect on, recovery shows up later as
            // connectComplete.
            stateChange(false);
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            byte[] msg = message.getPayload();
            // Decoded with the platform default charset and handed to the listener before it is
            // logged.
            String insMacthMessage = new String(msg);
            if (mqttMsgInfo != null) {
                mqttMsgInfo.msgRead(topic, insMacthMessage);
            }
            LogUtils.d(TAG, "messageArrived: topic:" + topic + ",message->" + insMacthMessage);
        }

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            LogUtils.d(TAG, "connectComplete   reconnect= " + reconnect + " serverURI：" + serverURI);
            // reconnect is false after the first connect and true after an automatic one; both
            // mark the link as up.
            stateChange(true);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            LogUtils.d(TAG, "发布消息成功");
        }
    }
}
