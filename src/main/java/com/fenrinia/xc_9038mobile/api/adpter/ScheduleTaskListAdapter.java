/*
 * Lists scheduled tasks in a RecyclerView, where each row shows a compact summary and, for the one
 * row whose position is stored in mIndex, an inline editor for start time, name, target terminals,
 * media files and weekdays. The editor's pending choices live in adapter-wide fields, so they are
 * shared by whichever row is open: the terminal and media dialogs fill those fields, the weekday
 * boxes write into peroid_map, and a tap on any row clears them all. Saving merges those fields
 * with the row's stored values into a TaskListModel and sends it through NetworkData. It then
 * collapses every row by resetting mIndex and rebinding. For a row to open, the adapter must be
 * built with isExpand true, and the caller must call setSelectPosion and then rebind.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.api.model.TaskListModel;
import com.fenrinia.xc_9038mobile.common.TaskConfig;
import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;
import com.fenrinia.xc_9038mobile.ui.base.BaseRecyclerAdapter;
import com.fenrinia.xc_9038mobile.ui.view.dialog.MediaCenterListDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.TerminalListDialog;
import com.fenrinia.xc_9038mobile.utils.DataTimeUtil;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleTaskListAdapter extends BaseRecyclerAdapter<RealTimeTaskModel.RowsBean> {

    /**
     * The adapter keeps its own reference to the row list, besides the one handed to the base
     * class; every bind, save, count and removal in this class reads this reference.
     */
    private List<RealTimeTaskModel.RowsBean> list;
    private MediaCenterListDialog mediaCenterListDialog;

    /**
     * A bind can open an editor only when this is true; the three-argument constructor leaves it
     * false, so rows built that way always stay compact.
     */
    private boolean isExpand = false;
    /**
     * Position of the row whose editor opens on the next bind. The start value -1 is also restored
     * by a long press and by save; it matches no position, so all rows stay compact.
     */
    private int mIndex = -1;
    private Map<Integer, Boolean> mCheckedMediaData = new HashMap<>();   //存储checkBox的选中状态
    /**
     * Terminal ids picked in the terminal dialog, one string per comma-separated part. When
     * non-empty, its list text, such as [3, 5], replaces the row's stored ids on save.
     */
    private List<String> selectDataString = new ArrayList<>();
    /**
     * Quoted media keys used on save. They are copied from selectMediaPath when the media dialog
     * confirms and cleared by a row tap.
     */
    private List<String> selectPath = new ArrayList<>();
    /**
     * Media keys wrapped in double quotes, so the list text reads like a JSON array, e.g. ["k1",
     * "k2"].
     */
    private List<String> selectMediaPath = new ArrayList<>();
    /**
     * Display names of the chosen media files, shown in audioFileText as list text.
     */
    private List<String> selectMediaName = new ArrayList<>();
    /**
     * Weekday choices keyed 0 for Monday through 6 for Sunday. An empty map means no weekday edit
     * is pending, and save then falls back to the row's stored weeks.
     */
    private Map<Integer, Boolean> peroid_map = new HashMap<>();
    /**
     * Rebuilt on each save as the weeks text sent to the server, e.g. 1#3#.
     */
    private StringBuffer stringBufferWeeks = new StringBuffer();
    /**
     * Day digit, 1 to 7, for the current loop index in the save handler; it only matters during
     * that loop.
     */
    private String currentWeeks = "";
    /**
     * The row's stored media keys, quoted the same way as selectMediaPath; used on save when no
     * new media were picked.
     */
    private List<String> selectPathServer = new ArrayList<>();
    private String[] selectData;
    private Context mContext;
    private Activity mActivity;
    private TerminalListDialog terminalListDialog;

    /**
     * With isExpand true, the row at mIndex opens its editor when it is bound.
     */
    public ScheduleTaskListAdapter(Activity activity, Context context, List<RealTimeTaskModel.RowsBean> _list, boolean isExpand) {
        super(context, _list);
        mContext = context;
        mActivity = activity;
        list = _list;
        this.isExpand = isExpand;

    }

    public ScheduleTaskListAdapter(Activity activity, Context context, List<RealTimeTaskModel.RowsBean> _list) {
        super(context, _list);
        mActivity = activity;
        mContext = context;
        list = _list;

    }

    /**
     * Resets all seven days in peroid_map to false and attaches a listener to each weekday box
     * that writes its state to the matching key. It runs before the boxes are set from the row's
     * weeks in onBindViewHolder, so those stored values are written over the reset.
     */
    private void initPeridState(final ItemViewHolder viewHolder) {
        for (int i = 0; i < 7; i++) {
            peroid_map.put(i, false);
        }
        viewHolder.monCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(tag, tag + "onCheckedChanged=check_mon=b" + b);
                peroid_map.put(0, b);
            }
        });
        viewHolder.tueCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(tag, tag + "onCheckedChanged=check_tue=b" + b);
                peroid_map.put(1, b);
            }
        });
        viewHolder.wedCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(tag, tag + "onCheckedChanged=check_wed=b" + b);
                peroid_map.put(2, b);
            }
        });
        viewHolder.thuCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(tag, tag + "onCheckedChanged=check_thu=b" + b);
                peroid_map.put(3, b);
            }
        });
        viewHolder.friCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(tag, tag + "onCheckedChanged=check_fri=b" + b);
                peroid_map.put(4, b);
            }
        });
        viewHolder.satCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(tag, tag + "onCheckedChanged=check_sat=b" + b);
                peroid_map.put(5, b);
            }
        });
        viewHolder.sunCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(tag, tag + "onCheckedChanged=check_sun=b" + b);
                peroid_map.put(6, b);
            }
        });
    }

    /**
     * Opens a picker showing year, month, day, hour, minute and second. The chosen moment is
     * written to expandTimeText as yyyy-MM-dd HH:mm:ss, and the save handler sends that text as
     * the start time.
     */
    private void selectTime(ItemViewHolder holder) {
        new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.d(tag, tag + "date=" + DataTimeUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
                String time = DataTimeUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss");
                holder.expandTimeText.setText(time);
            }
        }).setType(new boolean[]{true, true, true, true, true, true})
                .build()
                .show();
    }

    /**
     * Shows the media dialog for row j with MainActivity.listMedia. On confirm it rebuilds the
     * chosen names and quoted keys from the returned index-to-checked map, then copies the keys
     * into selectPath for save.
     */
    private void showMediaCenter(final ItemViewHolder holder, final int j) {
        mediaCenterListDialog = new MediaCenterListDialog(mContext, MainActivity.listMedia, list.get(j));
        mediaCenterListDialog.show(mActivity);
        mediaCenterListDialog.setOnOkClickListener(new MediaCenterListDialog.OnOkclickListener() {
            @Override
            public void onOkClick(Map<Integer, Boolean> integerBooleanMap) {
                mCheckedMediaData = integerBooleanMap;        //dialog 选择之后删传过来的值赋到记录点击Item选中对应的文件播放checkBox的变量
                selectMediaName.clear();
                selectMediaPath.clear();
                // Walks indexes 0 to size-1 and reads each one from the map, so the map must hold
                // an entry for every index, in the same order as MainActivity.listMedia.
                for (int i = 0; i < mCheckedMediaData.size(); i++) {
                    if (integerBooleanMap.get(i)) {
                        selectMediaName.add(MainActivity.listMedia.get(i).getFileName());
                        selectMediaPath.add("\"" + MainActivity.listMedia.get(i).getKey() + "\"");
                    }
                }
                // selectPath is replaced rather than appended to, so only the latest confirmed
                // choice is saved.
                selectPath.clear();
                selectPath.addAll(selectMediaPath);
                if (!StringUtil.isNullOrEmpty(selectMediaName.toString())) {
                    holder.audioFileText.setText(selectMediaName.toString());
                } else {
                    selectPath.clear();
                }
                mediaCenterListDialog.dismiss();
            }
        });

        mediaCenterListDialog.setOnCancelClickListener(new MediaCenterListDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                mediaCenterListDialog.dismiss();
            }
        });
    }

    /**
     * Shows the terminal dialog for row j with the zone and terminal lists from MainActivity. On
     * confirm, the comma-separated id string s, e.g. "3,5", becomes the list [3, 5] in
     * selectDataString, and terminal_name is shown in expandAreaText.
     */
    private void showTerminalList(final ItemViewHolder holder, final int j) {
        terminalListDialog = new TerminalListDialog(mContext, MainActivity.listZone, MainActivity.listTerminal, list.get(j));
        terminalListDialog.show(mActivity);
        terminalListDialog.setOnOkClickListener(new TerminalListDialog.OnOkclickListener() {
            @Override
            public void onOkClick(String s, String terminal_name) {
                selectDataString.clear();
                String[] sVolym = s.split(",");
                for (int i = 0; i < sVolym.length; i++) {
                    selectDataString.add(sVolym[i]);   //array 转换成List字符串传递给服务器
                }
                selectData = s.split(",");
                if (!StringUtil.isNullOrEmpty(terminal_name)) {
                    holder.expandAreaText.setText(terminal_name);
                } else {
                    // With no terminal name, the selection is dropped, so save falls back to the
                    // row's stored terminal ids.
                    selectDataString.clear();
                }
                Log.d(tag, tag + "selectData==" + s + "terminal_name==" + terminal_name);
                terminalListDialog.dismiss();
            }
        });
        terminalListDialog.setOnCancelClickListener(new TerminalListDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                terminalListDialog.dismiss();
            }
        });
    }

    /**
     * Every row inflates the same layout, which holds both the compact views and the editor views;
     * viewType is not used.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_schedule_task_list, parent, false);
        return new ScheduleTaskListAdapter.ItemViewHolder(view);
    }

    /**
     * Fills the compact views from the row, decides which layout shows, then attaches the click
     * handlers. The handlers read the holder's layout position when they run, not the bound j, so
     * they act on the row the holder shows at that moment.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int j) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        if (list != null) {
            itemHolder.timeText.setText(DataTimeUtil.getStringTime(list.get(j).getStart()));
            itemHolder.titleText.setText(list.get(j).getTask_name());
            itemHolder.areaText.setText(list.get(j).getTerm_list_name().toString());
            // State "1" and state "0" pick the two backgrounds. Any other state leaves whatever
            // background the recycled holder last had.
            if (list.get(j).getState().equals("1")) {
                itemHolder.simpleLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_notice_item_run));
                itemHolder.expandLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_notice_item_run));
            } else if (list.get(j).getState().equals("0")) {
                itemHolder.simpleLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_notice_item_normal));
                itemHolder.expandLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_notice_item_normal));
            }
        }
        // Every row other than mIndex is forced compact, which also collapses a recycled holder
        // that was showing an editor.
        if (mIndex != j) {
            itemHolder.simpleLayout.setVisibility(View.VISIBLE);
            itemHolder.expandLayout.setVisibility(View.GONE);
        } else if (isExpand && itemHolder.simpleLayout.getVisibility() == View.VISIBLE) {
            TaskConfig.ISTASK_EXPAND = true;
            itemHolder.simpleLayout.setVisibility(View.GONE);
            itemHolder.expandLayout.setVisibility(View.VISIBLE);
            itemHolder.expandTimeText.setText(list.get(j).getStart());
            itemHolder.titleEdit.setText(list.get(j).getTask_name());
            itemHolder.expandAreaText.setText(list.get(j).getTerm_list_name().toString());
            itemHolder.audioFileText.setText(list.get(j).getPathName().toString());
            // The weekday boxes are shown and filled only when period is "4" and weeks is not
            // empty. Otherwise the period section is hidden.
            if (!StringUtil.isNullOrEmpty(list.get(j).getWeeks()) && list.get(j).getPeriod().equals("4")) {
                initPeridState(itemHolder);
                itemHolder.periodLayout.setVisibility(View.VISIBLE);
                // Each day box is checked when weeks contains its digit followed by #. For
                // example, "1#3#5#" checks Monday, Wednesday and Friday and sets keys 0, 2 and 4
                // in peroid_map to true.
                if (list.get(j).getWeeks().contains("1#")) {
                    itemHolder.monCheck.setChecked(true);
                    peroid_map.put(0, true);
                } else {
                    itemHolder.monCheck.setChecked(false);
                    peroid_map.put(0, false);
                }
                if (list.get(j).getWeeks().contains("2#")) {
                    itemHolder.tueCheck.setChecked(true);
                    peroid_map.put(1, true);
                } else {
                    itemHolder.tueCheck.setChecked(false);
                    peroid_map.put(1, false);
                }
                if (list.get(j).getWeeks().contains("3#")) {
                    itemHolder.wedCheck.setChecked(true);
                    peroid_map.put(2, true);
                } else {
                    itemHolder.wedCheck.setChecked(false);
                    peroid_map.put(2, false);
                }
                if (list.get(j).getWeeks().contains("4#")) {
                    itemHolder.thuCheck.setChecked(true);
                    peroid_map.put(3, true);
                } else {
                    itemHolder.thuCheck.setChecked(false);
                    peroid_map.put(3, false);
                }
                if (list.get(j).getWeeks().contains("5#")) {
                    itemHolder.friCheck.setChecked(true);
                    peroid_map.put(4, true);
                } else {
                    itemHolder.friCheck.setChecked(false);
                    peroid_map.put(4, false);
                }
                if (list.get(j).getWeeks().contains("6#")) {
                    itemHolder.satCheck.setChecked(true);
                    peroid_map.put(5, true);
                } else {
                    itemHolder.satCheck.setChecked(false);
                    peroid_map.put(5, false);
                }
                if (list.get(j).getWeeks().contains("7#")) {
                    itemHolder.sunCheck.setChecked(true);
                    peroid_map.put(6, true);
                } else {
                    itemHolder.sunCheck.setChecked(false);
                    peroid_map.put(6, false);
                }
            } else {
                itemHolder.periodLayout.setVisibility(View.GONE);
            }
        }
        // A tap clears all pending edits before passing the position to the listener held by the
        // base class, so choices made in one row's editor do not carry over to another row.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = itemHolder.getLayoutPosition();
                selectDataString.clear();
                selectPath.clear();
                selectPathServer.clear();
                currentWeeks = ""; //退出编辑状态后清空数据显示
                peroid_map.clear();
                stringBufferWeeks = new StringBuffer();
                selectMediaName.clear();
                selectMediaPath.clear();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemHolder.itemView, position);
                }
            }
        });


        // mIndex is reset before the listener runs, so a rebind it triggers shows no editor unless
        // the listener sets a new position. Returning false leaves the long press unconsumed, so
        // the view can also deliver a tap when the touch ends.
        itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = itemHolder.getLayoutPosition();
                if (itemClickListener != null) {
                    ScheduleTaskListAdapter.this.mIndex = -1; //关闭长按编辑功能
                    itemClickListener.onItemLongClick(itemHolder.itemView, position);
                }
                return false;
            }
        });

        itemHolder.expandTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime(itemHolder);
            }
        });
        itemHolder.audioFileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMediaCenter(itemHolder, itemHolder.getLayoutPosition());
            }
        });
        itemHolder.expandAreaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTerminalList(itemHolder, itemHolder.getLayoutPosition());
            }
        });
        // Builds a TaskListModel from the editor. Terminal ids, media paths and weekdays come from
        // the pending selections when present and otherwise from the row; time and name come from
        // the editor's views; period, type, priority, volume and task id come from the row.
        itemHolder.saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position, as rows above it may have been removed since bind.
                int j = itemHolder.getLayoutPosition();
                TaskListModel model = new TaskListModel();
                if (selectDataString.size() != 0) {
                    model.setTerm_list_id(selectDataString.toString());
                } else {
                    // The row's ids are checked through their list text, so an empty list, printed
                    // as [], stops the save with a toast and nothing is sent.
                    if (StringUtil.isNullOrEmpty(list.get(j).getTerm_list_id().toString()) || list.get(j).getTerm_list_id().toString().equals("[]")) {
                        MyToast.ToastShow(mContext.getString(R.string.toast_taget_terminal_erro));
                        return;
                    }
                    model.setTerm_list_id(list.get(j).getTerm_list_id().toString());
                }
                model.setEnable("1");
                model.setStartTime(itemHolder.expandTimeText.getText().toString());
                model.setPeriod(list.get(j).getPeriod());
                model.setTaskType(list.get(j).getTask_type());
                Log.d(tag, "SET_TIME_TASK onClick: " + String.valueOf(selectPath));
                // When new media were picked, the row's duration is kept only if its
                // isFileDuration is "0"; any other value sends "0".
                if (selectPath.size() != 0) {
                    if ("0".equals(list.get(j).getIsFileDuration()))
                    {model.setDuration(list.get(j).getDuration());}
                    else{
                        model.setDuration("0");
                    }
                    model.setFilePath(selectPath.toString());
                } else {
                    // The same [] check applies to the row's media. When it passes, the row's keys
                    // are quoted to match newly picked ones, e.g. k1 becomes "k1", and the row's
                    // duration is always kept.
                    if (StringUtil.isNullOrEmpty(list.get(j).getPath().toString()) || list.get(j).getPath().toString().equals("[]")) {
                        MyToast.ToastShow(mContext.getString(R.string.toast_taget_media_erro));
                        return;
                    }
                    model.setDuration(list.get(j).getDuration());
                    selectPathServer.clear();
                    String[] sVolym = list.get(j).getPath().toArray(new String[0]);   //获取播放的文件列表id
                    for (int i = 0; i < sVolym.length; i++) {
                        selectPathServer.add("\"" + sVolym[i] + "\"");   //array 转换成List字符串传递给服务器
                    }
                    model.setFilePath(selectPathServer.toString());
                }
                Log.d(tag, tag + "selectPath.tostring" + selectPath.toString() + "list.get(position).getPath().toString()=" + list.get(j).getPath().toString());
                model.setTaskName(itemHolder.titleEdit.getText().toString());
                model.setTaskid(list.get(j).getTask_id());
                stringBufferWeeks = new StringBuffer();
                // Walks days 0 to 6. After a tap has cleared the map, it is empty, so the loop adds
                // nothing and the stored weeks are reused below; a day not toggled since that tap
                // keeps its stored value.
                for (int i = 0; i < 7 && !peroid_map.isEmpty(); i++) {
                    // Maps loop index 0 to day digit 1, and so on through index 6 to digit 7.
                    switch (i) {
                        case 0:
                            currentWeeks = "1";
                            break;
                        case 1:
                            currentWeeks = "2";
                            break;
                        case 2:
                            currentWeeks = "3";
                            break;
                        case 3:
                            currentWeeks = "4";
                            break;
                        case 4:
                            currentWeeks = "5";
                            break;
                        case 5:
                            currentWeeks = "6";
                            break;
                        case 6:
                            currentWeeks = "7";
                            break;
                    }
                    // A day absent from the map takes its value from the row's stored weeks. For
                    // example, after a tap the user checks only Tuesday, and the stored weeks are
                    // "1#3#": day 0 comes from storage, day 1 from the map and day 2 from storage,
                    // giving 1#2#3#.
                    if (peroid_map.containsKey(i) ? peroid_map.get(i) : list.get(j).getWeeks().contains(currentWeeks + "#")) {   //拼接设置的周期字符串
                        stringBufferWeeks.append(currentWeeks + "#");
                    }

                }
                // An empty result, which also comes from every box being unchecked, sends the
                // row's stored weeks unchanged.
                if (StringUtil.isNullOrEmpty(stringBufferWeeks.toString())) {
                    model.setWeeks(list.get(j).getWeeks());
                } else {
                    model.setWeeks(stringBufferWeeks.toString());
                }
                model.setPriority(list.get(j).getPriority());
                model.setVolume(list.get(j).getVolume());
                configData(model);
                // The save is reported with the save view and position -1, which no real row has.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemHolder.saveLayout, -1);
                }
                // Clearing mIndex and rebinding every row closes the editor. The pending
                // selections stay in their fields until the next row tap.
                mIndex = -1;
                ScheduleTaskListAdapter.this.notifyDataSetChanged();
            }
        });
        // Closes only this holder's views. mIndex keeps its value, so a later rebind of that row,
        // while its compact layout is showing, opens the editor again and refills it from the row.
        itemHolder.closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskConfig.ISTASK_EXPAND = false;
                itemHolder.simpleLayout.setVisibility(View.VISIBLE);
                itemHolder.expandLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hands the model to the NetworkData singleton's SET_TIME_TASK; nothing comes back to this
     * adapter.
     */
    private void configData(TaskListModel model) {
        NetworkData.getInstance().SET_TIME_TASK(model);
    }

    /**
     * Ids equal positions, so a row's id changes when a row above it is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stores the row to open on the next bind. It has no effect until the caller rebinds that row,
     * and only when isExpand is true.
     */
    public void setSelectPosion(int expandPosition) {
        this.mIndex = expandPosition;
    }

    /**
     * Removes the row from the list this adapter reads and animates only that row out. Other rows
     * keep their bound positions until they are rebound, which is why the handlers ask the holder
     * for its current position.
     */
    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public RealTimeTaskModel.RowsBean getItem(int position) {
        return super.getItem(position);
    }

    /**
     * Holds both the compact views and the editor views of one inflated row, looked up once when
     * the holder is created.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout simpleLayout;
        TextView timeText;
        TextView titleText;
        TextView areaText;

        RelativeLayout closeLayout;
        RelativeLayout saveLayout;
        ImageView saveImage;

        LinearLayout expandLayout;
        EditText titleEdit;
        TextView expandTimeText;
        TextView audioFileText;
        TextView expandAreaText;
        LinearLayout periodLayout;
        /**
         * Weekday boxes, Monday to Sunday, which initPeridState binds to peroid_map keys 0 to 6.
         */
        CheckBox monCheck, tueCheck, wedCheck, thuCheck, friCheck, satCheck, sunCheck;

        public ItemViewHolder(View v) {
            super(v);
            simpleLayout = v.findViewById(R.id.item_schedule_simple_ll);
            timeText = v.findViewById(R.id.item_schedule_time);
            titleText = v.findViewById(R.id.item_schedule_title);
            areaText = v.findViewById(R.id.item_schedule_area);
            closeLayout = v.findViewById(R.id.item_schedule_expand_close_rl);
            saveLayout = v.findViewById(R.id.item_schedule_expand_save_img_rl);
            saveImage = v.findViewById(R.id.item_schedule_expand_save_img);
            expandLayout = v.findViewById(R.id.item_schedule_expand_ll);
            titleEdit = v.findViewById(R.id.item_schedule_expand_title);
            expandTimeText = v.findViewById(R.id.item_schedule_expand_time);
            audioFileText = v.findViewById(R.id.item_schedule_expand_audiofile);
            expandAreaText = v.findViewById(R.id.item_schedule_expand_area);
            periodLayout = v.findViewById(R.id.item_schedule_expand_period_ll);
            monCheck = v.findViewById(R.id.item_schedule_expand_period_check_mon);
            tueCheck = v.findViewById(R.id.item_schedule_expand_period_check_tue);
            wedCheck = v.findViewById(R.id.item_schedule_expand_period_check_wed);
            thuCheck = v.findViewById(R.id.item_schedule_expand_period_check_thu);
            friCheck = v.findViewById(R.id.item_schedule_expand_period_check_fri);
            satCheck = v.findViewById(R.id.item_schedule_expand_period_check_sat);
            sunCheck = v.findViewById(R.id.item_schedule_expand_period_check_sun);
        }
    }

}
