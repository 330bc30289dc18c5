/*
 * Binds a list of product types to rows that show each type name. The row at selectIndex gets the
 * selected background, a visible indicator line and the selected text color, and every other row
 * gets the normal colors. setSelectIndex moves this mark and rebinds all rows. The list is held by
 * reference, so changes the caller makes appear on the next refresh.
 */
package com.fenrinia.nctapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoCategory;
import com.fenrinia.nctapp.databinding.ItemCategoryBinding;

import java.util.List;

/**
 * Description : 设备分类列表
 */
public class CategoryAdapter extends BaseAdapter<CategoryAdapter.ViewHolder> {
    private static final String TAG = "CategoryAdapter";
    private List<VoCategory.ProductType> lists;
    private Context mContext;
    /**
     * Starts at 0, so the first row is marked before any call; an index outside the list marks no
     * row.
     */
    private int selectIndex;


    public CategoryAdapter(Context context, List<VoCategory.ProductType> lists) {
        super(context);
        this.lists = lists;
        this.mContext = context;
    }


    /**
     * A full refresh is needed because both the previously selected row and the newly selected row
     * must be rebound.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindView never reads it.
        return lists == null ? 0 : lists.size();
    }

    public List<VoCategory.ProductType> getLists() {
        return lists;
    }

    public int getSelectIndex() {
        return selectIndex;
    }


    protected class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {
        ItemCategoryBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            Log.d(TAG, "ViewHolder: " + itemView);
            binding = ItemCategoryBinding.bind(itemView);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindView(int position) {
            VoCategory.ProductType t = lists.get(position);
            binding.tvName.setText(t.getTypeName());
            if (selectIndex == position) {
                binding.getRoot().setBackgroundColor(getColor(R.color.devices_category_list_bg_s));
                binding.viewLine.setVisibility(View.VISIBLE);
                binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.devices_list_item_text_s));
            } else {
                binding.getRoot().setBackgroundColor(getColor(R.color.devices_category_list_bg_n));
                // INVISIBLE keeps the line's space, so a row has the same layout whether or not it
                // is selected.
                binding.viewLine.setVisibility(View.INVISIBLE);
                binding.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.devices_list_item_text_n));
            }
        }

    }
}
