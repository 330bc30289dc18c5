/*
 * Shows zones as selectable name rows for a preset editing screen, with two flags that decide how
 * touches are handled. setEditArea turns on the delete icon, clicks and long clicks; setisEditInfo
 * turns on clicks only. Clicks go to the listener inherited from BaseRecyclerAdapter, together
 * with the row's current layout position. The zone list is kept by reference and also handed to
 * the base class, and remove deletes from that same list.
 */
package com.fenrinia.nctapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoZone;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;

import java.util.List;

public class PresetEditAreaAdapter extends BaseRecyclerAdapter<VoZone> {

    private Context mContext;

    /**
     * Shared with the caller and the base class; getItemCount and binding read it directly.
     */
    private List<VoZone> zonelist;

    private boolean isEdit = false;
    private boolean isEditInfo = false;

    public PresetEditAreaAdapter(Context mContext, List<VoZone> zonelist) {
        super(mContext, zonelist);
        this.mContext = mContext;
        this.zonelist = zonelist;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.nameText.setText(zonelist.get(position).getName());

        if(isEdit){
            viewHolder.deleteImage.setVisibility(View.VISIBLE);
        }else{
            viewHolder.deleteImage.setVisibility(View.GONE);
        }

        // Selection state comes from the VoZone item and is set both ways, so a recycled row does
        // not keep an old highlight.
        if(zonelist.get(position).isSelect()){
            viewHolder.itemView.setSelected(true);

        }else {
            viewHolder.itemView.setSelected(false);

        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind, so after remove shifts
                // rows the reported index still matches the list.
                int position = viewHolder.getLayoutPosition();
                if(isEdit && onItemClickListener!=null) {
                    onItemClickListener.onItemClick(viewHolder.itemView, position);
                }
                if(isEditInfo && onItemClickListener!=null) {
                    onItemClickListener.onItemClick(viewHolder.itemView, position);
                }

            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getLayoutPosition();
                // Returns true only when the long press was reported, which consumes it; otherwise
                // false lets the event go on.
                if(isEdit && onItemClickListener!=null) {
                    onItemClickListener.onItemLongClick(viewHolder.itemView, position);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preset_edit_area, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Removes from the shared list and then calls notifyItemRemoved, so only that row animates out
     * and the others are not bound again; callers must pass an index within the list.
     */
    public void remove(int position){
        zonelist.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public VoZone getItem(int position){
        return super.getItem(position);
    }

    @Override
    public int
    getItemCount() {

        return zonelist.size();

    }

    @Override
    public long getItemId(int position){
        // The id equals the position, so ids move with rows rather than staying with a zone.
        return position;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView deleteImage;

        public ItemViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.item_edit_area_name);
            deleteImage = (ImageView) itemView.findViewById(R.id.item_edit_area_delete);

        }
    }

    /**
     * Changes the flag without any notify call, so the delete icons change only when rows bind
     * again.
     */
    public void setEditArea(boolean isEdit){
        this.isEdit = isEdit;
    }

    public void setisEditInfo(boolean isEdit){
        this.isEditInfo = isEdit;
    }

}
