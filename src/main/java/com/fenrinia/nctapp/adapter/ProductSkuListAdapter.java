/*
 * Shows product SKUs as simple rows with a name, a model and an image, using one layout for all
 * rows. The list given to the constructor is shared, not copied. setLists refills it in place when
 * both the old and new lists exist, and otherwise takes the new reference, where null gives an
 * empty view. Neither the constructor nor setLists notifies the RecyclerView.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.GlideUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoProductSku;
import com.fenrinia.nctapp.databinding.ItemProductskuListBinding;

import java.util.List;

/**
 * Typed on its own ViewHolder, so onCreateViewHolder returns the holder without going through the
 * generic base holder type.
 */
public class ProductSkuListAdapter extends BaseAdapter<ProductSkuListAdapter.ViewHolder> {

    private static final String TAG = "ProductSkuListAdapter";
    private List<VoProductSku> lists;
    private Context mContext;


    public ProductSkuListAdapter(Context context, List<VoProductSku> lists) {
        super(context);
        this.lists = lists;
        this.mContext = context;
    }


    /**
     * Refills the current list object in place when both lists are non-null, so references handed
     * out earlier by getLists stay valid. The caller must notify the view afterwards.
     */
    public void setLists(List<VoProductSku> lists) {
        if(this.lists != null && lists != null) {
            this.lists.clear();
            this.lists.addAll(lists);
        } else {
            this.lists = lists;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {


        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_productsku_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return null == lists ? 0 : lists.size();
    }

    public List<VoProductSku> getLists() {
        return lists;
    }



    protected class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {

        ItemProductskuListBinding b;

        public ViewHolder(View itemView) {
            super(itemView);
            b = ItemProductskuListBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            VoProductSku model = lists.get(position);
            // Joining with the empty string turns a null name or model into the text "null".
            String name = "" + model.getProductSkuName();
            String modelStr = "" + model.getProductSkuModel();
            b.tvName.setText(name);
            b.tvModel.setText(modelStr);

            // The URL is passed to GlideUtils as given, with no empty check.
            GlideUtils.loadUrlImg(getContext(), model.getProductSkuImgurl(), b.ivImg);

        }
    }

}
