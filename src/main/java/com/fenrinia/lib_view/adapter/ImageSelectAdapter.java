/*
 * Binds a list of image paths into a three-column grid. Each cell loads its path with Glide and
 * ticks a check box when the path is in the selection list passed to the constructor. setData
 * replaces the list and redraws all cells. removeItem deletes one path from that same list object
 * and notifies only that position. The selection list is only read here, so the caller alone
 * decides which cells appear ticked.
 */
package com.fenrinia.lib_view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_view.R;

import java.util.List;

public final class ImageSelectAdapter extends BaseAdapter<ImageSelectAdapter.ViewHolder> {
    private List<String> lists;
    private List<String> mSelectImages;

    public ImageSelectAdapter(Context context, List<String> selectImages) {
        super(context);
        mSelectImages = selectImages;
    }

    public void removeItem(int position) {
        // Positions at or beyond the size, or a null list, do nothing. Removal comes before the
        // notification so the count already matches.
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

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // A grid of 3 spans per row: 7 paths fill rows of 3, 3 and 1.
        return new GridLayoutManager(context, 3);
    }

    public List<String> getData() {
        return lists;
    }

    @Override
    public int getItemCount() {
        // Zero cells until setData has been called.
        return null == lists ? 0 : lists.size();
    }

    public final class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {

        private final ImageView mImageView;
        private final CheckBox mCheckBox;

        private ViewHolder() {
            super(R.layout.item_select_img);
            mImageView = (ImageView) findViewById(R.id.iv_image_select_image);
            mCheckBox = (CheckBox) findViewById(R.id.iv_image_select_check);
        }

        @Override
        public void onBindView(int position) {
            String path = lists.get(position);
            Glide.with(ImageSelectAdapter.this.getContext()).asBitmap().load(path).into(mImageView);

            boolean checked = mSelectImages != null && mSelectImages.contains(path);
            // The state is set on every bind, both true and false, so a holder reused for another
            // path doesn't keep the previous tick.
            mCheckBox.setChecked(checked);
        }
    }
}
