/*
 * Shows the user's applications as tiles with a name and an image loaded from a URL; in edit state
 * each tile also shows a delete marker. The rows live in the adapter's own list, refilled by
 * setLists, and edit state is a flag read at bind time.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_use_info.bean.VoApplication;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.ItemMainApplicationBinding;

import java.util.ArrayList;
import java.util.List;

public class MainApplicationAdapter extends BaseAdapter<MainApplicationAdapter.ViewHolder> {
    private static final String TAG = "MainProductAdapter";

    /**
     * Never reassigned; setLists copies the caller's rows into it instead of keeping their list.
     */
    private List<VoApplication.ApplicationInfoBean> lists = new ArrayList<>();
    private boolean isEditState;

    public MainApplicationAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Does not notify the view; the new rows appear after the adapter is refreshed.
     */
    public void setLists(List<VoApplication.ApplicationInfoBean> lists){
        this.lists.clear();
        if(lists != null){
            this.lists.addAll(lists);
        }
    }

    @NonNull
    @Override
    public MainApplicationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_main_application, parent, false);
        return new MainApplicationAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public List<VoApplication.ApplicationInfoBean> getLists() {
        return lists;
    }

    public boolean isEditState() {
        return isEditState;
    }

    /**
     * Only stores the flag; visible tiles change once they are rebound.
     */
    public void setEditState(boolean editState) {
        isEditState = editState;
    }

    protected class ViewHolder extends BaseAdapter<MainApplicationAdapter.ViewHolder>.ViewHolder {
        ItemMainApplicationBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            binding = ItemMainApplicationBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            VoApplication.ApplicationInfoBean data = lists.get(position);
            binding.tvName.setText(data.getApplicationName());
            String imgUrl = data.getApplicationUrl();
            // Glide replaces any earlier request on this image view, so a recycled tile does not
            // end up with the previous tile's image.
            Glide.with(getContext()).load(imgUrl).into(binding.ivImg);

            // Both branches set visibility, so recycled tiles match the current state.
            if(isEditState){
                binding.ivDeleteImg.setVisibility(View.VISIBLE);
            }else{
                binding.ivDeleteImg.setVisibility(View.GONE);
            }
        }
    }
}
