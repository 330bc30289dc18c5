package com.fenrinia.lib_common.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide loads into an ImageView, cropped to a circle or to rounded corners.
 */
public class ImgUtils {

    /**
     * @param model url, file path, drawable resource id or Drawable
     */
    public static void loadCircleImage(ImageView imageView, Object model) {
        Glide.with(imageView.getContext()).load(model).circleCrop().into(imageView);
    }

    /**
     * Center-cropped, with corners of the given radius in pixels.
     */
    public static void loadRoundImage(ImageView imageView, Object model, int radius) {
        Glide.with(imageView.getContext()).load(model)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                .into(imageView);
    }
}
