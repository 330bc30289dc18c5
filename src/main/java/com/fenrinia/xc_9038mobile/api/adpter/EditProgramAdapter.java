/*
 * Lists program names using the same edit-row layout and delete icon as the zone list, with the
 * icon shown only while the edit flag is set. Taps reach the inherited listener only in edit mode,
 * and this adapter sets no long-press handler. The caller's list is held by reference, so remove
 * and getItemCount act on it directly.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.model.ProgramListModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class EditProgramAdapter extends BaseRecyclerAdapter<ProgramListModel.RowsBean> {
    private Context mContext;
    private List<ProgramListModel.RowsBean> programlist;
    private boolean isEdit = false;

    public EditProgramAdapter(Context context, List<ProgramListModel.RowsBean> list) {
        super(context, list);
        this.mContext = context;
        this.programlist = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.nameText.setText(programlist.get(position).getName());
        if (isEdit) {
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteIcon.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, not from the bound position, so the index stays correct after
                // remove shifts later rows.
                int mPosition = viewHolder.getLayoutPosition();

                if (isEdit) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(viewHolder.itemView, mPosition);
                    }
                }

            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_area, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        ImageView deleteIcon;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_edit_area_name);
            deleteIcon = itemView.findViewById(R.id.item_edit_area_delete);
        }
    }

    public void remove(int position) {//移除item
        programlist.remove(position);
        // The list shrinks before the notice so getItemCount already matches; an out-of-range
        // index throws from List.remove.
        notifyItemRemoved(position);
    }

    @Override
    public ProgramListModel.RowsBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return programlist.size();
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as id, so ids move when earlier rows are removed.
        return position;
    }

    public void setEditArea(boolean isEdit){
        // Rows already bound keep their icon state until the adapter is refreshed, while clicks
        // see the new value at once.
        this.isEdit = isEdit;
    }

}
