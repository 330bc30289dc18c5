/*
 * Shows the account details page with a back button and a single action row, which opens the
 * unregister tips screen.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.os.Bundle;
import android.view.View;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.AAccountMoreBinding;

/**
 * 账号更多信息
 */
public class AccountMoreActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AccountMoreActivity";

    private AAccountMoreBinding binding;


    @Override
    protected int getLayoutId() {
        return R.layout.a_account_more;
    }

    @Override
    protected void initView() {
        binding = AAccountMoreBinding.bind(getRootView());
        binding.include.ivBack.setOnClickListener(this);
        binding.llAccountUnregister.setOnClickListener(this);

        // Title, hidden right-hand button and white header background are all set in initView, so
        // initData has nothing to load.
        binding.include.tvTitle.setText(getResources().getString(R.string.my_action_detail_info));
        binding.include.tvRight.setVisibility(View.GONE);
        binding.include.viewHeadTitle.setBackgroundColor(getResources().getColor(R.color.white));


    }

    @Override
    protected void initData() {

    }

    /**
     * These lifecycle overrides only delegate to BaseActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored. Back finishes this screen, and the unregister row opens
        // UnregisterTipsActivity on top of it.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.ll_account_unregister) {
            jumpActivity(UnregisterTipsActivity.class);
        }

    }
}
