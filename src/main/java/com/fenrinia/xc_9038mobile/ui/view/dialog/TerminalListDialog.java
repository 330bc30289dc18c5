/*
 * Shows a bottom-anchored dialog where the user picks terminals from an expandable list and
 * returns the chosen ids and names to a listener. initData builds the groups from MainActivity's
 * static lists: group 0 holds every terminal id, and when isShowArea is true each zone adds a
 * group of its terminals that are also in the terminal list. Selection is kept in isSelectedList,
 * parallel to childs. Child clicks, group checkboxes and select-all update every position that
 * holds the same id, so a terminal listed in several groups stays consistent. onCreateDialog must
 * run initView before initData, because initData uses the views that initView finds.
 */
package com.fenrinia.xc_9038mobile.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.api.model.TerminalDataModel;
import com.fenrinia.xc_9038mobile.api.model.ZoneDataModel;
import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;
import com.fenrinia.xc_9038mobile.ui.base.BaseDialog;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Terminal List选择
 */
@SuppressLint("ValidFragment")
public class TerminalListDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private CheckBox selectall;
    private ExpandableListView expandlist;

    /**
     * groups[g] is the label of group g and childs[g] holds its terminal ids. Index 0 is always
     * the all-terminals group, and the same id can appear in more than one group.
     */
    private String[] groups;
    private String[][] childs;
    private List<Map<Integer, Integer>> isSelectedList; //是否选择

    private TextView title_name, title_exit, title_save;
    private PresetTerminalDataAdapter adapter;

    private StringBuffer sb_id, sb_name;
    private int selectcount = 0;
    private String TAG = TerminalListDialog.class.getSimpleName();
    /**
     * Scratch value that getChildView writes for each row it binds; it is not read anywhere else.
     */
    private String terminal;
    private Dialog dialog;
    private OnCancelclickListener cancelclickListener;
    private int count = 0;
    private boolean isSelect = false;
    /**
     * Distinct selected ids gathered during a save; it is cleared at the start of each save, so
     * duplicates across groups are sent only once.
     */
    private List<String> list_id = new ArrayList<>();
    private RealTimeTaskModel.RowsBean rowsBean;
    private ZoneDataModel.RowsBean zoneRowsBean;

    /**
     * True only for the two constructors that take lists. It adds zone groups and preselects from
     * rowsBean; when false, only group 0 is built and zoneRowsBean drives preselection.
     */
    private boolean isShowArea = true;
    private OnOkclickListener okclickListener;

    /**
     * For the system to rebuild the fragment; that copy closes itself (see onCreate).
     */
    public TerminalListDialog() {
    }

    /**
     * The zone and terminal lists passed here are not stored. initData reads MainActivity.listZone
     * and MainActivity.listTerminal instead.
     */
    public TerminalListDialog(Context mContext, List<ZoneDataModel.RowsBean> listZone, List<TerminalDataModel.RowsBean> listTerminal) {
        this.mContext = mContext;
    }

    /**
     * rowsBean marks a terminal as preselected when its getTerm_list_id() contains that terminal's
     * id.
     */
    public TerminalListDialog(Context mContext, List<ZoneDataModel.RowsBean> listZone, List<TerminalDataModel.RowsBean> listTerminal, RealTimeTaskModel.RowsBean rowsBean) {
        this.mContext = mContext;
        this.rowsBean = rowsBean;
    }

    /**
     * Shows only the all-terminals group and preselects each terminal that the given zone's
     * getTerminals() contains.
     */
    public TerminalListDialog(Context mContext, ZoneDataModel.RowsBean rowsBean) {
        this.mContext = mContext;
        this.isShowArea = false;
        this.zoneRowsBean = rowsBean;
    }

    /**
     * Shows only the all-terminals group, with nothing preselected.
     */
    public TerminalListDialog(Context mContext) {
        this.mContext = mContext;
        this.isShowArea = false;
    }

    /**
     * Counts selected children across all groups and compares that with the total child count to
     * set the select-all box. Ids that appear in several groups are counted in both totals. With
     * groups {A,B} and {A}, the total is 3, so selecting A and B gives 3 and checks the box. With
     * no children at all, 0 equals 0 and the box shows checked.
     */
    private void getSelectCount() {
        int totalSize = 0;
        for (int i = 0; i < groups.length; i++) {
            if (childs[i] != null && childs[i].length > 0) {
                totalSize = totalSize + childs[i].length;
            }
        }
        int selectcount = 0;
        if (groups.length > 0) {
            for (int i = 0; i < groups.length; i++) {
                if (childs[i] != null && childs[i].length > 0) {
                    for (int j = 0; j < childs[i].length; j++) {
                        // Every child position has an entry here because initData filled one for
                        // each index of childs[i].
                        if (isSelectedList.get(i).get(j) == 3) {
                            selectcount++;
                        }
                    }
                }
            }
        }

        if (selectcount == totalSize) {
            selectall.setButtonDrawable(R.drawable.zone_select_pressed);
            selectall.setChecked(true);
        } else {
            selectall.setButtonDrawable(R.drawable.zone_select_normal);
            selectall.setChecked(false);
        }
    }

    private void initData() {

        if (MainActivity.listTerminal != null && MainActivity.listTerminal.size() == 0) {
            this.groups = new String[0];
            this.childs = new String[0][];
        }
        if (isShowArea) {
            if (MainActivity.listZone != null && MainActivity.listZone.size() > 0) {
                // One extra slot is allocated so that zone i lands at index i+1, which leaves
                // index 0 for the all-terminals group.
                groups = new String[MainActivity.listZone.size() + 1];
                childs = new String[MainActivity.listZone.size() + 1][];

                for (int i = 0; i < groups.length - 1; i++) {
                    groups[i + 1] = MainActivity.listZone.get(i).getName();
                    List listterminal = MainActivity.listZone.get(i).getTerminals();
                    StringBuffer sb_terminal = new StringBuffer();
                    // Keeps only the zone's terminal ids that match an entry in the terminal list,
                    // in zone order. An id is appended once for each matching entry.
                    for (int j = 0; j < listterminal.size(); j++) {
                        for (int k = 0; k < MainActivity.listTerminal.size(); k++) {
                            //判断区域绑定的终端是否存在终端列表中
                            if (MainActivity.listTerminal.get(k).getTerminal_id().equals(listterminal.get(j))) {
                                sb_terminal.append(listterminal.get(j) + ",");
                            }
                        }
                    }

                    // When no id matched, the buffer becomes ","; splitting that drops trailing
                    // empty strings and gives an empty array. Splitting "" would instead give one
                    // empty-string child. Likewise "a,b," splits to {a,b}.
                    if (sb_terminal.toString().equals("")) {
                        sb_terminal.append(",");
                    }
                    String[] content = sb_terminal.toString().split(",");
                    childs[i + 1] = new String[content.length];
                    childs[i + 1] = sb_terminal.toString().split(",");
                }
            } else {
                // With no zones, only the all-terminals slot exists.
                groups = new String[1];
                childs = new String[1][];
            }

        } else {
            groups = new String[1];
            childs = new String[1][];
        }

        // Fills group 0 with the label and every terminal id. If the terminal list is null or
        // empty, childs[0] stays null, so group 0 has no children and gets an empty selection map.
        if (MainActivity.listTerminal != null && MainActivity.listTerminal.size() > 0) {
            if (groups != null && groups.length > 0) {
                groups[0] = getResources().getString(R.string.dialog_total_terminal);
                StringBuffer s = new StringBuffer();
                for (int j = 0; j < MainActivity.listTerminal.size(); j++) {
                    s.append(MainActivity.listTerminal.get(j).getTerminal_id() + ",");
                }
                childs[0] = s.toString().split(",");
            }
        }

        // Views are only built later, during layout, so isSelectedList is filled below before the
        // adapter reads it.
        adapter = new PresetTerminalDataAdapter();
        expandlist.setAdapter(adapter);

        // isSelectedList holds one map per group, keyed by child position. The value 3 means
        // selected and 1 means not selected. Lookups use the group position as the list index, so
        // a group with a null child array gets an empty map.
        isSelectedList = new ArrayList<>();
        Map<Integer, Integer> isSelectedMap;
        // Right after setAdapter no group is expanded, so the list's item count equals the number
        // of groups, and one map is added per group.
        int groupCount = expandlist.getCount();
        for (int i = 0; i < groupCount; i++) {
            isSelectedMap = new HashMap<>();
            if (childs[i] != null) {
                int childcount = childs[i].length;
                for (int j = 0; j < childcount; j++) {
                    // Entry values come from the task's terminal ids in area mode and from the
                    // zone's terminals otherwise. With neither bean set, everything starts at 1.
                    if (isShowArea) {
                        if (rowsBean != null) {
                            if (rowsBean.getTerm_list_id().contains(childs[i][j])) {
                                isSelectedMap.put(j, 3);
                            } else {
                                isSelectedMap.put(j, 1);
                            }
                        } else {
                            isSelectedMap.put(j, 1);
                        }
                    } else {
                        if (zoneRowsBean != null) {
                            if (zoneRowsBean.getTerminals().contains(childs[i][j])) {
                                isSelectedMap.put(j, 3);
                            } else {
                                isSelectedMap.put(j, 1);
                            }
                        } else {
                            isSelectedMap.put(j, 1);
                        }
                    }
                }
            }
            isSelectedList.add(isSelectedMap);
        }

        // In this mode only group 0 exists, so it is opened at once to show the terminals without
        // an extra tap.
        if (!isShowArea) {
            expandlist.expandGroup(0);

        }

        expandlist.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
        // The tapped row's checkbox is flipped for display. Then every position in every group
        // holding the same id is flipped between 3 and 1, and this includes the tapped position
        // itself. For example, if id A is at group 0 position 0 and group 2 position 1, tapping
        // either flips both.
        expandlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                CheckBox c = ((PresetTerminalDataAdapter.ViewHolder) (v.getTag())).checkBox;
                if (c != null) {
                    c.toggle();
                }
                int groupCount = groups.length;
                for (int i = 0; i < groupCount; i++) {
                    if (childs[i] != null) {
                        int childcount = childs[i].length;
                        for (int j = 0; j < childcount; j++) {
                            if (childs[groupPosition][childPosition].equals(childs[i][j])) {
                                if (isSelectedList.get(i).get(j) == 3) {
                                    isSelectedList.get(i).put(j, 1);
                                } else if (isSelectedList.get(i).get(j) == 1) {
                                    isSelectedList.get(i).put(j, 3);
                                }
                            }
                        }
                    }

                }
                // Recomputes the select-all state and redraws, so the group checkboxes reflect the
                // change.
                getSelectCount();
                adapter.notifyDataSetChanged();
                // Returning false reports the click as not handled by this listener.
                return false;
            }
        });
        // A CheckBox toggles itself before its click listener runs, so isChecked() here is already
        // the new state, and every entry is set to 3 or to 1 to match it.
        selectall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (groups.length > 0) {
                    for (int i = 0; i < groups.length; i++) {
                        if (childs[i] != null && childs[i].length > 0) {
                            for (int j = 0; j < childs[i].length; j++) {
                                if (selectall.isChecked()) {
                                    isSelectedList.get(i).put(j, 3);
                                    selectall.setButtonDrawable(R.drawable.zone_select_pressed);
                                } else {
                                    isSelectedList.get(i).put(j, 1);
                                    selectall.setButtonDrawable(R.drawable.zone_select_normal);
                                }
                            }
                        }
                    }
                }
                // getSelectCount then derives the final drawable from the counts, so it decides
                // the look even when there are no children.
                getSelectCount();
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Looks up views in the dialog's content, so it needs setContentView to have run first. The
     * save and exit labels both route to onClick.
     */
    private void initView(Dialog dialog) {
        selectall = (CheckBox) dialog.findViewById(R.id.preset_add_task_checkbox_selectall);
        expandlist = (ExpandableListView) dialog.findViewById(R.id.preset_add_task_expandlist);

        title_name = (TextView) dialog.findViewById(R.id.base_content_title_center_name);
        title_exit = (TextView) dialog.findViewById(R.id.base_content_title_center_exit);
        title_save = (TextView) dialog.findViewById(R.id.base_content_title_center_save);

        title_save.setOnClickListener(this);
        title_exit.setOnClickListener(this);

        title_name.setText(mContext.getResources().getString(R.string.dialog_terminal_text_title));
        title_save.setText(mContext.getResources().getString(R.string.dialog_terminal_text_save));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    /**
     * On save, groups are walked in order and each selected id is taken once. The id and its
     * matching name are appended with trailing commas; for example, selecting A and B gives "A,B,"
     * and "nameA,nameB,".
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.base_content_title_center_save) {
            list_id.clear();
            sb_id = new StringBuffer();
            sb_name = new StringBuffer();
            if (groups.length > 0) {
                for (int i = 0; i < groups.length; i++) {
                    if (childs[i] != null && childs[i].length > 0) {
                        for (int j = 0; j < childs[i].length; j++) {
                            if (isSelectedList.get(i).get(j) == 3) {
                                if (!list_id.contains(childs[i][j])) {
                                    list_id.add(childs[i][j]);
                                    String s = childs[i][j];
                                    sb_id.append(s + ",");
                                    // A name is appended for each terminal-list entry whose id
                                    // equals the selected id.
                                    for (int k = 0; k < MainActivity.listTerminal.size(); k++) {
                                        if (MainActivity.listTerminal.get(k).getTerminal_id().equals(childs[i][j])) {
                                            sb_name.append(MainActivity.listTerminal.get(k).getName() + ",");
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // With nothing selected the listener is not called and a toast is shown instead.
            // Neither branch dismisses the dialog here.
            if (StringUtil.isNullOrEmpty(sb_id.toString())) {
                MyToast.ToastShow(getResources().getString(R.string.dialog_no_empty_terminal));
            } else {
                if (okclickListener != null) {
                    okclickListener.onOkClick(sb_id.toString(), sb_name.toString());
                }
            }
        } else if (viewId == R.id.base_content_title_center_exit) {
            // Exit only notifies the cancel listener, when one is set.
            if (cancelclickListener != null) {
                cancelclickListener.onCancelClick();
            }
        }
    }

    public void setOnCancelClickListener(OnCancelclickListener cancelclickListener) {
        this.cancelclickListener = cancelclickListener;
    }

    public void setOnOkClickListener(OnOkclickListener okclickListener) {
        this.okclickListener = okclickListener;
    }

    public interface OnCancelclickListener {
        void onCancelClick();
    }

    public interface OnOkclickListener {
        void onOkClick(String ids, String names);
    }


    /**
     * Reads the outer groups, childs and isSelectedList directly. Child ids are positions, and
     * hasStableIds is false.
     */
    public class PresetTerminalDataAdapter extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childs[groupPosition][childPosition];
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Rows reuse their inflated views through the ViewHolder kept in the view's tag.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_terminal_childdata, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            boolean isOnline = false;
            // Finds the first terminal whose id matches this child and takes its name. A state
            // other than "-1" counts as online. If no entry matches, the name is left as "" and
            // the row is hidden.
            for (int k = 0; k < MainActivity.listTerminal.size(); k++) {
                if (MainActivity.listTerminal.get(k).getTerminal_id().equals(childs[groupPosition][childPosition])) {

                    terminal = MainActivity.listTerminal.get(k).getName();
                    if (!MainActivity.listTerminal.get(k).getState().equals("-1")) {
                        isOnline = true;
                        break;
                    } else {
                        isOnline = false;
                        break;
                    }
                } else {
                    terminal = "";
                }
            }

            if(StringUtil.isNullOrEmpty(terminal)){
                holder.terminalLayout.setVisibility(View.GONE);
            }else{
                holder.terminalLayout.setVisibility(View.VISIBLE);
            }
            holder.nameText.setText(terminal);

            // The row's checkbox mirrors the stored state: 3 shows the pressed drawable and any
            // other value shows the normal one.
            if (isSelectedList.get(groupPosition).get(childPosition) == 3) {
                holder.checkBox.setButtonDrawable(R.drawable.zone_select_pressed);
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setButtonDrawable(R.drawable.zone_select_normal);
                holder.checkBox.setChecked(false);
            }

            if (isOnline) {
                holder.nameText.setTextColor(getResources().getColor(R.color.light_blue));
                holder.iconView.setBackgroundResource(R.mipmap.icon_organization_terminal);
            } else {
                holder.nameText.setTextColor(getResources().getColor(R.color.black_3));
                holder.iconView.setBackgroundResource(R.mipmap.icon_organization_terminal_offline);
            }

            // Making the checkbox non-clickable lets taps reach the row, so onChildClick is the
            // only path that changes a child's state.
            holder.checkBox.setClickable(false);

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Checks for null because group 0 has no child array when there are no terminals.
            return childs != null && childs[groupPosition] != null ? childs[groupPosition].length : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups[groupPosition];
        }

        @Override
        public int getGroupCount() {
            return groups == null ? 0 : groups.length;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            GroupViewHolder groupHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_terminal_groupdata, null);
                groupHolder = new GroupViewHolder(convertView);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupViewHolder) convertView.getTag();
            }

            groupHolder.nameText.setText(groups[groupPosition]);
            groupHolder.arrowView.setImageResource(isExpanded ? R.drawable.xc9038_mark_group_open : R.drawable.xc9038_mark_group_closed);
            final GroupViewHolder holder = groupHolder;
            // The listener is set again on each bind so that it captures the current groupPosition
            // even when the view is recycled.
            groupHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checkbox has already toggled itself, so its new state is mapped to 3 or
                    // 1.
                    int isSelect = holder.checkBox.isChecked() ? 3 : 1;

                    if (isSelectedList.size() == 0) {
                        return;
                    } else {
                        if (isSelectedList.get(groupPosition) != null) {
                            // The group's map holds one entry per child, so j walks its children.
                            // Each child's new state is copied to every position holding the same
                            // id in any group.
                            int mapCount = isSelectedList.get(groupPosition).size();
                            for (int j = 0; j < mapCount; j++) {
                                int groupCount = groups.length;
                                for (int i = 0; i < groupCount; i++) {
                                    if (childs[i] != null) {
                                        int childcount = childs[i].length;
                                        for (int j2 = 0; j2 < childcount; j2++) {
                                            if (childs[groupPosition][j].equals(childs[i][j2])) {
                                                isSelectedList.get(i).put(j2, isSelect);
                                            }
                                        }
                                    }
                                }
                            }

                            notifyDataSetChanged();
                        } else {
                            return;
                        }
                        // Updates select-all after the group change; the redraw above refreshes
                        // the group and child checkboxes.
                        getSelectCount();
                    }
                }
            });

            // Before initData fills the list, the group view is returned without setting its
            // checkbox.
            if (isSelectedList == null || isSelectedList.size() <= 0) {
                return convertView;
            } else {
                if (isSelectedList.get(groupPosition) != null && isSelectedList.get(groupPosition).size() > 0) {
                    int childCount_map = isSelectedList.get(groupPosition).size();
                    int selectCount = 0;

                    for (int i = 0; i < childCount_map; i++) {
                        if (isSelectedList.get(groupPosition).get(i) == 3) {
                            selectCount++;
                        }
                        if (isSelectedList.get(groupPosition).get(i) == 1) {
                        }
                    }

                    // The group shows checked only when all of its children are 3. A group with an
                    // empty map skips this block.
                    if (selectCount == isSelectedList.get(groupPosition).size()) {
                        groupHolder.checkBox.setButtonDrawable(R.drawable.zone_select_pressed);
                        groupHolder.checkBox.setChecked(true);

                    } else {
                        groupHolder.checkBox.setButtonDrawable(R.drawable.zone_select_normal);
                        groupHolder.checkBox.setChecked(false);

                    }
                }

            }

            return convertView;
        }


        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        class GroupViewHolder {
            CheckBox checkBox;
            TextView nameText;
            ImageView arrowView;
            ImageView iconView;

            public GroupViewHolder(View convertView) {

                checkBox = (CheckBox) convertView.findViewById(R.id.item_broadcast_group_check);
                nameText = (TextView) convertView.findViewById(R.id.item_broadcast_group_name);
                arrowView = (ImageView) convertView.findViewById(R.id.item_broadcast_group_arrow);
                iconView = (ImageView) convertView.findViewById(R.id.item_broadcast_group_img);
            }
        }

        /**
         * Also read from the row's tag by onChildClick to reach the checkbox.
         */
        public class ViewHolder {
            CheckBox checkBox;
            TextView nameText;
            ImageView iconView;
            LinearLayout terminalLayout;

            public ViewHolder(View view) {
                checkBox = (CheckBox) view.findViewById(R.id.item_broadcast_child_check);
                nameText = (TextView) view.findViewById(R.id.item_broadcast_child_name);
                iconView = (ImageView) view.findViewById(R.id.item_broadcast_child_img);
                terminalLayout = (LinearLayout) view.findViewById(R.id.item_terminalchild_ll);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy the system rebuilds after a rotation or a restored process has no context, task
        // or listeners, so it closes before its dialog is built.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    /**
     * Builds a plain Dialog with the Transparent style, anchored to the bottom at full screen
     * width, and closes it on outside touches. initView must run before initData, which uses
     * expandlist and selectall.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.Transparent);
        dialog.setContentView(R.layout.dialog_terminal_list);
        dialog.setCanceledOnTouchOutside(true);

        // 设置显示位置
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        initView(dialog);
        initData();
        return dialog;
    }
}
