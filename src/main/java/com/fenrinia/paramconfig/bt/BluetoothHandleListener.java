/*
 * Receives each BluetoothHandle message on the handler's Looper thread.
 */
package com.fenrinia.paramconfig.bt;

import android.os.Message;

public interface BluetoothHandleListener {
    void handleMessage(Message msg);
}
