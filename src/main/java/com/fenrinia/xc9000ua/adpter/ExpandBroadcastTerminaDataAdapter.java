/*
 * Renders one group's zone rows as a RecyclerView list, reading and writing the shared model in
 * Config.mBroadCastTerminaChildZoneDataModel rather than the list handed to the constructor. Each
 * row is children[groupPosition].children[position] of that model, and getItemCount follows the
 * same path, so the model must already hold this group. Tapping a row flips its expand flag.
 * Tapping its checkbox copies the checkbox state to the row and to each of its child zones, then
 * posts an ExpandDataChangeEvent on the default EventBus. Both handlers call notifyDataSetChanged
 * so every row rebinds from the updated model.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.base.BaseRecyclerAdapter;
import com.fenrinia.xc9000ua.api.event.ExpandDataChangeEvent;
import com.fenrinia.xc9000ua.api.model.TerminaChildZoneDataModel;
import com.fenrinia.xc9000ua.common.Config;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ExpandBroadcastTerminaDataAdapter extends BaseRecyclerAdapter<TerminaChildZoneDataModel.ChildrenBeanXX> {

    /**
     * Child adapter of the expanded row bound last; it is replaced on each such bind, so it tracks
     * no single row.
     */
    private ExpandBroadcastChildZoneDataAdapter adapter;

    /**
     * Index of this adapter's group among the top-level children of the Config model; fixed once
     * constructed.
     */
    private int groupPosition;
    private Context mContext;
    private ExpandDataChangeEvent expandDataChangeEvent;
    private LinearLayoutManager layoutManager;


    public ExpandBroadcastTerminaDataAdapter(Context mContext, List<TerminaChildZoneDataModel.ChildrenBeanXX> values, int groupPosition) {
        super(mContext, values);
        this.mContext = mContext;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // Flips the expand flag of this row in the model and rebinds all rows, which shows or
        // hides the nested list.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = itemHolder.getLayoutPosition();
                Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(position).setExpand(!Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(position).isExpand());
                notifyDataSetChanged();
            }
        });

        // The title is cut at the last "(": "Hall (3)" gives "Hall " with its trailing space,
        // "A(1)(2)" gives "A(1)", and text without "(" is shown whole.
        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(position).getText().contains("(")) {
            itemHolder.groupTitle.setText(Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(position).getText().substring(0, Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(position).getText().lastIndexOf("(")));
        } else {
            itemHolder.groupTitle.setText(Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(position).getText());
        }

        // Set on every bind so a recycled holder never keeps another row's tick.
        itemHolder.groupCheckBox.setChecked(Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(position).isChecked());

        // An expanded row lists its child zones below it.
        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(position).isExpand() && Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(position).getChildren() != null) {
            // A new layout manager and child adapter are built on each bind of an expanded row;
            // the child adapter gets the group and row indices with a null list.
            layoutManager = new LinearLayoutManager(mContext);
            itemHolder.groupRv.setLayoutManager(layoutManager);
            adapter = new ExpandBroadcastChildZoneDataAdapter(mContext, null, groupPosition, position);
            itemHolder.groupRv.setAdapter(adapter);
            itemHolder.groupRv.setVisibility(View.VISIBLE);
        } else {
            // Hidden for collapsed rows and for rows whose children list is null, so a recycled
            // holder stops showing another row's zones.
            itemHolder.groupRv.setVisibility(View.GONE);
        }


        // Writes the new checkbox state to the row and to each of its child zones, so the whole
        // branch shares one state.
        itemHolder.groupCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(position).setChecked(itemHolder.groupCheckBox.isChecked());

                if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(position).getChildren() != null) {
                    for (int i = 0; i < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(position).getChildren().size(); i++) {
                        Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(position).getChildren().get(i).setChecked(itemHolder.groupCheckBox.isChecked());
                    }
                }

                // Posted only after the model is updated, so subscribers read the new checked
                // states.
                expandDataChangeEvent = new ExpandDataChangeEvent();
                EventBus.getDefault().post(expandDataChangeEvent);

                notifyDataSetChanged();
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_item_zonedata,
                parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public TerminaChildZoneDataModel.ChildrenBeanXX getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemCount() {
        // Counts the group's rows in the Config model, not in the constructor's list.
        return Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().size();
    }

    /**
     * Holds the views of expand_item_zonedata. Bind sets the title, the checkbox and the child zone list.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView groupArrow;
        private CheckBox groupCheckBox;
        private TextView groupTitle;
        private ImageView groupImg;
        private RecyclerView groupRv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            groupTitle = (TextView) itemView.findViewById(R.id.expand_item_broadcast_child_name);
            groupImg = (ImageView) itemView.findViewById(R.id.expand_item_broadcast_child_img);
            groupArrow = (ImageView) itemView.findViewById(R.id.expand_item_broadcast_child_arrow);
            groupCheckBox = (CheckBox) itemView.findViewById(R.id.expand_item_broadcast_child_check);
            groupRv = (RecyclerView) itemView.findViewById(R.id.expand_item_broadcast_child_rv);
        }
    }


}
