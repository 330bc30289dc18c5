/*
 * Turns access-control server replies into AccessVoBase objects and maps failures to error toasts.
 * Subclasses supply the success and error handlers, while parseNetworkResponse reads the raw body,
 * logs it and converts it with JsonUtils. The static helpers are meant for those handlers:
 * error2Toast for a failed request, jsonError2Toast for a reply that could not be read, and
 * status2Toast for a reply whose code is a known error.
 */
package com.fenrinia.module_xcaccess.api;

import android.content.Context;

import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.module_xcaccess.R;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * 请求回调
 */
public abstract class AccessBaseCallback extends Callback<AccessVoBase> {
    private static final String TAG = "VoBaseCallback";

    /**
     * 网络错误提示框
     *
     * @param context   上下文
     * @param exception 错误信息
     */
    public static void error2Toast(Context context, Exception exception) {
        // Without a context no string resource can be read, so no toast is shown. Otherwise the
        // message is always the fixed net-error string, whatever the exception holds.
        if (context == null) {
            return;
        }
        ToastShowUtils.showErroInfo(context.getString(R.string.api_result_net_error));
    }

    /**
     * json parse error read
     *
     * @param context 上下文
     */
    public static void jsonError2Toast(Context context) {
        if (context == null) {
            return;
        }
        ToastShowUtils.showErroInfo(context.getString(R.string.api_result_json_error));
    }

    /**
     * status 2 toast
     *
     * @param context    上下文
     * @param voBaseBean 接口返回结果
     */
    public static void status2Toast(Context context, AccessVoBase voBaseBean) {
        // A null reply is treated as unreadable JSON, so it shows the parse-error toast rather
        // than nothing.
        if (voBaseBean == null) {
            jsonError2Toast(context);
            return;
        }
        status2Toast(context, voBaseBean.getCode(), voBaseBean.getMsg());
    }

    /**
     * status 2 toast
     *
     * @param context 上下文
     * @param status  返回码
     */
    public static void status2Toast(Context context, String status, String msg) {
        // A null context or status shows nothing. Codes "1" to "7" each map to their own
        // toast_api_code string. Success "0" and any unknown code leave toast empty, so the check
        // below skips the toast. Example: status "2" picks toast_api_code_2.
        if (context == null || status == null) {
            return;
        }
        String toast = "";
        switch (status) {
            case AccessResultCode.errorParams:
                toast = context.getString(R.string.toast_api_code_1);
                break;
            case AccessResultCode.errorToken:
                toast = context.getString(R.string.toast_api_code_2);
                break;
            case AccessResultCode.errorAccessReject:
                toast = context.getString(R.string.toast_api_code_3);
                break;
            case AccessResultCode.errorSystem:
                toast = context.getString(R.string.toast_api_code_4);
                break;
            case AccessResultCode.errorWaitingforAccess:
                toast = context.getString(R.string.toast_api_code_5);
                break;
            case AccessResultCode.errorDevicesUncheck:
                toast = context.getString(R.string.toast_api_code_6);
                break;
            case AccessResultCode.errorAccountOrPassword:
                toast = context.getString(R.string.toast_api_code_7);
                break;
            default:
                break;
        }
        if (!StringUtil.isNullOrEmpty(toast)) {
            ToastShowUtils.showErroInfo(toast);
        }
    }


    public static void data2Toast(Context context, String msg) {
        ToastShowUtils.showInfo(msg);
    }

    /**
     * 解析服务器返回的数据
     */
    @Override
    public AccessVoBase parseNetworkResponse(Response response, int id) throws Exception {
        // The body can be read only once, so the string is kept and used both for the log and for
        // parsing. A read or parse failure is thrown to the caller.
        String result = response.body().string();
        LogUtils.d(TAG, "parseNetworkResponse: " + result);
        return JsonUtils.jsonToObject(result, AccessVoBase.class);
    }
}
