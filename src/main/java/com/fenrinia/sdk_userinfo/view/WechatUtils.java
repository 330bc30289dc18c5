package com.fenrinia.sdk_userinfo.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * The app's WeChat entry: registers the app with WeChat, asks WeChat for a sign-in (the answer
 * comes back to WXEntryActivity) and shares web pages to a chat or to Moments.
 */
public class WechatUtils {
    private static final String TAG = "WechatUtils";
    /** Where WXEntryActivity exchanges the sign-in code for the openid. */
    public static String apiBaseUrl = "https://api.weixin.qq.com";

    private static WechatUtils instance;
    private IWXAPI api;
    private String appId;

    public static synchronized WechatUtils getInstance() {
        if (instance == null) {
            instance = new WechatUtils();
        }
        return instance;
    }

    public void regToWx(Context context) {
        // setting "serverHost" (host[:apiPort[:mqttPort]]), as NetApiConstant.init reads it, replaces WeChat's address
        String[] server = NetApiConstant.serverHost(context);
        if (!server[0].isEmpty()) {
            apiBaseUrl = "http://" + server[0] + ":" + (server.length > 1 ? server[1] : "8081");
        }
        appId = context.getString(R.string.wechat_app_id);
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public IWXAPI getApi() {
        return api;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Asks WeChat for the user's consent; WeChat answers WXEntryActivity with a code.
     */
    public void wechatLogin() {
        if (api == null || !api.isWXAppInstalled()) {
            ToastShowUtils.show(R.string.wechat_not_installed);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "nctapp_wechat_login";
        api.sendReq(req);
    }

    /**
     * Shares a web page: to Moments when timeline is true, else to a chat.
     */
    public void shareUrl(Context context, boolean timeline, String url, String title, String description, Bitmap thumb) {
        if (api == null) {
            regToWx(context);
        }
        if (!api.isWXAppInstalled()) {
            ToastShowUtils.show(R.string.wechat_not_installed);
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            Bitmap scaled = Bitmap.createScaledBitmap(thumb, 120, 120, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, out);
            msg.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
