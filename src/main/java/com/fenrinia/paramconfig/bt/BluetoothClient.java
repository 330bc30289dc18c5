/*
 * Message codes 32–38 used as Message.what values on BluetoothHandle; the manager posts CONNECT,
 * DISCONNECT and READ with them.
 */
package com.fenrinia.paramconfig.bt;

public class BluetoothClient {
    private String TAG = "BluetoothClient";
    public static final int BLUETOOTH_GATT_CONNECT = 32;
    public static final int BLUETOOTH_GATT_DISCONNECT = 33;
    public static final int BLUETOOTH_GATT_WRITE = 34;
    public static final int BLUETOOTH_GATT_READ = 35;
    public static final int BLUETOOTH_GATT_INFO_REPLY = 36;
    public static final int BLUETOOTH_SEND_PARAM = 37;
    public static final int BLUETOOTH_SEND_PARAM_REPLAY = 38;

    private static final int MAX_PACKAGE_SIZE = 1500;

}
