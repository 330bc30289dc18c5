/*
 * Shows product SKUs as cards in a staggered grid, mixed with advertisement cards. getItemViewType
 * returns 1 for entries whose type string is "2" and 0 for everything else. onCreateViewHolder
 * uses that value to choose either the ad layout with AdViewHolder or the product card with
 * ViewHolder. Both holders apply the constructor's margin once, when the holder is created. The
 * list reference passed in is kept and read on every bind.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.GlideUtils;
import com.fenrinia.lib_common.utils.ImgUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoProductSku;
import com.fenrinia.nctapp.databinding.ItemProductshowAdBinding;
import com.fenrinia.nctapp.databinding.ItemProductshowBinding;

import java.util.List;

public class ProductShowAdapter extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private static final String TAG = "ProductShowAdapter";
    private List<VoProductSku> lists;

    private Context mContext;

    /**
     * Value in pixels, applied as the left and top margin of each card; the right and bottom
     * margins are set to 0.
     */
    private int margin;

    public ProductShowAdapter(Context context, List<VoProductSku> lists, int margin) {
        super(context);
        this.mContext = context;
        this.lists = lists;
        this.margin = margin;
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // View type 1 comes from getItemViewType for advertisement entries.
        if(viewType == 1) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_productshow_ad, viewGroup, false);
            return new AdViewHolder(view);
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_productshow, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return null == lists ? 0 : lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // type "2" marks an advertising item
        if(lists != null && "2".equals(lists.get(position).getType())) {
            return 1;
        } else {
            return 0;
        }
    }

    protected class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {

        ItemProductshowBinding b;

        public ViewHolder(View itemView) {
            super(itemView);
            b = ItemProductshowBinding.bind(itemView);
            // The inflated params have this type only when the RecyclerView uses a
            // StaggeredGridLayoutManager. With any other layout manager, no margin is set.
            if(b.getRoot().getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) b.getRoot().getLayoutParams()).setMargins(margin, margin, 0, 0);
            }
        }

        @Override
        public void onBindView(int position) {
            VoProductSku model = lists.get(position);

            // Joining with the empty string turns a null name or model into the text "null" rather
            // than passing null to setText.
            String name = "" + model.getProductSkuName();
            String modelStr = "" + model.getProductSkuModel();
            b.tvName.setText(name);
            b.tvModel.setText(modelStr);

            // A null or empty URL clears the image with resource 0, so a recycled card does not
            // show the previous product's picture.
            if(!TextUtils.isEmpty(model.getProductSkuImgurl())) {
                GlideUtils.loadUrlImg(getContext(), model.getProductSkuImgurl(), b.ivProduct);
            } else {
                b.ivProduct.setImageResource(0);
            }

            // The hot mark appears only when a VR URL is present. INVISIBLE, unlike GONE, keeps
            // the mark's space in the layout.
            if(!TextUtils.isEmpty(model.getVrUrl())) {
                b.llHotMark.setVisibility(View.VISIBLE);
            } else {
                b.llHotMark.setVisibility(View.INVISIBLE);
            }



        }
    }

    protected class AdViewHolder extends BaseAdapter<AdViewHolder>.ViewHolder {

        ItemProductshowAdBinding b;

        public AdViewHolder(View itemView) {
            super(itemView);
            b = ItemProductshowAdBinding.bind(itemView);
            // Sets the same top and left margin as the product card, so ads line up with the
            // products in the grid.
            if(b.getRoot().getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) b.getRoot().getLayoutParams()).setMargins(margin, margin, 0, 0);
            }
        }

        @Override
        public void onBindView(int position) {
            VoProductSku model = lists.get(position);
            String imgUrl = model.getAdvertisingUrl();
            // With a null URL the image view is cleared, so a recycled card does not keep the
            // previous advertisement's picture.
            if(imgUrl != null) {
                // The corner radius is the dp_8 dimension converted to pixels and cut to an int.
                ImgUtils.loadRoundImage(b.ivAd, imgUrl, (int) getResources().getDimension(R.dimen.dp_8));
            } else {
                b.ivAd.setImageResource(0);
            }
        }
    }

}
