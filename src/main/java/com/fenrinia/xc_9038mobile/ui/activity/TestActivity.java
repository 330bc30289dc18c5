/*
 * Test screen that inflates activity_test, sets up the shared application context when needed,
 * then binds four views and puts touch listeners on two of them that log each action and consume
 * every event. onCreate fixes the order: layout first, then library loading, then view binding.
 */
package com.fenrinia.xc_9038mobile.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.ui.view.MyHorizontalScrollView;
import com.fenrinia.xc_9038mobile.ui.view.MyLineaLine;
import com.fenrinia.xc_9038mobile.ui.view.MyTextView;
import com.fenrinia.xc_9038mobile.utils.AppUtils;

public class TestActivity extends BaseActivity {
    private static final String TAG = "TestActivity";
    private Button tx_bt;
    private MyHorizontalScrollView rl;
    private MyLineaLine ll;
    private MyTextView tx;

    /**
     * GlobalApplication.initSdk runs with this activity's Application only when AppUtils reports
     * that it is not the application module and GlobalApplication.getContext() is still null.
     * Otherwise nothing is set up here.
     */
    private void initLibraryLoading() {
        Log.d(TAG, "initLibraryLoading: "+ GlobalApplication.getContext()+",rootApplication="+getApplication());
        if (!AppUtils.isApplicationModule(getApplication())) {
            if (GlobalApplication.getContext() == null) {
                GlobalApplication GlobalApplication = new GlobalApplication();
                GlobalApplication.initSdk(getApplication());
            }
        }
    }
    private void initView() {
        tx_bt=findViewById(R.id.tx_bt);
        rl=findViewById(R.id.rl);
        ll=findViewById(R.id.ll);
        tx=findViewById(R.id.tx);
        // Returning true marks each event as handled, so tx keeps receiving the MOVE and UP events
        // of a gesture it saw start, and its own onTouchEvent is skipped.
        tx.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(TAG, "TestActivity tx  onTouch====="+event.getAction());
                int action = event.getAction();

                return true;
            }
        });
        // ll follows the same rule: every event is logged and consumed.
        ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(TAG, "TestActivity ll  onTouch====="+event.getAction());
                int action = event.getAction();
                return true;
            }
        });
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById finds nothing until it is.
        setContentView(R.layout.activity_test);
        initLibraryLoading();
        initView();

    }
    private int lastX;
    private int lastY;
    private int pointTime;

}
