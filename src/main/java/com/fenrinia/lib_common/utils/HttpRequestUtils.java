/*
 * Offers a static entry point that accepts an HttpManager.RequestListener.
 */
package com.fenrinia.lib_common.utils;

public final class HttpRequestUtils {

    public static void registerRequestListener(HttpManager.RequestListener l) {
    }

}
