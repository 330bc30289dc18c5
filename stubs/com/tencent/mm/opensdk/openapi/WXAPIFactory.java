/*
 * Stand-in for the WeChat Open SDK's WXAPIFactory. The IWXAPI it makes talks to the WeChat app
 * stand-in (com.fenrinia.stubs.wechat.WechatApp) instead of the real WeChat app.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.fenrinia.stubs.wechat.WechatApp;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WechatApp.Api(context.getApplicationContext(), appId);
    }
}
