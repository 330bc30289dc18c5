package com.fenrinia.lib_common.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide loads into an ImageView, cropped to a circle or to rounded corners.
 */
public class ImgUtils {

    public static void loadCircleImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).circleCrop().into(imageView);
    }

    public static void loadCircleImage(ImageView imageView, int resId) {
        Glide.with(imageView.getContext()).load(resId).circleCrop().into(imageView);
    }

    /**
     * Center-cropped, with corners of the given radius in pixels.
     */
    public static void loadRoundImage(ImageView imageView, String url, int radius) {
        Glide.with(imageView.getContext()).load(url)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                .into(imageView);
    }
}
