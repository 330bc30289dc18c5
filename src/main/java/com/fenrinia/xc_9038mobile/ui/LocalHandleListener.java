/*
 * Callback that hands an Android Message to a local handler.
 */
package com.fenrinia.xc_9038mobile.ui;

import android.os.Message;

public interface LocalHandleListener {
    void handleMessage(Message msg);
}
