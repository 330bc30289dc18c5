/*
 * Shows preset information entries with a title and an icon picked from two string fields, and
 * forwards taps and long presses to the base listener using the row's layout position. The icon is
 * set in a fixed order: cleared, then set from the information type, then overridden by the sync
 * flag. It reuses the preset broadcast row layout and its view ids.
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
import com.fenrinia.xc9000ua.api.db.UAPresetInformationTable;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.List;

public class PresetInformationTableAdapter extends BaseRecyclerAdapter<UAPresetInformationTable>{
    private Context mContext;
    private List<UAPresetInformationTable> infos;

    public PresetInformationTableAdapter(Context mContext, List<UAPresetInformationTable> infos) {
        super(mContext, infos);
        this.mContext = mContext;
        this.infos = infos;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and change when an earlier entry is removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The icon is cleared next so a recycled holder does not keep the previous entry's icon
        // when neither field below matches.
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // 设置样式
        itemHolder.imageView.setImageDrawable(null);
        if(!StringUtil.isNullOrEmpty(infos.get(position).getInformationtype())){
            // Only the exact string "preset" sets the add icon; any other type leaves the image
            // empty unless the sync flag sets one.
            if(infos.get(position).getInformationtype().equals("preset")){
                itemHolder.imageView.setImageResource(R.mipmap.icon_add_xcapp);
            }
        }
        // 设置样式 true同步铃声  false文字转语音
        if(!StringUtil.isNullOrEmpty(infos.get(position).getSync())){
            // The sync flag is checked after the type, so it wins: an entry with type "preset" and
            // sync "true" ends with the audio icon, not the add icon. Values other than "true" or
            // "false" keep whatever the type step set.
            if(infos.get(position).getSync().equals("false")){
                itemHolder.imageView.setImageResource(R.drawable.bg_information_table_text);
            }else if(infos.get(position).getSync().equals("true")){
                itemHolder.imageView.setImageResource(R.drawable.bg_information_table_audio);
            }
        }
        // 设置预置信息标题
        itemHolder.nameView.setText(infos.get(position).getInformationtitle());
        itemHolder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Reading the layout position on tap keeps the index right after rows are removed.
                int pos = itemHolder.getLayoutPosition();
                onItemClickListener.onItemClick(itemHolder.itemView,pos);
            }
        });
        itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = itemHolder.getLayoutPosition();
                onItemClickListener.onItemLongClick(itemHolder.itemView,pos);
                // Returning true consumes the long press, so no tap is also reported for it.
                return true;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The preset broadcast row layout is reused, so both adapters depend on the same name and
        // image ids.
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
        // This removes from the list shared with the base and animates out just that row; an index
        // outside 0..size-1 throws IndexOutOfBoundsException.
        infos.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public UAPresetInformationTable getItem(int position) {
        return super.getItem(position);
    }
}
