/*
 * Shows favourite products as tiles with a name and an image. In edit state each tile gets a
 * delete marker and a tinted name, and tiles with product id 0 are dimmed. The adapter keeps its
 * own list: clear empties it and redraws, while setLists only refills it. Edit state is a flag
 * read at bind time, so every bind sets both the on and the off look.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_use_info.bean.VoFavoriteProduct;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.ItemMainProductBinding;

import java.util.ArrayList;
import java.util.List;

public class MainFavoviteDevicesAdapter extends BaseAdapter<MainFavoviteDevicesAdapter.ViewHolder> {
    private static final String TAG = "MainProductAdapter";

    /**
     * Never reassigned; setLists copies the caller's rows into it rather than keeping their list.
     */
    private List<VoFavoriteProduct> lists = new ArrayList<>();
    private boolean isEditState;

    public MainFavoviteDevicesAdapter(Context mContext) {
        super(mContext);
    }

    public void clear(){
        lists.clear();
        notifyDataSetChanged();
    }

    /**
     * Unlike clear, this does not notify the view, so the new rows show only after a refresh.
     */
    public void setLists(List<VoFavoriteProduct> lists){
        this.lists.clear();
        if(lists != null){
            this.lists.addAll(lists);
        }
    }

    @NonNull
    @Override
    public MainFavoviteDevicesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_main_product, parent, false);
        return new MainFavoviteDevicesAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public List<VoFavoriteProduct> getLists() {
        return lists;
    }

    public boolean isEditState() {
        return isEditState;
    }

    /**
     * Only stores the flag; tiles on screen change when they are next bound.
     */
    public void setEditState(boolean editState) {
        isEditState = editState;
    }

    protected class ViewHolder extends BaseAdapter<MainFavoviteDevicesAdapter.ViewHolder>.ViewHolder {
        ItemMainProductBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemMainProductBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            VoFavoriteProduct data = lists.get(position);
            binding.tvName.setText(data.getProductName());
            String imgUrl = data.getProductImg();
            // With a null URL the load is skipped and the image view is cleared.
            if(imgUrl != null){
                Glide.with(getContext()).load(imgUrl).into(binding.ivImg);
            }else{
                Glide.with(getContext()).clear(binding.ivImg);
                binding.ivImg.setImageDrawable(null);
            }

            // Both branches reset visibility and background, so a recycled tile matches the
            // current state.
            if(isEditState){
                binding.ivDeleteImg.setVisibility(View.VISIBLE);
                binding.tvName.setBackgroundColor(Color.parseColor("#DBEAF9"));
            }else{
                binding.ivDeleteImg.setVisibility(View.GONE);
                binding.tvName.setBackgroundColor(Color.TRANSPARENT);
            }

            // Items with product id 0 are shown dimmed
            if(data.getId() == 0){
                binding.ccBg.setAlpha(0.5f);
            }else{
                binding.ccBg.setAlpha(1f);
            }
        }
    }
}
