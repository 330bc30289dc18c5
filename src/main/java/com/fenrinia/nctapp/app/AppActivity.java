/*
 * Abstract activity base for this app; its onCreate only defers to BaseActivity.
 */
package com.fenrinia.nctapp.app;

import android.os.Bundle;

import com.fenrinia.lib_common.base.BaseActivity;

/**
 * Activity基类
 */
public abstract class AppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
