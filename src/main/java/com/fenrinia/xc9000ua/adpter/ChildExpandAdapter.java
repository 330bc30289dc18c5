/*
 * Adapts two flat lists into an ExpandableListView: one list supplies the group rows and the other
 * supplies the child rows, and every group shows that same child list. Each row is inflated once
 * and its widgets are cached in a holder stored as the view's tag, so recycled rows skip
 * findViewById. Group rows drop a trailing parenthesised part from their text and swap the arrow
 * image by expand state. The constructor keeps the caller's list references directly rather than
 * copies.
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
import com.fenrinia.xc9000ua.api.model.TerminaChildZoneDataModel;

import java.util.List;

public class ChildExpandAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<TerminaChildZoneDataModel.ChildrenBeanXX.ChildrenBeanX> parentList;
    private List<TerminaChildZoneDataModel.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> childList;

    public ChildExpandAdapter(Context context, List<TerminaChildZoneDataModel.ChildrenBeanXX.ChildrenBeanX> list, List<TerminaChildZoneDataModel.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> childlist) {
        this.context = context;
        this.parentList = list;
        this.childList=childlist;
    }

    @Override
    public int getGroupCount() {
        if (parentList != null) {
            return this.parentList.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (childList != null) {
            return childList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder;
        // A null convertView means there is no recycled row; the holder built here is found again
        // through the tag on later calls.
        if (convertView == null) {
            holder = new ParentViewHolder();
            convertView = View.inflate(context, R.layout.expand_item_zonedata, null);
            holder.title = (TextView) convertView.findViewById(R.id.expand_item_broadcast_child_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.expand_item_broadcast_child_img);
            holder.arrow = (ImageView) convertView.findViewById(R.id.expand_item_broadcast_child_arrow);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.expand_item_broadcast_child_check);
            convertView.setTag(holder);
        } else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        // The text is cut at the last "(", so "Hall 2(5)" becomes "Hall 2". Text without "(" is
        // shown whole, and a null text would throw here.
        if (parentList.get(groupPosition).getText().contains("(")){
            holder.title.setText(parentList.get(groupPosition).getText().substring(0,parentList.get(groupPosition).getText().lastIndexOf("(")));
        }else {
            holder.title.setText(parentList.get(groupPosition).getText());
        }
        // The arrow is set on every bind because a recycled view keeps the image of its previous
        // group.
        if (isExpanded) {
            holder.arrow.setBackgroundResource(R.drawable.terminal_icon_dwon_arrow);
        } else {

            holder.arrow.setBackgroundResource(R.drawable.terminal_icon_right_arrow);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.expand_item_child_zonedata, null);
            holder.title = (TextView) convertView.findViewById(R.id.item_broadcast_child_zone_name);
            holder.checkBox=(CheckBox)convertView.findViewById(R.id.expand_item_broadcast_child_zone_check);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // The child text is picked by childPosition alone, so each group's rows repeat the same
        // names.
        holder.title.setText(childList.get(childPosition).getText());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ParentViewHolder {
        TextView title;
        ImageView icon;
        ImageView arrow;
        CheckBox checkBox;
    }

    class ChildViewHolder {
        TextView title;
        CheckBox checkBox;
    }
}
