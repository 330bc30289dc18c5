/*
 * Routes a scanned or pasted text to the matching screen or lookup: web links (with a query check
 * for the download page), instruction codes, MAC addresses, app JSON, encrypted add-device JSON,
 * and finally a remote card lookup. decodeMessage tries these in a fixed order and stops at the
 * first handler that claims the text, so the order decides which handler wins when a text fits
 * more than one. The JSON paths parse inside try blocks and fall through on any exception. The two
 * network paths report later, through callbacks that show dialogs or toasts on the given activity.
 */
package com.fenrinia.nctapp.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.XC_9038AddDeviceBean;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.QCodeBean;
import com.fenrinia.nctapp.bean.VoInstructions;
import com.fenrinia.nctapp.bean.VoRCodeInfo;
import com.fenrinia.nctapp.ui.FavoritesReceiveActivity;
import com.fenrinia.nctapp.ui.InstructionsDialog;
import com.fenrinia.nctapp.ui.PresetParamInfoActivity;
import com.fenrinia.nctapp.ui.WifiAPActivity;
import com.fenrinia.nctapp.ui.dialog.RCodeInfoDialog;
import com.fenrinia.nctapp.utils.InstructionsUtils;

import java.util.Arrays;

import okhttp3.Call;

/**
 * Single instance created on the first getInstance call; apart from it and the tag, the class
 * keeps no fields, so every call depends only on its arguments.
 */
public class CodeTextManager {
    private static final String TAG = "CodeTextManager";
    private static CodeTextManager instance;

    private CodeTextManager() {
    }

    public static CodeTextManager getInstance() {
        if (instance == null) {
            instance = new CodeTextManager();
        }
        return instance;
    }


    /**
     * Returns true once a handler has taken the text, and false for empty text, a null activity,
     * or text that falls through to the card lookup; that lookup still starts its request even
     * though false is returned.
     */
    public boolean decodeMessage(BaseActivity activity, String msg) {
        if (TextUtils.isEmpty(msg) || activity == null) {
            return false;
        }
        // A download-page link whose query holds a known action runs that action instead of
        // opening the page; any other link, including a download page with no known action, opens
        // in WebActivity.
        if (RegularUtils.isHtmlUrl(msg)) {
            //判断是否为下载页
            if (isDownloadUrlParam(activity, msg)) {
                return true;
            }

            WebActivity.start(activity, msg);
            return true;
        } else if (InstructionsUtils.isInstructionsCode(msg)) {
            //说明书
            getInstructionsByCode(activity, msg);
            return true;
        } else if (RegularUtils.isValidMac(msg)) {
            PresetParamInfoActivity.start(activity, msg);
            return true;
        } else if (runAppJson(activity, msg)) {
            return true;
        } else if (addDevicesJson(activity, msg)) {
            return true;
        }
        //其他则为RCode
        getRCardInfo(activity, msg);
        return false;
    }

    /**
     * 判断state 是否参数动作
     *
     * @param state
     * @param value
     * @return
     */
    private boolean isParamAction(BaseActivity activity, String state, String value) {
        LogUtils.d(TAG, "isParamAction: " + state + "--->" + value);
        // Keys are matched case-sensitively: WIFIAP hands the value to the Wi-Fi AP screen and
        // fault_id opens the fault-info page built from the value; any other key returns false so
        // the caller keeps scanning.
        if (state.equals("WIFIAP")) {
            WifiAPActivity.scanStartUp(activity, value);
            return true;
        } else if (state.equals("fault_id")) {
            WebActivity.start(activity, NetApiConstant.getFaultInfoUrl(value));
            return true;
        }
        return false;
    }

    /**
     * 是否 下载参数
     *
     * @param msg
     * @return
     */
    private boolean isDownloadUrlParam(BaseActivity activity, String msg) {
        try {
            // Only download-page links that carry a query are inspected; other links return false
            // here without a toast, and the caller opens them as web pages.
            if (msg.contains("?") && msg.contains("/App-download/index.html")) {
                // Splitting on both ? and & gives the address followed by each pair, e.g.
                // ".../App-download/index.html?lang=en&fault_id=12" yields the page, "lang=en" and
                // "fault_id=12"; the first pair is not a known action, the second opens the fault
                // page.
                String[] actionParams = msg.split("[?&]");
                LogUtils.d(TAG, "isDownloadUrlParam: " + Arrays.toString(actionParams));
                for (int i = 0; i < actionParams.length; i++) {
                    String param = actionParams[i];
                    Log.d(TAG, "isDownloadUrlParam: " + param + "-->" + param.indexOf("="));
                    // indexOf > 0 skips parts with no '=' or a leading '=', so an empty key never
                    // reaches isParamAction; split with limit 2 keeps any further '=' inside the
                    // value.
                    if (param.indexOf("=") > 0) {
                        String[] keyValue = param.split("=", 2);
                        Log.i(TAG, "isDownloadUrlParam: keyValue-->" + Arrays.toString(keyValue));
                        if (keyValue.length > 1 && isParamAction(activity, keyValue[0], keyValue[1])) {
                            return true;
                        }
                    }
                }
                // No pair matched a known action: the toast warns, and the false result still lets
                // the caller open the page.
                ToastShowUtils.show(R.string.scan_unknown_param);
            }
            return false;
        } catch (Exception e) {
            // Any exception is logged and treated as not a download action.
            LogUtils.e(TAG, "isDownloadUrlParam: ", e);
        }
        return false;
    }


    /**
     * The wait dialog covers the request; both callbacks dismiss it before reporting anything.
     */
    private void getRCardInfo(BaseActivity activity, String msg) {
        WaitDialog dialog = new WaitDialog(activity);
        dialog.show();
        UserNetApi.getInstance().GetRCardInfo(msg, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getRCardInfo onError: ", e);
                dialog.dismiss();
                error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                LogUtils.d(TAG, "onResponse: " + response);
                dialog.dismiss();
                // A result counts only when the data parses to an object with a non-empty model
                // name; null data, a failed parse or an empty name all fall to the toast that
                // quotes the scanned text.
                if (response != null && response.getData() != null) {
                    VoRCodeInfo vo = JsonUtils.jsonToObject(response.getData(), VoRCodeInfo.class);
                    if (vo != null && !TextUtils.isEmpty(vo.getModelName())) {
                        new RCodeInfoDialog(vo)
                                .show(activity.getSupportFragmentManager(), RCodeInfoDialog.class.getSimpleName());
                        return;
                    }
                }
                ToastShowUtils.show(activity.getString(R.string.scan_picture_not_content, msg));
            }
        });
    }


    private boolean addDevicesJson(BaseActivity activity, String json) {
        try {
            // Any exception from decrypting with this fixed key, from parsing, or from a null bean
            // is caught below and returns false, so the text falls through to the card lookup.
            json = MyAESUtil.Decrypt(json, "AES_KEY_PLACEHOLDER");
            XC_9038AddDeviceBean vo = JsonUtils.jsonToObject(json, XC_9038AddDeviceBean.class);
            // Only function number "1" is accepted; anything else shows the invalid-data toast and
            // returns false, so decodeMessage still goes on to the card lookup.
            if (StringUtil.isNullOrEmpty(vo.getFunction_num()) || !vo.getFunction_num().equals("1")) {
                ToastShowUtils.show(R.string.invalid_date);
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putString("mac", vo.getDev_mac());
            bundle.putString("devName", activity.getString(R.string.add_device_9038));
            // The decrypted JSON travels whole as extendInfo to the started module.
            bundle.putString("extendInfo", json);
            // A null device type makes the string switch throw, giving false; any non-null type
            // returns true, and only XC-9038N launches a module while other types only toast.
            switch (vo.getDev_type()) {
                case "XC-9038N":
                    jumpProductModule(activity, "APP-XC-9038N", bundle);
                    break;
                default:
                    ToastShowUtils.show(R.string.invalid_date);
                    break;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 按型号启动对应的产品模块
     *
     * @param activity
     * @param modelName
     * @param bundle
     */
    private void jumpProductModule(Activity activity, String modelName, Bundle bundle) {
        if (modelName == null)
            return;
        String action = "";
        // Matching is done on the upper-cased name, so "app-xc-9038n" also maps to the PAE action;
        // an unmatched name leaves the action empty.
        switch (modelName.toUpperCase()) {
            case "APP-XC-9620A":
            case "APP-XC-9630":
                action = "com.fenrinia.action.XC9620ALibStartUp";
                break;
            case "APP-XC-9038N":
                action = "com.fenrinia.action.PAELibStartUp";
                break;
        }
        try {
            Intent intent = new Intent(action);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // When no activity answers the action, startActivity throws and the catch shows the
            // missing-module toast instead of crashing.
            activity.startActivity(intent, null);
        } catch (Exception e) {
            e.printStackTrace();
            ToastShowUtils.showErroInfo(activity.getString(R.string.toast_no_module));
        }

    }


    /**
     * 尝试按APP执行json解析
     *
     * @param activity
     * @param json（"action": "favorites_share"，"title": "..."，"data": {}
     * @return
     */
    private boolean runAppJson(BaseActivity activity, String json) {
        try {
            // If parsing yields null, or the action is null, the getter call or the string switch
            // throws and the catch returns false.
            QCodeBean vo = JsonUtils.jsonToObject(json, QCodeBean.class);
            switch (vo.getAction()) {
                case "favorites_share":
                    FavoritesReceiveActivity.start(activity, vo);
                    break;
                default:
                    ToastShowUtils.show(R.string.invalid_date);
                    break;
            }
            // Any parsed action returns true, so an unknown action stops decodeMessage after its
            // toast.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 通联码 说明书
     */
    public void getInstructionsByCode(BaseActivity activity, String msg) {
        // The code is filtered out of the raw text first, and that filtered value is both sent in
        // the request and handed to the dialog.
        final String code = InstructionsUtils.filterMaterialCode(msg);
        LogUtils.d(TAG, "getInstructionsByCode: " + code);
        UserNetApi.getInstance().getInstructionsByCode(code, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "isMaterialCode onError: ", e);
                error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                // Status "100" means success; a null or missing list then shows nothing, while any
                // other status or a null response goes to status2Toast.
                if (response != null && "100".equals(response.getStatus())) {
                    VoInstructions vo = JsonUtils.jsonToObject(response.getData(), VoInstructions.class);
                    if (vo != null && vo.getInstructionsList() != null) {
                        InstructionsDialog dialog = new InstructionsDialog(vo, code);
                        dialog.show(activity.getSupportFragmentManager(), "InstructionsDialog");
                    }
                    return;
                }
                status2Toast(activity, response);
            }
        });
    }
}
