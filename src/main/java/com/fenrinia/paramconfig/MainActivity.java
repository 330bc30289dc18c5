/*
 * Splash screen that shows its layout with a transparent status bar for one second. A delayed
 * Handler message then opens ScanActivity and finishes this screen.
 */
package com.fenrinia.paramconfig;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.utils.DisplayUtils;

public class MainActivity extends AppCompatActivity {

    /**
     * Message id shared by the delayed send and its removal in onDestroy.
     */
    private final int Laucher = 1;

    private Handler myhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Laucher) {

                Intent intent = new Intent(MainActivity.this, ScanActivity.class);
                startActivity(intent);
                finish();

            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();
        myhandle.sendEmptyMessageDelayed(Laucher, 1000);


    }

    @Override
    protected void onResume() {
        super.onResume();
        //隐藏底部的虚拟键盘
        DisplayUtils.setFullScreenFlag(getWindow().getDecorView());
    }

    @Override
    protected void onDestroy() {
        // Removing the pending message means that leaving within the one-second delay does not
        // start ScanActivity from a destroyed screen.
        myhandle.removeMessages(Laucher);
        super.onDestroy();
    }


}
