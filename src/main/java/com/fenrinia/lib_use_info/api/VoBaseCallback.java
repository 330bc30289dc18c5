/*
 * Turns server replies into VoBase objects for the HTTP callback and supplies static helpers that
 * show a toast for network failures, empty parse results and server status codes.
 * parseNetworkResponse runs first: it reads the body text, logs it and hands it to JsonUtils. The
 * class is abstract, so concrete callbacks extend it and pick a helper for each outcome.
 * status2Toast(Context, VoBase) treats a null parse result as a JSON error. Otherwise it passes
 * the status and message to the String overload, which maps each known code to its own string
 * resource. Every helper except data2Toast returns silently when the context is null.
 */
package com.fenrinia.lib_use_info.api;

import android.content.Context;

import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.R;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

/**
 * VoBaseCallback -> VoBase 接口回调的基类,主要是过滤错误码反馈对应的提示信息
 */
public abstract class VoBaseCallback extends Callback<VoBase>{
    /**
     * Log tag, so body dumps from this class can be filtered in logcat.
     */
    private static final String TAG = "VoBaseCallback";

    //解析json为对应VoBase
    @Override
    public VoBase parseNetworkResponse(Response response, int id) throws Exception {
        // An OkHttp body can be read only once, so the text is kept in a local and reused for both
        // the log line and the parse.
        String string = response.body().string();
        LogUtils.d(TAG, "parseNetworkResponse: " + string);
        // The JsonUtils result is returned unchanged; if it is null, status2Toast(context, VoBase)
        // shows the JSON error toast rather than a status message.
        return JsonUtils.jsonToObject(string, VoBase.class);
    }

    //网络错误---提示网络错误信息
    public static void error2Toast(Context context, Exception e){
        if(context == null){
            return ;
        }
        ToastShowUtils.showErroInfo(context.getString(R.string.api_result_net_error));
    }

    //Json解析是空---提示解析错误信息
    public static void jsonError2Toast(Context context){
        if(context == null){
            return ;
        }
        ToastShowUtils.showErroInfo(context.getString(R.string.api_result_json_error));
    }

    //根据错误码提示对应的信息
    public static void status2Toast(Context context, VoBase response){
        if(response == null){
            jsonError2Toast(context);
        }else{
            status2Toast(context, response.getStatus(), response.getMsg());
        }
    }

    //根据错误码提示对应的信息,未知错误码显示状态码和消息
    public static void status2Toast(Context context, String status, String msg){
        // A null status shows nothing at all, not even the unknown-code message.
        if(context == null || status == null){
            return ;
        }
        // The fallback text is formatted first, with the raw status and msg as its two arguments.
        // An unlisted code such as "107" or "200" therefore still produces a toast that shows both
        // values.
        String errorInfo = context.getString(R.string.api_result_unknown, status, msg);
        int codeType = -1;
        // This first switch maps the text code to a dense index from 0 to 13. Codes 101 to 115 are
        // listed except 107, so "108" becomes 6 and "115" becomes 13.
        switch (status){
            case "101"://user not exsited
                codeType = 0;
                break;
            case "102":
                codeType = 1;
                break;
            case "103":
                codeType = 2;
                break;
            case "104":
                codeType = 3;
                break;
            case "105":
                codeType = 4;
                break;
            case "106":
                codeType = 5;
                break;
            case "108":
                codeType = 6;
                break;
            case "109":
                codeType = 7;
                break;
            case "110":
                codeType = 8;
                break;
            case "111":
                codeType = 9;
                break;
            case "112":
                codeType = 10;
                break;
            case "113":
                codeType = 11;
                break;
            case "114":
                codeType = 12;
                break;
            case "115":
                codeType = 13;
                break;
            default:
                break;
        }

        // This second switch picks the resource for the index. An unlisted code leaves -1, which
        // hits default and keeps the formatted fallback. Adding a code needs a case in both
        // switches with the same index.
        switch (codeType){
            case 0:
                errorInfo = context.getString( R.string.api_result_user_not_exist);
                break;
            case 1:
                errorInfo = context.getString( R.string.api_result_error_vcode);
                break;
            case 2:
                errorInfo = context.getString( R.string.api_result_login_expired);
                break;
            case 3:
                errorInfo = context.getString( R.string.api_result_login_pwd_error);
                break;
            case 4:
                errorInfo = context.getString( R.string.api_result_error_phone);
                break;
            case 5:
                errorInfo = context.getString( R.string.api_result_user_registered);
                break;
            case 6:
                errorInfo = context.getString( R.string.api_result_error_oldpwd);
                break;
            case 7:
                errorInfo = context.getString( R.string.api_result_error_bindPhone);
                break;
            case 8:
                errorInfo = context.getString( R.string.api_result_error_service);
                break;
            case 9:
                errorInfo = context.getString( R.string.api_result_error_not_version);
                break;
            case 10:
                errorInfo = context.getString( R.string.api_result_error_send);
                break;
            case 11:
                errorInfo = context.getString( R.string.api_result_error_del);
                break;
            case 12:
                errorInfo = context.getString( R.string.api_result_error_siez);
                break;
            case 13:
                errorInfo = context.getString( R.string.api_result_error_existed);
                break;
            default:
                break;
        }

        // The error style is used whether the code was known or not.
        ToastShowUtils.showErroInfo(errorInfo);
    }

    //显示android端反馈数据处理结果
    public static void data2Toast(Context context, String data){
        // The text is shown as given, in the plain info style rather than the error style, and no
        // resource lookup happens.
        ToastShowUtils.showInfo(data);
    }
}
