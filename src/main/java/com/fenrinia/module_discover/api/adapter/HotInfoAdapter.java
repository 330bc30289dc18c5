/*
 * Feeds a RecyclerView with hot info entries. Each row shows the title and an image that Glide
 * loads with an 8 dip corner radius, applied only to the corners picked by the first two flags of
 * setNeedCorner. setLists replaces the adapter's own list and redraws all rows. onCreateViewHolder
 * inflates item_hotinfo, and onBindView in the inner ViewHolder reads the bean at its position
 * from that list.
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
import com.fenrinia.module_discover.databinding.ItemHotinfoBinding;

import java.util.ArrayList;
import java.util.List;

public class HotInfoAdapter extends BaseAdapter<HotInfoAdapter.ViewHolder> {

    /**
     * Shared by the adapter's count and the holders' binding. It is never reassigned, only cleared
     * and refilled.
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

    public HotInfoAdapter(Context context) {
        super(context);
    }


    @NonNull
    @Override
    public HotInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_hotinfo, parent, false);
        return new HotInfoAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public List<DiscoverInfoBean> getLists() {
        // Hands out the internal list itself, so changes made through it need a notify call before
        // the rows show them.
        return lists;
    }

    protected class ViewHolder extends BaseAdapter<HotInfoAdapter.ViewHolder>.ViewHolder {
        ItemHotinfoBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemHotinfoBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            // The position is bounded by getItemCount, which reads this same list.
            DiscoverInfoBean infoBean = lists.get(position);
            String url = infoBean.getImgUrl();
            binding.itemHotinfoTv.setText(infoBean.getTitle());
            // The radius is given in dip and converted to pixels, so the corners look the same on
            // every screen density.
            CornerTransform cornerTransform = new CornerTransform(getContext(), ScreenUtils.dip2px(getContext(), 8));
            // 设置那些角需要出来圆角
            cornerTransform.setNeedCorner(true, true, false, false);
            RequestOptions options = new RequestOptions().transform(cornerTransform);
            // Glide shows the shared radius-8 placeholder until the image loads, then runs the
            // corner transform on the bitmap before it reaches itemHotinfoImg.
            Glide.with(getContext()).asBitmap().load(url).apply(options).placeholder(R.drawable.shape_discover_radius_8).into(binding.itemHotinfoImg);


        }
    }


}
