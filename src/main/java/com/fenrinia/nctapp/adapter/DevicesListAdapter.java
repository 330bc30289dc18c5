/*
 * Shows one row per application entry, with its name and an image that Glide loads from the
 * entry's URL. setLists either copies new items into the held list or replaces the reference, and
 * it does not refresh the view itself.
 */
package com.fenrinia.nctapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoDevice;
import com.fenrinia.nctapp.databinding.ItemDevicesListBinding;

import java.util.List;

public class DevicesListAdapter extends BaseAdapter<DevicesListAdapter.ViewHolder> {
    private static final String TAG = "DevicesListAdapter";
    private List<VoDevice.ApplicationinfoListBean> lists;
    private Context mContext;


    public DevicesListAdapter(Context context, List<VoDevice.ApplicationinfoListBean> lists) {
        super(context);
        this.lists = lists;
        this.mContext = context;
    }

    public void setLists(List<VoDevice.ApplicationinfoListBean> lists) {
        Log.d(TAG, "setLists: " + lists);
        // Copying in place changes the list the constructor received, because that list is held by
        // reference. A null on either side replaces the reference instead, and a null list counts
        // as zero rows.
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
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_devices_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    public List<VoDevice.ApplicationinfoListBean> getLists() {
        return lists;
    }


    protected class ViewHolder extends BaseAdapter<ViewHolder>.ViewHolder {
        ItemDevicesListBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            Log.d(TAG, "ViewHolder: " + itemView);
            binding = ItemDevicesListBinding.bind(itemView);
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindView(int position) {
            VoDevice.ApplicationinfoListBean t = lists.get(position);
            binding.tvName.setText(t.getApplicationName());
            // Glide loads the image asynchronously. When a recycled row is rebound, into() drops
            // the earlier request for that ImageView, so a stale image does not appear.
            Glide.with(getContext()).load(t.getApplicationUrl()).into(binding.ivImg);
        }

    }
}
