/*
 * About screen that shows a fixed app version string and the server version, and opens the privacy
 * page. The server version comes from the cached preference when it is non-empty. Otherwise a
 * query goes to the NetworkData singleton, with this activity registered as its listener, and the
 * reply arrives in isVersionSuccess. onDestroy clears the listener so the singleton stops calling
 * into a finished activity.
 */
package com.fenrinia.xc_9038mobile.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.activity.PrivacyActivity;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.versionUpload.OnVersionStateListener;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.StringUtil;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity implements OnVersionStateListener, View.OnClickListener {
    private static final String TAG = "AboutActivity";
    TextView title_exit;
    TextView title_name;
    TextView title_save;
    RelativeLayout about_title;
    TextView appVersion;
    TextView serverVersion;
    TextView privacy;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        title_exit = findViewById(R.id.base_content_title_center_exit);
        title_name = findViewById(R.id.base_content_title_center_name);
        title_save = findViewById(R.id.base_content_title_center_save);
        about_title = findViewById(R.id.about_title);
        appVersion = findViewById(R.id.about_app_version);
        serverVersion = findViewById(R.id.about_server_version);
        privacy = findViewById(R.id.about_privacy);
        title_exit.setOnClickListener(this);
        privacy.setOnClickListener(this);
        // Registered before QUERY_VERSION is issued below, so the callback is in place when a
        // reply comes in.
        NetworkData.getInstance().setOnVersionStateListener(this);
        about_title.setBackground(null);
        title_name.setText(getResources().getString(R.string.mine_version_about));
        // A null or empty cached version triggers a network query instead. The text view keeps its
        // layout default until isVersionSuccess sets it.
        if (!StringUtil.isNullOrEmpty(preferenceManager.getVERSION("version"))) {
            serverVersion.setText(preferenceManager.getVERSION("version"));
        }else {
            NetworkData.getInstance().QUERY_VERSION();
        }
        // The shown app version is a fixed string, not the package version name.
        appVersion.setText("V1.0.0_20250630");
    }

    @Override
    public void onClick(View v) {
        // Clicks that FastClickUtil judges too close to the previous one are dropped, so a double
        // tap does not open PrivacyActivity twice.
        if (FastClickUtil.isFastDoubleClick())
            return;
        switch (v.getId()) {
        case R.id.base_content_title_center_exit:
            finish();
            break;
        case R.id.about_privacy:
            openActivity(PrivacyActivity.class, null);
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkData.getInstance().setOnVersionStateListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void isVersionSuccess(String version) {
        // Shows the returned string; nothing here writes it to the version preference.
        serverVersion.setText(version);
    }

    /**
     * A failed query leaves the server version text as it was.
     */
    @Override
    public void isVersionFailed() {

    }
}
