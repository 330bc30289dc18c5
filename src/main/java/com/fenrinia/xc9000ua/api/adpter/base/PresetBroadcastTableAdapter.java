/*
 * Shows preset broadcast entries as an icon chosen from the entry's type string plus a title, and
 * forwards taps and long presses to the base listener with the row's layout position. Both
 * handlers are replaced on each bind. The list is shared by reference with the base class, so
 * remove() here changes what getItem() returns.
 */
package com.fenrinia.xc9000ua.api.adpter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.db.UAPresetBroadcastTable;

import java.util.List;

public class PresetBroadcastTableAdapter extends BaseRecyclerAdapter<UAPresetBroadcastTable>{

    private Context mContext;
    private List<UAPresetBroadcastTable> infos;

    public PresetBroadcastTableAdapter(Context mContext, List<UAPresetBroadcastTable> infos) {
        super(mContext, infos);
        this.mContext = mContext;
        this.infos = infos;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and shift after a removal.
        return position;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is matched exactly and case-sensitively against four values; any other type
        // leaves the icon the holder already had, and getType() must not return null because
        // equals is called on it.
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // 设置样式
        if(infos.get(position).getType().equals("file")){
            itemHolder.imageView.setImageResource(R.drawable.bg_broadcast_preset_file);
        }else if(infos.get(position).getType().equals("audio")){
            itemHolder.imageView.setImageResource(R.drawable.bg_broadcast_preset_audio);
        }else if(infos.get(position).getType().equals("picking")){
            itemHolder.imageView.setImageResource(R.drawable.bg_broadcast_preset_picking);
        }else if(infos.get(position).getType().equals("preset")){
            // The "preset" type uses a mipmap add icon, unlike the three drawable backgrounds
            // above.
            itemHolder.imageView.setImageResource(R.mipmap.icon_add_xcapp);
        }
        // 设置预置广播标题
        itemHolder.nameView.setText(infos.get(position).getBroadcasttitle());
        itemHolder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The position is read at tap time so it stays right after remove() shifts rows.
                int pos = itemHolder.getLayoutPosition();
                onItemClickListener.onItemClick(itemHolder.itemView,pos);
            }
        });
        itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = itemHolder.getLayoutPosition();
                onItemClickListener.onItemLongClick(itemHolder.itemView,pos);
                // Returning true consumes the long press so the tap handler does not also fire.
                return true;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from the preset broadcast table layout, whose name and image ids
        // the holder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_presetbroadcasttable,parent,false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView nameView;
        ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView)itemView.findViewById(R.id.item_presetbroadcast_table_name);
            imageView = (ImageView)itemView.findViewById(R.id.item_presetbroadcast_table_img);
        }
    }

    public void remove(int position) {
        // This removes from the list shared with the base class and animates out only that row.
        infos.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public UAPresetBroadcastTable getItem(int position) {
        return super.getItem(position);
    }
}
