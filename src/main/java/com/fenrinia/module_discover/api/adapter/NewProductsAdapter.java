/*
 * Lays out new product entries in a repeating pattern of wide single-image rows and double-image
 * rows, using one layout that holds both variants. getItemViewType and onBindView compute the same
 * position rule. The first keeps RecyclerView's pooled holders separated by variant, and the
 * second shows the matching half of the layout and loads its image with Glide. onViewRecycled
 * clears both image views so a pending load cannot finish into a reused row. setLists replaces the
 * data and rebinds every row.
 */
package com.fenrinia.module_discover.api.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_view.CornerTransform;
import com.fenrinia.module_discover.R;
import com.fenrinia.module_discover.api.model.DiscoverInfoBean;
import com.fenrinia.module_discover.databinding.ItemNewproductsBinding;

import java.util.ArrayList;
import java.util.List;

public class NewProductsAdapter extends BaseAdapter<NewProductsAdapter.ViewHolder> {

    private List<DiscoverInfoBean> lists = new ArrayList<>();

    /**
     * Copies the items into the adapter's own list, so later edits to the caller's list are not
     * seen. A null argument leaves the adapter empty.
     */
    public void setLists(List<DiscoverInfoBean> lists, boolean flag) {
        this.lists.clear();
        if (lists != null) this.lists.addAll(lists);
        notifyDataSetChanged();
    }

    private static final String TAG = "NewProductsAdapter";

    public NewProductsAdapter(Context context) {
        super(context);
    }

    /**
     * These view type codes only need to differ from each other, because onCreateViewHolder
     * inflates the same layout for both.
     */
    private int Singel = 1;
    private int Double = 2;


    @Override
    public int getItemViewType(int position) {
        int d = (position + 1)%12;
        if( d==1 || d==6){
            return Singel;
        }
        return Double;
    }

    @Override
    public void onViewRecycled(@NonNull NewProductsAdapter.ViewHolder holder) {
        super.onViewRecycled(holder);
        // findViewById returns null when an id is not found in the row, hence the checks below.
        // Both images are cleared whichever variant was last shown.
        ImageView img1 = holder.itemView.findViewById(R.id.item_single_img);
        ImageView img2 = holder.itemView.findViewById(R.id.item_double_img);

        if (img1 != null) {
            // Clearing cancels the pending request and releases its bitmap, so a slow load cannot
            // appear on the row after it is rebound.
            Glide.with(getContext()).clear(img1);
        }
        if (img2 != null) {
            Glide.with(getContext()).clear(img2);
        }
    }

    @NonNull
    @Override
    public NewProductsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used here. Every holder gets the full layout, and onBindView shows one
        // of its two halves.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_newproducts, parent, false);
        return new NewProductsAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public List<DiscoverInfoBean> getLists() {
        return lists;
    }

    protected class ViewHolder extends BaseAdapter<NewProductsAdapter.ViewHolder>.ViewHolder {
        ItemNewproductsBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemNewproductsBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            // The position is within getItemCount's range, which reads this same list.
            DiscoverInfoBean infoBean = lists.get(position);

            String url = infoBean.getImgUrl();

            // This must stay identical to the rule in getItemViewType, so a holder's view type
            // always matches the variant it shows.
            int d = (position + 1)%12;
            if( d==1 || d==6){
                /**
                 * 单图
                 */
                binding.itemNewproductsSingle.setVisibility(View.VISIBLE);
                // Both containers are set on every bind because a recycled holder may last have
                // shown the other variant.
                binding.itemNewproductsDouble.setVisibility(View.GONE);

                binding.itemSingleTv.setText(infoBean.getTitle());
                CornerTransform cornerTransform = new CornerTransform(getContext(), ScreenUtils.dip2px(getContext(), 8));
                // 设置那些角需要出来圆角
                cornerTransform.setNeedCorner(true, true, false, false);
                // CenterCrop runs first, so the corners are rounded on the bitmap after it is
                // cropped to the view's shape. The single variant uses an 8 dip radius and the
                // double variant 4 dip.
                RequestOptions options = new RequestOptions().transform(new CenterCrop(), cornerTransform);
                Glide.with(getContext()).asBitmap().load(url).apply(options).placeholder(R.drawable.shape_discover_radius_8).into(binding.itemSingleImg);
                binding.itemSingleImg.setTag(url);
            } else {
                /**
                 * 双图的
                 */
                binding.itemNewproductsSingle.setVisibility(View.GONE);
                // Mirrors the single branch: the double container is shown and the single one
                // hidden.
                binding.itemNewproductsDouble.setVisibility(View.VISIBLE);
                binding.itemDoubleTv.setText(infoBean.getTitle());
                CornerTransform cornerTransform = new CornerTransform(getContext(), ScreenUtils.dip2px(getContext(), 4));
                // 设置那些角需要出来圆角
                cornerTransform.setNeedCorner(true, true, false, false);
                RequestOptions options = new RequestOptions().transform(new CenterCrop(), cornerTransform);

                Glide.with(getContext()).asBitmap().load(url).apply(options).placeholder(R.drawable.shape_discover_radius_8).into(binding.itemDoubleImg);
            }


        }
    }


}
