/*
 * Shows one web page in an embedded WebView, with a title bar, back/forward/reload controls, a
 * progress bar and a fullscreen video container. Callers launch it through start or
 * getStartIntent. initView builds the binding, applies the settings and installs the clients.
 * initData relies on the binding and webView that initView sets, so initView must run first; it
 * then reads the URL and optional share object from the intent, loads the page and registers
 * WebJsInterface for page scripts. Link clicks stay in the view only when they share the first
 * page's host. Scripts can restyle the title bar through setTitleBackgroundColor.
 */
package com.fenrinia.lib_view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.eventbus.WebJSEvent;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_view.R;
import com.fenrinia.lib_view.bean.VoWebShare;
import com.fenrinia.lib_view.databinding.AWebviewBinding;
import com.fenrinia.lib_view.toast.ToastShowUtils;

import java.io.Serializable;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class WebActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Intent extra keys written by getStartIntent and both start methods, and read back in
     * initData.
     */
    private static final String KEY_WEB_URL = "webUrl";
    private static final String KEY_WEB_VO_SHARE = "webShare";
    private static final String TAG = "WebActivity";
    WebView webView;
    private int lastTouchY;

    /**
     * Time in milliseconds when white-foreground title styling was last applied. onProgressChanged
     * restores the default colour once a later load finishes at least 1000 ms after it, then sets
     * this back to 0, which means no pending reset.
     */
    private long lastUIChangeTime;

    private VoWebShare voWebShare;

    /**
     * Host of the URL given to loadWebUrl. shouldOverrideUrlLoading compares every http(s) link
     * against it without regard to case. While it is null, all http(s) links load in place.
     */
    private String trustedHost;

    AWebviewBinding binding;
    /**
     * Title bar colour restored after loads and used as the fallback when a page supplies an
     * unparseable colour.
     */
    private final String DEFAULT_TITLE_COLOR = "#FFFFFF";
    private final boolean isOpenRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.a_webview;
    }

    /**
     * The function bar is shown only when there is history in either direction; a null webView
     * counts as no history.
     */
    private void checkFunctionState() {

        boolean hasHistory = webView != null && (webView.canGoBack() || webView.canGoForward());
        binding.llFunction.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
    }

    /**
     * The reload button doubles as a share button when a share payload exists; onClick dispatches
     * on the same condition.
     */
    private void checkShareState() {

        if (voWebShare != null) {
            binding.ivReload.setImageResource(R.mipmap.icon_share);
        } else {
            binding.ivReload.setImageResource(R.mipmap.icon_web_refresh);
        }
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW. The call in shouldOverrideUrlLoading
     * catches the exception raised when no app can handle it.
     */
    private void downloadByBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Carries only the URL, with no flags and no share object.
     */
    public static final Intent getStartIntent(Context context, String webUrl) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_WEB_URL, webUrl);

        return intent;
    }

    /**
     * JavaScript is enabled so the page can reach WebJsInterface. A wide viewport with overview
     * mode makes pages fit the screen width, and zoom is allowed.
     */
    private void initWebSetting(WebSettings settings) {
        settings.setBlockNetworkImage(false);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);                               //基础配置
        settings.setJavaScriptEnabled(true);//js交互功能开启
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JS打开新的窗口
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); //设置webview的缓存策略为默认
    }

    /**
     * webUrl must be non-null; initData guarantees this with its empty check.
     */
    private void loadWebUrl(String webUrl) {

        // 没有协议头时补全 http
        if (!webUrl.startsWith("http:") && !webUrl.startsWith("https:")) {
            webUrl = "http://" + webUrl;
        }

        Log.i(TAG, "loadUrl: " + webUrl);
        trustedHost = Uri.parse(webUrl).getHost();
        webView.loadUrl(webUrl);
        binding.ivReload.setVisibility(View.VISIBLE);
        binding.viewProgress.setVisibility(View.VISIBLE);
        checkFunctionState();
    }

    public static final void start(Context context, String webUrl) {

        Intent intent = getStartIntent(context, webUrl);
        // NEW_TASK allows starting from a non-Activity context; the slide animation is applied
        // only when the context is an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.layout_bottom_in, R.anim.layout_bottom_out);

        }
    }

    @Override
    public void finish() {
        super.finish();
        // Uses the same animation pair as start, so the exit mirrors the entry.
        overridePendingTransition(R.anim.layout_bottom_in, R.anim.layout_bottom_out);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(KEY_WEB_URL);
        Serializable share = getIntent().getSerializableExtra(KEY_WEB_VO_SHARE);

        // The share object switches the reload icon to the share icon before the page loads.
        if (share != null) {
            voWebShare = (VoWebShare) share;
            checkShareState();
        }

        LogUtils.d(TAG, "initData: " + url);
        // A null or empty URL shows an error toast and closes the screen.
        if (TextUtils.isEmpty(url)) {
            ToastShowUtils.showErroInfo(getString(R.string.webView_url_error));

            finish();
            return;
        }

        // Any URL containing the download page path opens in an external app, and this screen
        // closes.
        if (isApkDownload(url)) {
            downloadByBrowser(url);
            finish();
        } else {

            loadWebUrl(url);
        }

        WebJsInterface webJsInterface = new WebJsInterface(this, webView);
        // Page scripts reach this object under the name "sponjs".
        webView.addJavascriptInterface(webJsInterface, WebJsInterface.SPON_JS_NAME);
    }

    @Override
    protected void initView() {

        // Every other method reads views through this binding, so it has to be built first.
        binding = AWebviewBinding.bind(getRootView());

        binding.ivClose.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.ivForward.setOnClickListener(this);
        binding.ivReload.setOnClickListener(this);
        // onDestroy removes this listener.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this);
        webView = binding.webView;

        WebSettings webSettings = webView.getSettings();
        initWebSetting(webSettings);

        initDownRefresh();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                // Undoes each step of onShowCustomView: it restores orientation and the status
                // bar, shows the page and title bar, and empties the video container.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);//恢复默认方向
                // 显示状态栏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                webView.setVisibility(View.VISIBLE);
                binding.llTitle.setVisibility(View.VISIBLE);
                // The function bar is restored according to history rather than forced visible.
                checkFunctionState();
                binding.flVideoContainer.setVisibility(View.GONE);
                binding.flVideoContainer.removeAllViews();
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (newProgress == 100) {
                    binding.ivBack.setEnabled(view.canGoBack());
                    binding.ivForward.setEnabled(view.canGoForward());
                    checkFunctionState();
                    // If white styling was set at t=5000 and the load completes at t=6200, the
                    // title bar reverts to "#FFFFFF" with dark foreground. Completing at t=5500
                    // keeps the page's colour.
                    if (lastUIChangeTime != 0 && new Date().getTime() - lastUIChangeTime >= 1000) {
                        setTitleBackgroundColor(DEFAULT_TITLE_COLOR, false);
                        lastUIChangeTime = 0;
                    }
                }
                binding.viewProgress.setProgress(newProgress);
                // The bar stays visible below 100 and hides once loading completes.
                binding.viewProgress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // Titles that are empty or start with "http", such as a bare URL, leave the
                // previous title in place.
                if (TextUtils.isEmpty(title) || title.startsWith("http")) {
                    return;
                }
                LogUtils.d(TAG, "onReceivedTitle: " + title);
                binding.tvTitle.setText(title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Forces landscape and fullscreen, hides the page and both bars, and hosts the
                // player view supplied by the page.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制横屏
                // 隐藏状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                webView.setVisibility(View.GONE);
                binding.llTitle.setVisibility(View.GONE);
                binding.llFunction.setVisibility(View.GONE);
                binding.flVideoContainer.setVisibility(View.VISIBLE);
                binding.flVideoContainer.addView(view);
                super.onShowCustomView(view, callback);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Links with a non-http(s) scheme, such as "tel:", go to the system through
                // ACTION_VIEW, and a missing handler is ignored. Returning true in every branch
                // means the WebView itself loads nothing.
                if (!s.startsWith("http:") && !s.startsWith("https:")) {
                    try {

                        // 以下固定写法
                        final Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(s));
                        startActivity(intent);
                    } catch (Exception e) {
                        // 防止没有安装的情况
                    }

                    return true;
                }
                String host = Uri.parse(s).getHost();
                if (trustedHost != null && !trustedHost.equalsIgnoreCase(host)) {
                    try {
                        downloadByBrowser(s);
                    } catch (Exception e) {
                        // 防止没有浏览器的情况
                    }
                    return true;
                }
                webView.loadUrl(s);

                return true;
            }


        });
    }

    @Override
    public void onBackPressed() {
        // The back key walks the page history first and closes the screen only when there is no
        // history.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil reports as too fast are dropped before any action runs.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.iv_back) {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else if (id == R.id.iv_forward) {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        } else if (id == R.id.iv_reload) {
            if (voWebShare == null) {
                webView.reload();
            } else {
                doShare();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void onDestroy() {
        // binding is dereferenced unconditionally, so this relies on initView having run.
        if (webView != null) {
            webView.destroy();
        }
        binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDestroy();
    }

    /**
     * Baseline Y of the vMark view, captured on the first layout where it is above 0.
     */
    private int initMarkY = 0;

    @Override
    public void onGlobalLayout() {
        float currMarkY = binding.vMark.getY();

        LogUtils.d(TAG, "onGlobalLayout: ----" + currMarkY);
        // The first positive reading only records the baseline. While the baseline is 0, every
        // later layout counts as showing.
        if (currMarkY > 0 && initMarkY == 0) {
            this.initMarkY = (int) currMarkY;
            return;
        }

        // With a baseline of 1800, a layout that moves the mark to 1000 hides the bar. Returning
        // to 1800 calls checkFunctionState, which shows the bar only if there is history.
        boolean showFunction = currMarkY >= initMarkY;

        LogUtils.d(TAG, "onGlobalLayout: " + showFunction + "---" + currMarkY);
        if (showFunction) {

            if (binding.llFunction.getVisibility() == View.GONE) {
                checkFunctionState();
            }
        } else {
            if (binding.llFunction.getVisibility() == View.VISIBLE) {
                binding.llFunction.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d(TAG, "onTouchEvent: " + binding.webView.getScrollY());

        return super.onTouchEvent(event);

    }

    /**
     * Called from WebJsInterface on a script thread, so the work is posted to the UI thread. It
     * does nothing before initView has built the binding. A true flag means white icons and text
     * and starts the timed reset; the reload icon is left alone while it acts as the share button.
     */
    public void setTitleBackgroundColor(String titleBackgroundColor, boolean isGroundColorWhite) {
        if (binding == null) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {

                    if (isGroundColorWhite) {
                        WebActivity.this.lastUIChangeTime = new Date().getTime();
                        binding.ivClose.setImageResource(R.mipmap.icon_web_close_white);
                        if (voWebShare == null) {
                            binding.ivReload.setImageResource(R.mipmap.icon_web_refresh_white);
                        }
                        binding.tvTitle.setTextColor(Color.WHITE);
                    } else {
                        binding.ivClose.setImageResource(R.mipmap.icon_web_close);
                        if (voWebShare == null) {
                            binding.ivReload.setImageResource(R.mipmap.icon_web_refresh);
                        }
                        binding.tvTitle.setTextColor(getResources().getColor(R.color.title_bar_text_color));

                    }

                    // Color.parseColor throws on text such as "blue1". The catch then applies
                    // "#FFFFFF", but the icon and text changes above stay in place.
                    binding.llRoot.setBackgroundColor(Color.parseColor(titleBackgroundColor));

                    // Dark status bar text is used unless the foreground is white.
                    getStatusBarConfig().statusBarDarkFont(!isGroundColorWhite).init();
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.llRoot.setBackgroundColor(Color.parseColor(DEFAULT_TITLE_COLOR));
                }

            }
        });
    }

    public static final void start(Context context, VoWebShare voWebShare) {
        // Does nothing when the share object or its URL is null. Unlike the URL overload, it sets
        // no NEW_TASK flag.
        if (voWebShare != null && voWebShare.getUrl() != null) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra(KEY_WEB_URL, voWebShare.getUrl());
            intent.putExtra(KEY_WEB_VO_SHARE, voWebShare);

            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.layout_bottom_in, R.anim.layout_bottom_out);
            }
        }

    }

    private void doShare() {
        // Event code 2 carries the share payload as JSON; openInstructions uses code 1.
        EventBus.getDefault().post(new WebJSEvent(2, JsonUtils.objectToJson(voWebShare)));
    }

    private void initDownRefresh() {
        // 禁用拖动刷新功能
        binding.refreshLayout.setEnableRefresh(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        return super.dispatchTouchEvent(ev);
    }


    /**
     * @return 是否是apk下载路径
     */
    public boolean isApkDownload(String url) {
        if (url == null) {
            return false;
        }

        // This is a substring match, so the path also matches inside a query string.
        return url.contains("/App-download/index.html");
    }

    /**
     * 是否是 html路径
     */
    public boolean isHtmlUrl(String url) {

        if (url == null) {
            return false;
        }

        return url.startsWith("http://") || url.startsWith("www.") || url.startsWith("https://");
    }

}
