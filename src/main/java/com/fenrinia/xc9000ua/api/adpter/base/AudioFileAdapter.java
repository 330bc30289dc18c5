/*
 * Binds Song objects into RecyclerView rows that show a title and a length, and reports row taps
 * to the listener held by BaseRecyclerAdapter. The list is kept both here and in the base class,
 * so counting, binding and remove() here act on the same data that the base getItem() reads. A tap
 * reports the row's layout position at the moment of the tap.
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

/**
 * Shows Song rows with name and length. The list passed in is the same object the base class
 * stores, so remove() here also changes what getItem() returns; setLists() swaps both.
 */
public class AudioFileAdapter extends BaseRecyclerAdapter<Song>{
    private Context mContext;
    private int mIndex = -1;
    private List<Song> list;

    public AudioFileAdapter(Context mContext, List<Song> list) {
        super(mContext, list);
        this.mContext = mContext;
        this.list = list;
    }

    public AudioFileAdapter(Context mContext, List<Song> list, int index) {
        super(mContext, list);
        this.mContext = mContext;
        this.list = list;
        this.mIndex = index;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes whenever an earlier row is removed; ids do
        // not follow a Song when rows move.
        return position;
    }

    @Override
    public void setLists(List<Song> list) {
        // The local field is set before the base call because getItemCount() and
        // onBindViewHolder() read this field, not the base list, when the change is signalled.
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
            // The title comes from getSong().toString() and is written only when that text is
            // non-empty.
            if (!StringUtil.isNullOrEmpty(list.get(position).getSong().toString())) {
                itemHolder.nameView.setText(list.get(position).getSong().toString());
            }

            // A preformatted duration string wins; only when it is null or empty is the numeric
            // getDuration() value run through SongUtils.formatTime().
            if(!StringUtil.isNullOrEmpty(list.get(position).getS_duration())) {
                itemHolder.lengthView.setText(list.get(position).getS_duration());
            }else {
                String s = SongUtils.formatTime(list.get(position).getDuration());
                itemHolder.lengthView.setText(s);
            }
        }

        // The click handler is attached only if a listener was set before this row was bound; rows
        // bound earlier get it on their next bind.
        if (onItemClickListener != null) {
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than taken from the bound position,
                    // so a tap after remove() reports the row's current index.
                    int pos = itemHolder.getLayoutPosition();
                    onItemClickListener.onItemClick(itemHolder.itemView, pos);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio_file_xcapp, parent, false);
        return new ItemViewHolder(view);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout contentLayout;
        TextView nameView;
        TextView lengthView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per inflated row so that each bind can reuse them without
            // searching the layout again.
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.item_audio_file_content);
            nameView = (TextView) itemView.findViewById(R.id.item_audio_file_name);
            lengthView = (TextView) itemView.findViewById(R.id.item_audio_file_length);
        }
    }

    public void remove(int position) {
        // This removes from the list shared with the base class, then notifies only that index so
        // later rows move up; a position outside 0..size-1 makes List.remove throw
        // IndexOutOfBoundsException.
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public Song getItem(int position) {
        return super.getItem(position);
    }
}
