/*
 * Binds the children of one terminal node into RecyclerView rows that each show a name and a check
 * box. The node is found by groupPosition and terminalPosition inside the shared
 * Config.mBroadCastTerminaChildZoneDataModel tree. Both the row count and the row content come
 * from that tree rather than from the list passed to the constructor, so the tree must hold those
 * indices before the adapter is displayed. Toggling a check box writes back into the tree, posts
 * an ExpandDataChangeEvent on the default EventBus and redraws.
 */
package com.fenrinia.xc9000ua.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;
import com.fenrinia.xc9000ua.api.event.ExpandDataChangeEvent;
import com.fenrinia.xc9000ua.api.model.TerminaChildZoneDataModel;
import com.fenrinia.xc9000ua.common.Config;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 播控选择终端分组子节点二级适配器
 */

public class ExpandBroadcastChildZoneDataAdapter extends BaseRecyclerAdapter<TerminaChildZoneDataModel.ChildrenBeanXX> {
    private Context mContext;
    private ExpandBroadcastTerminaDataAdapter adapter;
    private int groupPosition;
    private int terminalPosition;
    private ExpandDataChangeEvent expandDataChangeEvent;

    /**
     * groupPosition indexes the tree's top-level children and terminalPosition the children within
     * that group; both stay fixed for the adapter's life.
     */
    public ExpandBroadcastChildZoneDataAdapter(Context context, List<TerminaChildZoneDataModel.ChildrenBeanXX> items,int groupPosition,int terminalPosition) {
        super(context, items);
        mContext = context;
        this.groupPosition=groupPosition;
        this.terminalPosition=terminalPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The path runs root, then group, then terminal, then the row at position; any index
        // outside its list throws.
        viewHolder.childTitle.setText(Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(terminalPosition).getChildren().get(position).getText());
        viewHolder.childCheckBox.setChecked(Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(terminalPosition).getChildren().get(position).isChecked());
        // The listener is rebound on every bind and captures position, which is why the lint check
        // on that parameter is suppressed. A row that moves without a rebind would write to its
        // old index.
        viewHolder.childCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box has already toggled when onClick runs, so its new state is copied into
                // the model before the event is posted. Subscribers therefore read the updated
                // tree.
                Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(terminalPosition).getChildren().get(position).setChecked(viewHolder.childCheckBox.isChecked());
                expandDataChangeEvent=new ExpandDataChangeEvent();
                EventBus.getDefault().post(expandDataChangeEvent);
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_item_child_zonedata, parent,false);

        return new ItemViewHolder(view);
    }

    @Override
    public TerminaChildZoneDataModel.ChildrenBeanXX getItem(int position) {
        return super.getItem(position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView childTitle;
        private ImageView childArrow;
        private CheckBox childCheckBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            childTitle = itemView.findViewById(R.id.item_broadcast_child_zone_name);
            childArrow = itemView.findViewById(R.id.expand_item_broadcast_child_zone_arrow);
            childCheckBox = itemView.findViewById(R.id.expand_item_broadcast_child_zone_check);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from the shared tree, not from the items given to super, so the two can
        // differ.
        return Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(terminalPosition).getChildren().size();
    }
}
