/*
 * Feeds an ExpandableListView with zones as groups and each zone's terminal names as children. The
 * constructor and setLists flatten the given rows into two parallel arrays: groups holds the zone
 * names, and childs holds one terminal array per group. Each terminal array is built by joining
 * the terminals with commas and splitting the result again, and every getter reads these arrays by
 * position. Group and child rows reuse convert views through a holder stored in the view tag.
 * setLists replaces both arrays before calling notifyDataSetChanged so the list redraws.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.model.ZoneDataModel;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.List;

public class ZoneAreaDataAdapter extends BaseExpandableListAdapter {
    private String[] groups; // 组列表
    private String[][] childs; // 子列表
    private Context mContext;

    public ZoneAreaDataAdapter(Context mContext,List<ZoneDataModel.RowsBean> groupList){
        this.mContext = mContext;
        groups = new String[groupList.size()];
        childs = new String[groupList.size()][];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = groupList.get(i).getName();
            List<String> terminals = groupList.get(i).getTerminals();
            int length = terminals.size();
            StringBuffer bufferZone = new StringBuffer();
            for (int j = 0; j < length; j++) {
                String temp = terminals.get(j);
                // Each terminal gets a trailing comma, so for example ["A","B"] becomes "A,B,".
                bufferZone.append(temp+",");
            }
            // With no terminals the buffer becomes ",", which split turns into an empty array
            // because String.split drops trailing empty strings; the group then has zero children.
            if (bufferZone.toString().equals("")){
                bufferZone.append(",");
            }
            // Trailing empties are dropped, so "A,B," yields 2 children. An empty name in the
            // middle, as in "A,,B,", stays as an empty child shown as blank text, and a name
            // containing a comma becomes several children.
            int index = bufferZone.toString().split(",").length;
            Log.d("jjj", "bufferZone.toString()===="+bufferZone.toString());

            childs[i] = new String[index];
            childs[i] = bufferZone.toString().split(",");
        }

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions must lie within the arrays built by the constructor or setLists; out-of-range
        // indices throw ArrayIndexOutOfBoundsException.
        return childs[groupPosition][childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated only when none is offered for reuse, and its holder is stored as
        // the tag so later calls skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_call_terminal_child, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 填充数据
        if(!StringUtil.isNullOrEmpty(childs[groupPosition][childPosition])){
            viewHolder.child_name.setText(childs[groupPosition][childPosition]);
        } else {
            viewHolder.child_name.setText("");
        }

        String Time = String.valueOf(System.currentTimeMillis());

        return convertView;
    }

    public class ViewHolder {
        public TextView child_name;
        public LinearLayout ll_view;
        public ImageView child_img;

        public ViewHolder (View view) {
            child_name = (TextView) view.findViewById(R.id.item_terminalchild_name);
            ll_view = (LinearLayout) view.findViewById(R.id.item_terminalchild_ll);
            child_img= (ImageView) view.findViewById(R.id.item_terminalchild_img);
        }
    }

    class GroupViewHolder{
        TextView nameView;
        ImageView groupIconView;
        ImageView arrowView;

        public GroupViewHolder(View convertView){
            nameView = (TextView) convertView.findViewById(R.id.item_terminalgroup_name);
            groupIconView = (ImageView) convertView.findViewById(R.id.item_terminalgroup_img);
            arrowView = (ImageView) convertView.findViewById(R.id.item_terminalgroup_arrow);
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A missing array counts as zero children.
        return (childs != null && childs[groupPosition] != null ? childs[groupPosition].length
                : 0);

    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return (groups == null ? 0 : groups.length);
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_call_terminal_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.nameView.setText(groups[groupPosition]);

        // 组展开时显示向下箭头，否则显示向右箭头。
        if(isExpanded)
        {
            holder.arrowView.setBackgroundResource(R.drawable.terminal_icon_dwon_arrow);

        }
        else
        {
            holder.arrowView.setBackgroundResource(R.drawable.terminal_icon_right_arrow);
            holder.groupIconView.setBackgroundResource(R.drawable.terminal_icon_group_normal);

        }
        return convertView;
    }



    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when setLists replaces the data, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Uses the same join-and-split steps as the constructor; the new arrays replace the old ones
     * before notifyDataSetChanged asks the list to rebind.
     */
    public void setLists(List<ZoneDataModel.RowsBean> groupList) {
        groups = new String[groupList.size()];
        childs = new String[groupList.size()][];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = groupList.get(i).getName();
            List<String> terminals = groupList.get(i).getTerminals();
            int length = terminals.size();
            StringBuffer bufferZone = new StringBuffer();
            for (int j = 0; j < length; j++) {
                String temp = terminals.get(j);
                bufferZone.append(temp+",");
            }
            if (bufferZone.toString().equals("")){
                bufferZone.append(",");
            }
            int index = bufferZone.toString().split(",").length;
            Log.d("jjj", "bufferZone.toString()===="+bufferZone.toString());

            childs[i] = new String[index];
            childs[i] = bufferZone.toString().split(",");
        }

        notifyDataSetChanged();

    }

}
