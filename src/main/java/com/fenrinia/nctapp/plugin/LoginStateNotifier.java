/*
 * Declares static methods that take an XCServerLoginCheck listener and, for failure, a
 * network-error flag and an exception; neither method body acts on them.
 */
package com.fenrinia.nctapp.plugin;

public final class LoginStateNotifier {

    public static void notifySuccess(XCServerLoginCheck.OnLoginStateListener listener) {
    }

    public static void notifyFail(XCServerLoginCheck.OnLoginStateListener listener, boolean networkError, Exception e) {
    }
}
