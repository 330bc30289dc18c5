/*
 * Shows a list of image paths, loading each one with Glide and showing a check mark only when that
 * path is also in the selection list given to the constructor. setData installs the path list and
 * redraws every row. removeItem drops one row with a single-item notification. getData returns the
 * same list object that setData received. Both lists are held by reference, so changes the caller
 * makes to them show up on the next bind.
 */
package com.fenrinia.lib_view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_view.R;

import java.util.List;

public final class CollectImageAdapter extends BaseAdapter<CollectImageAdapter.ViewHolder> {
    private List<String> lists;
    private List<String> mSelectImages;

    public CollectImageAdapter(Context context, List<String> selectImages) {
        super(context);
        mSelectImages = selectImages;
    }

    public void removeItem(int position) {
        // A null list or a position at or past the end is ignored. The item is removed before
        // notifying, so getItemCount already reports the smaller size when the removal is
        // announced.
        if (null != lists && lists.size() > position) {
            lists.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setData(List<String> lists) {
        this.lists = lists;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public List<String> getData() {
        return lists;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setData has supplied a list, so the adapter can be attached
        // before data arrives.
        return null == lists ? 0 : lists.size();
    }

    public final class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {

        private final ImageView mImageView;
        private final ImageView mCheckBox;

        private ViewHolder() {
            super(R.layout.item_colect_img);
            mImageView = (ImageView) findViewById(R.id.item_collect_img);
            mCheckBox = (ImageView) findViewById(R.id.item_collect_img_check);
        }

        @Override
        public void onBindView(int position) {
            String path = lists.get(position);
            // The path string goes straight to Glide, decoded as a bitmap into this row's image
            // view.
            Glide.with(CollectImageAdapter.this.getContext()).asBitmap().load(path).into(mImageView);

            boolean checked = mSelectImages != null && mSelectImages.contains(path);
            // Membership uses String equality: with selection ["a.jpg"], a row for "a.jpg" shows
            // the mark and "b.jpg" hides it. GONE also frees the mark's space in the row.
            if (checked) {
                mCheckBox.setVisibility(View.VISIBLE);
            } else {
                mCheckBox.setVisibility(View.GONE);
            }
        }
    }
}
