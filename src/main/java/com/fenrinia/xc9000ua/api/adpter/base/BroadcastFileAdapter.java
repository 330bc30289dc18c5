/*
 * Renders Song rows in the broadcast file layout with the same binding as the audio file list: a
 * title, then either a duration string or a formatted numeric duration, and a tap callback with
 * the row's current layout position. The list is stored both here and in the base class, so
 * remove() and getItem() see the same data.
 */
package com.fenrinia.xc9000ua.api.adpter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.model.Song;
import com.fenrinia.xc9000ua.common.utils.SongUtils;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.List;

public class BroadcastFileAdapter extends BaseRecyclerAdapter<Song>{
    private Context mContext;
    private int mIndex = -1;
    private List<Song> list;

    public BroadcastFileAdapter(Context mContext, List<Song> list) {
        super(mContext, list);
        this.mContext = mContext;
        this.list = list;
    }

    public BroadcastFileAdapter(Context mContext, List<Song> list, int index) {
        super(mContext, list);
        this.mContext = mContext;
        this.list = list;
        this.mIndex = index;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when an earlier row is removed.
        return position;
    }

    @Override
    public void setLists(List<Song> list) {
        // This field is updated first because item count and binding read it, not the base list.
        this.list = list;
        super.setLists(list);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        if (list != null) {
            // The title text is written only when getSong().toString() is non-empty.
            if (!StringUtil.isNullOrEmpty(list.get(position).getSong().toString())) {
                itemHolder.nameView.setText(list.get(position).getSong().toString());
            }
            // The duration string is preferred; when it is empty the numeric duration is formatted
            // with SongUtils.formatTime().
            if(!StringUtil.isNullOrEmpty(list.get(position).getS_duration())) {
                itemHolder.lengthView.setText(list.get(position).getS_duration());
            }else {
                String s = SongUtils.formatTime(list.get(position).getDuration());
                itemHolder.lengthView.setText(s);
            }
        }
        // A handler is added only when a listener already exists at bind time.
        if (onItemClickListener != null) {
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the layout position on tap keeps the reported index correct after
                    // rows are removed.
                    int pos = itemHolder.getLayoutPosition();
                    onItemClickListener.onItemClick(itemHolder.itemView, pos);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The broadcast layout is inflated, but the holder looks up the item_audio_file ids, so
        // this layout must define a RelativeLayout and two TextViews under those ids.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_broadcast_file, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;
        TextView nameView;
        TextView lengthView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.item_audio_file_content);
            nameView = (TextView) itemView.findViewById(R.id.item_audio_file_name);
            lengthView = (TextView) itemView.findViewById(R.id.item_audio_file_length);
        }
    }

    public void remove(int position) {
        // The entry is removed from the list shared with the base, and only that row is animated
        // out.
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public Song getItem(int position) {
        return super.getItem(position);
    }
}
