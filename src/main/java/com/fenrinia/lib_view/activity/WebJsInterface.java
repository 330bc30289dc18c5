/*
 * Bridge object that page scripts call under the name "sponjs"; its annotated methods run on the
 * WebView's script thread, not the UI thread. Replies reach the page through doMessageJs, which
 * switches to the UI thread and calls the page's receiveDeviceMsg with a JSON string. Calls that
 * need WebActivity features check the host activity's type first. Instruction requests are posted
 * as WebJSEvent on EventBus for handling elsewhere.
 */
package com.fenrinia.lib_view.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.eventbus.WebJSEvent;
import com.fenrinia.lib_common.libapi.IApp;
import com.fenrinia.lib_common.libapi.ModuleApiManage;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ShareFileUtils;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WebJsInterface {

    private static final String TAG = "WebJsInterface";
    public static final String SPON_JS_NAME = "sponjs";
    private WebView mWebView;

    private BaseActivity webActivity;
    /**
     * Time of the last accepted openInstructions call, used for its throttle.
     */
    private long lastOpenTime = 0;

    public WebJsInterface(BaseActivity webActivity, WebView webView) {
        this.webActivity = webActivity;
        this.mWebView = webView;
    }


    @JavascriptInterface
    public String getDevicesInfo() {
        // Returns "Android" at once and pushes the session data to the page afterwards through
        // receiveDeviceMsg.
        doMessageJs(buildUserInfoJson());
        return "Android";
    }

    /**
     * Login info {"sessionId":"abc","name":"x"} yields {"sessionId":"abc"}. A missing app
     * implementation, null login info or invalid JSON leaves the map empty.
     */
    private String buildUserInfoJson() {

        Map<String, String> userInfoMap = new HashMap<>();

        IApp appImpl = ModuleApiManage.getInstance().getAppImpl();

        if (appImpl != null && appImpl.getLoginInfo() != null) {
            try {
                JSONObject userInfoJson = new JSONObject(appImpl.getLoginInfo());

                userInfoMap.put("sessionId", userInfoJson.optString("sessionId", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return JsonUtils.objectToJson(userInfoMap);
    }

    @JavascriptInterface
    public void openActivity(String s) {
        // Acts only when hosted by WebActivity; names other than the two below are ignored.
        if (webActivity == null || !(webActivity instanceof WebActivity) || s == null) {
            return;
        }

        Intent intent = null;
        if (s.equals("UserReport")) {
            // Both names start the same action and differ only in feedbackType, "1" or "2".
            intent = new Intent("android.com.spon.nctapp.UserReport");
            intent.putExtra("feedbackType", "1");
        } else if (s.equals("FailureRepair")) {
            intent = new Intent("android.com.spon.nctapp.UserReport");
            intent.putExtra("feedbackType", "2");
        }

        if (intent != null) {
            webActivity.startActivity(intent);
        }

    }

    @JavascriptInterface
    public void openInstructions(String s) {

        LogUtils.d(TAG, "openInstructions: " + s);

        // The check uses <=, so after an accepted call at 10000 a call at 10800 or 11000 is
        // dropped, while one at 11001 is accepted.
        if (System.currentTimeMillis() - lastOpenTime <= 1000) {
            return;
        }

        lastOpenTime = System.currentTimeMillis();

        EventBus.getDefault().post(new WebJSEvent(1, s));

    }

    @JavascriptInterface
    public void scanQRCode(String s) {
        LogUtils.i(TAG, "scanQRCode: type=" + s);

        if (s == null) {
            return;
        }


        // Only "addDevice" opens the scanner; any other value is ignored.
        if ("addDevice".equals(s)) {

            ScanCodeDialogFragment dialogFragment = new ScanCodeDialogFragment();


            dialogFragment.setFilter(false);
            dialogFragment.setOnScanCallback(new ScanCodeDialogFragment.OnScanCallback() {
                @Override
                public void onResult(String msg) {
                    // The page receives {"codeMsg": msg}.
                    Map<String, Object> resultMap = new HashMap<>();
                    resultMap.put("codeMsg", msg);

                    doMessageJs(JsonUtils.objectToJson(resultMap));
                }

                @Override
                public void onDismissCallback() {
                    ScanCallbackUtils.notifyDismiss(this);
                }

                @Override
                public void onRightClick() {
                    ScanCallbackUtils.notifyRightClick(this);
                }
            });
            dialogFragment.show(webActivity.getSupportFragmentManager(), "scanQrCode");
        }

    }

    @JavascriptInterface
    public void setTitleBgColor(String titleColor, boolean isGroundColorWhite) {

        if (webActivity == null || !(webActivity instanceof WebActivity)) {
            return;
        }

        ((WebActivity) webActivity).setTitleBackgroundColor(titleColor, isGroundColorWhite);
    }


    /**
     * Decodes only the text after the last comma, so "data:image/png;base64,iVBOR..." keeps just
     * the payload. With no comma, the index is -1 + 1 = 0 and the whole string is decoded.
     * BitmapFactory returns null for bytes that are not an image.
     */
    private static Bitmap base64ToBitmap(String base64Data) {
        byte[] bytes = Base64.decode(base64Data.substring(base64Data.lastIndexOf(",") + 1), Base64.DEFAULT);

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @JavascriptInterface
    public void shareImg(final String base64ImgData) {
        Log.d(TAG, "shareImg: " + base64ImgData);
        final Bitmap bitmap = base64ToBitmap(base64ImgData);

        Log.i(TAG, "shareImg: " + bitmap);
        if (bitmap == null) {
            return;
        }

        // Compression and file I/O run off the script thread.
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.Q)
            @Override
            public void run() {
                OutputStream os = null;
                try {
                    // 设置保存参数到ContentValues中
                    ContentValues contentValues = new ContentValues();

                    // 插入图片信息
                    Uri shareUri = webActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    // 保存图片
                    os = webActivity.getContentResolver().openOutputStream(shareUri);
                    // 保存图片，调用compress方法
                    boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    if (isSuccess) {


                        // 判断图片是否保存成功
                        ShareFileUtils.shareImage(webActivity, shareUri);
                    }

                    // 释放文件，保存完一定要释放，不然错误

                    if (os != null) {

                        os.close();
                    }

                    if (bitmap != null) {
                        bitmap.recycle();
                    }

                    // The media scanner takes file paths, so the Uri is converted first.
                    String imgPath = FileUtils.uriToPath(webActivity, shareUri);
                    MediaScannerConnection.scanFile(webActivity, new String[]{imgPath},
                            null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    LogUtils.d(TAG, "onScanCompleted: " + path);
                                    LogUtils.d(TAG, "onScanCompleted: " + uri);
                                }
                            });
                } catch (Exception e) {

                    e.printStackTrace();
                }


            }
        }).start();


    }

    /**
     * JSONObject.quote turns the JSON into a JavaScript string literal, so {"a":"b"} runs as
     * receiveDeviceMsg("{\"a\":\"b\"}") and the page receives a string to parse.
     */
    private void doMessageJs(final String resultMap) {

        webActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 以 JS 字符串字面量传参，避免引号破坏脚本
                final String requestMap = "javascript:receiveDeviceMsg("
                        + JSONObject.quote(resultMap)
                        + ")";
                mWebView.evaluateJavascript(requestMap, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (value != null) {
                            Log.d(TAG, "onReceiveValue: " + value);
                        }
                    }
                });
            }
        });

    }

}
