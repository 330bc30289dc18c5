/*
 * Feeds a list view with device entries: each row shows an entry's application name as text and
 * loads its application URL into an image with Glide. setLists replaces the contents of one
 * adapter-owned list and asks for a full redraw. getItemCount and each holder's onBindView read
 * that same list by position, so binding only sees what the last setLists copied in.
 */
package com.fenrinia.paramconfig.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.paramconfig.R;
import com.fenrinia.paramconfig.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddAdapter extends BaseAdapter<DeviceAddAdapter.ViewHolder> {
    private static final String TAG = "NewProductsAdapter";
    /**
     * Created once and never reassigned here, so it is never null; setLists swaps its contents,
     * not the reference.
     */
    private List<DeviceBean> lists = new ArrayList<>();

    public DeviceAddAdapter(Context context) {
        super(context);
    }

    /**
     * Clearing first means a null argument leaves the list empty rather than keeping old rows.
     * Copying means later changes to the caller's list are not seen until it is passed in again.
     */
    public void setLists(List<DeviceBean> lists) {
        this.lists.clear() ;
        if (lists != null) {
            this.lists.addAll(lists);
        }
        notifyDataSetChanged() ;
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_device_add,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    /**
     * Returns the internal list itself, so a caller that edits it must trigger a refresh for the
     * rows to follow.
     */
    public List<DeviceBean> getLists() {
        return lists;
    }

    protected class ViewHolder extends BaseAdapter<DeviceAddAdapter.ViewHolder>.ViewHolder {
        private TextView dev_name;
        private ImageView dev_path;
        public ViewHolder(View view) {
            super(view);
            dev_name = view.findViewById(R.id.item_device_add_tv);
            dev_path = view.findViewById(R.id.item_device_add_img);
        }

        @Override
        public void onBindView(int position) {
            DeviceBean bean = lists.get(position);
            dev_name.setText(bean.getApplicationName());
            Glide.with(DeviceAddAdapter.this.getContext()).load(bean.getApplicationUrl()).into(dev_path);
        }
    }
}
