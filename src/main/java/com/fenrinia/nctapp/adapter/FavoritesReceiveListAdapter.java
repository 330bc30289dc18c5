/*
 * Shows favorites entries by name, each with a checked or unchecked box taken from its select
 * flag. The list passed to the constructor is held by reference and has no setter, so changing a
 * selection means editing those items and refreshing the adapter.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_use_info.bean.VoFavorites;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.ItemShareFavoritesBinding;

import java.util.List;

public class FavoritesReceiveListAdapter extends BaseAdapter<FavoritesReceiveListAdapter.ViewHolder> {
    private static final String TAG = "FavoritesReceiveListAdapter";
    private List<VoFavorites> lists;

    public FavoritesReceiveListAdapter(Context context, List<VoFavorites> lists) {
        super(context);
        this.lists = lists;
    }


    @NonNull
    @Override
    public FavoritesReceiveListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_share_favorites, parent, false);
        return new FavoritesReceiveListAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return lists == null ? 0 : lists.size();
    }

    public List<VoFavorites> getLists() {
        return lists;
    }


    protected class ViewHolder extends BaseAdapter<InstructionsListAdapter.ViewHolder>.ViewHolder {
        ItemShareFavoritesBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemShareFavoritesBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            VoFavorites t = lists.get(position);
            // The + "" converts the name to a String, so a null name shows as the text "null".
            binding.tvName.setText(t.getFavoritesName() + "");

            // Both branches set an image, so a recycled row never keeps the previous item's
            // checkbox state.
            if (t.isSelect()) {
                binding.ivTipIcon.setImageResource(R.drawable.icon_collect_checkbox_selected);
            } else {
                binding.ivTipIcon.setImageResource(R.drawable.icon_collect_checkbox);
            }

        }
    }
}
