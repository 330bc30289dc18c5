/*
 * Receives the topic and text of each MQTT message that arrives through MQTTConnect.
 */
package com.fenrinia.lib_use_info.mqtt;

public interface MqttMsgInfo {
    void msgRead(String topic, String message);
}
