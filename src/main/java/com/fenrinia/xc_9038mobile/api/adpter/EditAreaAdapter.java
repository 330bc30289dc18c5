/*
 * Shows zone names as editable rows with a delete icon, switched between view and edit mode by
 * setEditArea. The flag is read when a row is bound, to show or hide the icon, and again on each
 * tap or long press, so only in edit mode do these reach the listener inherited from the base
 * adapter. The caller's list is held by reference, so remove and getItemCount act on that same
 * list.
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
import com.fenrinia.xc_9038mobile.api.model.ZoneDataModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseRecyclerAdapter;

import java.util.List;

public class EditAreaAdapter extends BaseRecyclerAdapter<ZoneDataModel.RowsBean> {
    private Context mContext;
    private List<ZoneDataModel.RowsBean> zonelist;
    /**
     * Read both while binding and inside the click handlers, so a change applies to clicks at once
     * but to icon visibility only after rows are rebound.
     */
    private boolean isEdit = false;

    public EditAreaAdapter(Context context, List<ZoneDataModel.RowsBean> list) {
        super(context, list);
        this.mContext = context;
        this.zonelist = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.nameText.setText(zonelist.get(position).getName());
        if (isEdit) {
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteIcon.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up when the tap happens rather than taken from the bind
                // argument, so after remove shifts rows the listener still gets the row's current
                // index.
                int mPosition = viewHolder.getLayoutPosition();

                if (isEdit) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(viewHolder.itemView, mPosition);
                    }
                }

            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int mPosition = viewHolder.getLayoutPosition();
                if (isEdit) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(viewHolder.itemView, mPosition);
                        // Returning true consumes the long press so no plain click follows;
                        // outside edit mode, or with no listener set, false lets the event pass
                        // on.
                        return true;
                    }
                }
                return false;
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
        zonelist.remove(position);
        // The list shrinks before the notice so getItemCount already matches the animation; an
        // index outside the list throws from List.remove.
        notifyItemRemoved(position);
    }

    @Override
    public ZoneDataModel.RowsBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return zonelist.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when an earlier row is removed.
        return position;
    }

    public void setEditArea(boolean isEdit){
        // Only stores the flag; the caller must refresh the adapter for rows already on screen to
        // show or hide their icon.
        this.isEdit = isEdit;
    }

}
