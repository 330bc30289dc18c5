/*
 * Configures a WebView and loads a page, then tears it down afterwards, through a lazily created
 * singleton that holds no state of its own. loadWebView applies settings and clients and only then
 * starts the load, so they are in place for the first request; onDestroy detaches the view from
 * its parent and wipes its history and cache.
 */
package com.fenrinia.xc_9038mobile.utils;

import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebSettingUtils {
    private static WebSettingUtils mInstance;

    public static WebSettingUtils getInstance() {
        if (mInstance == null) {
            mInstance = new WebSettingUtils();
        }
        return mInstance;
    }

    //webview加载url之前的一些设置
    public void loadWebView(WebView webView, String url) {
        // JavaScript is on and caching is off, so every load goes to the network.
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);//是否开启js渲染，enable
        webSettings.setBuiltInZoomControls(false);//设置发大或者缩小
        webSettings.setBlockNetworkImage(false);//图片加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        // Software rendering turns off hardware acceleration for this view only.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);    //使用软件渲染
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            //SSL证书认证
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler errorHandler, SslError error) {
                // super keeps the default handling, which cancels the load; the error is only
                // logged.
                super.onReceivedSslError(webView, errorHandler, error);
                Log.d("webview", "onReceivedSslError=" + error.toString());
            }

            @Override
            public void onPageFinished(WebView webview, String url) {
                super.onPageFinished(webview, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Every link is loaded inside the same WebView; returning true tells WebView the
                // app has handled the URL.
                webView.loadUrl(url);
                return true;
            }
        });
        // Clients are installed before this call so they see the first page load.
        webView.loadUrl(url);
    }

    public void onDestroy(WebView webView) {
        // Null is ignored; otherwise the view is removed from its parent first, then its history
        // and cache, disk files included, are cleared and a blank page replaces the content.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
        }
    }

    public void onPause(WebView webView) {
    }

}
