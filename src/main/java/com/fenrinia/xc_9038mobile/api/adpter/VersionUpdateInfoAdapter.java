/*
 * Shows a list of strings in a RecyclerView, one string per row, in the TextView of
 * item_version_update_info. List storage, the inflater and getItem come from BaseRecyclerAdapter.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.base.BaseRecyclerAdapter;

import java.util.List;

/**
 * 固件更新说明列表适配器: one line of the firmware's update notes per row.
 */
public class VersionUpdateInfoAdapter extends BaseRecyclerAdapter<String> {

    public VersionUpdateInfoAdapter(Context context, List<String> lists) {
        super(context, lists);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the RecyclerView adds the row itself
        // and the layout's own size parameters still apply.
        return new ItemHolder(layoutInflater.inflate(R.layout.item_version_update_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).info.setText(getItem(position));
    }

    /**
     * Looks up the TextView once per holder, so binding a recycled row only sets its text.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView info;

        ItemHolder(View itemView) {
            super(itemView);
            info = itemView.findViewById(R.id.version_update_info_tx);
        }
    }
}
