/*
 * Shows the shared Config.mBroadCastTerminaChildZoneDataModel tree as an ExpandableListView of
 * groups and their terminals, and lets the user pick one terminal. Every count, group and child is
 * read from that tree on each call, so the view follows whatever the tree holds at its next
 * redraw. The picked terminal's group and child positions are kept in two fields. A click on a
 * child's check box reports those positions to the registered OnExpandSelectTerminalListener,
 * stores them and redraws, so only that row shows the selected image.
 */
package com.fenrinia.xc9000ua.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.OnExpandSelectTerminalListener;
import com.fenrinia.xc9000ua.api.model.TerminaChildZoneDataModel;
import com.fenrinia.xc9000ua.common.Config;

import java.util.List;

/**
 * 广播平台终端列表适配器
 */

public class ExpandBroadcastGroupSingleTerminaDataAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    protected OnExpandSelectTerminalListener expandSelectListener;
    /**
     * Together with childposition this marks the picked child; -1 in both means nothing is picked
     * yet, since no real position is -1.
     */
    private int groupposition=-1;
    private int childposition=-1;

    public ExpandBroadcastGroupSingleTerminaDataAdapter(Context context, List<TerminaChildZoneDataModel.ChildrenBeanXX> list) {
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        // A null top-level list gives zero groups instead of throwing.
        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren() != null) {
            return Config.mBroadCastTerminaChildZoneDataModel.getChildren().size();
        }
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only a null group entry yields 0; the group's own children list is read without a check.
        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition)!=null){
            return Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().size();
        }else{
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder;
        if (convertView == null) {
            holder = new ParentViewHolder();
            convertView = View.inflate(mContext, R.layout.expand_item_broadcast_single_terminal_group2, null);
            holder.title = (TextView) convertView.findViewById(R.id.expand_item_broadcast_single_group_name);
            holder.arrow = (ImageView) convertView.findViewById(R.id.expand_item_broadcast_single_group_arrow);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        // The arrow image is reset on each bind because recycled rows keep their old image.
        if (isExpanded) {
            holder.arrow.setBackgroundResource(R.mipmap.icon_collapse);
        } else {
            holder.arrow.setBackgroundResource(R.mipmap.icon_expand);
        }
        // The group with id "g9999999" gets the localized ungrouped label. Otherwise the text
        // after the first "_" is shown, so "3_North" shows "North", and text without "_" is shown
        // whole.
        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getId().equals("g9999999")){
            holder.title.setText(mContext.getResources().getString(R.string.broadcast_area_ungrouped));
        }else if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getText().contains("_")){
            holder.title.setText(Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getText().substring(
                    Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getText().indexOf("_")+1
            ));
        }else{
            holder.title.setText(Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getText());
        }
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = View.inflate(mContext, R.layout.expand_item_single_zonedata, null);
            holder.title = (TextView) convertView.findViewById(R.id.expand_item_broadcast_single_child_name);
            holder.icon=(ImageView)convertView.findViewById(R.id.expand_item_broadcast_single_child_img);
            holder.checkBox=(CheckBox)convertView.findViewById(R.id.expand_item_broadcast_single_child_check_select);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The text is cut before its last "(", so "Gate 1(07)" shows "Gate 1".
        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getText().contains("(")){
            holder.title.setText(Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getText().
                    substring(0,Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getText().lastIndexOf("(")));
        }else{
            holder.title.setText(Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getText());
        }
        // A child whose iconCls is exactly "icon-terminal" gets the text_main_41 color and
        // icon_terminal; any other value gets text_main_86 and icon_terminal_offline.
        boolean isTerminalIn = Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getIconCls().equals("icon-terminal");
        // Both positions are compared so that the same child index in another group is not shown
        // as picked. The image is set on every bind because rows are recycled.
        if (groupposition==groupPosition&&childposition==childPosition){
            holder.checkBox.setButtonDrawable(R.mipmap.icon_selected_cycle);
        }else{
            holder.checkBox.setButtonDrawable(R.mipmap.icon_options_cycle);
        }
        // A new listener on each bind captures this row's final positions and replaces whatever a
        // recycled view held.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expandSelectListener!=null){
                    // The listener is called before the fields change, so it gets the new
                    // selection only through its arguments, not from this adapter.
                    expandSelectListener.onExpandSelectConfirm(groupPosition,childPosition);
                }
                groupposition=groupPosition;
                childposition=childPosition;
                // Redrawing every row removes the selected image from the previously picked row.
                notifyDataSetChanged();
            }
        });
        if (isTerminalIn) {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.text_main_41));
            holder.icon.setBackgroundResource(R.mipmap.icon_terminal);
        } else {
            holder.title.setTextColor(mContext.getResources().getColor(R.color.text_main_86));
            holder.icon.setBackgroundResource(R.mipmap.icon_terminal_offline);
        }
        return convertView;
    }

    /**
     * Setting a listener is optional; without one, clicks still move the selection but report
     * nothing.
     */
    public void setExpandSelectTerminalListener(OnExpandSelectTerminalListener listener){
        this.expandSelectListener=listener;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ParentViewHolder {
        TextView title;
        ImageView arrow;
    }

    class ChildViewHolder {
        TextView title;
        ImageView icon;
        CheckBox checkBox;
    }
}
