/*
 * Fills the shared title bar and hides its save button and the privacy entry. It then formats two
 * resource strings, one with the terminal version constant and one with the SIP engine's build
 * time.
 */
package com.fenrinia.xc9000ua.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseActivity;

/**
 * The module's version and the SIP engine's build.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.base_content_title_center_name)).setText(getResources().getString(R.string.about));
        findViewById(R.id.base_content_title_center_exit).setOnClickListener(this);
        // The shared title layout includes a save button, but this screen has nothing to save.
        findViewById(R.id.base_content_title_center_save).setVisibility(View.GONE);
        findViewById(R.id.about_privacy).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.about_app_version)).setText(
                String.format(getResources().getString(R.string.about_app_version_xcapp), Constant.TERMINAL_VERSION));
        ((TextView) findViewById(R.id.about_server_version)).setText(
                String.format(getResources().getString(R.string.about_ua_version_xcapp), XC9000UA.UA_BUILD_TIME));
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's exit button is wired to this listener.
        if (v.getId() == R.id.base_content_title_center_exit) {
            finish();
        }
    }
}
