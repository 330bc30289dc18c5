/*
 * Full-screen preview of one image whose path or URL arrives in the "imgPath" intent extra. Glide
 * loads it when the extra is non-empty, and a tap on the root layout closes the screen.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.view.View;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.APreviewPhotoBinding;

public class PhotoPreveiwActivity extends BaseActivity implements View.OnClickListener {
    private APreviewPhotoBinding binding;

    private String imgPath;

    @Override
    protected int getLayoutId() {
        return R.layout.a_preview_photo;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        binding = APreviewPhotoBinding.bind(getRootView());

        // With no extra, or an empty one, the image view stays blank but tapping still closes the
        // screen.
        imgPath = getIntent().getStringExtra("imgPath");
        binding.previewPhotoRl.setOnClickListener(this);

        if (!StringUtil.isNullOrEmpty(imgPath)) {
            Glide.with(activity).load(imgPath).into(binding.previewPhotoImg);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.preview_photo_rl) {
            finish();
        }
    }
}
