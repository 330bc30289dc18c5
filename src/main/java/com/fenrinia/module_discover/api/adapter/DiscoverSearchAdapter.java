/*
 * Feeds a RecyclerView with discover search results. Each row shows an item's title, an image that
 * Glide loads with all four corners rounded at a 4 dip radius, and a divider line under every row
 * except the last. setLists replaces the data and redraws every row. onCreateViewHolder inflates
 * item_discover_search, and the inner ViewHolder reads its bean by position from the same list the
 * adapter counts in getItemCount.
 */
package com.fenrinia.module_discover.api.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_view.CornerTransform;
import com.fenrinia.module_discover.R;
import com.fenrinia.module_discover.api.model.DiscoverInfoBean;
import com.fenrinia.module_discover.databinding.ItemDiscoverSearchBinding;

import java.util.ArrayList;
import java.util.List;

public class DiscoverSearchAdapter extends BaseAdapter<DiscoverSearchAdapter.ViewHolder> {

    /**
     * The rows read this list by position. It starts empty and is never reassigned; setLists only
     * clears and refills it.
     */
    private List<DiscoverInfoBean> lists = new ArrayList<>();

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen. A null argument leaves the adapter empty. Every row is redrawn.
     */
    public void setLists(List<DiscoverInfoBean> lists, boolean flag) {
        this.lists.clear();
        if (lists != null) this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    private static final String TAG = "NewProductsAdapter";

    public DiscoverSearchAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public DiscoverSearchAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself,
        // while the parent still supplies the layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_discover_search, parent, false);
        return new DiscoverSearchAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    /**
     * Returns the live internal list, not a copy, so edits made through it reach the rows only
     * after the caller notifies the adapter.
     */
    public List<DiscoverInfoBean> getLists() {
        return lists;
    }

    protected class ViewHolder extends BaseAdapter<DiscoverSearchAdapter.ViewHolder>.ViewHolder {
        ItemDiscoverSearchBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemDiscoverSearchBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            // The position lies within getItemCount's range, so the get stays in bounds as long as
            // the list only changes through setLists.
            DiscoverInfoBean infoBean = lists.get(position);
            String url = infoBean.getImgUrl();
            binding.itemDiscoverSearchTv.setText(infoBean.getTitle());
            // A new transform is built on each bind, with the 4 dip radius converted to pixels for
            // the current screen density.
            CornerTransform cornerTransform = new CornerTransform(getContext(), ScreenUtils.dip2px(getContext(), 4));
            // 设置那些角需要出来圆角
            cornerTransform.setNeedCorner(true, true, true, true);
            RequestOptions options = new RequestOptions().transform(cornerTransform);
            // The placeholder shows until the bitmap arrives. Loading into the bound ImageView
            // lets Glide replace any earlier request for a reused row.
            Glide.with(getContext()).asBitmap().load(url).apply(options).placeholder(R.drawable.shape_discover_radius_8).into(binding.itemDiscoverSearchImg);

            // Both branches are needed because rows are recycled: a view that was last, with its
            // line gone, may later show a middle item. With 3 items, only position 2 hides the
            // line.
            if (position == lists.size() - 1) binding.itemDiscoverLine.setVisibility(View.GONE);
            else binding.itemDiscoverLine.setVisibility(View.VISIBLE);

        }
    }


}
