/*
 * Binds a list of AddProgramModel entries into rows showing a task name, a file name and a start
 * time, with a delete control on each row. All four views report taps through the one inherited
 * itemClickListener and pass the tapped view itself, so the receiver tells name, file, time and
 * delete apart by which view arrives. The list reference given to the constructor is kept and
 * mutated by remove(), which keeps the row count and the data in step for RecyclerView.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.model.AddProgramModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseRecyclerAdapter;
import com.fenrinia.xc_9038mobile.utils.DataTimeUtil;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.List;

/**
 * 添加计划节目列表适配器
 */

public class AddProgramListAdapter extends BaseRecyclerAdapter<AddProgramModel> {
    private Context mContext;
    private List<AddProgramModel> programlist;

    public AddProgramListAdapter(Context context, List<AddProgramModel> programlist) {
        super(context, programlist);
        this.mContext = context;
        this.programlist = programlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_add_program, viewGroup, false);
        ItemViewHolder itemHolder = new ItemViewHolder(layout);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final  ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Stores the holder as the row's tag so code holding only the row view can reach its
        // holder.
        itemHolder.itemView.setTag(itemHolder);
        itemHolder.nameView.setText(programlist.get(position).getTask_name());
        itemHolder.fileView.setText(programlist.get(position).getFileName());
        // A start value that StringUtil.isNullOrEmpty flags is shown unchanged; only a non-empty
        // value goes through DataTimeUtil.getStringTime.
        if (StringUtil.isNullOrEmpty(programlist.get(position).getStart())) {
            itemHolder.timeView.setText(programlist.get(position).getStart());
        } else {
            String datatime = DataTimeUtil.getStringTime(programlist.get(position).getStart());
            itemHolder.timeView.setText(datatime);
        }
        // All four listeners are replaced on every bind, so a recycled holder does not keep
        // callbacks from its previous row.
        itemHolder.fileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at tap time rather than captured at bind, so once the layout
                // updates after remove() the callback gets the current index; for example, after
                // removing row 0, the row formerly at 3 reports 2.
                int position = itemHolder.getLayoutPosition();
                // The listener is looked up on each tap, so it may be set after rows are bound.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemHolder.fileView, position);
                }
            }
        });


        itemHolder.timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = itemHolder.getLayoutPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemHolder.timeView, position);
                }
            }
        });


        itemHolder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = itemHolder.getLayoutPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemHolder.nameView, position);
                }
            }
        });



        itemHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = itemHolder.getLayoutPosition();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemHolder.deleteView, position);
                }
            }
        });
    }

    @Override
    public AddProgramModel getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when rows above it are removed.
        return position;
    }

    /**
     * Removes from the list passed to the constructor and notifies only that slot; position must
     * be 0 to size-1 or List.remove throws.
     */
    public void remove(int position) {
        programlist.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return programlist.size();
    }

    /**
     * Caches the row's four views; the casts require item_add_program to declare these ids with
     * these view types.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView fileView;
        TextView timeView;
        LinearLayout deleteView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.item_add_program_time);
            nameView = (TextView) itemView.findViewById(R.id.item_add_program_name);
            fileView = (TextView) itemView.findViewById(R.id.item_add_program_file);
            deleteView = (LinearLayout) itemView.findViewById(R.id.item_add_program_delete);
        }
    }

}
