/*
 * Loads the server's web workstation page in a WebView with JavaScript on and keeps navigation
 * inside the view. getWebUrl builds the URL from the stored server IP, web port and workstation
 * credentials. Back steps through the page history before leaving the screen, and onDestroy
 * releases the WebView.
 */
package com.fenrinia.xc9000ua.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseActivity;

/**
 * The XC-9000 server's web workstation page, logged in with the stored workstation account and
 * password.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_xcapp);
        ((TextView) findViewById(R.id.base_content_title_name)).setText(getResources().getString(R.string.more_web_workstation));
        findViewById(R.id.base_content_title_exit).setOnClickListener(this);
        webView = findViewById(R.id.webview_xcapp);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link clicks load inside this view rather than in an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getWebUrl());
    }

    /**
     * http://server:webport/mobile/enter.html?spon_token=800823:account:password
     */
    String getWebUrl() {
        // Constant.webURL supplies the path and token prefix between the port and the account, and
        // the account and password are then joined by a colon.
        return "http://" + preferenceManager.getSERVERIP("server_ip") + ":" + preferenceManager.getSERVERWEBPORT("server_web_port")
                + Constant.webURL + preferenceManager.getWEBACCOUNT("web_account") + ":" + preferenceManager.getWEBPASSWORD("web_password");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_content_title_exit) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed explicitly, before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
