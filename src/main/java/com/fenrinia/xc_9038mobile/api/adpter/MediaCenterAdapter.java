/*
 * Lists media files by name, optionally with a checkbox per row whose state comes from a
 * position-keyed map supplied by the caller. The constructor chosen decides the mode: only the
 * map-taking one sets mCheckedData, and only then are checkboxes made visible. Every tap is passed
 * to the inherited listener with the row's current position, and the file list is held by
 * reference so remove edits the caller's list.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.model.MediaFolderFileDataModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseRecyclerAdapter;

import java.util.List;
import java.util.Map;

public class MediaCenterAdapter extends BaseRecyclerAdapter<MediaFolderFileDataModel.RowsBean> {
    private Context mContext;
    private List<MediaFolderFileDataModel.RowsBean> list;
    /**
     * Keyed by adapter position, not by item, and remove does not touch it, so after a removal the
     * keys no longer line up with the rows unless the caller shifts them.
     */
    private Map<Integer, Boolean> mCheckedData;
    private int mIndex = -1;

    public MediaCenterAdapter(Context context, List<MediaFolderFileDataModel.RowsBean> list) {
        super(context, list);
        this.mContext = context;
        this.list = list;
    }

    public MediaCenterAdapter(Context context, List<MediaFolderFileDataModel.RowsBean> list, Map<Integer, Boolean> mData) {
        super(context, list);
        this.mContext = context;
        this.list = list;
        this.mCheckedData = mData;
    }

    public MediaCenterAdapter(Context context, List<MediaFolderFileDataModel.RowsBean> list, int i) {
        super(context, list);
        this.mContext = context;
        this.list = list;
        this.mIndex = i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.media_name.setText(list.get(position).getFileName());
        try {
            // With no map the checkbox is left as the layout inflated it.
            if (mCheckedData != null) {
                viewHolder.media_check.setVisibility(View.VISIBLE);
                // A position with no map entry unboxes null and throws, and the catch swallows it,
                // leaving the box as it was on the recycled view; for example, with keys 0 to 4,
                // the row at position 5 keeps its old state.
                viewHolder.media_check.setChecked(mCheckedData.get(position));
            }
        } catch (Exception e) {

        }
        // The holder is stored as the row's tag so code given only the clicked view can reach its
        // name and checkbox.
        viewHolder.itemView.setTag(viewHolder);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looked up at tap time so the index matches the row after earlier removals.
                int mPosition = viewHolder.getLayoutPosition();

                if (itemClickListener != null) {

                    itemClickListener.onItemClick(viewHolder.itemView, mPosition);
                }

            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_center, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView media_name;
        public CheckBox media_check;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            media_name = itemView.findViewById(R.id.item_media_name);
            media_check = itemView.findViewById(R.id.item_media_check);
        }
    }


    public void remove(int position) {//移除item
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MediaFolderFileDataModel.RowsBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions and so shift after remove.
        return position;
    }

}
