/*
 * Shows a calendar-driven list of notice tasks. Picking a day stores it in queryData as a
 * "yyyy-MM-dd" string and asks NetworkData for that day's tasks, and a handler loop repeats that
 * request every 5000 ms while the fragment is resumed. The OnTaskDataChangeListener callbacks keep
 * only rows whose period is "3" in list_notice and switch between the list and the empty view. A
 * separate request for all such tasks feeds initCalenderSchedule, which marks each task's start
 * day on the calendar. Long-pressing a row opens EditTaskBottomDialog to resend, toggle or delete
 * that task, and the list is then refreshed.
 */
package com.fenrinia.xc_9038mobile.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.OnItemClickListener;
import com.fenrinia.xc_9038mobile.api.OnTaskDataChangeListener;
import com.fenrinia.xc_9038mobile.api.adpter.NoticeTaskListAdapter;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.api.model.TaskListModel;
import com.fenrinia.xc_9038mobile.common.ConnectConfig;
import com.fenrinia.xc_9038mobile.common.TaskConfig;
import com.fenrinia.xc_9038mobile.ui.LocalHandleListener;
import com.fenrinia.xc_9038mobile.ui.activity.AddProgramSingleActivity;
import com.fenrinia.xc_9038mobile.ui.base.BaseFragment;
import com.fenrinia.xc_9038mobile.ui.view.dialog.EditTaskBottomDialog;
import com.fenrinia.xc_9038mobile.utils.DataTimeUtil;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeFragment extends BaseFragment implements OnTaskDataChangeListener, LocalHandleListener, View.OnClickListener {
    private static final String TAG = "NoticeFragment";
    /**
     * 标题栏
     */
    private RelativeLayout content_title;
    private TextView title_exit;
    private TextView title_name;
    private TextView title_save;
    private ImageView title_state;

    /**
     * <p>
     * 日历控件
     */
    private TextView mTextMonthDay;
    private TextView mTextYear;
    private TextView mTextLunar;
    private TextView mTextCurrentDay;
    private TextView mTextData;
    private CalendarView mCalendarView;
    private CalendarLayout mCalendarLayout;

    private FrameLayout fl_current;

    /**
     * 任务列表
     */

    private RecyclerView notice_recyclerView;
    private NoticeTaskListAdapter noticeTaskListAdapter;
    /**
     * The list the adapter is built over in initAdapter; date selection, the disconnect branch of
     * the loop and the data callbacks clear and refill it in place.
     */
    private List<RealTimeTaskModel.RowsBean> list_notice = new ArrayList<>();
    //数据无内容
    private RelativeLayout termianl_list_empty;


    /**
     * Day whose tasks are requested, as the year followed by zero-padded month and day; initView
     * sets it to today and each calendar selection replaces it.
     */
    private String queryData = "";
    private View bootView;
    /**
     * Set in onResume and cleared in onPause; the Loop_Data branch of handleMessage sends its
     * request only while this is true.
     */
    private volatile boolean isvisable = false;
    /**
     * Row index captured on long press and read later by the dialog's OK callback.
     */
    private int curruntEditPositon = -1;
    private EditTaskBottomDialog editTaskBottomDialog;
    /**
     * The what code of the polling message; Loop_Time is the delay in milliseconds between passes.
     */
    private final int Loop_Data = 63;
    private final int Loop_Time = 5000;
    /**
     * Run state sent with RUN_TASK; it keeps its previous value when a task's state is neither "1"
     * nor "0".
     */
    private String curruntEditstate = "";
    /**
     * Reused buffer of quoted media paths, cleared before each resend.
     */
    private List<String> selectPathServer = new ArrayList<>();

    /**
     * Builds a calendar mark for one day with the given color and label; initCalenderSchedule
     * calls it twice per day, once for the map key through toString and once for the value.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//标记颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * <p>
     * 初始化
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        notice_recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is constructed over list_notice, and item clicks and long presses are wired
        // right after.
        noticeTaskListAdapter = new NoticeTaskListAdapter(getActivity(), getContext(), list_notice);
        notice_recyclerView.setAdapter(noticeTaskListAdapter);
        noticeTaskListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row whose state is "1" is not selectable and only shows a tip. Other rows, and
                // position -1, set the adapter selection: with -1 the first test fails, so the
                // else branch clears the selection before the refresh below.
                if (position >= 0 && list_notice.get(position).getState().equals("1")) {
                    MyToast.ToastShow(getResources().getString(R.string.add_program_task_edit_tips));
                } else {
                    noticeTaskListAdapter.setSelectPosion(position);
                    noticeTaskListAdapter.notifyDataSetChanged();
                }
                // Position -1 also calls refreshData and copies the current day into
                // TaskConfig.queryData.
                if (position == -1) {
                    refreshData();
                    TaskConfig.queryData = queryData;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Kept in a field because the dialog's OK callback runs later and reads it.
                curruntEditPositon = position;
                // The dialog is given the row's current state.
                editTaskBottomDialog = new EditTaskBottomDialog(getContext(), list_notice.get(curruntEditPositon).getState());
                editTaskBottomDialog.show(getActivity());
                if (editTaskBottomDialog != null) {
                    editTaskBottomDialog.setOnOkClickListener(new EditTaskBottomDialog.OnOkclickListener() {
                        @Override
                        public void onOkClick(int which) {
                            // Value 1 resends the task as enabled, 2 flips its run state and 3
                            // deletes it; any other value only dismisses the dialog and refreshes.
                            switch (which) {
                                case 1:
                                    // Terminal ids and paths are tested through their toString
                                    // form, so null, an empty string or an empty list printing
                                    // "[]" all fail. The early returns show a toast and skip the
                                    // dismiss and refresh at the end of this callback, so the
                                    // dialog stays open.
                                    if (!StringUtil.isNullOrEmpty(list_notice.get(curruntEditPositon).getTerm_list_id().toString())
                                            && !list_notice.get(curruntEditPositon).getTerm_list_id().toString().equals("[]")) {
                                        if (!StringUtil.isNullOrEmpty(list_notice.get(position).getPath().toString())
                                                && !list_notice.get(position).getPath().toString().equals("[]")) {
                                            // Copies the row's schedule fields into a new
                                            // TaskListModel with enable fixed to "1"; configData
                                            // then sends it.
                                            TaskListModel taskListModel = new TaskListModel();
                                            taskListModel.setTerm_list_id(list_notice.get(curruntEditPositon).getTerm_list_id().toString());
                                            taskListModel.setEnable("1");
                                            taskListModel.setDuration(list_notice.get(curruntEditPositon).getDuration());
                                            taskListModel.setStartTime(list_notice.get(curruntEditPositon).getStart());
                                            taskListModel.setPeriod(list_notice.get(curruntEditPositon).getPeriod());
                                            taskListModel.setTaskType(list_notice.get(curruntEditPositon).getTask_type());
                                            selectPathServer.clear();
                                            if (list_notice.get(position).getPath().toString().length() > 0) {
                                                String[] serverStaticPaths = list_notice.get(position).getPath().toArray(new String[0]);
                                                for (int i = 0; i < serverStaticPaths.length; i++) {
                                                    // Each path is wrapped in double quotes so the
                                                    // list's toString yields a JSON-like array; paths a
                                                    // and b give ["a", "b"].
                                                    selectPathServer.add("\"" + serverStaticPaths[i] + "\"");
                                                }
                                                taskListModel.setFilePath(selectPathServer.toString());
                                                taskListModel.setTaskName(list_notice.get(curruntEditPositon).getTask_name());
                                                taskListModel.setWeeks(list_notice.get(curruntEditPositon).getWeeks());
                                                taskListModel.setPriority(list_notice.get(curruntEditPositon).getPriority());
                                                taskListModel.setVolume(list_notice.get(curruntEditPositon).getVolume());
                                                configData(taskListModel);
                                                TaskConfig.queryData = queryData;
                                            }
                                        } else {
                                            MyToast.ToastShow(getContext().getString(R.string.toast_taget_media_erro));
                                            return;
                                        }
                                    } else {
                                        MyToast.ToastShow(getContext().getString(R.string.toast_taget_terminal_erro));
                                        return;
                                    }
                                    break;
                                case 2:
                                    if (!StringUtil.isNullOrEmpty(list_notice.get(curruntEditPositon).getTerm_list_id().toString())
                                            && !list_notice.get(curruntEditPositon).getTerm_list_id().toString().equals("[]")) {
                                        if (!StringUtil.isNullOrEmpty(list_notice.get(position).getPath().toString())
                                                && !list_notice.get(position).getPath().toString().equals("[]")) {
                                            // Toggle: state "1" sends "0" and state "0" sends "1".
                                            if (list_notice.get(curruntEditPositon).getState().equals("1")) {
                                                curruntEditstate = "0";
                                            } else if (list_notice.get(curruntEditPositon).getState().equals("0")) {
                                                curruntEditstate = "1";
                                            }
                                            NetworkData.getInstance().RUN_TASK(list_notice.get(curruntEditPositon).getTask_id(), curruntEditstate);
                                            TaskConfig.queryData = queryData;
                                        } else {
                                            MyToast.ToastShow(getContext().getString(R.string.toast_taget_media_erro));
                                            return;
                                        }
                                    } else {
                                        MyToast.ToastShow(getContext().getString(R.string.toast_taget_terminal_erro));
                                        return;
                                    }
                                    break;
                                case 3:
                                    // Deletion runs without the terminal and media checks the
                                    // other two actions apply.
                                    NetworkData.getInstance().DEL_TASK(list_notice.get(curruntEditPositon).getTask_id());
                                    TaskConfig.queryData = queryData;
                                    break;
                            }

                            // Reached after every case that did not return early, so each
                            // completed action closes the dialog and reloads the list.
                            editTaskBottomDialog.dismiss();
                            refreshData();
                        }
                    });
                    editTaskBottomDialog.setOnCancelClickListener(new EditTaskBottomDialog.OnCancelclickListener() {
                        @Override
                        public void onCancelClick() {
                            editTaskBottomDialog.dismiss();
                        }
                    });
                }

            }
        });
    }

    /**
     * Marks every task's start day on the calendar. A null model or empty rows returns without
     * touching existing marks. Marks are keyed by the mark's toString, so several tasks on one day
     * collapse into one entry. Each start is split with the yyyy, MM and dd patterns and parsed
     * with Integer.parseInt. Any exception ends the loop before setSchemeDate, so no marks from
     * that response are applied.
     */
    private void initCalenderSchedule(RealTimeTaskModel mTaskDatas) {
        Map<String, Calendar> map = new HashMap<>();
        if (mTaskDatas == null) {
            return;
        }
        if (mTaskDatas.getRows().size() == 0) {
            return;
        }
        int year = 0;
        int month = 0;
        Log.d(TAG, TAG + "year=" + year + "month=" + month);
        try {
            for (int j = 0; j < mTaskDatas.getRows().size(); j++) {
                year = Integer.parseInt(DataTimeUtil.getStringTime(mTaskDatas.getRows().get(j).getStart(), "yyyy"));
                month = Integer.parseInt(DataTimeUtil.getStringTime(mTaskDatas.getRows().get(j).getStart(), "MM"));
                int day = Integer.parseInt(DataTimeUtil.getStringTime(mTaskDatas.getRows().get(j).getStart(), "dd"));
                Log.d(TAG, TAG + "DataTimeUtil.getStringTime==" + "year=" + year + "=" + " month=" + month + "day=" + day);
                map.put(getSchemeCalendar(year, month, day, 0xFF40db25, "假").toString(),
                        getSchemeCalendar(year, month, day, 0xFF40db25, "假"));
            }
            mCalendarView.setSchemeDate(map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 选中日期的显示文本
     */
    private String dataNum = "";

    /**
     * Shows the current month and day in mTextData through two format resources with zero-padded
     * numbers, so month 3 and day 9 become "03" and "09". It then installs the listener that
     * handles date picks.
     */
    private void initData() {
        //初始化date
        dataNum = String.format(getContext().getResources().getString(R.string.notice_to_select_data_month),
                mCalendarView.getCurMonth() < 10 ? "0" + mCalendarView.getCurMonth() : mCalendarView.getCurMonth())
                + String.format(getContext().getResources().getString(R.string.notice_to_select_data_day),
                mCalendarView.getCurDay() < 10 ? "0" + mCalendarView.getCurDay() + "" : mCalendarView.getCurDay() + "");
        mTextData.setText(dataNum);

        Log.d(TAG, TAG + "onCalendarSelect===queryData=" + queryData + "dataNum=" + dataNum);
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                Log.d(TAG, TAG + "onCalendarSelect=" + calendar.getYear() + calendar.getMonth() + calendar.getDay());

                // Builds queryData from the picked date with zero-padded parts; month 3 and day 12
                // give the year followed by "-03-12".
                String year = calendar.getYear() + "-";
                String month = calendar.getMonth() < 10 ? "0" + calendar.getMonth() + "-" : calendar.getMonth() + "-";
                String day = calendar.getDay() < 10 ? "0" + calendar.getDay() + "" : calendar.getDay() + "";
                // Clears the selection and empties the list at once, so the previous day's rows
                // are not shown while the new request is pending.
                noticeTaskListAdapter.setSelectPosion(-1);
                list_notice.clear();
                noticeTaskListAdapter.notifyDataSetChanged();
                queryData = year + month + day;
                // Resets the expand flag so the next data callback applies setLists and clears the
                // selection again.
                TaskConfig.ISTASK_NOTICE_EXPAND = false;
                dataNum = String.format(getContext().getResources().getString(R.string.notice_to_select_data_month),
                        calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth())
                        + String.format(getContext().getResources().getString(R.string.notice_to_select_data_day), day);
                Log.d(TAG, TAG + "onCalendarSelect===queryData=" + queryData + "dataNum=" + dataNum);
                mTextData.setText(dataNum);
                NetworkData.getInstance().GET_NOTICE_REALTIME_TASK(queryData);
            }
        });
    }

    /**
     * <p>
     * 初始化
     */
    private void initView() {
        content_title = (RelativeLayout) bootView.findViewById(R.id.base_content_notice_title);
        title_exit = (TextView) bootView.findViewById(R.id.base_content_notice_title_exit);
        title_name = (TextView) bootView.findViewById(R.id.base_content_notice_title_name);
        title_save = (TextView) bootView.findViewById(R.id.base_content_notice_title_save);
        title_state = (ImageView) bootView.findViewById(R.id.base_content_notice_title_state);

        mTextMonthDay = (TextView) bootView.findViewById(R.id.tv_month_day);
        mTextYear = (TextView) bootView.findViewById(R.id.tv_year);
        mTextLunar = (TextView) bootView.findViewById(R.id.tv_lunar);
        mTextCurrentDay = (TextView) bootView.findViewById(R.id.tv_current_day);
        mTextData = (TextView) bootView.findViewById(R.id.notice_data);
        mCalendarView = (CalendarView) bootView.findViewById(R.id.notice_calendarView);
        mCalendarLayout = (CalendarLayout) bootView.findViewById(R.id.notice_calendarLayout);


        notice_recyclerView = (RecyclerView) bootView.findViewById(R.id.notice_recyclerView);
        termianl_list_empty = (RelativeLayout) bootView.findViewById(R.id.termianl_list_empty);
        fl_current = (FrameLayout) bootView.findViewById(R.id.fl_current);

        title_exit.setOnClickListener(this);
        title_save.setOnClickListener(this);
        title_state.setOnClickListener(this);
        // Starts the polling loop; from here on, handleMessage reschedules it.
        localHandle.setHandleListener(this);
        localHandle.sendEmptyMessage(Loop_Data);
        title_state.setBackground(getResources().getDrawable(R.mipmap.icon_add));
        title_state.setVisibility(View.VISIBLE);
        title_save.setVisibility(View.VISIBLE);
        title_name.setText(getResources().getString(R.string.notice_title));

        // One request for all notice tasks; onAllRealTaskData turns the answer into calendar
        // marks.
        NetworkData.getInstance().GET_ALL_NOTICE_REALTIME_TASK();

        // Today's date, in the same format that onCalendarSelect builds.
        queryData = DataTimeUtil.getCurrentTime("yyyy-MM-dd");
        Log.d(TAG, TAG + "queryData=" + queryData);
        // dataNum is still empty at this point; initData sets the displayed text right after.
        mTextData.setText(dataNum);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Loop_Data:
                localHandle.removeMessages(Loop_Data);
                if (isvisable) {
                    NetworkData.getInstance().GET_NOTICE_REALTIME_TASK(queryData);
                }
                if (!ConnectConfig.isConnect) {
                    mCalendarView.setSchemeDate(null);
                    list_notice.clear();
                    noticeTaskListAdapter.notifyDataSetChanged();
                }
                localHandle.sendEmptyMessageDelayed(Loop_Data, Loop_Time);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d("LifeCycle", "NoticeFragment==============onAttach");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("LifeCycle", "NoticeFragment==============onViewCreated");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated and stored in bootView before initView, and initView must run
        // before initData and initAdapter.
        bootView = inflater.inflate(R.layout.fragment_notice, container, false);
        initView();
        initData();
        initAdapter();
        Log.d("LifeCycle", "NoticeFragment==============onCreateView");
        return bootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment for task data callbacks; onDestroy passes null to clear it.
        NetworkData.getInstance().setTaskDataChangeListener(this);
        TaskConfig.ISTASK_NOTICE_EXPAND = false;
        // Reloads the selected day each time the fragment resumes; isvisable then lets the loop
        // keep polling.
        NetworkData.getInstance().GET_NOTICE_REALTIME_TASK(queryData);
        isvisable = true;
        Log.d("LifeCycle", "NoticeFragment==============onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener and drops every pending handler message, which ends the polling
        // chain.
        NetworkData.getInstance().setTaskDataChangeListener(null);
        localHandle.removeCallbacksAndMessages(null);
        Log.d("LifeCycle", "NoticeFragment==============onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loop keeps running while paused but skips its request.
        isvisable = false;
        Log.d("LifeCycle", "NoticeFragment==============onPause");
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil reports as too fast are ignored.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.base_content_notice_title_exit) {
            getActivity().finish();
        } else if (id == R.id.base_content_notice_title_state) {
            // Adding a notice needs a connection; the opened screen is told its type is "notice".
            if (!ConnectConfig.isConnect) {
                MyToast.ToastShow(getResources().getString(R.string.toast_data_erro));
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("type", "notice");
            openActivity(AddProgramSingleActivity.class, bundle);
        } else if (id == R.id.base_content_notice_title_save) {
            // The title bar's save button only scrolls the calendar back to today.
            mCalendarView.scrollToCurrent();
        }
    }

    @Override
    public void onRealTaskData(RealTimeTaskModel taskModel) {
        list_notice.clear();
        for (int i = 0; i < taskModel.getRows().size(); i++) {
            if (taskModel.getRows().get(i).getPeriod().equals("3")) {
                list_notice.add(taskModel.getRows().get(i));
            }
        }
        if (!TaskConfig.ISTASK_NOTICE_EXPAND) {
            noticeTaskListAdapter.setSelectPosion(-1);
            noticeTaskListAdapter.setLists(list_notice);
        }
        if (list_notice.size() == 0) {
            if (termianl_list_empty == null || notice_recyclerView == null) {
                return;
            }
            termianl_list_empty.setVisibility(View.VISIBLE);
            notice_recyclerView.setVisibility(View.GONE);
        } else {
            if (termianl_list_empty == null || notice_recyclerView == null) {
                return;
            }
            termianl_list_empty.setVisibility(View.GONE);
            notice_recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRealTaskDataFreshUI(RealTimeTaskModel taskModel) {
        dismissLoadingDialog();
        list_notice.clear();
        for (int i = 0; i < taskModel.getRows().size(); i++) {
            if (taskModel.getRows().get(i).getPeriod().equals("3")) {
                list_notice.add(taskModel.getRows().get(i));
            }
        }
        if (!TaskConfig.ISTASK_NOTICE_EXPAND) {
            noticeTaskListAdapter.setSelectPosion(-1);
            noticeTaskListAdapter.setLists(list_notice);
        }
        if (termianl_list_empty == null || notice_recyclerView == null) {
            return;
        }
        if (list_notice.size() == 0) {
            termianl_list_empty.setVisibility(View.VISIBLE);
            notice_recyclerView.setVisibility(View.GONE);
        } else {
            termianl_list_empty.setVisibility(View.GONE);
            notice_recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed data load that is not a UI refresh is ignored.
     */
    @Override
    public void onRealTaskErroData() {

    }

    @Override
    public void onRealTaskErroFreshUI() {
        // A failed refresh only closes the loading dialog; the list keeps its current rows.
        dismissLoadingDialog();
    }

    /**
     * Sends the rebuilt task through SET_TIME_TASK; only the resend action of the long-press
     * dialog uses it.
     */
    private void configData(TaskListModel model) {
        NetworkData.getInstance().SET_TIME_TASK(model);
    }

    @Override
    public void onAllRealTaskData(RealTimeTaskModel taskModel) {
        if (taskModel != null) {
            initCalenderSchedule(taskModel);

        }

    }
}
