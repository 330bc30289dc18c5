/*
 * Lists server-side media files by name, with a download icon on each row. Icon taps and long
 * presses on a row are forwarded to the inherited itemClickListener, together with the row's
 * current layout position. The handlers are attached only when a listener is already set at bind
 * time, so rows bound before a listener is set get no handlers until they are rebound.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.model.MediaFolderFileDataModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseRecyclerAdapter;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.List;

/**
 * 自定义服务端下载文件列表 Adapter
 *
 *
 */

public class ServerMediaAdapter extends BaseRecyclerAdapter<MediaFolderFileDataModel.RowsBean> {
    private int mIndex = -1;//记录选中位置
    private Context mContext;
    private List<MediaFolderFileDataModel.RowsBean> list;

    public ServerMediaAdapter(Context mcontext, List<MediaFolderFileDataModel.RowsBean> list) {
        super(mcontext, list);
        this.mContext = mcontext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server_audio_file, parent, false);
        return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        Log.d(tag, tag+ "list.size()=" + list.size());
        if (list != null) {
            Log.d(tag, tag+ "list.size()111111111=" + list.size());
            // An empty file name clears whatever text the recycled view already held.
            if (!StringUtil.isNullOrEmpty(list.get(position).getFileName())) {
                viewHolder.nameView.setText(list.get(position).getFileName());
            } else {
                viewHolder.nameView.setText("");
            }
        }
        // Stores the holder on the row view so that code holding only the view can reach its
        // holder.
        viewHolder.itemView.setTag(viewHolder);
        // The null check happens at bind time rather than click time, so the handlers are simply
        // not attached when no listener is set.
        if (itemClickListener != null) {
            viewHolder.downloadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the icon is tapped, not at bind time, so it stays
                    // correct after removals shift the rows.
                    int position1 = viewHolder.getLayoutPosition();
                    itemClickListener.onItemClick(viewHolder.downloadImage, position1);
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener()  {
                @Override
                public boolean onLongClick(View v) {
                    int position = viewHolder.getLayoutPosition();
                    itemClickListener.onItemLongClick(viewHolder.itemView,position);
                    // Returning false leaves the long press unconsumed, so a normal click can also
                    // fire on the row.
                    return false;
                }
            });
        }


    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView downloadImage;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.item_server_audio_file_name);
            this.downloadImage = itemView.findViewById(R.id.item_server_audio_file_dowmload);
        }
    }

    /**
     * Removes the item from the shared list and animates that single removal, so the caller needs
     * no full refresh.
     */
    public void remove(int pos) {
        list.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public MediaFolderFileDataModel.RowsBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows above it are removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
