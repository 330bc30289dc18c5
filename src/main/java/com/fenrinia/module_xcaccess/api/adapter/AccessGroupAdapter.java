/*
 * Shows device groups as a list of names. setLists copies the given rows into the adapter's own
 * list and refreshes, and getLists returns that live list. Each holder writes its row's group name
 * into its binding.
 */
package com.fenrinia.module_xcaccess.api.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.module_xcaccess.R;
import com.fenrinia.module_xcaccess.api.model.AccessGroupModel;
import com.fenrinia.module_xcaccess.databinding.ItemAccessGroupBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组适配器
 */

public class AccessGroupAdapter extends BaseAdapter<AccessGroupAdapter.ViewHolder> {

    private final static String TAG = "MainProductAdapter";

    private boolean isEditState;

    private List<AccessGroupModel.RowsBean> lists = new ArrayList<>();


    public AccessGroupAdapter(Context mContext) {
        super(mContext);
    }


    public void clear() {
        lists.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setLists(List<AccessGroupModel.RowsBean> lists) {
        // Copies instead of keeping the caller's list, so later changes to that list do not change
        // the rows. A null argument just empties the list.
        this.lists.clear();
        if (lists != null) {
            this.lists.addAll(lists);
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout parameters but not attached, since the
        // RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_access_group, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public int getItemCount() {

        return lists == null ? 0 : lists.size();
    }

    public List<AccessGroupModel.RowsBean> getLists() {
        return lists;
    }

    protected class ViewHolder extends BaseAdapter<AccessGroupAdapter.ViewHolder>.ViewHolder {
        ItemAccessGroupBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemAccessGroupBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            final AccessGroupModel.RowsBean bean = lists.get(position);
            // Only the name is shown, and each new bind overwrites the text left from the recycled
            // row.
            binding.itemAccessGroupName.setText(bean.getName());

        }
    }

}
