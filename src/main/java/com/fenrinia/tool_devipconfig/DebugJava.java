/*
 * Runs as a standalone program whose main opens a UDP socket bound to local port 2060, printing
 * the stack trace if the bind fails.
 */
package com.fenrinia.tool_devipconfig;

import java.net.DatagramSocket;

public class DebugJava {
    private static final String ipAddr = "255.255.255.255";
    private static final int port = 9060;

    private static void udpTest() {
        try {
            // PC端绑定端口2060，接受UDP包
            DatagramSocket socket = new DatagramSocket(2060);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        // 进入udp 数据包测试
        udpTest();
    }
}
