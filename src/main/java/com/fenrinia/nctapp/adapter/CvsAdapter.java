/*
 * Lists items by name. In select mode each row shows a checked or unchecked box from the item's
 * select flag and hides the upload icon; otherwise it shows a file icon and the upload icon.
 * Neither setter refreshes the view, so the caller must notify the adapter afterwards.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoCvsBean;
import com.fenrinia.nctapp.databinding.ItemCvsBinding;

import java.util.List;

public class CvsAdapter extends BaseAdapter<CvsAdapter.ViewHolder> {
    private static final String TAG = "CvsAdapter";
    private List<VoCvsBean> lists;
    private Context mContext;
    private boolean isSelectMode;

    public CvsAdapter(Context context, List<VoCvsBean> lists) {
        super(context);
        this.lists = lists;
        this.mContext = context;
    }

    /**
     * When both lists are non-null, this copies the new items into the held list, which may be the
     * list the constructor received, and so changes it in place. Otherwise it swaps the reference,
     * and a null list leaves zero rows.
     */
    public void setLists(List<VoCvsBean> lists) {
        if (this.lists != null && lists != null) {
            this.lists.clear();
            this.lists.addAll(lists);
        } else {
            this.lists = lists;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_cvs, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return lists == null ? 0 : lists.size();
    }

    public List<VoCvsBean> getLists() {
        return lists;
    }

    public void setSelectMode(boolean selectMode) {
        isSelectMode = selectMode;
    }

    protected class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {
        ItemCvsBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemCvsBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            VoCvsBean t = lists.get(position);
            binding.tvProductName.setText(t.getName());
            if (isSelectMode) {
                if (t.isSelect()) {
                    binding.ivTipIcon.setImageResource(R.drawable.icon_collect_checkbox_selected);
                } else {
                    binding.ivTipIcon.setImageResource(R.drawable.icon_collect_checkbox);
                }
                // GONE frees the upload icon's space in select mode, unlike INVISIBLE.
                binding.ivUploacIcon.setVisibility(View.GONE);
            } else {
                binding.ivTipIcon.setImageResource(R.drawable.icon_file_excel);
                binding.ivUploacIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
