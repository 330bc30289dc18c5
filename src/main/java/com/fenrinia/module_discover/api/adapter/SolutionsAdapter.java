/*
 * Feeds a RecyclerView with solution entries, each row showing a title and an image rounded on all
 * four corners at 8 dip. setLists replaces the adapter's own list and redraws every row.
 * onCreateViewHolder inflates item_solutions, and onBindView in the inner ViewHolder reads the
 * bean at its position and starts a Glide load, showing the solution placeholder until the image
 * arrives.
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
import com.fenrinia.module_discover.databinding.ItemSolutionsBinding;

import java.util.ArrayList;
import java.util.List;

public class SolutionsAdapter extends BaseAdapter<SolutionsAdapter.ViewHolder> {

    /**
     * The single source for both the row count and binding. It is never reassigned, only cleared
     * and refilled by setLists.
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

    public SolutionsAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public SolutionsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_solutions, parent, false);
        return new SolutionsAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public List<DiscoverInfoBean> getLists() {
        // Returns the live list rather than a copy, so changes made through it show only after the
        // adapter is notified.
        return lists;
    }

    protected class ViewHolder extends BaseAdapter<SolutionsAdapter.ViewHolder>.ViewHolder {
        ItemSolutionsBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemSolutionsBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            // The position stays in bounds because getItemCount reports this list's size.
            DiscoverInfoBean infoBean = lists.get(position);
            String url = infoBean.getImgUrl();
            binding.itemSolutionsTv.setText(infoBean.getTitle());
            // 8 dip is converted to pixels for the current density before the transform is built.
            CornerTransform cornerTransform = new CornerTransform(getContext(), ScreenUtils.dip2px(getContext(), 8));
            // 设置那些角需要出来圆角
            cornerTransform.setNeedCorner(true, true, true, true);
            RequestOptions options = new RequestOptions().transform(cornerTransform);
            // This adapter uses its own placeholder drawable rather than the shared radius-8 one,
            // and the transform rounds the loaded bitmap before it is shown.
            Glide.with(getContext()).asBitmap().load(url).apply(options).placeholder(R.drawable.shape_discover_solution_radius_8).into(binding.itemSolutionsImg);
        }
    }


}
