/*
 * Holds app-wide Bluetooth settings as static fields: scan and reply delays in milliseconds,
 * message codes for device commands, and two mutable values, a shared list of remembered devices
 * and a quick-template switch.
 */
package com.fenrinia.paramconfig.bt;

import java.util.ArrayList;
import java.util.List;

public class BlueToothConfig {
  /** config **/
  // Configurable time period
  public static final int scan_time = 10 * 1000;
  //Remember the device
    public static List<String> configedDevice = new ArrayList<String>();
  public static final int replay_delay_time = 2 * 1000;
  public static final int replay_debugInfo_delay_time = 3 * 1000;
  //diy commont
  public static final int MSG_REBOOT = 0x15;
  public static final int MSG_BT_ON = 0x16;
  public static final int MSG_BT_OFF = 0x17;
  public static final int MSG_GPS = 0x18;
  public static final int MSG_DISCONNECT = 0x19;
  public static final int MSG_CHANGE_PASSWORD= 0x1a;
  public static final int MSG_CHANGE_HOWLING_STATE= 0x1b;
  //是否使用快捷模板
  public static boolean isUseQuickTemplate=true;
}
