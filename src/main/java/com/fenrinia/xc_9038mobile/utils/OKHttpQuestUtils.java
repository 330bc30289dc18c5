/*
 * Lets callers cancel HTTP requests made through the shared OkHttpUtils client, either every
 * request or only those carrying a given tag, through a lazily created singleton.
 */
package com.fenrinia.xc_9038mobile.utils;

import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class OKHttpQuestUtils {

    private static OKHttpQuestUtils manager;

    public static OKHttpQuestUtils getInstance() {
        if (manager == null) {
            synchronized (OKHttpQuestUtils.class) {
                if (manager == null) {
                    manager = new OKHttpQuestUtils();
                }
            }
        }
        return manager;
    }

    /**
     * Cancels waiting calls first, then those already executing, both taken from the client's
     * dispatcher.
     */
    public void cancelAll() {
        for (Call call : OkHttpUtils.getInstance().getOkHttpClient().dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    /**
     * A null tag is ignored instead of being passed on.
     */
    public void cancelTag(Object tag) {
        if (tag == null)
            return;
        OkHttpUtils.getInstance().cancelTag(tag);
    }

}
