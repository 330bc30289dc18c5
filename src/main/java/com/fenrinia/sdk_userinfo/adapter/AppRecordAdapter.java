/*
 * Adapts a list of VoAppVersion records into item_historic rows, each showing a version with an
 * appended text and its creation time. The row count comes from the current list, with null
 * treated as empty, and setLists changes the data without itself requesting a redraw.
 */
package com.fenrinia.sdk_userinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_use_info.bean.VoAppVersion;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.ItemHistoricBinding;

import java.util.List;

/**
 * @ClassName: AppRecordAdapter
 */
public class AppRecordAdapter extends BaseAdapter<AppRecordAdapter.ViewHolder> {
    private static final String TAG = "AppRecordAdapter";
    private Context mContext;
    private List<VoAppVersion> lists;

    public AppRecordAdapter(Context context, List<VoAppVersion> lists) {
        super(context);
        this.mContext = context;
        this.lists = lists;
    }

    /**
     * When both lists exist, the new items are copied into the existing list object, which is the
     * same object the constructor received and getLists returns; otherwise the field is replaced,
     * possibly by null.
     */
    public void setLists(List<VoAppVersion> appVersionLists) {
        if (lists != null && appVersionLists !=null){
            lists.clear();
            lists.addAll(appVersionLists);
        }else {
            this.lists = appVersionLists;
        }
    }

    @NonNull
    @Override
    public AppRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_historic, parent, false);
        return new AppRecordAdapter.ViewHolder(view);

    }


    @Override
    public int getItemCount() {
        return lists == null ?0 :lists.size();
    }


    /**
     * Returns the adapter's own list object, not a copy, so changes made through it change what is
     * shown.
     */
    public List<VoAppVersion> getLists() {
        return lists;
    }

    protected class ViewHolder extends BaseAdapter<AppRecordAdapter.ViewHolder>.ViewHolder  {
        ItemHistoricBinding b;

        public ViewHolder(View itemView) {
            super(itemView);
            b = ItemHistoricBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            VoAppVersion data = lists.get(position);
            // The version and the about_update_content string are joined with no separator, and
            // the creation time is shown as received.
            b.tvVersion.setText(data.getVersion() + getString(R.string.about_update_content));
            b.tvDate.setText(data.getCreateTime());
        }

    }
}
