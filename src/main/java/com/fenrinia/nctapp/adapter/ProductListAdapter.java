/*
 * Shows product categories in a RecyclerView, where any entry whose id is null is drawn as a
 * search cell instead of a product card. getItemViewType asks isSearchView for each position, and
 * onCreateViewHolder inflates the matching layout. The default type gets the inner ViewHolder and
 * every other type gets SearchViewHolder. The isSynopsis flag, set from outside, is read at bind
 * time by both holders: it switches the search cell's icon and allows the video mark on products.
 * Neither setSynopsis nor setLists refreshes the view by itself.
 */
package com.fenrinia.nctapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.GlideUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoProduct;
import com.fenrinia.nctapp.databinding.ItemProductListBinding;
import com.fenrinia.nctapp.databinding.ViewItemSearchBinding;

import java.util.List;

/**
 * 产品大类列表
 */
public class ProductListAdapter extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private static final String TAG = "ProductListAdapter";
    /**
     * Holds the caller's list object itself, not a copy, so caller and adapter share one list.
     */
    private List<VoProduct> lists;
    private Context mContext;


    /**
     * 搜索类型界面
     */
    private static final int TYPE_VIEW_DEFAULT = 0;
    private static final int TYPE_VIEW_SEARCH = 1;

    private boolean isSynopsis = false;

    public ProductListAdapter(Context context, List<VoProduct> lists) {
        super(context);
        this.lists = lists;
        this.mContext = context;
    }


    /**
     * When both lists exist, the current list object is refilled in place and its reference is
     * kept. Otherwise the given reference is taken over, and null gives zero items.
     */
    public void setLists(List<VoProduct> lists) {
        if (this.lists != null && lists != null) {
            this.lists.clear();
            this.lists.addAll(lists);
        } else {
            this.lists = lists;
        }
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Any view type other than TYPE_VIEW_DEFAULT gets the search layout.
        if (viewType == TYPE_VIEW_DEFAULT) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_product_list, viewGroup, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_item_search, viewGroup, false);
            return new SearchViewHolder(view);
        }

    }

    @Override
    public int getItemCount() {
        return null == lists ? 0 : lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isSearchView(position)) {
            return TYPE_VIEW_SEARCH;
        }
        return TYPE_VIEW_DEFAULT;
    }


    public List<VoProduct> getLists() {
        return lists;
    }

    /**
     * True only for a non-null list whose entry at the given position has a null id. The position
     * must be in range, since the entry is read with get.
     */
    public boolean isSearchView(int position) {
        return lists != null && lists.get(position).getId() == null;
    }


    /**
     * Inside this adapter the name ViewHolder refers to this product card holder, which hides the
     * base class's holder name.
     */
    protected class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {

        ItemProductListBinding b;

        public ViewHolder(View itemView) {
            super(itemView);
            b = ItemProductListBinding.bind(itemView);

        }

        @Override
        public void onBindView(int position) {
            VoProduct model = lists.get(position);
            b.tvName.setText(model.getProductName());

            GlideUtils.loadUrlImg(getContext(), model.getProductImgurl(), b.ivImg);


            // The mark shows only when synopsis mode is on and media equals 1. Every other case
            // hides it, so a recycled card does not keep an old mark.
            if (isSynopsis && model.getMedia() == 1) {
                b.ivVideoMark.setVisibility(View.VISIBLE);
            } else {
                b.ivVideoMark.setVisibility(View.GONE);
            }

        }
    }

    protected class SearchViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {

        ViewItemSearchBinding b;

        public SearchViewHolder(View itemView) {
            super(itemView);
            b = ViewItemSearchBinding.bind(itemView);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindView(int position) {

            // The search cell shows the filter icon in synopsis mode and the search icon
            // otherwise.
            if (isSynopsis) {
                b.ivFilter.setImageResource(R.mipmap.icon_filter);
            } else {
                b.ivFilter.setImageResource(R.drawable.icon_search);
            }

        }
    }

    public boolean isSynopsis() {
        return isSynopsis;
    }

    public void setSynopsis(boolean synopsis) {
        isSynopsis = synopsis;
    }
}
