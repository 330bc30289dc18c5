package com.fenrinia.xc9000ua.common.utils;

/**
 * Holder for the XC-APP notifications; MainActivity keeps a reference, UAService posts its own
 * foreground notification.
 */
public class NotificationHelper {
}
