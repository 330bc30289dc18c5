/*
 * Looks for servers on the local network over UDP multicast. A background thread opens a multicast
 * socket on the chosen local port, joins the group on the wlan0 interface, starts a reader thread,
 * then turns itself into a Looper thread whose handler sends probes. searchServer posts a message
 * to that handler, which sends an 8-byte probe to the group, and matching replies reach the
 * listener as an address with port 80. udpClient and handler are shared by the caller, the socket
 * thread and the reader; exit quits the looper and closes the socket, which ends the reader's
 * receive loop.
 */
package com.fenrinia.nctapp.netapi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.tool_devipconfig.DevIpConfigManager;
import com.fenrinia.tool_devipconfig.utils.DevUtils;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.util.Arrays;

/**
 * Udp Socket 搜索服务器
 */
public class SearchServerSocket {
    private static final String TAG = "SearchServerSocket";
    //广播地址
    // The LAN device search's group, which the system property "lan.multicast.ip" can point elsewhere.
    public static final String BROADCAST_IP = DevIpConfigManager.BROADCAST_IP;
    //广播端口
    private static int BROADCAST_PORT = 2048;

    /**
     * Receive buffer size; a longer datagram is cut to this many bytes.
     */
    private static final int MAX_PACKAGE_SIZE = 1500;

    private static final int PACKAGE_MINIMUM = 8;

    //打印服务有无上线消息
    private static final int LOG_SERVER_SEARCH = 6300;
    //设备服务是否 上线消息
    public static final int DEVICE_SERVER_SEARCH = 6301;

    //处理ID
    public static final byte MSG_ACTION_B9 = (byte) 0xB9;
    //返回 服务端口信息
    public static final byte MSG_SERVER_RESULT_INFO = (byte) 0xA1;

    private MulticastSocket udpClient;
    private Handler handler;
    /**
     * Local port the socket binds to, 6300 unless the int constructor sets another.
     */
    private int udpPort = LOG_SERVER_SEARCH;
    //网卡名称
    private String networkInterfaceName = "wlan0";
    private OnSearchResult onSearchResult;

    public SearchServerSocket() {
    }

    public SearchServerSocket(int udpPort) {
        this.udpPort = udpPort;
    }

    /**
     * @param onSearchResult
     */
    public void startConnect(OnSearchResult onSearchResult) {
        // The listener is replaced even when the socket already exists, so a second call only
        // redirects the callbacks.
        this.onSearchResult = onSearchResult;
        if (udpClient != null) {
            return;
        }
        new SocketThread().start();
    }

    public void searchServer() {
        //发送搜索打印服务器
        if (handler != null) {
            // Has an effect only once the socket thread has created its handler; before that the
            // call is dropped.
            handler.sendEmptyMessage(1);
        }
    }

    public void exit() {
        //断开连接
        if (handler != null) {
            // Quitting the looper ends the loop in initSocketHandler and lets the socket thread
            // finish; closing the socket then makes the blocked receive throw, which breaks the
            // reader loop.
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            handler = null;
        }
        if (udpClient != null) {
            udpClient.close();
            udpClient = null;
        }
    }

    private void handlerUdpData(DatagramPacket packet) {
        try {
            String address = packet.getAddress().getHostAddress();
            int port = packet.getPort();
            // Only the bytes actually received are kept, since the buffer is always 1500 bytes
            // long.
            byte[] data = Arrays.copyOfRange(packet.getData(), 0, packet.getLength());
            LogUtils.d(TAG, udpPort + ">handlerUdpData:" + address + ":" + port + "=" + Arrays.toString(data));
            //前两Byte固定，3字节为 ID,4字节为应答
            if (data.length > 10) {
                if (data[2] == MSG_ACTION_B9 && data[3] == MSG_SERVER_RESULT_INFO) {
                    //直接确认80
                    port = 80;
                    if (onSearchResult != null) {
                        onSearchResult.onServerResult(address, port);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 循环连接 UDP
     */
    private class SocketThread extends Thread {
        @Override
        public void run() {
            LogUtils.d(TAG, "run: " + udpPort);
            if (udpClient != null) {
                return;
            }
            try {
                // The socket is created here rather than in startConnect, so udpClient stays null
                // until this thread runs.
                udpClient = new MulticastSocket(udpPort);
                udpClient.joinGroup(new InetSocketAddress(InetAddress.getByName(BROADCAST_IP), BROADCAST_PORT), DevUtils.getNetworkInterface(networkInterfaceName));
                udpClient.setLoopbackMode(false);
            } catch (Exception e) {
                LogUtils.e(TAG, "SocketThread:join ", e);
                // Only a socket that could not be created fails the open; without the group the
                // socket still gets the servers' replies sent straight to it.
                if (udpClient == null) {
                    if (onSearchResult != null) {
                        onSearchResult.onOpenState(false);
                    }
                    return;
                }
            }

            // The reader blocks on receive in its own thread because this thread is about to run
            // the message loop; it reports open first, then loops until the socket is cleared or
            // receive throws.
            Thread threadRead = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (onSearchResult != null) {
                        onSearchResult.onOpenState(true);
                    }
                    while (udpClient != null) {
                        try {
                            LogUtils.d(TAG, "run: wait......" + udpPort);
                            final DatagramPacket datagramPacket = new DatagramPacket(new byte[MAX_PACKAGE_SIZE], MAX_PACKAGE_SIZE);
                            udpClient.receive(datagramPacket);
                            // Checked again after receive because exit may have cleared the socket
                            // while it was blocked.
                            if (udpClient != null)
                                handlerUdpData(datagramPacket);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "SocketThread: receive", e);
                            break;
                        }
                    }
                }
            });
            threadRead.start();
            //开启消息处理
            initSocketHandler();
        }
    }

    /**
     * 发送 查询服务器
     */
    private void sendSearchServerMsg() {
        // Probe layout: two 0xFF bytes, the 0xB9 ID, request code 0xA0, then four zero bytes; a
        // valid reply carries 0xA1 in the position of the request code.
        byte[] data = new byte[]{(byte) 0xff, (byte) 0xff, MSG_ACTION_B9, (byte) 0xA0, (byte) 0x0, (byte) 0x0, (byte) 0x0, (byte) 0x0};
        sendUdpData(data, BROADCAST_IP, BROADCAST_PORT);
    }

    private void sendUdpData(byte[] sendByte, String ip, int port) {
        if (udpClient != null) {
            try {
                // Host lookup and send errors are only printed; a send attempted before the socket
                // exists is skipped without notice.
                DatagramPacket sendPacket = new DatagramPacket(sendByte, sendByte.length, InetAddress.getByName(ip), port);
                udpClient.send(sendPacket);
                LogUtils.e(TAG, "sendUdpData: " + udpPort + "---->" + ip + ":" + port + ">" + new String(sendByte));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @description 开启循环发送消息
     */
    private void initSocketHandler() {
        // Prepares a Looper on the socket thread; Looper.loop blocks until exit quits it, so this
        // must stay the last step of run.
        Looper.prepare();
        //实例化消息处理
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                LogUtils.i(TAG, "handleMessage: " + msg.what + "--" + android.os.Process.myTid());
                switch (msg.what) {
                    case 1:
                        //UDP搜索服务器
                        sendSearchServerMsg();
                        break;
                }
                return true;
            }
        });

        Looper.loop();//开启消息循环
    }

    /**
     * 搜索服务器返回
     */
    public interface OnSearchResult {
        /**
         * 开启状态
         *
         * @param openState 开启结果
         */
        void onOpenState(boolean openState);

        void onServerResult(String address, int port);
    }
}
