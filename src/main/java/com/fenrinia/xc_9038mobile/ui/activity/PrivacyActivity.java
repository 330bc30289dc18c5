/*
 * Shows the privacy page from an HTML file bundled in the app's assets inside a WebView, under a
 * centered title bar. The exit view finishes the activity and the save view is hidden.
 * WebSettingUtils loads the page when the view is set up and is handed the WebView again in
 * onDestroy.
 */
package com.fenrinia.xc_9038mobile.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;
import com.fenrinia.xc_9038mobile.utils.WebSettingUtils;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PrivacyActivity";
    private TextView title_exit;//标题
    private TextView title_name;//标题
    private TextView title_save;//标题

    /**
     * The android_asset scheme points into the APK's assets folder, so the page loads with no
     * network.
     */
    private final String address = "file:///android_asset/web/index.html";
    WebView privacyWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        initView();
    }

    private void initView() {
        title_exit = findViewById(R.id.base_content_title_center_exit);
        title_name = findViewById(R.id.base_content_title_center_name);
        title_save = findViewById(R.id.base_content_title_center_save);
        privacyWebView = findViewById(R.id.privacy_webview);

        title_exit.setOnClickListener(this);
        title_name.setText(getResources().getString(R.string.privacy_title));
        // The save action is hidden because this screen only displays text.
        title_save.setVisibility(View.GONE);
        // Both loading and teardown run only when the layout supplied the WebView.
        if (privacyWebView != null) {
            WebSettingUtils.getInstance().loadWebView(privacyWebView, address);
        }

    }
    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.base_content_title_center_exit:
                finish();
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (privacyWebView != null) {
            // The WebView is passed to WebSettingUtils for teardown as the activity is destroyed.
            WebSettingUtils.getInstance().onDestroy(privacyWebView);
        }
    }

}
