/*
 * Stand-in for the WeChat app and WeChat's sign-in server (sns/oauth2/access_token, sns/userinfo),
 * which cannot be had here. WeChat is a sign-in service for the app: when "installed", a sign-in
 * request is granted at once by the stand-in user, whose answer (a one-time code) is sent to the
 * app's <package>.wxapi.WXEntryActivity as WeChat would; the sign-in server's paths, which the
 * cloud stand-in serves beside its own, trade the code for the user's openid and profile. Shares
 * are kept in memory.
 */
package com.fenrinia.stubs.wechat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.fenrinia.stubs.StandInHttp;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class WechatApp {
    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";

    /** Whether the phone has WeChat. */
    public static volatile boolean installed = false;
    /** The stand-in user's answer to a sign-in request: ERR_OK, ERR_USER_CANCEL or ERR_AUTH_DENIED. */
    public static volatile int userAnswer = BaseResp.ErrCode.ERR_OK;
    /** The WeChat account of the stand-in user. */
    public static volatile String openId = "wx-openid-0001";
    public static volatile String nickname = "WeChat User";
    /** Shares sent to WeChat. */
    public static final List<SendMessageToWX.Req> shares = new ArrayList<>();

    private static final AtomicInteger codes = new AtomicInteger(1000);
    private static final Map<String, String> issuedCodes = new HashMap<>();
    private static final Map<String, String> tokens = new HashMap<>();

    private WechatApp() {
    }

    /** The app's handle to the stand-in WeChat app. */
    public static final class Api implements IWXAPI {
        private final Context context;

        /**
         * The appId argument is ignored in this stub, whereas the real SDK's IWXAPI, made by
         * WXAPIFactory, keeps the app id for registering and sending requests.
         */
        public Api(Context context, String appId) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return installed;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!installed) {
                return false;
            }
            if (req instanceof SendAuth.Req) {
                Intent answer = new Intent();
                answer.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"));
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(EXTRA_TYPE, SendAuth.TYPE);
                answer.putExtra(EXTRA_ERR_CODE, userAnswer);
                answer.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                if (userAnswer == BaseResp.ErrCode.ERR_OK) {
                    String code = "code-" + codes.incrementAndGet();
                    synchronized (issuedCodes) {
                        issuedCodes.put(code, openId);
                    }
                    answer.putExtra(EXTRA_CODE, code);
                }
                context.startActivity(answer);
                return true;
            }
            if (req instanceof SendMessageToWX.Req) {
                // Shares are only stored here and no answer reaches the app, whereas WeChat later
                // sends a SendMessageToWX.Resp to the app's onResp.
                synchronized (shares) {
                    shares.add((SendMessageToWX.Req) req);
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != SendAuth.TYPE) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.code = intent.getStringExtra(EXTRA_CODE);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            handler.onResp(resp);
            return true;
        }
    }

    /** Adds WeChat's sign-in paths (/sns/oauth2/access_token, /sns/userinfo) to the server. */
    public static void serveSignIn(HttpServer server) {
        // Only the code is checked here, whereas WeChat's endpoint also requires appid, secret and
        // grant_type=authorization_code.
        server.createContext("/sns/oauth2/access_token", exchange -> {
            Map<String, String> q = StandInHttp.readForm(exchange);
            String openid;
            synchronized (issuedCodes) {
                openid = issuedCodes.remove(q.get("code"));
            }
            if (openid == null) {
                StandInHttp.reply(exchange, error(40029, "invalid code").toString());
                return;
            }
            String token = "token-" + codes.incrementAndGet();
            synchronized (tokens) {
                tokens.put(token, openid);
            }
            StandInHttp.reply(exchange, json("access_token", token, "expires_in", 7200, "refresh_token", "refresh-" + token,
                    "openid", openid, "scope", "snsapi_userinfo").toString());
        });
        // Tokens here never expire despite the reply's expires_in of 7200, while WeChat's access
        // tokens lapse after that many seconds.
        server.createContext("/sns/userinfo", exchange -> {
            Map<String, String> q = StandInHttp.readForm(exchange);
            String openid;
            synchronized (tokens) {
                openid = tokens.get(q.get("access_token"));
            }
            if (openid == null || !openid.equals(q.get("openid"))) {
                StandInHttp.reply(exchange, error(40001, "invalid credential").toString());
                return;
            }
            StandInHttp.reply(exchange, json("openid", openid, "nickname", nickname, "sex", 0, "headimgurl", "", "unionid", "union-" + openid).toString());
        });
    }

    private static JSONObject error(int code, String message) {
        return json("errcode", code, "errmsg", message);
    }

    private static JSONObject json(Object... keyValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                object.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return object;
    }
}
