/*
 * Shows a network device's own web page in a WebView, using address fields carried in the
 * launching Intent. initView reads the extras and shows a wait dialog. initData then calls
 * checkLYBAppInfo, which may offer to add the device to favorites, parses extendInfo into the
 * device bean and builds webUrl. checkNetwork probes that URL with OkHttp and, back on the UI
 * thread, either calls loadWeb or swaps the WebView for the empty-state view; reloadWebview
 * repeats the same probe. The wait dialog, the device bean and the pending file-upload callback
 * are fields shared across these asynchronous steps.
 */
package com.fenrinia.paramconfig;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.eventbus.CollectEvent;
import com.fenrinia.lib_common.eventbus.LogReportEvent;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.VoFavoriteProduct;
import com.fenrinia.lib_use_info.bean.XC_9000AddDeviceBean;
import com.fenrinia.lib_view.dialog.CollectDialog;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.zhy.http.okhttp.https.HttpsUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class WebStationActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "WebStationActivity";

    private WebView webview;
    private LinearLayout base_content_title;
    private EmptyStateView viewEmpty;
    private WaitDialog dialog;
    private String webUrl;
    private String mCurrentUrl;
    private String mac;
    private String devName;
    private String extendInfo;
    //由extendInfo解析出的设备信息
    private XC_9000AddDeviceBean xc_9000AddDeviceBean;
    //设备网页的入口路径
    public static final String webURL = "/mobile/enter.html?spon_token=800823:";

    /**
     * Held from onShowFileChooser until the chooser result arrives. It is cleared after one
     * delivery, or at once when no chooser activity exists, so a page request gets at most one
     * answer.
     */
    private ValueCallback<Uri[]> mUploadCallbackForHighApi;                                                // 文件上传回调
    /**
     * onActivityResult ignores any result whose request code differs from this one.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 1;                                                // 文件请求码

    private CollectDialog collectDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webstation;
    }

    private ImageView back;
    private ImageView reload;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Gives the status bar a white color, and fitsSystemWindows keeps the layout from drawing
        // under it.
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).init();
        back = (ImageView) findViewById(R.id.webstation_close);
        reload = (ImageView) findViewById(R.id.webstation_reload);
        title = (TextView) findViewById(R.id.webstation_title);
        base_content_title = (LinearLayout) findViewById(R.id.webstation_title_ll);
        webview = (WebView) findViewById(R.id.webView);
        viewEmpty = findViewById(R.id.webstation_empty);
        viewEmpty.setEmptyState(1);

        base_content_title.setBackgroundColor(getResources().getColor(R.color.white));
        base_content_title.requestFocus();
        // Any of these extras may be absent; checkLYBAppInfo checks mac and extendInfo for null or
        // empty before using them, while a null devName only leaves the title blank.
        mac = getIntent().getStringExtra("mac");
        devName = getIntent().getStringExtra("devName");
        extendInfo = getIntent().getStringExtra("extendInfo");
        //显示默认该页面设备名称
        title.setText(devName);
        back.setOnClickListener(this);
        reload.setOnClickListener(this);
        // The empty view's refresh action runs the same probe as the reload button, so either can
        // recover from an error screen.
        viewEmpty.setRefreshListener(new EmptyStateView.OnEventListener() {
            @Override
            public void onRefresh() {
                reloadWebview();
            }
        });
        //显示等待对话框
        showWaitDialog();
    }

    /**
     * Runs from initData. If extendInfo is missing or unparsable it dismisses the wait dialog
     * itself; otherwise it hands off to checkNetwork, whose outcomes end the wait through
     * showNetworkErrorUI, the 404 branch or onPageFinished.
     */
    private void checkLYBAppInfo() {
        //如果已收藏就不要弹对话框了
        if (!StringUtil.isNullOrEmpty(mac)) {
            List<VoFavoriteProduct> favoritesProductLists = NetCacheManage.getInstance().getFavoritesProductLists();
            boolean shouldShowDialog = true;
            // A null or empty favorites list leaves shouldShowDialog true. The loop does not stop
            // at the first match, and any entry whose address equals mac exactly (case-sensitive)
            // suppresses the dialog.
            if (favoritesProductLists != null && favoritesProductLists.size() > 0) {
                for (int i = 0; i < favoritesProductLists.size(); i++) {
                    String macaddress = favoritesProductLists.get(i).getMacAddress();
                    if (macaddress != null) {
                        if (macaddress.equals(mac)) {
                            shouldShowDialog = false;
                        }
                    }
                }
            }
            if (shouldShowDialog) {
                showCollecDialog();
            }
        }

        if (!StringUtil.isNullOrEmpty(extendInfo)) {
            // A null result means extendInfo could not be turned into a bean, so no URL is built
            // and the screen stays without a page.
            xc_9000AddDeviceBean = JsonUtils.jsonToObject(extendInfo, XC_9000AddDeviceBean.class);
            LogUtils.d(TAG, "checkLYBAppInfo: " + xc_9000AddDeviceBean);
            if (xc_9000AddDeviceBean == null) {
                dismissWaitDialog();
                return;
            }
            String host_port = xc_9000AddDeviceBean.getHost_port();
            String host_ip = xc_9000AddDeviceBean.getHost_ip();
            String username = xc_9000AddDeviceBean.getUsername();
            String userpassword = xc_9000AddDeviceBean.getUserpassword();
            webUrl = getHttpType(host_port) + host_ip + ":" + host_port + webURL + username + ":" + userpassword;
            // This log line carries only scheme, host and port, not the path or the account part
            // of webUrl.
            LogUtils.d(TAG, "checkLYBAppInfo: " + getHttpType(host_port) + host_ip + ":" + host_port);
            checkNetwork();
        } else {
            dismissWaitDialog();
        }
    }

    private String getHttpType(String host_port) {
        if ("443".equals(host_port)) {
            return "https://";
        }
        return "http://";
    }

    private void checkNetwork() {
        //先判断网络连接情况
        final String webUrl = this.webUrl;
        // webUrl stays null when checkLYBAppInfo never built it, for example after a reload press
        // with empty extendInfo, so the network-error view is shown without making a request.
        if (webUrl == null) {
            showNetworkErrorUI(false);
            return;
        }

        // Only the connect phase is limited to three seconds; read and write timeouts keep
        // OkHttp's defaults.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS);

        if (webUrl.startsWith("https")) {
            HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, null, null);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return true;
                }
            }).sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }

        OkHttpClient okHttpClient = builder.build();

        Request.Builder requestBuilder = new Request.Builder().url(webUrl);
        Request request = requestBuilder.build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the request off the main thread, and both callbacks arrive on an OkHttp
        // thread, so every view change is posted back through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only a SocketTimeoutException, such as the three-second connect limit expiring,
                // shows the error view. Any other IOException still calls loadWeb and leaves the
                // outcome to the WebView's own error callbacks.
                final boolean link = e instanceof SocketTimeoutException;
                LogUtils.e(TAG, "onFailure: link=" + link, e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (link) {
                            showNetworkErrorUI(false);
                        } else {
                            loadWeb();//非超时错误仍加载webview
                        }
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                final int code = response.code();
                LogUtils.i(TAG, "onResponse: " + code);
                ResponseBody body = response.body();
                // The body is read only for the log. Every status except 404, including 500,
                // continues to loadWeb.
                String result = body.string();
                LogUtils.d(TAG, "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code != 404) {
                            loadWeb();
                        } else {
                            // A 404 from the entry path is treated as a device that does not serve
                            // this page, so the hint pairs the host IP with the not-supported
                            // message instead of loading the WebView.
                            dismissWaitDialog();
                            webview.setVisibility(View.GONE);
                            viewEmpty.setVisibility(View.VISIBLE);
                            viewEmpty.setEmptyState(0,
                                    getServerIp() + "\n" + getString(R.string.hint_server_not_supported), false, null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs on the UI thread after each probe that does not time out, so settings and both clients
     * are applied again on every reload.
     */
    private void loadWeb() {
        if (xc_9000AddDeviceBean != null && xc_9000AddDeviceBean.getHost_ip() != null) {
            // Reports the host IP to EventBus subscribers each time a load starts, but only when
            // the bean and its IP exist.
            EventBus.getDefault().post(new LogReportEvent(xc_9000AddDeviceBean.getHost_ip()));
        }
        WebSettings webSettings = webview.getSettings();
        //设置编码
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否显示缩放按钮
        webSettings.setBuiltInZoomControls(false);
        //设置DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //设置使用超出手机屏幕宽度网页的的宽度
        webSettings.setUseWideViewPort(true);
        //设置所有载入屏幕内容进入概览模式
        webSettings.setLoadWithOverviewMode(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Loads webUrl as built by checkLYBAppInfo, so the account part travels in the query of
        // this first request.
        webview.loadUrl(webUrl);
        /*界面出来前的动作*/
        webview.requestFocusFromTouch();
        /*实现监听网页操作的一些方法*/
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d(TAG, "onPageFinished: " + url);
                // Ends the wait begun in initView or reloadWebview. It also fires for the
                // about:blank load in showNetworkErrorUI, where the dialog is already null and
                // dismissWaitDialog does nothing.
                dismissWaitDialog();
            }

            /**
             * 加载页面开始前调用
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.d(TAG, "onPageStarted: " + url);
                mCurrentUrl = url;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					LogUtils.e(TAG, "onReceivedError: " + error.getErrorCode() + "->" + error.getDescription());
				}
                // Only main-frame failures replace the page with the error view; a failed image or
                // script leaves the page up. Passing true selects the server-not-connect hint.
                if (request.isForMainFrame()) {
                    showNetworkErrorUI(true);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e(TAG, "onReceivedSslError: " + error);
                handler.proceed();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than http and https go to another app through ACTION_VIEW, and a
                // failure to start it is ignored. Both branches return true, so http and https
                // navigations are reloaded through loadUrl in this same view.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                } else {
                    view.loadUrl(url);
                    return true;
                }
            }
        });
        //辅助web的chrome
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Stored so that afterFileChooseGoing can answer the page once the chooser
                // returns.
                mUploadCallbackForHighApi = filePathCallback;
                Intent i = fileChooserParams.createIntent();
                i.addCategory(Intent.CATEGORY_OPENABLE);
                //只选择音频文件
                i.setType("audio/*");
                try {
                    startActivityForResult(i, REQUEST_CODE_FILE_CHOOSER);
                    return true;
                } catch (ActivityNotFoundException e) {
                    mUploadCallbackForHighApi = null;
                    // Returning false tells the WebView the callback will not be invoked, which is
                    // why the stored callback is cleared first.
                    return false;
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webview.setWebChromeClient(webChromeClient);
    }

    @Override
    protected void initData() {
        // Starts the favorites check, URL build and network probe chain.
        checkLYBAppInfo();
    }

    /**
     * Returns an empty string when the bean or its IP is missing, so the hint text then begins
     * with a bare line break.
     */
    private String getServerIp() {
        if (xc_9000AddDeviceBean != null && xc_9000AddDeviceBean.getHost_ip() != null) {
            return xc_9000AddDeviceBean.getHost_ip();
        }
        return "";
    }

    /**
     * Makes the WebView visible again before probing, so a successful load is shown; the error
     * paths hide it again.
     */
    private void reloadWebview() {
        showWaitDialog();
        viewEmpty.setVisibility(View.GONE);
        webview.setVisibility(View.VISIBLE);
        checkNetwork();
    }

    /**
     * Clearing the field makes repeated dismiss calls harmless and lets showWaitDialog create a
     * fresh dialog next time.
     */
    private void dismissWaitDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void postCollecInfo() {
        CollectEvent collectEvent = new CollectEvent();
        collectEvent.setMacAddress(mac);
        // Falls back to the localized add-device name when devName is null or empty; the product
        // model is always XC-9000.
        collectEvent.setProductName(TextUtils.isEmpty(devName) ? getResources().getString(R.string.add_device_9000) : devName);
        collectEvent.setProductModel("XC-9000");

        collectEvent.setId("");
        //把设备信息存入extend1，此扩展字段就是设备特有属性
        collectEvent.setExtend1(extendInfo);
        // extendInfo travels unparsed in extend1, so a favorite entry keeps the full device record
        // that checkLYBAppInfo parses.
        EventBus.getDefault().post(collectEvent);
    }

    private void showCollecDialog() {
        String collectTitle = getResources().getString(R.string.dialog_collect_title);
        String tips = getResources().getString(R.string.dialog_collect_tips);
        String cancel = getResources().getString(R.string.dialog_not_collect);
        String ok = getResources().getString(R.string.dialog_collect);

        collectDialog = new CollectDialog(collectTitle,
                tips,
                cancel,
                ok);
        collectDialog.show(getSupportFragmentManager(), "");
        collectDialog.setOnCancelClickListener(new CollectDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dismissCollecDiaog();
            }
        });
        collectDialog.setOnOkClickListener(new CollectDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // Ok posts the favorite and then closes; cancel only closes. Nothing is stored in
                // this class, so the dialog returns on the next launch unless the mac has reached
                // the favorites list.
                postCollecInfo();
                dismissCollecDiaog();
            }
        });
    }

    private void dismissCollecDiaog() {
        if (collectDialog != null) {
            collectDialog.dismiss();
            collectDialog = null;
        }
    }

    /**
     * Loads about:blank to stop the current page before hiding it. true comes from main-frame
     * WebView errors and shows the server-not-connect hint; false comes from a timeout or a
     * missing URL and shows the network-error hint.
     */
    private void showNetworkErrorUI(boolean isDeviceOwnErr) {
        webview.loadUrl("about:blank");
        webview.setVisibility(View.GONE);
        dismissWaitDialog();
        viewEmpty.setVisibility(View.VISIBLE);

        String hintMsg = getServerIp() + "\n" + getString(R.string.hint_empty_network_error);
        if (isDeviceOwnErr) {
            hintMsg = getServerIp() + "\n" + getString(R.string.hint_server_not_connect);
        }

        viewEmpty.setEmptyState(0, hintMsg, true, null);
    }

    /**
     * Reuses the existing dialog, so repeated reloads show one dialog instead of stacking new
     * ones.
     */
    private void showWaitDialog() {
        if (dialog == null) {
            dialog = new WaitDialog(activity);
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Presses that come too soon after the previous one are dropped, so a double tap on reload
        // does not start two probes.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.webstation_close) {
            this.finish();
        } else if (v.getId() == R.id.webstation_reload) {
            reloadWebview();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loads about:blank and destroys the WebView, then dismisses any dialog that a late
        // callback left showing.
        webview.loadUrl("about:blank");
        webview.destroy();
        dismissWaitDialog();
    }


    /****************************** 文件选择结果回传 **********************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for other request codes are ignored; only OK and CANCELED are forwarded.
        if (requestCode != REQUEST_CODE_FILE_CHOOSER) return;
        // CANCELED is forwarded too, so the page is still answered and its file input can be used
        // again.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) afterFileChooseGoing(resultCode, intent);
    }

    private void afterFileChooseGoing(int resultCode, Intent data) {
        // Null when no chooser is pending, such as a second result for the same request.
        if (mUploadCallbackForHighApi == null) return;
        // parseResult returns null for any result other than RESULT_OK, so a cancel delivers null
        // to the page, which counts as no file chosen.
        Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        mUploadCallbackForHighApi.onReceiveValue(results);
        mUploadCallbackForHighApi = null;
    }


}
