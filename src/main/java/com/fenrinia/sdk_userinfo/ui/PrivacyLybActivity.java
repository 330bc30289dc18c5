/*
 * Shows one legal document in a WebView, chosen by the int "class" extra that start() puts on the
 * intent. initView binds the layout and hooks up the back button and a title listener. initData
 * uses binding, so it must run after initView; it sets the header text and loads the matching URL
 * from NetApiConstant. A non-empty page title reported by the WebView then replaces the header.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc_9038mobile.utils.WebSettingUtils;
import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.APrivacyLybBinding;

public class PrivacyLybActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PrivacyActivity";

    // 加载的htmlclass 1-用户协议；2 个人信息收集清单；3 第三方信息共享清单；0我的-隐私政策
    public static final int CLASS_USER = 1;
    public static final int CLASS_USERPRIVACY = 0;
    public static final int CLASS_PERSONAL_LIST = 2;
    public static final int CLASS_SDK_LIST = 3;

    private APrivacyLybBinding binding;

    /**
     * Callers pass one of the CLASS_ constants, which travels as the "class" int extra.
     */
    public static void start(Context context, int classId) {
        Intent intent = new Intent(context, PrivacyLybActivity.class);
        intent.putExtra("class", classId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_privacy_lyb;
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0, the privacy policy, and any unknown id also falls into the
        // default branch, so every id loads a page.
        int classId = getIntent().getIntExtra("class", 0);

        switch (classId) {
            case CLASS_SDK_LIST:
                binding.includeTitle.tvTitle.setText(R.string.my_action_sdk_list);
                WebSettingUtils.getInstance().loadWebView(binding.webView, NetApiConstant.getSDKInfoListUrl());
                break;
            case CLASS_PERSONAL_LIST:
                binding.includeTitle.tvTitle.setText(R.string.my_action_personal_list);
                WebSettingUtils.getInstance().loadWebView(binding.webView, NetApiConstant.getPersonalInfoListUrl());
                break;
            case CLASS_USER:
                binding.includeTitle.tvTitle.setText(R.string.login_terms_click2);
                WebSettingUtils.getInstance().loadWebView(binding.webView, NetApiConstant.getUserUrl());
                break;
            case CLASS_USERPRIVACY:
            default:
                binding.includeTitle.tvTitle.setText(R.string.login_terms_click1);
                WebSettingUtils.getInstance().loadWebView(binding.webView, NetApiConstant.getUserPrivacyUrl());
                break;
        }
    }

    @Override
    protected void initView() {
        binding = APrivacyLybBinding.bind(getRootView());

        binding.includeTitle.ivBack.setOnClickListener(this);

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    // Replaces the header set in initData once the page title arrives; an empty
                    // title keeps the header.
                    binding.includeTitle.tvTitle.setText(title);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that FastClickUtil treats as repeats.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands the WebView to WebSettingUtils for teardown after the superclass cleanup.
        WebSettingUtils.getInstance().onDestroy(binding.webView);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
