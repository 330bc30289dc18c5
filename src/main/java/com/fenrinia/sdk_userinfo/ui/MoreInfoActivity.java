/*
 * Shows one on/off setting stored through SPUtils under "plan" and lets the user toggle it.
 * initView reads the stored value, passing true as the fallback, and initData then draws the
 * matching switch image. Each tap on the image flips the value, saves it and redraws.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.view.View;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.AMoreInfoBinding;

/**
 * 更多信息
 */
public class MoreInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MoreInfoActivity";

    private AMoreInfoBinding binding;

    /**
     * Holds the value last read or saved; updateView picks the image from it.
     */
    private boolean isInplay=false;

    @Override
    protected int getLayoutId() {
        return R.layout.a_more_info;
    }

    private void updateView() {
        if(isInplay){
            Glide.with(this).load(R.drawable.icon_swich_on).into(binding.moreInfoImg);
        }else {
            Glide.with(this).load(R.drawable.icon_swich_off).into(binding.moreInfoImg);
        }
    }

    @Override
    protected void initData() {
        updateView();
        binding.includeUserTitle.tvTitle.setText(getResources().getString(R.string.about_more_info_title));

    }

    @Override
    protected void initView() {
        binding = AMoreInfoBinding.bind(getRootView());
        binding.moreInfoImg.setOnClickListener(this);
        binding.includeUserTitle.ivBack.setOnClickListener(this);
        isInplay = SPUtils.getInstance().getBoolean(this.getBaseContext(), "plan", true);
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }else if (id == R.id.more_info_img) {
            // Flip, save, then redraw, so the stored value and the image stay in step.
            isInplay = !isInplay;
            SPUtils.getInstance().saveBoolean(this.getBaseContext(), "plan",isInplay);
            updateView();
        }
    }
}
