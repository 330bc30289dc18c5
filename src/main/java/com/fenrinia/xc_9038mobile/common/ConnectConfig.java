/*
 * Holds one process-wide flag, volatile so every thread sees its latest value.
 */
package com.fenrinia.xc_9038mobile.common;

public class ConnectConfig {
    public static volatile boolean isConnect;//当前有无连接
}
