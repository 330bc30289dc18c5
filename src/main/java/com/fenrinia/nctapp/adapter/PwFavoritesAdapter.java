/*
 * Lists favorites folders by name and marks the one whose id equals curId with a highlight color
 * and a check icon. The list reference and curId are set only in the constructor, with no setter.
 * Each bind sets both the text color and the icon visibility, so recycled rows never keep the
 * previous row's marking.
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
import com.fenrinia.nctapp.databinding.ItemPwindowFavoritesBinding;

import java.util.List;

public class PwFavoritesAdapter extends BaseAdapter<PwFavoritesAdapter.ViewHolder> {


    private static final String TAG = "PwFavoritesAdapter";
    private List<VoFavorites> lists;
    /**
     * Id of the folder to mark. When it is null, no row is marked.
     */
    private String curId;

    public PwFavoritesAdapter(Context context, List<VoFavorites> lists, String curId) {
        super(context);
        this.lists = lists;
        this.curId = curId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_pwindow_favorites, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return null == lists ? 0: lists.size();
    }


    protected class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {

        ItemPwindowFavoritesBinding b;

        public ViewHolder(View itemView) {
            super(itemView);
            // Logs every holder view as it is created.
            Log.d(TAG, "ViewHolder: " + itemView);
            b = ItemPwindowFavoritesBinding.bind(itemView);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindView(int position) {
            VoFavorites model = lists.get(position);
            b.tvName.setText(model.getFavoritesName());
            // A row is marked only when curId is non-null and equals the entry's id.
            if(curId != null && curId.equals(model.getId())) {
                // Text colors come from color state list resources under drawable, which is why
                // the ResourceType lint check is suppressed on this method.
                b.tvName.setTextColor(getResources().getColorStateList(R.drawable.colorclick_high_light));
                b.ivSelect.setVisibility(View.VISIBLE);
            } else {
                b.tvName.setTextColor(getResources().getColorStateList(R.drawable.colorclick_main));
                b.ivSelect.setVisibility(View.GONE);
            }
        }
    }

}
