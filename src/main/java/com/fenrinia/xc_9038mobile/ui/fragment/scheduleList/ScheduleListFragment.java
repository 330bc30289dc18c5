/*
 * Shows one weekday tab of scheduled tasks and lets a long press edit, start/stop or delete a task
 * through NetworkData. The full task list and tab index come in through the two-argument
 * constructor, and the tab index is also stored in the arguments bundle. Each time the view is
 * created, initView reads the tab back from that bundle and filters the full list into
 * list_Select_Schdule by a weekday marker in each task's weeks string. initAdapter then binds that
 * subset, switches between the list and the empty view, and wires the click listeners. Every
 * dialog action that completes dismisses the dialog and calls refreshData.
 */
package com.fenrinia.xc_9038mobile.ui.fragment.scheduleList;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.OnItemClickListener;
import com.fenrinia.xc_9038mobile.api.adpter.ScheduleTaskListAdapter;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.api.model.TaskListModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseFragment;
import com.fenrinia.xc_9038mobile.ui.view.dialog.EditTaskBottomDialog;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleListFragment extends BaseFragment {
    private View bootView;
    private RecyclerView terminallist_recycle;
    private RelativeLayout termianl_list_empty;
    /**
     * Full, unfiltered task list supplied by the constructor; with the no-argument constructor it
     * keeps this empty default, so nothing passes the filter.
     */
    private List<RealTimeTaskModel.RowsBean> list_schdule = new ArrayList<>();
    /**
     * Filtered subset for this tab; the adapter is given this same list, and every position from
     * the adapter's callbacks indexes into it.
     */
    private List<RealTimeTaskModel.RowsBean> list_Select_Schdule = new ArrayList<>();
    private String TAG = getClass().getSimpleName();
    private ScheduleTaskListAdapter scheduleTaskListAdapter;
    private EditTaskBottomDialog editTaskBottomDialog;
    /**
     * Index into list_Select_Schdule of the last long-pressed row; it stays -1 until the first
     * long press, and the dialog callbacks read it later.
     */
    private int curruntEditPositon = -1;
    /**
     * Target state sent by Run/Stop; it starts as "" and is only overwritten when the current
     * state is exactly "1" or "0".
     */
    private String curruntEditstate = "";
    private int selectTab;
    /**
     * Reusable buffer of quoted media paths, cleared before each Edit builds its file path string.
     */
    private List<String> selectPathServer = new ArrayList<>();

    /**
     * The platform recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public ScheduleListFragment() {
        // Warning: DO NOT REMOVE
    }

    public ScheduleListFragment(List<RealTimeTaskModel.RowsBean> list_schdule, int selectTab) {
        this.list_schdule = list_schdule;
        this.selectTab = selectTab;

        // The tab index is saved in the arguments because initView reads it from the bundle, not
        // from the field.
        Bundle bundle = new Bundle();
        bundle.putInt("key", selectTab);

        setArguments(bundle);
    }

    private void initAdapter() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        terminallist_recycle.setLayoutManager(mLinearLayoutManager);
        // initView has already filled list_Select_Schdule when this runs, so the adapter starts
        // with the filtered rows.
        scheduleTaskListAdapter = new ScheduleTaskListAdapter(getActivity(), getContext(), list_Select_Schdule);
        terminallist_recycle.setAdapter(scheduleTaskListAdapter);

        // An empty tab hides the RecyclerView and shows the placeholder layout instead.
        if (list_Select_Schdule.size() == 0) {
            termianl_list_empty.setVisibility(View.VISIBLE);
            terminallist_recycle.setVisibility(View.GONE);
        } else {
            termianl_list_empty.setVisibility(View.GONE);
            terminallist_recycle.setVisibility(View.VISIBLE);
        }

        scheduleTaskListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Marks the tapped row as selected and redraws the list; a position of -1 also
                // triggers refreshData.
                scheduleTaskListAdapter.setSelectPosion(position);
                scheduleTaskListAdapter.notifyDataSetChanged();
                Log.d(TAG, TAG + "terminalDataAdapter==" + position);
                if (position == -1) {
                    refreshData();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Remembered in a field because the dialog's OK callback runs later and reads the
                // row from here.
                curruntEditPositon = position;
                //开启下方弹窗
                editTaskBottomDialog = new EditTaskBottomDialog(getContext(), list_Select_Schdule.get(curruntEditPositon).getState(), "programlist");
                editTaskBottomDialog.show(getActivity());
                if (editTaskBottomDialog != null)
                    editTaskBottomDialog.setOnOkClickListener(new EditTaskBottomDialog.OnOkclickListener() {
                        @Override
                        public void onOkClick(int i) {
                            switch (i) {
                                case 1: //Edit
                                    // Edit needs a non-empty terminal list and a non-empty media
                                    // path; the "[]" comparison rejects the text form of an empty
                                    // collection. Either failure shows a toast and returns before
                                    // the dialog is dismissed.
                                    if (StringUtil.isNullOrEmpty(list_Select_Schdule.get(curruntEditPositon).getTerm_list_id().toString()) ||
                                            list_Select_Schdule.get(curruntEditPositon).getTerm_list_id().toString().equals("[]")) {
                                        MyToast.ToastShow(getContext().getString(R.string.toast_taget_terminal_erro));
                                        return;
                                    }
                                    if (StringUtil.isNullOrEmpty(list_Select_Schdule.get(position).getPath().toString()) ||
                                            list_Select_Schdule.get(position).getPath().toString().equals("[]")) {
                                        MyToast.ToastShow(getContext().getString(R.string.toast_taget_media_erro));
                                        return;
                                    }
                                    // Copies the selected task's fields into a fresh
                                    // TaskListModel, with enable forced to "1", and sends it to
                                    // the server via configData.
                                    TaskListModel taskListModel = new TaskListModel();
                                    taskListModel.setTerm_list_id(list_Select_Schdule.get(curruntEditPositon).getTerm_list_id().toString());
                                    taskListModel.setEnable("1");
                                    taskListModel.setDuration(list_Select_Schdule.get(curruntEditPositon).getDuration());
                                    taskListModel.setStartTime(list_Select_Schdule.get(curruntEditPositon).getStart());
                                    taskListModel.setPeriod(list_Select_Schdule.get(curruntEditPositon).getPeriod());
                                    taskListModel.setTaskType(list_Select_Schdule.get(curruntEditPositon).getTask_type());
                                    selectPathServer.clear();
                                    // Each path is wrapped in double quotes before the list is
                                    // turned to text. For example, paths a.mp3 and b.mp3 become
                                    // ["a.mp3", "b.mp3"], because ArrayList.toString joins items
                                    // with ", " inside brackets.
                                    String[] path = list_Select_Schdule.get(position).getPath().toArray(new String[0]);
                                    for (int j = 0; j < path.length; j++) {
                                        selectPathServer.add("\"" + path[j] + "\"");
                                    }
                                    taskListModel.setFilePath(selectPathServer.toString());
                                    taskListModel.setTaskName(list_Select_Schdule.get(curruntEditPositon).getTask_name());
                                    taskListModel.setWeeks(list_Select_Schdule.get(curruntEditPositon).getWeeks());
                                    taskListModel.setPriority(list_Select_Schdule.get(curruntEditPositon).getPriority());
                                    taskListModel.setVolume(list_Select_Schdule.get(curruntEditPositon).getVolume());
                                    configData(taskListModel);
                                    break;
                                case 2: //Run/Stop
                                    // Run/Stop applies the same terminal and media checks as Edit
                                    // before toggling the task.
                                    if (StringUtil.isNullOrEmpty(list_Select_Schdule.get(curruntEditPositon).getTerm_list_id().toString()) ||
                                            list_Select_Schdule.get(curruntEditPositon).getTerm_list_id().toString().equals("[]")) {
                                        MyToast.ToastShow(getContext().getString(R.string.toast_taget_terminal_erro));

                                        return;
                                    }
                                    if (StringUtil.isNullOrEmpty(list_Select_Schdule.get(position).getPath().toString()) ||
                                            list_Select_Schdule.get(position).getPath().toString().equals("[]")) {
                                        MyToast.ToastShow(getContext().getString(R.string.toast_taget_media_erro));
                                        return;
                                    }
                                    // Flips the state: "1" sends "0" and "0" sends "1". Any other
                                    // state resends whatever curruntEditstate already holds.
                                    if (list_Select_Schdule.get(curruntEditPositon).getState().equals("1")) {
                                        curruntEditstate = "0";
                                    } else if (list_Select_Schdule.get(curruntEditPositon).getState().equals("0")) {
                                        curruntEditstate = "1";
                                    }
                                    NetworkData.getInstance().RUN_TASK(list_Select_Schdule.get(curruntEditPositon).getTask_id(), curruntEditstate);
                                    break;
                                case 3://Delete
                                    // Delete sends only the task id and skips the terminal and
                                    // media checks.
                                    NetworkData.getInstance().DEL_TASK(list_Select_Schdule.get(curruntEditPositon).getTask_id());

                                    break;
                            }
                            // Reached after any case that ends in break, and also for an unmatched
                            // i. The early returns above skip both the dismiss and the refresh, so
                            // the dialog stays open.
                            editTaskBottomDialog.dismiss();
                            refreshData();

                        }
                    });

                // Cancel only closes the dialog; it sends no request and does no refresh.
                editTaskBottomDialog.setOnCancelClickListener(new EditTaskBottomDialog.OnCancelclickListener() {
                    @Override
                    public void onCancelClick() {
                        editTaskBottomDialog.dismiss();
                    }
                });
            }

        });
    }

    /**
     * Binds the views, runs the base class's view setup, rebuilds the filtered list for this tab,
     * and then builds the adapter.
     */
    private void initView() {
        terminallist_recycle = (RecyclerView) bootView.findViewById(R.id.terminallist_recycle);
        termianl_list_empty = (RelativeLayout) bootView.findViewById(R.id.termianl_list_empty);
        initBaseView();

        Bundle bundle = getArguments();
        selectTab = bundle.getInt("key");

        // Cleared first so that a repeated onCreateView does not append duplicate rows.
        list_Select_Schdule.clear();
        // Tab 0 matches "7#", and tabs 1 to 6 match "1#" to "6#". A task is skipped if its weeks
        // string is null or empty, and any other tab value leaves the list empty. Because contains
        // is used, weeks "1#3#7#" puts a task in tabs 0, 1 and 3.
        switch (selectTab) {
            case 0:
                for (int i = 0; i < list_schdule.size(); i++) {
                    if (!StringUtil.isNullOrEmpty(list_schdule.get(i).getWeeks())) {
                        if (list_schdule.get(i).getWeeks().contains("7#"))
                            list_Select_Schdule.add(list_schdule.get(i));
                    }
                }
                break;
            case 1:
                for (int i = 0; i < list_schdule.size(); i++) {
                    if (!StringUtil.isNullOrEmpty(list_schdule.get(i).getWeeks()))
                        if (list_schdule.get(i).getWeeks().contains("1#"))
                            list_Select_Schdule.add(list_schdule.get(i));
                }

                break;
            case 2:
                for (int i = 0; i < list_schdule.size(); i++) {
                    if (!StringUtil.isNullOrEmpty(list_schdule.get(i).getWeeks()))
                        if (list_schdule.get(i).getWeeks().contains("2#"))
                            list_Select_Schdule.add(list_schdule.get(i));
                }
                break;
            case 3:
                for (int i = 0; i < list_schdule.size(); i++) {
                    if (!StringUtil.isNullOrEmpty(list_schdule.get(i).getWeeks()))
                        if (list_schdule.get(i).getWeeks().contains("3#"))
                            list_Select_Schdule.add(list_schdule.get(i));
                }
                break;
            case 4:
                for (int i = 0; i < list_schdule.size(); i++) {
                    if (!StringUtil.isNullOrEmpty(list_schdule.get(i).getWeeks()))
                        if (list_schdule.get(i).getWeeks().contains("4#"))
                            list_Select_Schdule.add(list_schdule.get(i));
                }

                break;
            case 5:
                for (int i = 0; i < list_schdule.size(); i++) {
                    if (!StringUtil.isNullOrEmpty(list_schdule.get(i).getWeeks()))
                        if (list_schdule.get(i).getWeeks().contains("5#"))
                            list_Select_Schdule.add(list_schdule.get(i));
                }
                break;
            case 6:
                for (int i = 0; i < list_schdule.size(); i++) {
                    if (!StringUtil.isNullOrEmpty(list_schdule.get(i).getWeeks()))
                        if (list_schdule.get(i).getWeeks().contains("6#"))
                            list_Select_Schdule.add(list_schdule.get(i));
                }
                break;
            default:
                break;
        }
        initAdapter();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once and then reused, but initView still runs on every call,
        // so the filter and adapter are rebuilt each time.
        if (bootView == null) {
            bootView = inflater.inflate(R.layout.fragment_tab, container, false);
        }
        initView();
        return bootView;
    }

    /**
     * Sends the prepared model to the server through NetworkData's SET_TIME_TASK call.
     */
    private void configData(TaskListModel taskListModel) {
        NetworkData.getInstance().SET_TIME_TASK(taskListModel);

    }


    /**
     * Only delegates to the base class; this method releases no dialog or listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
