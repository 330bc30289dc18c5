/*
 * Binds Song entries into rows showing a name and a duration. It prefers a ready-made duration
 * string and otherwise formats the numeric duration with SongUtils. Row taps and long presses go
 * to the inherited itemClickListener, but only if one was set before the row was bound. remove()
 * edits the list given to the constructor and tells RecyclerView about the single removed row.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.model.Song;
import com.fenrinia.xc_9038mobile.ui.base.BaseRecyclerAdapter;
import com.fenrinia.xc_9038mobile.utils.SongUtils;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.List;

/**
 * 音频文件播放列适配器
 */

public class AudioFileAdapter extends BaseRecyclerAdapter<Song> {

    private List<Song> list;

    private int mIndex = -1; // 当前选中位置
    private Context mContext;

    public AudioFileAdapter(Context context, List<Song> list) {
        super(context, list);
        this.mContext = context;
        this.list = list;
    }

    public AudioFileAdapter(Context context, List<Song> list, int index) {
        super(context, list);
        this.mContext = context;
        this.list = list;
        this.mIndex = index;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_audio_file, viewGroup, false);
        ItemViewHolder itemHolder = new ItemViewHolder(layout);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        if (list != null) {
            // getSong() must be non-null here because toString() is called on it; an empty text
            // clears whatever name the recycled view already held.
            if (!StringUtil.isNullOrEmpty(list.get(position).getSong().toString())) {
                itemHolder.nameView.setText(list.get(position).getSong().toString());
            } else {
                itemHolder.nameView.setText("");
            }
            // A non-empty s_duration string wins; otherwise getDuration() is narrowed to int and
            // formatted by SongUtils.formatTime, so both branches set the length text.
            if (!StringUtil.isNullOrEmpty(list.get(position).getS_duration())) {
                itemHolder.lengthView.setText(list.get(position).getS_duration());
            } else {
                String time1 = SongUtils.formatTime((int) list.get(position).getDuration());
                itemHolder.lengthView.setText(time1);
            }
        }


        // Listeners are attached only when one exists at bind time; rows bound earlier gain click
        // handling only when they are rebound.
        if (itemClickListener != null) {
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position comes from getLayoutPosition at tap time, so it reflects rows
                    // shifted by remove().
                    int position = itemHolder.getLayoutPosition();
                    itemClickListener.onItemClick(itemHolder.itemView, position);
                }
            });
            itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = itemHolder.getLayoutPosition();
                    itemClickListener.onItemLongClick(itemHolder.itemView, position);
                    // Returning true consumes the long press, so the plain click listener does not
                    // also fire.
                    return true;
                }
            });
        }


    }

    @Override
    public Song getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and therefore shift when rows are removed.
        return position;
    }

    /**
     * position must be between 0 and size-1; notifying only that slot keeps animations and
     * getItemCount consistent.
     */
    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Holds the row views; the casts assume item_audio_file declares these ids with these types.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView lengthView;
        RelativeLayout contentLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            contentLayout = (RelativeLayout) itemView.findViewById(R.id.item_audio_file_content);
            nameView = (TextView) itemView.findViewById(R.id.item_audio_file_name);
            lengthView = (TextView) itemView.findViewById(R.id.item_audio_file_length);
        }
    }

}
