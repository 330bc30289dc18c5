/*
 * Finds and configures devices on the local network over UDP. One receiver thread owns a
 * MulticastSocket bound to udpPort and joined to the multicast group, and every send goes out
 * through that same socket, so device replies come back to it. Incoming packets are routed by
 * header bytes 2 and 3. Device-info replies are merged into devicesInfos by MAC, and setting
 * replies update isConfigSuccess. Search, config, batch config, reboot and upgrade each run on
 * actionThread, and starting one replaces the previous one. startConnect must run before any of
 * them, because sendUdpData drops data while the socket is null.
 */
package com.fenrinia.tool_devipconfig;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.NetUtils;
import com.fenrinia.tool_devipconfig.bean.BaseInfoModel;
import com.fenrinia.tool_devipconfig.bean.CustomExInfoModel;
import com.fenrinia.tool_devipconfig.bean.ExpandInfo1Model;
import com.fenrinia.tool_devipconfig.bean.ExpandInfo2Model;
import com.fenrinia.tool_devipconfig.bean.VoBatchConfig;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;
import com.fenrinia.tool_devipconfig.utils.AESUtils;
import com.fenrinia.tool_devipconfig.utils.DevUtils;
import com.fenrinia.tool_devipconfig.utils.IPtoLongUtils;
import com.fenrinia.tool_devipconfig.utils.IpConfigParam;
import com.fenrinia.tool_devipconfig.utils.ProtocolByteUtils;

import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Holds all state on one shared instance: the socket, the two threads, the discovered-device map
 * and the last config status.
 */
public class DevIpConfigManager {

    private static final String TAG = "DevIpConfigManager";

    //置线程间隔时间（即发送组播间隔），单位为毫秒
    private static final int THREAD_SLEEP_SPAC = 50;
    /**
     * A 200 ms pause after the last packet of a group, so a device reply can update
     * isConfigSuccess before the code decides whether to repeat by unicast.
     */
    private static final int THREAD_SLEEP_WAIT = THREAD_SLEEP_SPAC * 4;

    /**
     * Base of every AES key: key = origin_key_value + random, where random travels in the packet
     * header. For example, random 7 gives key 20. It is passed as an int when encrypting and as
     * its decimal string "20" when decrypting.
     */
    public static int origin_key_value = 13;
    /**
     * Used only for logging in sendUdpData: packets of exactly 8 bytes (bare header requests) are
     * printed in full, and longer ones only by length.
     */
    public static final int PACKAGE_MINIMUM = 8;
    // 接收缓冲区大小
    private static final int MAX_PACKAGE_SIZE = 1500;

    private static final int HANDLER_SEND_UDP_DATA = 2;

    // The system property "lan.multicast.ip" points the search elsewhere (127.0.0.1 in tests).
    public final static String BROADCAST_IP = System.getProperty("lan.multicast.ip", "234.0.0.254");

    /**
     * Device port. Every request, multicast or unicast, targets it, and the same port is given
     * when joining the group.
     */
    private static int BROADCAST_PORT = 2060;

    /**
     * Local port the receive socket binds to. Replies arrive here because sending uses the same
     * socket, and the value is reported through onStartUpSuccess.
     */
    private int udpPort = 3061;
    /**
     * Filled by sendMulticastSearch from NetUtils.getIpAddress(); until then getDeviceIp returns
     * null.
     */
    private String deviceIp; // 搜索源IP

    /**
     * Interface name handed to DevUtils.getNetworkInterface when joining the multicast group.
     */
    private String networkInterfaceName = "wlan0";

    /**
     * Shared by the receive loop and all senders. Null means not started or closed; closeConnect
     * sets it to null, which ends the receive loop.
     */
    private MulticastSocket udpClient;
    private Thread udpThread;
    /**
     * Holds at most one running operation. Each public operation interrupts and replaces it, but
     * only the range search loop checks the interrupt flag; the other action threads finish their
     * sends after being replaced.
     */
    private Thread actionThread;

    /**
     * Maps MAC to the pieces of device info gathered so far. The receive thread writes it and
     * getIPConfigInfos reads it from the caller's thread, hence the concurrent map. Each search
     * clears it first.
     */
    private ConcurrentHashMap<String, VoIPConfigInfo> devicesInfos = new ConcurrentHashMap<>();

    private OnConfigStatusCallback onConfigStatusCallback;
    /**
     * Cleared by every sendUdpData call and set by handlerConfigResult on the receive thread, so
     * it reflects only replies that arrived after the most recent send. Action threads read it to
     * decide on the unicast repeat and to report onConfigResult.
     */
    private boolean isConfigSuccess = false;

    /**
     * Constant true, so the batch unicast repeat depends only on isConfigSuccess.
     */
    private final boolean isSendUnicast = true;

    private DevIpConfigManager() {
    }

    private static DevIpConfigManager instance;

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static DevIpConfigManager getInstance() {
        if (instance == null) {
            instance = new DevIpConfigManager();
        }
        return instance;
    }

    /**
     * 批量配置
     *
     * @param lists
     */
    public synchronized void sendBatchConfig(final VoBatchConfig batchConfig, final List<VoIPConfigInfo> lists, final OnConfigProgressCallback onConfigProgressCallback) {
        // Checks its inputs, then on a new actionThread walks lists in order, overriding per-item
        // fields from batchConfig and sending each device its packets. Returns without any
        // callback when batchConfig is null or incomplete, or when lists is empty.
        Log.d(TAG, "sendBatchConfig: " + batchConfig);
        Log.d(TAG, "sendBatchConfig: lists=" + lists);
        if (batchConfig == null || !batchConfig.isComplete()) {
            return;
        }

        if (lists == null || lists.size() <= 0) {
            return;
        }

        if (actionThread != null) {
            actionThread.interrupt();
            actionThread = null;
        }
        // Items are handled one after another. With two complete items, each takes at least
        // 50+50+200 ms for the multicast round, plus the same again when the unicast repeat runs.
        actionThread = new Thread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < lists.size(); i++) {
                    try {
                        VoIPConfigInfo info = lists.get(i);
                        // Items where isComplete() is true use the encrypted three-packet scheme.
                        // Other items fall back to the CustomExInfoModel structure packet. Items
                        // with neither send nothing but still get progress callbacks.
                        if (info.isComplete()) {
                            // 随机密钥
                            int random = ProtocolByteUtils.getRamdomKey();
                            Log.i(TAG, "-->" + random);
                            // 获取包头
                            byte[] headBytes = ProtocolByteUtils.createHeadBytes(IpConfigParam.MSG_DEVICE_INFO_SETTING, ProtocolByteUtils.intToByteArray(random));

                            // One fresh UUID is stamped into all three models of this device, so
                            // the base, expand-1 and expand-2 packets share it.
                            String uuid = ProtocolByteUtils.getRandomUUID();
                            // The same random is written into headBytes, so the device can rebuild
                            // key from the header. All three packets use this one key.
                            int key = origin_key_value + random;

                            BaseInfoModel baseInfoModel = info.getBaseInfoModel();
                            // The setters change the caller's model objects, so after this call
                            // the items in lists keep the batch-assigned values.
                            baseInfoModel.setUuid(uuid);
                            // 批量配置需要使用的字段
                            if (batchConfig.getStartId() > 0) {
                                // Sequential ids: startId + i is added as numbers before "" turns
                                // it into text. With startId 100, the item at index 2 gets "102".
                                // A startId of 0 or less keeps each item's own id.
                                baseInfoModel.setDevId(batchConfig.getStartId() + i + "");
                            }
                            if (batchConfig.getServerIp() != null) {
                                baseInfoModel.setServerIp(batchConfig.getServerIp());
                            }
                            // 不是DHCP模式时候，才去配置IP地址
                            if (batchConfig.getDhcpIp() == 0) {
                                // Address, gateway and mask are overwritten only when dhcpIp is 0
                                // (static mode). A null gateway or mask, or a startIpNode of 0 or
                                // less, leaves the item's own value.
                                if (batchConfig.getStartIpNode() > 0) {
                                    baseInfoModel.setHostIp(batchConfig.getStartIpPrefixNode() + (batchConfig.getStartIpNode() + i));
                                }
                                if (batchConfig.getGateway() != null) {
                                    baseInfoModel.setRouter(batchConfig.getGateway());
                                }
                                if (batchConfig.getMask() != null) {
                                    baseInfoModel.setMask(batchConfig.getMask());
                                }
                            }
                            // Each packet is the shared header followed by its AES-encrypted body.
                            byte[] baseInfoBytes = ProtocolByteUtils.byteMerger(headBytes, ProtocolByteUtils.getBaseInfoAESBytes(key, baseInfoModel));


                            ExpandInfo1Model expandInfo1Model = info.getExpandInfo1Model();
                            expandInfo1Model.setUuid(uuid);
                            // dyncIp becomes 1 only when dhcpIp is exactly 1; any other value
                            // sends 0.
                            expandInfo1Model.setDyncIp(batchConfig.getDhcpIp() == 1 ? 1 : 0);
                            byte[] expandInfo1Bytes = ProtocolByteUtils.byteMerger(headBytes, ProtocolByteUtils.getExpandInfo1AESBytes(key, expandInfo1Model));

                            ExpandInfo2Model expandInfo2Model = info.getExpandInfo2Model();
                            expandInfo2Model.setUuid(uuid);
                            byte[] expandInfo2Bytes = ProtocolByteUtils.byteMerger(headBytes, ProtocolByteUtils.getExpandInfo2AESBytes(key, expandInfo2Model));

                            // 组播发送
                            sendUdpData(baseInfoBytes, BROADCAST_IP, BROADCAST_PORT);
                            // Packets are spaced 50 ms apart. The longer wait after the third
                            // gives the device time to answer before the flag is checked.
                            SystemClock.sleep(THREAD_SLEEP_SPAC);
                            sendUdpData(expandInfo1Bytes, BROADCAST_IP, BROADCAST_PORT);
                            SystemClock.sleep(THREAD_SLEEP_SPAC);
                            sendUdpData(expandInfo2Bytes, BROADCAST_IP, BROADCAST_PORT);
                            SystemClock.sleep(THREAD_SLEEP_WAIT);
                            // 单播发送
                            if (isSendUnicast && !isConfigSuccess) {
                                // Runs only when no success reply arrived during that wait, since
                                // each send clears the flag first. It repeats the same bytes to
                                // the device's current address.
                                sendUdpData(baseInfoBytes, info.getDevicesIp(), BROADCAST_PORT);
                                SystemClock.sleep(THREAD_SLEEP_SPAC);
                                sendUdpData(expandInfo1Bytes, info.getDevicesIp(), BROADCAST_PORT);
                                SystemClock.sleep(THREAD_SLEEP_SPAC);
                                sendUdpData(expandInfo2Bytes, info.getDevicesIp(), BROADCAST_PORT);
                                SystemClock.sleep(THREAD_SLEEP_WAIT);
                            }
                        } else {
                            // Non-complete items without a custom model are skipped here; this
                            // branch overrides the structure model with the same batch rules as
                            // above.
                            if (info.getCustomExInfoModel() != null) {
                                CustomExInfoModel batchConfigModel = info.getCustomExInfoModel();
                                if (batchConfig.getStartId() > 0) {
                                    batchConfigModel.setDevId(batchConfig.getStartId() + i + "");
                                }
                                if (batchConfig.getServerIp() != null) {
                                    batchConfigModel.setServerIp(batchConfig.getServerIp());
                                }
                                if (batchConfig.getDhcpIp() == 0) {
                                    if (batchConfig.getStartIpNode() > 0) {
                                        batchConfigModel.setHostIp(batchConfig.getStartIpPrefixNode() + (batchConfig.getStartIpNode() + i));
                                    }
                                    if (batchConfig.getGateway() != null) {
                                        batchConfigModel.setRouter(batchConfig.getGateway());
                                    }
                                    if (batchConfig.getMask() != null) {
                                        batchConfigModel.setMask(batchConfig.getMask());
                                    }
                                }
                                LogUtils.d(TAG, "run: BatchConfig=" + batchConfigModel);
                                // The structure form is serialized directly, without the random
                                // key or AES.
                                byte[] customExInfoBytes = IpConfigParam.customExInfoModelToBytes(batchConfigModel);
                                // 组播发送
                                sendUdpData(customExInfoBytes, BROADCAST_IP, BROADCAST_PORT);
                                SystemClock.sleep(THREAD_SLEEP_WAIT);
                                // 单播发送
                                if (isSendUnicast && !isConfigSuccess) {
                                    sendUdpData(customExInfoBytes, info.getDevicesIp(), BROADCAST_PORT);
                                    SystemClock.sleep(THREAD_SLEEP_WAIT);
                                }
                            }
                        }

                    } catch (Exception e) {
                        // A failure on one item is logged, and the loop goes on to the next item
                        // and still reports progress for this one.
                        Log.e(TAG, "run: ", e);
                    }
                    if (onConfigProgressCallback != null) {
                        // isFinished is true only for the last index. For a list of 3 the calls
                        // are (0,false), (1,false), (2,true). onConfigResult then reports whatever
                        // the last reply or send left in the flag.
                        boolean isFinished = i < lists.size() - 1 ? false : true;
                        onConfigProgressCallback.onConfigProgress(i, isFinished);
                        onConfigProgressCallback.onConfigResult(i, isConfigSuccess);
                    }
                }
            }
        });
        actionThread.start();
    }

    /**
     * Clears the device map, then multicasts the two 8-byte requests, one for the encrypted JSON
     * info and one for the structure info. Replies fill devicesInfos later on the receive thread,
     * and the caller reads them through getIPConfigInfos. Returns true even when the socket is
     * null, because sendUdpData returns quietly.
     */
    public boolean sendMulticastSearch() {
        try {
            deviceIp = NetUtils.getIpAddress();
            devicesInfos.clear();
            // 发送组播
            sendUdpData(getDeviceInfoRequest(), BROADCAST_IP, BROADCAST_PORT);
            sendUdpData(getDeviceInfo2Request(), BROADCAST_IP, BROADCAST_PORT);
            LogUtils.d(TAG, "sendMulticastSearch: curIp=" + deviceIp);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 单播发送并获取设备信息
     *
     * @param startIP
     * @param endIP
     * @param interval 发送间隔（单播发送过多，会丢包，所以需要一个适当的间隔）
     * @param callback
     */
    public void sendRangeUnicastSearch(final String startIP, final String endIP, final int interval, final OnRangeUnicastSearchCallback callback) {
        // Both ends are turned into numbers for the loop. A result of 0 or less, or a start above
        // the end, yields a single onProgress(0, 0, null) and no thread.
        final long startLong = IPtoLongUtils.ipToLong(startIP);
        final long endLong = IPtoLongUtils.ipToLong(endIP);
        if (startLong <= 0 || endLong <= 0 || startLong > endLong) {
            if (callback != null) {
                callback.onProgress(0, 0, null);
            }
            return;
        }
        if (actionThread != null) {
            actionThread.interrupt();
            actionThread = null;
        }
        actionThread = new Thread(new Runnable() {
            @Override
            public void run() {
                //  清除所有的设备数据
                devicesInfos.clear();
                String currentIP;
                // The count is inclusive: .1 through .10 gives total 10. The current value passed
                // to the callback is the zero-based offset, so the last call is (10, 9, ip).
                long total = endLong - startLong + 1;
                for (long i = startLong; i <= endLong; i++) {
                    // Lets a newer operation or closeConnect stop the sweep between addresses.
                    if (Thread.currentThread().isInterrupted()) {
                        Log.i(TAG, "run: Unicast over!");
                        break;
                    }
                    currentIP = IPtoLongUtils.longToIP(i);
                    // An address that converts to empty text is not sent to, but it is still
                    // counted in the progress callback.
                    if (!TextUtils.isEmpty(currentIP)) {
                        sendUdpData(getDeviceInfoRequest(), currentIP, BROADCAST_PORT);
                        sendUdpData(getDeviceInfo2Request(), currentIP, BROADCAST_PORT);
                    }
                    // 回调进度
                    if (callback != null) {
                        callback.onProgress(total, i - startLong, currentIP);
                    }
                    // 适当间隔需要添加
                    if (interval > 0 && interval < 5000) {
                        // The pause is applied only for 1 to 4999 ms; 0, negative or larger values
                        // send without a pause.
                        SystemClock.sleep(interval);
                    }
                }
            }
        });
        actionThread.start();
    }

    /**
     * 发送配置信息
     *
     * @param info
     * @param onConfigProgressCallback
     */
    public void sendDeviceConfig(final VoIPConfigInfo info, final OnConfigProgressCallback onConfigProgressCallback) {
        // Sends one device the same three-packet encrypted scheme as the batch path, without
        // overriding any fields. It returns silently for null or incomplete info.
        if (info == null || !info.isComplete()) {
            return;
        }
        Log.d(TAG, "sendDeviceConfig: " + info);
        if (actionThread != null) {
            actionThread.interrupt();
            actionThread = null;
        }
        actionThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // 随机密钥
                    int random = ProtocolByteUtils.getRamdomKey();
                    Log.i(TAG, "-->" + random);
                    // 获取包头
                    byte[] headBytes = ProtocolByteUtils.createHeadBytes(IpConfigParam.MSG_DEVICE_INFO_SETTING, ProtocolByteUtils.intToByteArray(random));

                    String uuid = ProtocolByteUtils.getRandomUUID();
                    int key = origin_key_value + random;

                    BaseInfoModel baseInfoModel = info.getBaseInfoModel();
                    baseInfoModel.setUuid(uuid);
                    // As in the batch path, all three packets share headBytes, key and uuid.
                    byte[] baseInfoBytes = ProtocolByteUtils.byteMerger(headBytes, ProtocolByteUtils.getBaseInfoAESBytes(key, baseInfoModel));


                    ExpandInfo1Model expandInfo1Model = info.getExpandInfo1Model();
                    expandInfo1Model.setUuid(uuid);
                    byte[] expandInfo1Bytes = ProtocolByteUtils.byteMerger(headBytes, ProtocolByteUtils.getExpandInfo1AESBytes(key, expandInfo1Model));

                    ExpandInfo2Model expandInfo2Model = info.getExpandInfo2Model();
                    expandInfo2Model.setUuid(uuid);
                    byte[] expandInfo2Bytes = ProtocolByteUtils.byteMerger(headBytes, ProtocolByteUtils.getExpandInfo2AESBytes(key, expandInfo2Model));

                    // 组播发送
                    sendUdpData(baseInfoBytes, BROADCAST_IP, BROADCAST_PORT);
                    SystemClock.sleep(THREAD_SLEEP_SPAC);
                    sendUdpData(expandInfo1Bytes, BROADCAST_IP, BROADCAST_PORT);
                    SystemClock.sleep(THREAD_SLEEP_SPAC);
                    sendUdpData(expandInfo2Bytes, BROADCAST_IP, BROADCAST_PORT);
                    SystemClock.sleep(THREAD_SLEEP_WAIT);
                    // The unicast repeat always runs when no success reply arrived during the
                    // wait; no isSendUnicast gate applies here.
                    if (!isConfigSuccess) {
                        // 单播发送
                        sendUdpData(baseInfoBytes, info.getDevicesIp(), BROADCAST_PORT);
                        SystemClock.sleep(THREAD_SLEEP_SPAC);
                        sendUdpData(expandInfo1Bytes, info.getDevicesIp(), BROADCAST_PORT);
                        SystemClock.sleep(THREAD_SLEEP_SPAC);
                        sendUdpData(expandInfo2Bytes, info.getDevicesIp(), BROADCAST_PORT);
                        SystemClock.sleep(THREAD_SLEEP_WAIT);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "run: ", e);
                }
                // Reported even after an exception: index 0, finished, plus the current flag.
                if (onConfigProgressCallback != null) {
                    onConfigProgressCallback.onConfigProgress(0, true);
                    onConfigProgressCallback.onConfigResult(0, isConfigSuccess);
                }
            }
        });
        actionThread.start();
    }

    /**
     * 发送配置信息
     *
     * @param hostIp
     * @param model
     * @param onConfigProgressCallback
     */
    public void sendDeviceConfig(final String hostIp, final CustomExInfoModel model, final OnConfigProgressCallback onConfigProgressCallback) {
        // Sends one structure-form model, multicast first. The unicast repeat goes to the hostIp
        // argument but is gated on the model's own getHostIp() being non-null.
        if (model == null) {
            return;
        }
        Log.d(TAG, "sendDeviceConfig: " + model);
        if (actionThread != null) {
            actionThread.interrupt();
            actionThread = null;
        }
        actionThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    byte[] customExInfoBytes = IpConfigParam.customExInfoModelToBytes(model);
                    // 组播发送
                    sendUdpData(customExInfoBytes, BROADCAST_IP, BROADCAST_PORT);
                    SystemClock.sleep(THREAD_SLEEP_WAIT);
                    if (!isConfigSuccess) {
                        // 单播发送
                        if (model.getHostIp() != null) {
                            sendUdpData(customExInfoBytes, hostIp, BROADCAST_PORT);
                            SystemClock.sleep(THREAD_SLEEP_WAIT);
                        }

                    }
                } catch (Exception e) {
                    Log.e(TAG, "run: ", e);
                }
                if (onConfigProgressCallback != null) {
                    onConfigProgressCallback.onConfigProgress(0, true);
                    onConfigProgressCallback.onConfigResult(0, isConfigSuccess);
                }
            }
        });
        actionThread.start();
    }


    /**
     * 批量自定义设备重启
     *
     * @param lists
     */
    public void sendDevicesReboot(final List<VoIPConfigInfo> lists, final OnConfigProgressCallback onConfigProgressCallback) {
        // On a new actionThread, sends each listed device a reboot packet. The loop has no
        // onConfigResult call and no wait for replies.
        if (lists == null || lists.size() <= 0) {
            return;
        }
        if (actionThread != null) {
            actionThread.interrupt();
            actionThread = null;
        }
        actionThread = new Thread(new Runnable() {

            @Override
            public void run() {
                for (int i = 0; i < lists.size(); i++) {
                    VoIPConfigInfo info = lists.get(i);
                    // Items that are neither complete nor carry a custom model are skipped without
                    // a progress callback. If the last item is skipped, no call reports isFinished
                    // true.
                    if (!info.isComplete() && info.getCustomExInfoModel() == null) {
                        continue;
                    }
                    try {
                        // The id defaults to "0". A null or non-numeric devId makes
                        // Integer.parseInt throw, and the catch below then skips that device.
                        String id = "0";
                        String mac = null;
                        String hostIp = null;
                        // The base model wins when both models are present.
                        if (info.getBaseInfoModel() != null) {
                            BaseInfoModel baseInfoModel = info.getBaseInfoModel();
                            id = baseInfoModel.getDevId();
                            mac = baseInfoModel.getMac();
                            hostIp = baseInfoModel.getHostIp();
                        } else if (info.getCustomExInfoModel() != null) {
                            CustomExInfoModel model = info.getCustomExInfoModel();
                            id = model.getDevId();
                            mac = model.getMac();
                            hostIp = model.getHostIp();
                        }

                        byte[] idByte = ProtocolByteUtils.intToByteArray(Integer.parseInt(id));
                        byte[] macByte = ProtocolByteUtils.getMacByte(mac);

                        byte[] data = {0x00, 0x00, IpConfigParam.MSG_SETTING_INFO, IpConfigParam.MSG_REBOOT_MACHINE, 0x00, 0x00, 0x00, 0x00};
                        // The packet length is the header length plus the id bytes plus the MAC
                        // bytes; the id goes right after the 8-byte header and the MAC after the
                        // id.
                        byte[] sendData = new byte[data.length + idByte.length + macByte.length];
                        System.arraycopy(data, 0, sendData, 0, idByte.length);
                        System.arraycopy(idByte, 0, sendData, data.length, idByte.length);
                        System.arraycopy(macByte, 0, sendData, data.length + idByte.length, macByte.length);


                        // Sent both to the group and directly to the device's recorded host
                        // address, 50 ms apart.
                        sendUdpData(sendData, BROADCAST_IP, BROADCAST_PORT);
                        SystemClock.sleep(THREAD_SLEEP_SPAC);
                        sendUdpData(sendData, hostIp, BROADCAST_PORT);
                        LogUtils.d(TAG, "run: sendDevicesReboot->" + info);
                    } catch (Exception e) {
                        Log.e(TAG, "run: ", e);
                    }

                    if (onConfigProgressCallback != null) {
                        boolean isFinished = i < lists.size() - 1 ? false : true;
                        onConfigProgressCallback.onConfigProgress(i, isFinished);
                    }
                }
            }
        });
        actionThread.start();
    }

    /**
     * 设备升级
     *
     * @param ip
     */
    public void sendUpgradeRequest(final String ip) {
        // Sends a single bare 8-byte upgrade request by unicast to ip on a new actionThread. There
        // is no callback and no wait for a reply.
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        if (actionThread != null) {
            actionThread.interrupt();
            actionThread = null;
        }
        actionThread = new Thread(new Runnable() {

            @Override
            public void run() {
                byte[] data = {0x00, 0x00, IpConfigParam.MSG_SETTING_INFO, IpConfigParam.MSG_FIREMWARE_UPGRADE_REQUEST, 0x00, 0x00, 0x00, 0x00};
                sendUdpData(data, ip, BROADCAST_PORT);
            }
        });
        actionThread.start();
    }

    /**
     * Receiver body. It returns at once if a socket already exists. A setup failure is only
     * logged, and onStartUpSuccess is still called afterwards. Passing false to setLoopbackMode
     * leaves loopback enabled, because the argument means "disable".
     */
    private Runnable udpRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != udpClient) {
                return;
            }
            try {
                udpClient = new MulticastSocket(udpPort);
                udpClient.joinGroup(new InetSocketAddress(InetAddress.getByName(BROADCAST_IP), BROADCAST_PORT), DevUtils.getNetworkInterface(networkInterfaceName));
                udpClient.setLoopbackMode(false);
            } catch (Exception e) {
                Log.e(TAG, "udpRunnable: ", e);
            }
            // 客户端运行成功回调
            if (onConfigStatusCallback != null) {
                onConfigStatusCallback.onStartUpSuccess(udpPort);
            }
            while (true) {
                try {
                    if (null == udpClient) {
                        break;
                    }
                    Log.d(TAG, "run: wait......" + udpPort);
                    // A fresh 1500-byte buffer for each datagram. DatagramSocket.receive truncates
                    // anything longer to the buffer size.
                    byte[] data = new byte[MAX_PACKAGE_SIZE];
                    DatagramPacket recvPacket = new DatagramPacket(data, data.length);
                    udpClient.receive(recvPacket);
                    // Checked again because closeConnect may have set the socket to null while
                    // receive was blocked.
                    if (null != udpClient) {
                        handlerUdpData(recvPacket);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "udp receive: ", e);
                    // Any receive error ends the thread, including the one thrown when
                    // closeConnect closes the socket. The field is not set to null here, so
                    // resetSearch, which calls closeConnect first, is the way to restart.
                    break;
                }
            }
        }
    };

    private void handlerUdpData(DatagramPacket packet) {
        try {
            String targetIP = packet.getAddress().getHostAddress();
            int targetPort = packet.getPort();
            byte[] data = packet.getData();
            int recvLen = packet.getLength();
            // Needs at least the 8-byte header. Byte 2 holds the function and byte 3 the message
            // type.
            if (recvLen < 8 || null == data || data.length <= 8) {
                return;
            }
            // Trims to the received length, so the parsers below see only this datagram and not
            // leftover buffer bytes.
            byte[] recvData = Arrays.copyOfRange(data, 0, recvLen);
            byte function = recvData[2];
            byte type = recvData[3];
            Log.d(TAG, String.format("receiveUdpData: targetIP=%s,targetPort=%d,recvLen=%d,function=%s,type=%s", targetIP, targetPort, recvLen, function, type));
            // Packets with any other function byte, or with a type not matched below, are ignored.
            if (IpConfigParam.MSG_SETTING_INFO == function) {
                switch (type) {
                    case IpConfigParam.MSG_CUSTOM_DEVICE_INFO_REQUEST_REPLY:
                        handlerDeviceInfo2Data(recvData, targetPort);
                        break;
                    case IpConfigParam.MSG_DEVICE_INFO_SETTING_REPLY:
                    case IpConfigParam.MSG_CUSTOM_DEVICE_SETTING_REPLY:
                        handlerConfigResult(recvData);
                        break;
                    case IpConfigParam.MSG_DEVICE_INFO_REQUEST_REPLY:
                        handlerDeviceInfoData(recvData, targetPort);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlerConfigResult(byte[] recvData) {
        // The status is the first byte after the header. 0x01 clears the flag and any other value
        // sets it, so a 9-byte reply ending in 0x00 counts as success.
        if (recvData == null || recvData.length < 9) {
            return;
        }
        byte status = recvData[8];
        if (status == (byte) 0x01) {
            isConfigSuccess = false;
        } else {
            isConfigSuccess = true;
        }
    }

    // 设备信息以加密的JSON字符串形式传输
    private void handlerDeviceInfoData(byte[] recvData, int targetPort) {
        try {
            // Rebuilds the sender's key from the random in its header (for example, random 3 gives
            // key 16). It then decodes the bytes after the header as UTF-8 text and AES-decrypts
            // them with the key as a decimal string.
            byte[] headByte = ProtocolByteUtils.getHeadByte(recvData);
            int random = ProtocolByteUtils.getRecieveRamdomKey(headByte);
            int key = origin_key_value + random;
            byte[] otherData = Arrays.copyOfRange(recvData, 8, recvData.length);
            String decryptData = AESUtils.decrypt(new String(otherData, "utf-8"), String.valueOf(key));
            Log.d(TAG, "setConfigInfo: " + decryptData);
            if (TextUtils.isEmpty(decryptData)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(decryptData);
            // MType "1", "2" and "3" pick the model class. A missing or other value, or a record
            // without a MAC (the map key), is dropped.
            String mType = jsonObject.optString("MType", "");
            switch (mType) {
                // 信息基本信息
                case "1":
                    BaseInfoModel baseInfoModel = DevUtils.parseJson(decryptData, BaseInfoModel.class);
                    if (null != baseInfoModel && !TextUtils.isEmpty(baseInfoModel.getMac())) {
                        spliceData(baseInfoModel);
                    }
                    break;
                // 信息扩展信息1
                case "2":
                    ExpandInfo1Model expandInfo1Model = DevUtils.parseJson(decryptData, ExpandInfo1Model.class);
                    if (null != expandInfo1Model && !TextUtils.isEmpty(expandInfo1Model.getMac())) {
                        spliceData(expandInfo1Model);
                    }
                    break;
                // 信息扩展信息2
                case "3":
                    ExpandInfo2Model expandInfo2Model = DevUtils.parseJson(decryptData, ExpandInfo2Model.class);
                    if (null != expandInfo2Model && !TextUtils.isEmpty(expandInfo2Model.getMac())) {
                        spliceData(expandInfo2Model);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 直接通过结构体的形式进行传输
     *
     * @param recvData
     * @param targetPort
     */
    private void handlerDeviceInfo2Data(byte[] recvData, int targetPort) {
        // Parses the structure reply directly. put replaces any existing entry for that MAC
        // entirely, discarding base or expand parts gathered earlier.
        CustomExInfoModel infoModel = IpConfigParam.bytesToCustomExInfoModel("", recvData);
        if (infoModel != null && infoModel.getMac() != null) {
            VoIPConfigInfo vo = new VoIPConfigInfo();
            vo.setCustomExInfoModel(infoModel);
            devicesInfos.put(infoModel.getMac(), vo);
        }
        LogUtils.d(TAG, "handlerDeviceInfo2Data: " + infoModel);
    }

    /**
     * 拼接数据，将已有数据补充完整
     *
     * @param model
     */
    private void spliceData(Serializable model) {
        // Merges one piece into the entry for its MAC. Base info is always accepted, creating the
        // entry if needed. An expand piece for an unknown MAC creates an entry carrying that MAC
        // and uuid. For an existing entry, the piece attaches only when the entry's getMac() and
        // getUuid() are both non-null and equal to the piece's; otherwise it is dropped.
        if (model == null) {
            return;
        }
        if (model instanceof BaseInfoModel) {
            BaseInfoModel infoModel = (BaseInfoModel) model;
            String mac = infoModel.getMac();
            VoIPConfigInfo vo = devicesInfos.get(mac);
            if (vo == null) {
                vo = new VoIPConfigInfo();
            }
            vo.setBaseInfoModel(infoModel);
            devicesInfos.put(mac, vo);
        } else if (model instanceof ExpandInfo1Model) {
            ExpandInfo1Model infoModel = (ExpandInfo1Model) model;
            String mac = infoModel.getMac();
            VoIPConfigInfo vo = devicesInfos.get(mac);
            if (vo == null) {
                vo = new VoIPConfigInfo();
                vo.setMac(mac);
                vo.setUuid(infoModel.getUuid());
            } else if (!(vo.getMac() != null && vo.getUuid() != null && vo.getMac().equals(mac) && vo.getUuid().equals(infoModel.getUuid()))) {
                return;
            }
            vo.setExpandInfo1Model(infoModel);
            devicesInfos.put(mac, vo);
        } else if (model instanceof ExpandInfo2Model) {
            ExpandInfo2Model infoModel = (ExpandInfo2Model) model;
            String mac = infoModel.getMac();
            VoIPConfigInfo vo = devicesInfos.get(mac);
            if (vo == null) {
                vo = new VoIPConfigInfo();
                vo.setMac(mac);
                vo.setUuid(infoModel.getUuid());
            } else if (!(vo.getMac() != null && vo.getUuid() != null && vo.getMac().equals(mac) && vo.getUuid().equals(infoModel.getUuid()))) {
                return;
            }
            vo.setExpandInfo2Model(infoModel);
            devicesInfos.put(mac, vo);
        }
        Log.d(TAG, "spliceData: " + devicesInfos);
    }

    private byte[] getDeviceInfoRequest() {
        // Bare request header: bytes 0-1 and 4-7 are zero, so no random key is carried, and only
        // the function and type bytes differ.
        byte[] data = {0x00, 0x00, IpConfigParam.MSG_SETTING_INFO, IpConfigParam.MSG_DEVICE_INFO_REQUEST, 0x00, 0x00, 0x00, 0x00};
        return data;
    }

    private byte[] getDeviceInfo2Request() {
        byte[] data = {0x00, 0x00, IpConfigParam.MSG_SETTING_INFO, IpConfigParam.MSG_CUSTOM_DEVICE_INFO_REQUEST, 0x00, 0x00, 0x00, 0x00};
        return data;
    }

    /**
     * Does nothing when the socket is null. It clears isConfigSuccess before every send and
     * swallows every exception, so callers cannot tell whether a packet left. Sending on the
     * receive socket makes replies come back to udpPort.
     */
    public void sendUdpData(final byte[] data, final String targetIP, final int targetPort) {
        if (null == udpClient) {
            return;
        }
        try {
            LogUtils.d(TAG, "sendUdpData: --->" + (data.length == PACKAGE_MINIMUM ? Arrays.toString(data) : data.length));
            isConfigSuccess = false;
            DatagramPacket sendPacket = new DatagramPacket(data, data.length, InetAddress.getByName(targetIP), targetPort);
            udpClient.send(sendPacket);
            Log.e(TAG, "sendUdpData: " + targetIP + "-----" + targetPort + ",length=" + data.length);
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭连接
     */
    public void closeConnect() {
        // Closes the socket first, so a blocked receive throws and the loop exits. It then
        // interrupts both threads. Each step has its own try, so one failure does not skip the
        // rest.
        Log.d(TAG, "closeConnect: ");
        try {
            if (udpClient != null) {
                udpClient.close();
                udpClient = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "closeConnect: udpClient close-->", e);
        }
        try {
            if (udpThread != null) {
                udpThread.interrupt();
                udpThread = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "closeConnect:udpThread.interrupt-->", e);
        }
        try {
            if (actionThread != null) {
                actionThread.interrupt();
                actionThread = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "closeConnect: actionThread.interrupt-->", e);
        }
    }

    public void startConnect(OnConfigStatusCallback onConfigStatusCallback) {
        // The callback is stored even when a socket already exists. In that case onStartUpSuccess
        // is not called again.
        this.onConfigStatusCallback = onConfigStatusCallback;
        if (null != udpClient) {
            return;
        }
        udpThread = new Thread(udpRunnable);
        udpThread.start();
    }

    public void setOnConfigStatusCallback(OnConfigStatusCallback onConfigStatusCallback) {
        this.onConfigStatusCallback = onConfigStatusCallback;
    }

    /**
     * Returns a new list with entries whose isComplete() is true or that carry a custom model.
     * Partial encrypted entries stay hidden in the map until their missing pieces arrive.
     */
    public List<VoIPConfigInfo> getIPConfigInfos() {
        List<VoIPConfigInfo> infos = new ArrayList<>();
        for (Map.Entry<String, VoIPConfigInfo> entry : devicesInfos.entrySet()) {
            VoIPConfigInfo info = entry.getValue();
            if (info.isComplete() || info.getCustomExInfoModel() != null) {
                infos.add(info);
            }
        }
        return infos;
    }


    /**
     * Both methods are called on actionThread, not on the caller's thread.
     */
    public interface OnConfigProgressCallback {
        void onConfigProgress(int index, boolean isFinished);

        void onConfigResult(int index, boolean status);
    }

    public interface OnConfigStatusCallback {
        /**
         * Called on udpThread once socket setup has been attempted.
         */
        void onStartUpSuccess(int udpPort);
    }

    public interface OnRangeUnicastSearchCallback {
        /**
         * Called on actionThread for every address in the range, including ones skipped as empty.
         */
        void onProgress(long total, long current, String ip);
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void resetSearch(OnConfigStatusCallback onConfigStatusCallback) {
        // closeConnect sets the socket to null, so startConnect always starts a fresh receiver
        // bound to udpPort.
        closeConnect();
        startConnect(onConfigStatusCallback);
    }
}
