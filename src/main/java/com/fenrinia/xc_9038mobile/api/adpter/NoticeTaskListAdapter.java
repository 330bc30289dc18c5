/*
 * Shows notice tasks as rows that are either a compact summary or an expanded editor, and only the
 * row whose position equals mIndex expands on bind. In the expanded row the user can pick a start
 * time, media files and target terminals; the media and terminal dialogs store their picks in
 * adapter-wide lists rather than per row. Save merges those picks with the row's stored values
 * into a TaskListModel, sends it through NetworkData.SET_TIME_TASK, then collapses every row.
 * Because the pick lists are shared and are cleared on any row click, a save uses whatever was
 * chosen since the last row click. Callers expand a row by calling setSelectPosion and then
 * refreshing the list.
 */
package com.fenrinia.xc_9038mobile.api.adpter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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

/**
 * 自定义播放时间列表 Adapter
 *
 *
 */

public class NoticeTaskListAdapter extends BaseRecyclerAdapter<RealTimeTaskModel.RowsBean> {
    /**
     * Position of the expanded row; -1 means none. It is reset to -1 after a save and on a long
     * click that has a listener.
     */
    private int mIndex = -1;//记录选中位置
    private Context mContext;
    private Activity mActivity;
    private List<RealTimeTaskModel.RowsBean> list;
    private String path;
    private String[] selectData;
    private MediaCenterListDialog mediaCenterListDialog;
    private TerminalListDialog terminalListDialog;
    /**
     * Dialog result keyed by index into MainActivity.listMedia, replaced wholesale on each media
     * OK.
     */
    private Map<Integer, Boolean> mCheckedMediaData = new HashMap<>();
    /**
     * Single shared instance that is overwritten with the expanded row's fields whenever a row
     * expands.
     */
    private RealTimeTaskModel.RowsBean realTimeRowsbean= new RealTimeTaskModel.RowsBean();
/**
 * Terminal ids from the last terminal dialog OK; when empty, Save falls back to the row's own
 * term_list_id.
 */
private List<String> selectDataString = new ArrayList<>();
/**
 * Quoted media keys from the last media dialog OK; when non-empty, Save sends them with duration
 * "0".
 */
private List<String> selectPath = new ArrayList<>();
/**
 * Scratch list used at save time to wrap the row's stored paths in quotes.
 */
private List<String> selectPathServer = new ArrayList<>();
private List<String> selectMediaPath = new ArrayList<>();
private List<String> selectMediaName = new ArrayList<>();
    /**
     * The Activity is kept separately because both dialogs are shown against it.
     */
    public NoticeTaskListAdapter(Activity mact,Context mcontext, List<RealTimeTaskModel.RowsBean> list) {
        super(mcontext, list);
        this.mActivity =mact;
        this.mContext = mcontext;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice_task_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        if (list != null) {
            // The summary shows the start time formatted by DataTimeUtil, while the expanded
            // editor shows the raw start string.
            viewHolder.timeView.setText(DataTimeUtil.getStringTime(list.get(position).getStart()));
            viewHolder.titleView.setText(list.get(position).getTask_name());
            viewHolder.areaView.setText(list.get(position).getTerm_list_name().toString());
                // "1" and "0" choose the run and normal backgrounds; any other state leaves
                // whatever background the recycled view already had.
                if (list.get(position).getState().equals("1")) {
                    viewHolder.simpleLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_notice_item_run));
                    viewHolder.expandLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_notice_item_run));
                } else if (list.get(position).getState().equals("0")) {
                    viewHolder.simpleLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_notice_item_normal));
                    viewHolder.expandLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_notice_item_normal));
                }


        }

// Every row other than mIndex is forced back to the collapsed layout, which also resets recycled
// views.
if(mIndex != position) {
    viewHolder.simpleLayout.setVisibility(View.VISIBLE);
    viewHolder.expandLayout.setVisibility(View.GONE);
} else {
    //expand控件只展开选择行
    if(viewHolder.simpleLayout.getVisibility() == View.VISIBLE ) {
        TaskConfig.ISTASK_NOTICE_EXPAND=true;
        viewHolder.simpleLayout.setVisibility(View.GONE);
        viewHolder.expandLayout.setVisibility(View.VISIBLE);
        viewHolder.expandTimeView.setText(list.get(position).getStart());
        viewHolder.expandTitleEdit.setText(list.get(position).getTask_name());
        viewHolder.expandAreaView.setText(list.get(position).getTerm_list_name().toString());
        viewHolder.expandAudioFileView.setText(list.get(position).getPathName().toString());
        // The bean receives a copy of the expanded row's values, taken when the row opens.
        realTimeRowsbean.setTask_name(list.get(position).getTask_name());
        realTimeRowsbean.setTask_type(list.get(position).getTask_type());

        realTimeRowsbean.setStart(list.get(position).getStart());
        realTimeRowsbean.setPeriod(list.get(position).getPeriod());
        realTimeRowsbean.setPathName(list.get(position).getPathName());
       realTimeRowsbean.setTerm_list_id(list.get(position).getTerm_list_id());

        realTimeRowsbean.setEnable(list.get(position).getEnable());

    }
}



        // Clearing every pick list first stops terminals or media chosen on one row from carrying
        // into another row's save.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time because the bound position can be stale
                // after rows are removed.
                int position = viewHolder.getLayoutPosition();
                selectDataString.clear();
                selectPath.clear();
                selectPathServer.clear();
                selectMediaName.clear();
                selectMediaPath.clear();

                Log.d(tag, tag + " viewHolder.itemView.setOnClickListener");
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(viewHolder.itemView, position);
                }
            }
        });

        // Returning false leaves the long press unconsumed, so the click listener also fires on
        // release and clears the pick lists.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getLayoutPosition();
                if (itemClickListener != null) {
                    mIndex = -1;
                    itemClickListener.onItemLongClick(viewHolder.itemView, position);
                }
                return false;
            }
        });
        // Opens a date-time picker that writes its result straight into this row's time field.
        viewHolder.expandTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    selectTime(viewHolder);
            }
        });

        viewHolder.expandAudioFileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position, as rows above it may have been removed since bind.
                showMediaCenter(viewHolder,viewHolder.getLayoutPosition());
            }
        });

        viewHolder.expandAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTerminalList(viewHolder,viewHolder.getLayoutPosition());
            }
        });
        viewHolder.expandSaveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Terminals are taken from the dialog picks if present, otherwise from the row; an
                // empty stored list prints as "[]" and counts as missing, so a toast is shown and
                // nothing is sent.
                int position = viewHolder.getLayoutPosition();
                TaskListModel configData = new TaskListModel();
                if (selectDataString.size() !=0) {
                    configData.setTerm_list_id(selectDataString.toString());
                } else {
                    if(!StringUtil.isNullOrEmpty(list.get(position).getTerm_list_id().toString()) && !list.get(position).getTerm_list_id().toString().equals("[]")) {
                        configData.setTerm_list_id(list.get(position).getTerm_list_id().toString());
                    }else {
                        MyToast.ToastShow(mContext.getString(R.string.toast_taget_terminal_erro));
                        return;
                    }
                }

                // Saving always marks the task enabled, whatever the row's stored enable value
                // was.
                configData.setEnable("1");
                // The start time is read from the text field, which holds either the original
                // start or a newly picked time.
                configData.setStartTime(viewHolder.expandTimeView.getText().toString());
                configData.setPeriod(list.get(position).getPeriod());
                configData.setTaskType(list.get(position).getTask_type());

                // New media picks take priority. Otherwise the stored paths are quoted: paths
                // a.mp3 and b.mp3 become the string ["a.mp3", "b.mp3"], and the stored duration is
                // kept.
                if (selectPath.size() !=0) {
                    configData.setDuration("0");
                    configData.setFilePath(selectPath.toString());
                } else {
                    if(!StringUtil.isNullOrEmpty(list.get(position).getPath().toString()) && !list.get(position).getPath().toString().equals("[]")) {
                        configData.setDuration(list.get(position).getDuration());
                        selectPathServer.clear();
                        String[] arrStrings = list.get(position).getPath().toArray(new String[0]);

                        for (int i = 0; i < arrStrings.length; i++) {
                            selectPathServer.add("\"" + arrStrings[i] + "\"");

                        }
                        configData.setFilePath(selectPathServer.toString());

                    }else {
                        MyToast.ToastShow(mContext.getString(R.string.toast_taget_media_erro));
                        return;
                    }
                }

                    // The title comes from the editable field, so any edits the user made are
                    // saved.
                    configData.setTaskName(viewHolder.expandTitleEdit.getText().toString());


                configData.setTaskid(list.get(position).getTask_id());
                configData.setWeeks(list.get(position).getWeeks());
                configData.setPriority(list.get(position).getPriority());
                configData.setVolume(list.get(position).getVolume());
                Log.d(tag, tag + "configData=" + "selectPath.size()=" + selectPath.size()
                        + "selectDataString.size==" + selectDataString.size()
                        +"selectDataString.toString()="+ selectDataString.toString()
                        +"\nselectPath.toString()=" + selectPath.toString()
                                +"\nselectPathServer=" + selectPathServer.toString()
                );
                // The request is sent before the listener is told, and no result is checked here.
                configData(configData);

                if (itemClickListener != null) {
                    // Position -1 together with the save image view lets the listener tell a save
                    // apart from a row click.
                    itemClickListener.onItemClick(viewHolder.expandSaveImage, -1);
                }
                // Collapses all rows and redraws the whole list, so each holder returns to its
                // summary layout.
                mIndex = -1;
                notifyDataSetChanged();

            }
        });
        // Only the views are collapsed and mIndex is left unchanged, so a later rebind of this
        // position expands it again and refills its fields.
        viewHolder.expandCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskConfig.ISTASK_NOTICE_EXPAND = false;
                viewHolder.simpleLayout.setVisibility(View.VISIBLE);
                viewHolder.expandLayout.setVisibility(View.GONE);
            }
        });

    }

/**
 * Holds both the summary views and the expanded editor views, because one item layout contains
 * both.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
LinearLayout simpleLayout;
    TextView timeView;
    ImageView pointImage;
    TextView titleView;
    TextView areaView;
    RelativeLayout expandCloseLayout;
    RelativeLayout expandSaveLayout;
    ImageView expandSaveImage;
    LinearLayout expandLayout;
    EditText expandTitleEdit;
    TextView expandTimeView;
    TextView expandAudioFileView;
    TextView expandAreaView;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.simpleLayout = itemView.findViewById(R.id.item_notice_simple_ll);
        this.timeView = itemView.findViewById(R.id.item_notice_time);
        this.pointImage = itemView.findViewById(R.id.item_notice_point_img);
        this.titleView = itemView.findViewById(R.id.item_notice_title);
        this.areaView = itemView.findViewById(R.id.item_notice_area);


        this.expandCloseLayout = itemView.findViewById(R.id.item_notice_expand_close_rl);
        this.expandSaveLayout = itemView.findViewById(R.id.item_notice_expand_save_img_rl);
        this.expandSaveImage = itemView.findViewById(R.id.item_notice_expand_save_img);
        this.expandLayout = itemView.findViewById(R.id.item_notice_expand_ll);
        this.expandTitleEdit = itemView.findViewById(R.id.item_notice_expand_title);
        this.expandTimeView = itemView.findViewById(R.id.item_notice_expand_time);
        this.expandAudioFileView = itemView.findViewById(R.id.item_notice_expand_audiofile);
        this.expandAreaView = itemView.findViewById(R.id.item_notice_expand_area);

    }
}

/**
 * Removes the row from the backing list and animates only that removal, without a full refresh.
 */
public void remove(int pos) {
        list.remove(pos);
        notifyItemRemoved(pos);
}

    @Override
    public RealTimeTaskModel.RowsBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Sets the expanded row at construction through position, without taking an Activity.
     */
    public NoticeTaskListAdapter(Context mcontext, List<RealTimeTaskModel.RowsBean> list, int position) {
        super(mcontext, list);
        this.mContext = mcontext;
        this.list = list;
        this.mIndex = position;
    }

        /**
         * Builds the picker on demand for each tap. The chosen date is written as yyyy-MM-dd
         * HH:mm:ss into the given holder's time field.
         */
        private void selectTime(ItemViewHolder viewHolder) {
            TimePickerBuilder builder = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调

                    long diff = date.getTime() - System.currentTimeMillis();
                    Log.d(tag, tag + "date=" + DataTimeUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
                    Log.d(tag, tag + "date=" + date.getTime() + "System.currentTimeMillis()="+ System.currentTimeMillis()+ "diff=" + diff);

                    // A past time only triggers a warning toast; it is still written to the field
                    // below.
                    if(diff < 0) {
                        MyToast.ToastShow(mContext.getResources().getString(R.string.add_program_time_tips));
                    }

                    String stime=DataTimeUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss");
                    viewHolder.expandTimeView.setText(stime);
                }
            });
            // Enables all six picker columns: year, month, day, hour, minute and second.
            builder.setType(new boolean[]{true, true, true, true, true, true});
            TimePickerView pvTime = builder.build();
            pvTime.show();

        }

    /**
     * 添加播放时间
     *
     * @param taskTime
     */
    private void configData(TaskListModel taskTime) {

        // Delegates to the NetworkData singleton, which performs the request.
        NetworkData networkData = NetworkData.getInstance();
        networkData.SET_TIME_TASK(taskTime);
    }

    /**
     * finalI is the row handed to the dialog. The OK callback replaces the shared media picks and
     * updates this holder's label.
     */
    private void showMediaCenter(ItemViewHolder viewHolder,int finalI) {
        mediaCenterListDialog = new MediaCenterListDialog(mContext, MainActivity.listMedia, list.get(finalI));
        mediaCenterListDialog.show(mActivity);
        mediaCenterListDialog.setOnOkClickListener(new MediaCenterListDialog.OnOkclickListener() {
            @Override
            public void onOkClick(Map<Integer, Boolean> mCheckedData) {
                mCheckedMediaData = mCheckedData;
                selectMediaName.clear();
                selectMediaPath.clear();
                // Map keys are read as indices 0 to size-1 into MainActivity.listMedia; each
                // checked entry adds its file name and its quoted key.
                for (int y = 0; y < mCheckedMediaData.size(); y++) {
                        if (mCheckedMediaData.get(y)) {
                            selectMediaName.add((MainActivity.listMedia.get(y).getFileName()));
                        selectMediaPath.add("\"" + MainActivity.listMedia.get(y).getKey() + "\"");
                    }
                }
                // Replaces any earlier picks, so selectPath always holds exactly the last
                // confirmed selection.
                selectPath.clear();
                selectPath.addAll(selectMediaPath);
                if (!StringUtil.isNullOrEmpty(selectMediaName.toString())) {
                    viewHolder.expandAudioFileView.setText(selectMediaName.toString());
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
     * Opens the terminal dialog for row finalI. The OK callback rebuilds the shared terminal ids
     * and updates this holder's area label.
     */
    private void showTerminalList(ItemViewHolder viewHolder,int finalI) {
        terminalListDialog = new TerminalListDialog(mContext, MainActivity.listZone, MainActivity.listTerminal, list.get(finalI));
        terminalListDialog.show(mActivity);
        terminalListDialog.setOnOkClickListener(new TerminalListDialog.OnOkclickListener() {
            @Override
            public void onOkClick(String selectData, String terminal_name) {
                selectDataString.clear();
                // Splits the comma-separated ids, so "3,7" becomes entries 3 and 7, which Save
                // later sends as [3, 7].
                String[] arrStrings = selectData.split(",").clone();
                for (int i = 0; i < arrStrings.length; i++) {

                    selectDataString.add(arrStrings[i]);

                }
                NoticeTaskListAdapter.this.selectData = selectData.split(",");
                // An empty terminal name clears the picks, which sends Save back to the row's
                // stored terminals.
                if (!StringUtil.isNullOrEmpty(terminal_name)) {
                    viewHolder.expandAreaView.setText(terminal_name);
                } else {
                    selectDataString.clear();
                }

                Log.d(tag, tag + "selectData==" +selectData+"terminal_name==" + terminal_name);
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
     * Only records the position; the caller must refresh the list for the row to expand.
     */
    public void setSelectPosion(int position) {
        mIndex = position;
    }

}
