/*
 * Binds a list of scheduled task rows to a RecyclerView, showing each task's name, a localized
 * repeat period and whether it is running. The adapter keeps the same list it hands to
 * BaseRecyclerAdapter, so item count, binding, getItem and remove all act on one shared list. Row
 * clicks are forwarded to the base class's listener with the row's position at click time.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class TaskListAdapter extends BaseRecyclerAdapter<RealTimeTaskModel.RowsBean> {

    private List<RealTimeTaskModel.RowsBean> list;
    private int mIndex = -1;
    private Context mContext;

    public TaskListAdapter(Context mContext, List<RealTimeTaskModel.RowsBean> list) {
        super(mContext, list);
        this.mContext = mContext;
        this.list = list;
    }

    public TaskListAdapter(Context mContext, List<RealTimeTaskModel.RowsBean> list, int mIndex) {
        super(mContext, list);
        this.mContext = mContext;
        this.list = list;
        this.mIndex = mIndex;
    }

    @Override
    public int getItemCount() {
        // Counts the same list the base class holds, so a removal through remove() is reflected at
        // once.
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so after a removal an id follows the slot rather than the task.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;

        if (list != null) {
            viewHolder.nameView.setText(list.get(position).getTask_name());
            // Period codes "0" to "3" map to every day, weekdays, weekends and once; any other
            // code sets no text, so a recycled holder keeps the period text of the row it showed
            // before.
            switch (list.get(position).getPeriod()) {
                case "0":
                    viewHolder.timeView.setText(mContext.getString(R.string.Task_time_EveryDay));
                    break;
                case "1":
                    viewHolder.timeView.setText(mContext.getString(R.string.Task_time_weekday));
                    break;
                case "2":
                    viewHolder.timeView.setText(mContext.getString(R.string.Task_time_weekend));
                    break;
                case "3":
                    viewHolder.timeView.setText(mContext.getString(R.string.Task_time_only_once));
                    break;
            }

            // Only state "1" (running) and "0" (not running) set the target text, and other states
            // leave the previous text; equals is called on the state, so it must not be null.
            if (list.get(position).getState().equals("1")) {
                viewHolder.targetView.setText(mContext.getString(R.string.Task_time_running));

            }
            if (list.get(position).getState().equals("0")) {
                viewHolder.targetView.setText( mContext.getString(R.string.Task_time_not_running));
            }

        }


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when clicked, not the one captured at bind time, so a row
                // shifted by remove() reports its current index.
                int position = viewHolder.getLayoutPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(viewHolder.itemView, position);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_list, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView timeView;
        TextView targetView;
        TextView nameView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.item_task_time);
            targetView = (TextView) itemView.findViewById(R.id.item_task_target);
            nameView = (TextView) itemView.findViewById(R.id.item_task_name);
        }
    }

    /**
     * Removes from the shared list before notifying, so the item count RecyclerView queries
     * already matches; index must be within 0..size-1 or List.remove throws.
     */
    public void remove(int index) {
        list.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public RealTimeTaskModel.RowsBean getItem(int position) {

        return super.getItem(position);
    }
}
