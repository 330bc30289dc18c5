/*
 * Shows a list of plain strings, one per item_logistics_history row, with each row's text set
 * straight from the entry at its position. The list passed to the constructor is kept by reference
 * and never copied, so later changes to it show up on the next count or bind.
 */
package com.fenrinia.sdk_userinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.ItemLogisticsHistoryBinding;

import java.util.List;

/**
 * @ClassName: LogisticsHistoryAdapter
 */
public class LogisticsHistoryAdapter extends BaseAdapter<LogisticsHistoryAdapter.ViewHolder> {
    private Context context;
    private List<String> lists;

    public LogisticsHistoryAdapter(Context context, List<String> datas) {
        super(context);
        this.context = context;
        this.lists = datas;
    }

    @NonNull
    @Override
    public LogisticsHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_logistics_history, parent, false);
        return new LogisticsHistoryAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested and onBindView never reads it.
        return lists == null ? 0 : lists.size();
    }

    protected class ViewHolder extends BaseAdapter<LogisticsHistoryAdapter.ViewHolder>.ViewHolder {
        private ItemLogisticsHistoryBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemLogisticsHistoryBinding.bind(itemView);
        }

        @Override
        public void onBindView(int position) {
            binding.tvText.setText(lists.get(position));
        }
    }
}
