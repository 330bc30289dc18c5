/*
 * Uploads a log file as a multipart POST and checks for a newer app version, showing the update
 * dialog when the check succeeds. Both are static helpers. The upload reports through the caller's
 * callback, and the version check uses its own callback, which caches the result before showing
 * the dialog.
 */
package com.fenrinia.nctapp.netapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoAppVersion;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.nctapp.utils.AppConfig;
import com.fenrinia.nctapp.utils.AppRunCacheManage;
import com.fenrinia.sdk_userinfo.ui.dialog.AppUpdateTipDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public class CommonNetApi {
    private static final String TAG = "CommonNetApi";

    public static void uploadLogFile(String filePath, String fileType, Callback callback) {
        File file = new File(filePath);
        // A missing file or an empty type returns without sending a request, so the callback is
        // never invoked in that case.
        if (!file.exists() || TextUtils.isEmpty(fileType)) {
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("type", fileType);
        // The file goes in the uploadFile part under its own name, and the type is sent as a form
        // field alongside it.
        OkHttpUtils
                .post()
                .url(NetApiConstant.getCompleteUrl("/Blade-app/upload/uploadLog"))
                .addFile("uploadFile", file.getName(), file)
                .params(params)
                .build()
                .execute(callback);

    }

    public static void checkVersion(Context context){
        UserNetApi.getInstance().checkAppVersionUpdate(AppConfig.getVersionCode(), new VoBaseCallback() {
            @Override
            public void onResponse(VoBase response, int id) {
                // Only status "100" with data that parses acts; errors are only logged and other
                // statuses are ignored, with no dialog in either case.
                if (response != null && "100".equals(response.getStatus())) {
                    VoAppVersion vo = JsonUtils.jsonToObject(response.getData(), VoAppVersion.class);
                    if (vo != null) {
                        NetCacheManage.getInstance().setVoAppVersion(vo);
                        // isCanLater is true when isForce is 1, and the dialog receives its
                        // negation, so the dialog gets true for every other isForce value.
                        boolean isCanLater = vo.getIsForce() == 1;
                        // The update-start-up flag is read, then cleared, before the dialog
                        // appears; any parsed version reaches the dialog here.
                        AppRunCacheManage.getInstance().isUpdateStartUp();
                        AppRunCacheManage.getInstance().setUpdateStartUp(false);
                        new AppUpdateTipDialog(context, !isCanLater).show();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "checkAppVersionUpdate onError: ", e);
            }
        });
    }
}
