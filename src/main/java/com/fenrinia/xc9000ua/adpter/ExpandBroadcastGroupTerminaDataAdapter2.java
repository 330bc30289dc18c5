/*
 * Shows a three-level tree held in the shared static Config.mBroadCastTerminaChildZoneDataModel:
 * groups at the top, terminals as list children, and each terminal's zones in a nested
 * RecyclerView inside the terminal row. Check and expand states live only in the model beans, so
 * every bind reads them back and every click writes them first and then redraws or posts an event.
 * A group row's check box is tri-state, worked out from its terminals and zones on each bind.
 * Ticking a group or a terminal pushes the state down its subtree and, outside the group with id
 * "g9999999", onto entries with matching ids in other groups. setSelectAll sets every level at
 * once and redraws, and each check click posts an ExpandDataChangeEvent on the default EventBus.
 */
package com.fenrinia.xc9000ua.adpter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.event.ExpandDataChangeEvent;
import com.fenrinia.xc9000ua.api.model.TerminaChildZoneDataModel;
import com.fenrinia.xc9000ua.common.Config;
import com.fenrinia.xc9000ua.common.Constant;

import de.greenrobot.event.EventBus;

import java.util.List;

// Expandable list adapter for broadcast terminal groups, backed by Config.mBroadCastTerminaChildZoneDataModel.
public class ExpandBroadcastGroupTerminaDataAdapter2 extends BaseExpandableListAdapter {

    /**
     * Used in getGroupView both as the log tag and as the start of the logged message.
     */
    private String TAG = "ExpandBroadcastGroupTerminaDataAdapter2";

    /**
     * Used to inflate rows, to look up the ungrouped label, and to build the layout manager and
     * zone adapter for each terminal row.
     */
    private Context mContext;


    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the terminals of one group, giving 0 when the group entry or its terminal list is
        // null. The top-level list is not null-checked here; getGroupCount reports 0 groups for a
        // null list, so no group position exists to ask about.
        return (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition) != null && Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren() != null ? Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().size() : 0);
    }

    @Override
    public int getGroupCount() {
        return (Config.mBroadCastTerminaChildZoneDataModel.getChildren() != null ? Config.mBroadCastTerminaChildZoneDataModel.getChildren().size() : 0);
    }

    /**
     * Scratch result for the group row being bound, reset at the start of each check in
     * getGroupView; it has meaning only within one call.
     */
    private boolean isAllSelect = false;
    /**
     * Holds the event last posted by a group check box; a new one replaces it on each click.
     */
    private ExpandDataChangeEvent expandDataChangeEvent;
    /**
     * Scratch result like isAllSelect: whether at least one terminal or zone of the bound group is
     * checked.
     */
    boolean anyChildChecked = false;
    boolean hasChecked = false;

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ParentViewHolder groupHolder;

        // Views are found once per inflated row and kept in a ParentViewHolder set as the view's
        // tag, so recycled rows skip findViewById.
        if (convertView == null) {
            groupHolder = new ParentViewHolder();
            convertView = View.inflate(mContext, R.layout.expand_item_broadcast_terminal_group2, null);
            groupHolder.nameText = (TextView) convertView.findViewById(R.id.expand_item_broadcast_group_name);
            groupHolder.arrowImage = (ImageView) convertView.findViewById(R.id.expand_item_broadcast_group_arrow);
            groupHolder.checkBox = (CheckBox) convertView.findViewById(R.id.expand_item_broadcast_group_check);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (ParentViewHolder) convertView.getTag();
        }

        // singleSelect is fixed when the adapter is built, so every group row hides its check box
        // the same way.
        if (singleSelect) {
            groupHolder.checkBox.setVisibility(View.GONE);
        }


        // The arrow follows the isExpanded value the list passes in, not any field of the model.
        if (isExpanded) {
            groupHolder.arrowImage.setBackgroundResource(R.mipmap.icon_collapse);
        } else {
            groupHolder.arrowImage.setBackgroundResource(R.mipmap.icon_expand);
        }

        // The group whose id is "g9999999" shows the localized ungrouped label instead of its own
        // text.
        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getId().equals("g9999999")) {
            groupHolder.nameText.setText(mContext.getResources().getString(R.string.broadcast_area_ungrouped));
        } else {
            // Only the text after the first underscore is shown: "3_Lobby" becomes "Lobby",
            // "A_B_C" becomes "B_C".
            if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getText().contains("_")) {
                groupHolder.nameText.setText(Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getText().substring(Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getText().indexOf("_") + 1));
            } else {
                groupHolder.nameText.setText(Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getText());
            }
        }


        // The listener is set again on each bind, so on a recycled row its captured groupPosition
        // and groupHolder always match the row now shown. Because a partly checked group is drawn
        // unchecked, a click on it turns the box on and checks every descendant.
        groupHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box has already toggled when onClick runs, so isChecked() is the new state
                // written to the group and all below it.
                Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).setChecked(groupHolder.checkBox.isChecked());
                if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren() != null) {
                    for (int childPosition = 0; childPosition < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().size(); childPosition++) {
                        //勾选属区
                        Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).setChecked(groupHolder.checkBox.isChecked());

                        // Outside the "g9999999" group, every terminal entry in any group whose id
                        // equals this terminal's id gets the same state, which includes this
                        // terminal itself and its copy in the ungrouped group.
                        if (!Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getId().equals("g9999999")) {
                            //勾选属区的时候同事勾选属区对应的本地分区
                            for (int i = 0; i < Config.mBroadCastTerminaChildZoneDataModel.getChildren().size(); i++) {
                                if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren() == null) {
                                    continue;
                                }
                                for (int i1 = 0; i1 < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().size(); i1++) {
                                    if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(i1).getId().equals(Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getId())) {
                                        Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(i1).setChecked(groupHolder.checkBox.isChecked());
                                    }
                                }
                            }

                        }


                        // Zones of the current terminal get the group's new state; a null zone
                        // list skips this step.
                        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getChildren() != null) {
                            for (int child2Position = 0; child2Position < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getChildren().size(); child2Position++) {

                                //勾选本地分区
                                Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getChildren().get(child2Position).setChecked(groupHolder.checkBox.isChecked());


                                //已分组区域显示的时候才需要同步本地分区勾选信息到未分组区域里面
                                if (!Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getId().equals("g9999999")) {
                                    // Each zone is mirrored by id to every third-level entry
                                    // anywhere in the tree, so a zone listed under another group's
                                    // copy of the terminal follows too.
                                    for (int i = 0; i < Config.mBroadCastTerminaChildZoneDataModel.getChildren().size(); i++) {
                                        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren() != null) {
                                            for (int i1 = 0; i1 < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().size(); i1++) {
                                                if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(i1).getChildren() != null) {
                                                    for (int i2 = 0; i2 < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(i1).getChildren().size(); i2++) {
                                                        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(i1).getChildren().get(i2).getId().equals(Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getChildren().get(child2Position).getId())) {
                                                            Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(i1).getChildren().get(i2).setChecked(groupHolder.checkBox.isChecked());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }


                    }
                }

                // The event carries whether the group was just checked. No notifyDataSetChanged is
                // called here, so other rows show the new states only when the list is next
                // redrawn.
                expandDataChangeEvent = new ExpandDataChangeEvent();
                expandDataChangeEvent.setHasSelectTerminal(groupHolder.checkBox.isChecked());
                EventBus.getDefault().post(expandDataChangeEvent);

            }
        });


        //二层数据是否全被选中
        isAllSelect = true;
        // The tri-state look is rebuilt from the model on each bind. isAllSelect stays true only
        // if every terminal and every zone under it is checked; a group whose terminal list is
        // null or empty keeps it true and shows as fully checked.
        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren() != null) {
            loop:

            for (int childPosition = 0; childPosition < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().size(); childPosition++) {
                //二层没勾选说明到了逻辑末端，直接跳出逻辑
                if (!Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).isChecked()) {
                    isAllSelect = false;
                    // The labelled break leaves both loops at the first unchecked terminal or
                    // zone.
                    break loop;
                } else {

                    //三层数据是否全被选中
                    if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getChildren() != null) {
                        for (int child2Position = 0; child2Position < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getChildren().size(); child2Position++) {
                            //三层没勾选说明到了逻辑末端，直接跳出逻辑
                            if (!Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getChildren().get(child2Position).isChecked()) {
                                isAllSelect = false;
                                break loop;
                            }
                        }
                    }
                }
            }
        }

        // anyChildChecked becomes true at the first checked terminal, or at the first checked zone
        // under an unchecked terminal.
        anyChildChecked = false;
        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren() != null) {
            loop:

            for (int childPosition = 0; childPosition < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().size(); childPosition++) {
                if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).isChecked()) {
                    anyChildChecked = true;
                    break loop;
                } else {
                    //有任何一个二层或者三层被选中
                    if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getChildren() != null) {
                        for (int child2Position = 0; child2Position < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getChildren().size(); child2Position++) {
                            if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getChildren().get(child2Position).isChecked()) {
                                anyChildChecked = true;
                                break loop;
                            }
                        }
                    }
                }
            }
        }

        // Example: T1 checked with all its zones checked and T2 unchecked gives isAllSelect false
        // and anyChildChecked true, so the box is unchecked with the partial icon. The drawable is
        // set on every bind because a recycled row may still carry another group's icon.
        if (isAllSelect) {
            groupHolder.checkBox.setChecked(true);
            if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
                groupHolder.checkBox.setButtonDrawable(R.mipmap.icon_selected_cycle);
            } else {
                groupHolder.checkBox.setButtonDrawable(R.mipmap.icon_selected_cycle);
            }
        } else {
            if (anyChildChecked) {
                groupHolder.checkBox.setChecked(false);
                groupHolder.checkBox.setButtonDrawable(R.mipmap.icon_selected_part_cycle);
            } else {
                groupHolder.checkBox.setChecked(false);
                groupHolder.checkBox.setButtonDrawable(R.mipmap.icon_options_cycle);
            }

        }

        Log.d(TAG, TAG + "    getGroupView       ");

        return convertView;
    }

    /**
     * Writes the same value to every group, terminal and zone, then redraws so each group row
     * recomputes its tri-state from the model. Unlike the check box listeners, it posts no
     * ExpandDataChangeEvent.
     */
    public void setSelectAll(boolean selectAll) {

        for (int i = 0; i < Config.mBroadCastTerminaChildZoneDataModel.getChildren().size(); i++) {
            if (selectAll) {
                Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).setChecked(true);
            } else {
                Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).setChecked(false);
            }

            // Groups or terminals with a null child list are skipped at the levels below them.
            if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren() != null) {
                for (int z = 0; z < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().size(); z++) {
                    if (selectAll) {
                        Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(z).setChecked(true);
                    } else {
                        Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(z).setChecked(false);
                    }

                    if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(z).getChildren() != null) {
                        for (int x = 0; x < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(z).getChildren().size(); x++) {
                            if (selectAll) {
                                Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(z).getChildren().get(x).setChecked(true);
                            } else {
                                Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(z).getChildren().get(x).setChecked(false);
                            }
                        }
                    }

                }


            }

        }

        // Needed because the model changed without any view being touched; the rebind reads the
        // new states.
        notifyDataSetChanged();
    }


    /**
     * When true, group rows hide their check box.
     */
    private boolean singleSelect;


    /**
     * Only the context and the flag are kept; every row is read from
     * Config.mBroadCastTerminaChildZoneDataModel when it is bound.
     */
    public ExpandBroadcastGroupTerminaDataAdapter2(Context context, List<TerminaChildZoneDataModel.ChildrenBeanXX> groupArray, boolean singleSelect) {
        mContext = context;
        this.singleSelect = singleSelect;
    }


    /**
     * A terminal row (expand_item_zonedata): a tap opens or closes its child zones, listed below it by
     * ExpandBroadcastChildZoneDataAdapter; its check box ticks the terminal and all its child zones,
     * as ExpandBroadcastTerminaDataAdapter does.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The terminal bean is captured as final so both click listeners change this exact model
        // entry.
        final TerminaChildZoneDataModel.ChildrenBeanXX.ChildrenBeanX terminal = Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition);
        // No view holder is used here; the child views are looked up again on each bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.expand_item_zonedata, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.expand_item_broadcast_child_name);
        // Text from the last "(" on is dropped: "Hall(12)" shows "Hall", "A(1)(2)" shows "A(1)";
        // text without "(" shows whole.
        name.setText(terminal.getText().contains("(") ? terminal.getText().substring(0, terminal.getText().lastIndexOf("(")) : terminal.getText());
        boolean hasZones = terminal.getChildren() != null && terminal.getChildren().size() > 0;
        // A background of 0 clears the arrow when the terminal has no zones; otherwise the down or
        // right arrow follows isExpand.
        convertView.findViewById(R.id.expand_item_broadcast_child_arrow).setBackgroundResource(!hasZones ? 0 : terminal.isExpand() ? R.drawable.terminal_icon_dwon_arrow : R.drawable.terminal_icon_right_arrow);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.expand_item_broadcast_child_check);
        // Set from the model on each bind so a recycled row does not keep the last terminal's
        // state.
        checkBox.setChecked(terminal.isChecked());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                terminal.setChecked(checkBox.isChecked());
                // The null test sits in the loop condition, so a terminal with a null zone list
                // just sets itself.
                for (int i = 0; terminal.getChildren() != null && i < terminal.getChildren().size(); i++) {
                    terminal.getChildren().get(i).setChecked(checkBox.isChecked());
                }
                // Outside the ungrouped group, every copy of this terminal and its zones gets the
                // same state to keep the groups in step.
                if (!Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getId().equals("g9999999")) {
                    // Unlike the group listener, copies are matched by terminal id only, and each
                    // matching copy gets all of its own zones set, with no lookup of zones by id
                    // across the tree.
                    for (int g = 0; g < Config.mBroadCastTerminaChildZoneDataModel.getChildren().size(); g++) {
                        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(g).getChildren() == null) {
                            continue;
                        }
                        for (int c = 0; c < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(g).getChildren().size(); c++) {
                            TerminaChildZoneDataModel.ChildrenBeanXX.ChildrenBeanX copy = Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(g).getChildren().get(c);
                            if (copy.getId().equals(terminal.getId())) {
                                copy.setChecked(checkBox.isChecked());
                                for (int z = 0; copy.getChildren() != null && z < copy.getChildren().size(); z++) {
                                    copy.getChildren().get(z).setChecked(checkBox.isChecked());
                                }
                            }
                        }
                    }
                }
                // Posted without setHasSelectTerminal, unlike the group listener's event.
                EventBus.getDefault().post(new ExpandDataChangeEvent());
            }
        });
        // Tapping the row toggles isExpand on the bean and redraws, so the arrow and the zone list
        // visibility follow on the next bind.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                terminal.setExpand(!terminal.isExpand());
                notifyDataSetChanged();
            }
        });
        RecyclerView zones = (RecyclerView) convertView.findViewById(R.id.expand_item_broadcast_child_rv);
        // The zone list shows only when the terminal both has zones and is expanded.
        zones.setVisibility(hasZones && terminal.isExpand() ? View.VISIBLE : View.GONE);
        // A new layout manager and a new zone adapter are made on each bind; the zone adapter gets
        // the group and terminal positions rather than a list.
        zones.setLayoutManager(new LinearLayoutManager(mContext));
        zones.setAdapter(new ExpandBroadcastChildZoneDataAdapter(mContext, null, groupPosition, childPosition));
        return convertView;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the terminal bean from the shared model at these positions.
        return Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just the positions, so an id follows the row's place rather than its
        // terminal.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }


    @Override
    public Object getGroup(int groupPosition) {
        return Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are likewise the group positions.
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    class ChildViewHolder {
        LinearLayout childLayout1;
        CheckBox childCheckBox1;
        TextView childText1;

        LinearLayout childLayout2;
        CheckBox childCheckBox2;
        TextView childText2;

        LinearLayout childLayout3;
        CheckBox childCheckBox3;
        TextView childText3;

        LinearLayout childLayout4;
        CheckBox childCheckBox4;
        TextView childText4;

        LinearLayout childLayout5;
        CheckBox childCheckBox5;
        TextView childText5;

        LinearLayout childLayout6;
        CheckBox childCheckBox6;
        TextView childText6;

        LinearLayout childLayout7;
        CheckBox childCheckBox7;
        TextView childText7;

        LinearLayout childLayout8;
        CheckBox childCheckBox8;
        TextView childText8;

        LinearLayout childLayout9;
        CheckBox childCheckBox9;
        TextView childText9;

        LinearLayout childLayout10;
        CheckBox childCheckBox10;
        TextView childText10;

        LinearLayout childLayout11;
        CheckBox childCheckBox11;
        TextView childText11;

        LinearLayout childLayout12;
        CheckBox childCheckBox12;
        TextView childText12;

        LinearLayout childLayout13;
        CheckBox childCheckBox13;
        TextView childText13;

        LinearLayout childLayout14;
        CheckBox childCheckBox14;
        TextView childText14;

        LinearLayout childLayout15;
        CheckBox childCheckBox15;
        TextView childText15;

        LinearLayout childLayout16;
        CheckBox childCheckBox16;
        TextView childText16;

        LinearLayout childLayout17;
        CheckBox childCheckBox17;
        TextView childText17;

        LinearLayout childLayout18;

        ImageView childImage2;
        ImageView childImage1;
    }

    class TerminalViewHolder {
    }


    /**
     * Caches the name, arrow and check box views of one group row; stored as that row's tag.
     */
    class ParentViewHolder {
        TextView nameText;
        ImageView arrowImage;
        CheckBox checkBox;
    }
}
