package com.fenrinia.sdk_userinfo;

import com.fenrinia.lib_common.base.BaseActivity;

/**
 * Test host for the tab fragments (in the app HomeFragmentActivity hosts them): a BaseActivity
 * whose content is the fragment container.
 */
public class FragmentHostActivity extends BaseActivity {
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
