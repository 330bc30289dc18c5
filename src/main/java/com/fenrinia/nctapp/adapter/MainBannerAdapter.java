/*
 * Feeds a banner carousel. Each page is a full-size, centre-cropped image view filled from the
 * banner item's image URL, and the data list is handed to the library's base adapter.
 */
package com.fenrinia.nctapp.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrinia.nctapp.bean.VoMainBanner;
import com.youth.banner.adapter.BannerAdapter;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class MainBannerAdapter extends BannerAdapter<VoMainBanner, MainBannerAdapter.BannerViewHolder> {
    @Override
    public void onBindView(BannerViewHolder holder, VoMainBanner bean, int position, int size) {
        String imgUrl = bean.getImgUrl();
        // A null or empty URL skips the Glide load, and the page is left as it is.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(holder.imageView).load(imgUrl).into(holder.imageView);
        }
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Built in code rather than inflated; it fills the page and is cropped to cover it.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * The only view a page has, kept so onBindView can load into it without a lookup.
         */
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }


    public MainBannerAdapter(List<VoMainBanner> mDatas) {
        super(mDatas);
    }
}
