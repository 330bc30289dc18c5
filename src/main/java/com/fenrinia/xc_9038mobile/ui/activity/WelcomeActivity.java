/*
 * Splash screen that applies the saved language, shows the app version, and then either opens a
 * privacy dialog on first run or moves on to MainActivity after one second. The delayed jump goes
 * through a Handler message. The dialog's OK path clears the first-run flag and opens
 * MainActivity, while cancel only closes this screen. onDestroy dismisses the dialog and drops
 * pending messages so the jump cannot fire after the screen is gone, and the back key is swallowed
 * for the whole splash.
 */
package com.fenrinia.xc_9038mobile.ui.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.ui.view.dialog.PrivacyDialog;
import com.fenrinia.xc_9038mobile.utils.SystemUtil;

import java.util.Locale;

public class WelcomeActivity extends BaseActivity {
    private static final String TAG = "WelcomeActivity";
    private TextView about_vision;
    /**
     * Message code for the delayed jump to MainActivity; handleMessage ignores every other what
     * value.
     */
    private final int Laucher = 1;
    private boolean isFirstIn = false;
    private Resources resources;
    private Configuration config;
    private DisplayMetrics dm;
    private PrivacyDialog privacyDialog;

    /**
     * Built during field initialisation on the UI thread, so messages are handled there. Returning
     * false lets the Handler's own handleMessage run too, which does nothing by default.
     */
    private Handler myhandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == Laucher) {
                openActivityAndFinish(MainActivity.class, null);
            }
            return false;
        }
    });

    /**
     * Chinese is chosen only when the stored value equals "简体中文"; any other value falls back to US
     * English. equals is called on the stored value, so getLANGUAGESWITCH must return a non-null
     * string.
     */
    private void initLanguage() {
        String switchLanguage = preferenceManager.getLANGUAGESWITCH("language_switch");
        resources = this.getResources();
        config = resources.getConfiguration();
        dm = resources.getDisplayMetrics();

        if (switchLanguage.equals("简体中文")) {
            config.setLocale(Locale.CHINESE);
            resources.updateConfiguration(config, dm);
        } else {
            config.setLocale(Locale.US);
            resources.updateConfiguration(config, dm);
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        about_vision = findViewById(R.id.about_vision);
        // For version name 1.2.3 the text reads V1.2.3_ followed by the fixed suffix.
        about_vision.setText("V" + SystemUtil.getAppVersionName(this) + "_20220225");
        isFirstIn = preferenceManager.getISFIRSTIN("is_first_in");
        // On first run the dialog replaces the automatic jump; otherwise MainActivity opens after
        // 1000 ms.
        if (isFirstIn) {
            showPrivacyDialog();
        } else {
            myhandle.sendEmptyMessageDelayed(Laucher, 1000);
        }
    }

    /**
     * 隐私弹窗
     */
    private void showPrivacyDialog() {
        privacyDialog = new PrivacyDialog();
        privacyDialog.show(this);
        privacyDialog.setOnOkClickListener(new PrivacyDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // The flag is saved before the activity finishes, so later launches skip the
                // dialog.
                preferenceManager.saveISFIRSTIN("is_first_in", false);
                openActivityAndFinish(MainActivity.class, null);
                privacyDialog.dismiss();
            }
        });
        privacyDialog.setOnCancelClickListener(new PrivacyDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                // Cancel leaves the first-run flag set, so the dialog appears again on the next
                // launch.
                finish();
                privacyDialog.dismiss();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initLanguage();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (privacyDialog != null) {
            privacyDialog.dismiss();
            privacyDialog = null;
        }
        if (myhandle != null) {
            // Clearing every message stops a pending Laucher message from opening MainActivity
            // after this screen is destroyed.
            myhandle.removeCallbacksAndMessages(null);
            myhandle = null;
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_BACK breaks out of the switch and returns true, so back is consumed and does
        // nothing. Every other key gets the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
