/*
 * Shows favorites entries by name with a formatted product count and a divider under every row
 * except the last. Each row has a checkbox icon that reflects the item's select flag and is
 * visible only in select mode. setSelectMode does not refresh the view, so rows change only when
 * they are rebound.
 */
package com.fenrinia.nctapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_use_info.bean.VoFavorites;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.ItemFavoritesListBinding;

import java.util.List;

public class FavoritesListAdapter extends BaseAdapter<FavoritesListAdapter.ViewHolder> {
    private static final String TAG = "PwFavoritesAdapter";
    private List<VoFavorites> lists;
    private boolean isSelectMode;

    public FavoritesListAdapter(Context context, List<VoFavorites> lists) {
        super(context);
        this.lists = lists;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_favorites_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public List<VoFavorites> getLists() {
        return lists;
    }


    public boolean isSelectMode() {
        return isSelectMode;
    }

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }

    protected class ViewHolder extends BaseAdapter<InstructionsListAdapter.ViewHolder>.ViewHolder {
        ItemFavoritesListBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            Log.d(TAG, "ViewHolder: " + itemView);
            binding = ItemFavoritesListBinding.bind(itemView);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindView(int position) {
            VoFavorites t = lists.get(position);
            // The + "" converts the name to a String, so a null name shows as the text "null".
            binding.tvName.setText(t.getFavoritesName() + "");
            binding.tvIntroduction.setText(getString(R.string.favorites_product_num, t.getProductTotal()));
            // The last row hides its divider: with 3 items, position 2 gives GONE and positions 0
            // and 1 give VISIBLE. After items are appended, the old last row has no divider until
            // it is rebound.
            binding.viewLine.setVisibility(position >= lists.size() - 1 ? View.GONE : View.VISIBLE);
            // The checkbox image is set in either mode, so switching modes only needs the
            // container's visibility changed on rebind.
            if (t.isSelect()) {
                binding.ivIcon.setImageResource(R.drawable.icon_collect_checkbox_selected);
            } else {
                binding.ivIcon.setImageResource(R.drawable.icon_collect_checkbox);
            }

            if (isSelectMode) {
                binding.flIcon.setVisibility(View.VISIBLE);
            } else {
                binding.flIcon.setVisibility(View.GONE);
            }
        }
    }
}
