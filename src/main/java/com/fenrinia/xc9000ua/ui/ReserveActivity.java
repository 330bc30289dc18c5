/*
 * Shows a screen titled from the business_function_reserve string with a back control; tapping
 * back closes the activity, and taps that come too soon after the previous one are ignored.
 */
package com.fenrinia.xc9000ua.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;

public class ReserveActivity extends BaseActivity implements View.OnClickListener {
    TextView titleNameView;

    private String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve);
        initView();
    }

    private void initView() {
        titleNameView = findViewById(R.id.title_name);
        findViewById(R.id.reserve_back).setOnClickListener(this);
        title = getResources().getString(R.string.business_function_reserve);
        titleNameView.setText(title);
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        //退出
        if (view.getId() == R.id.reserve_back) {
            // The back control is the only view wired to this listener.
            finish();
        }
    }
}
