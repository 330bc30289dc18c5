/*
 * Holds MQTT message type names; OFFLINE is its one value.
 */
package com.fenrinia.lib_use_info.mqtt;

public class MqttMsgType {
    public static final String OFFLINE = "offline";
}
