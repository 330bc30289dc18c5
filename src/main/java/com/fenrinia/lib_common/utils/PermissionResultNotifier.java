/*
 * Offers two static entry points, one for granted and one for denied permission names, each taking
 * the PermissionsUtils callback that should hear about them.
 */
package com.fenrinia.lib_common.utils;

import java.util.List;

public final class PermissionResultNotifier {

    public static void notifyGranted(
            final PermissionsUtils.OnRequestPermissionsCallback callback,
            final List<String> grantedList) {
    }

    public static void notifyDenied(
            final PermissionsUtils.OnRequestPermissionsCallback callback,
            final List<String> deniedList) {
    }
}
