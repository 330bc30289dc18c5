/*
 * Lists the scheduled tasks whose task type matches the program at the selected tab, and lets the
 * user select, run or stop, re-submit or delete them. The constructor keeps the program list, the
 * full schedule list and the tab index, and also saves the index into the arguments under "key".
 * onCreateView inflates the layout, initView reads the index back, and initAdapter fills
 * list_Select_Schdule. A tap selects a row unless its state is "1". A long press opens
 * EditTaskBottomDialog, whose options 1, 2 and 3 call SET_TIME_TASK, RUN_TASK and DEL_TASK on
 * NetworkData and then refreshData. curruntEditPositon carries the long-pressed row into the
 * dialog callbacks.
 */
package com.fenrinia.xc_9038mobile.ui.fragment.programlist;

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
import com.fenrinia.xc_9038mobile.api.OnTabLayoutChangeListener;
import com.fenrinia.xc_9038mobile.api.adpter.ScheduleTaskListAdapter;
import com.fenrinia.xc_9038mobile.api.model.ProgramListModel;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.api.model.TaskListModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseFragment;
import com.fenrinia.xc_9038mobile.ui.view.dialog.EditTaskBottomDialog;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ProgramListFragment extends BaseFragment implements OnTabLayoutChangeListener {
        private View bootView;
        private RecyclerView terminallist_recycle;
        private RelativeLayout termianl_list_empty;
        private List<ProgramListModel.RowsBean> list_program;
        private List<RealTimeTaskModel.RowsBean> list_schdule;
        private ScheduleTaskListAdapter scheduleTaskListAdapter;
        private EditTaskBottomDialog editTaskBottomDialog;
        /**
         * Adapter's backing list, holding only the schedules whose task type matches the selected
         * program; click positions index into it.
         */
        private List<RealTimeTaskModel.RowsBean> list_Select_Schdule=new ArrayList<>();
        /**
         * Never reassigned in this class; it is only passed to the adapter's constructor.
         */
        private boolean isFromProgram=true;
        private String tasktype="";
        private int selectTab;
        /**
         * Row chosen by the last long press, read later inside the dialog's OK callback; -1 until
         * the first long press.
         */
        private int curruntEditPositon=-1;
        /**
         * State value sent with RUN_TASK. If a row's state is neither "0" nor "1", the previous
         * value is sent again, starting as the empty string.
         */
        private String curruntEditstate="";
        /**
         * Reused buffer of quoted file paths; option 1 clears it before each use.
         */
        private List<String> selectPathServer = new ArrayList<>();
    private static final String TAG = "ProgramListFragment";

    public ProgramListFragment() {}

    private void initAdapter() {
        // Cleared outside the try, so a failure during filtering leaves only the rows matched so
        // far, and the empty view appears if there are none.
        list_Select_Schdule.clear();
        try{
              // The tab index maps straight onto list_program, so tab 0 reads program 0.
              tasktype=list_program.get(selectTab).getTask_type();
            Log.d(TAG, TAG + " tasktype ="+tasktype);
            for(int i=0;i<list_schdule.size();i++){
                   // A schedule with a null task type throws here; the catch below ends the loop,
                   // so later schedules are not checked.
                   if(list_schdule.get(i).getTask_type().equals(tasktype)){
                       list_Select_Schdule.add(list_schdule.get(i));
                   }
            }
        }catch (Exception e){

        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        terminallist_recycle.setLayoutManager(layoutManager);
        scheduleTaskListAdapter = new ScheduleTaskListAdapter(getActivity(),getContext(),list_Select_Schdule,isFromProgram);
        terminallist_recycle.setAdapter(scheduleTaskListAdapter);
        Log.d(TAG, TAG + " list_Select_Schdule.size() ="+list_Select_Schdule.size());
        if (list_Select_Schdule.size() == 0) {
            termianl_list_empty.setVisibility(View.VISIBLE);
            terminallist_recycle.setVisibility(View.GONE);
        } else {
            termianl_list_empty.setVisibility(View.GONE);
            terminallist_recycle.setVisibility(View.VISIBLE);
        }

        scheduleTaskListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row whose state is "1" cannot be selected; a toast is shown instead of moving
                // the highlight.
                if(position>=0&&list_Select_Schdule.get(position).getState().equals("1")){
                    MyToast.ToastShow(getResources().getString(R.string.add_program_task_edit_tips));
                }else{
                    scheduleTaskListAdapter.setSelectPosion(position);
                    scheduleTaskListAdapter.notifyDataSetChanged();
                }

                Log.d(TAG, TAG + "terminalDataAdapter=="+position);
                // For position -1 the else branch above already ran with -1 as the selection, and
                // then the data is refreshed.
                if (position == -1) {
                    refreshData();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // The position is stored in a field because the dialog's OK callback runs later
                // and reads the row through it.
                curruntEditPositon=position;
                // The dialog receives the row's state and the mode string "programedite".
                editTaskBottomDialog = new EditTaskBottomDialog(getContext(), list_Select_Schdule.get(curruntEditPositon).getState(),"programedite");
                editTaskBottomDialog.show(getActivity());
               if(editTaskBottomDialog!=null){
                editTaskBottomDialog.setOnOkClickListener(new EditTaskBottomDialog.OnOkclickListener() {
                    @Override
                    public void onOkClick(int option) {

                        switch (option) {
                            case 1:
                                // A row whose terminal list is empty or reads "[]" is rejected;
                                // returning here skips the dismiss and refresh at the end, so the
                                // dialog stays open.
                                if (StringUtil.isNullOrEmpty(list_Select_Schdule.get(curruntEditPositon).getTerm_list_id().toString()) || (list_Select_Schdule.get(curruntEditPositon).getTerm_list_id().toString()).equals("[]")) {
                                    MyToast.ToastShow(getContext().getString(R.string.toast_taget_terminal_erro));
                                    return;
                                }
                                if (StringUtil.isNullOrEmpty(list_Select_Schdule.get(position).getPath().toString()) || (list_Select_Schdule.get(position).getPath().toString()).equals("[]")) {
                                    MyToast.ToastShow(getContext().getString(R.string.toast_taget_media_erro));
                                    return;
                                }
                                // Option 1 copies the row into a new TaskListModel with enable set
                                // to "1" and sends it through configData.
                                TaskListModel taskListModel=new TaskListModel();
                                taskListModel.setTerm_list_id(list_Select_Schdule.get(curruntEditPositon).getTerm_list_id().toString());
                                taskListModel.setEnable("1");
                                taskListModel.setDuration(list_Select_Schdule.get(curruntEditPositon).getDuration());
                                taskListModel.setStartTime(list_Select_Schdule.get(curruntEditPositon).getStart());
                                taskListModel.setPeriod(list_Select_Schdule.get(curruntEditPositon).getPeriod());
                                taskListModel.setTaskType(list_Select_Schdule.get(curruntEditPositon).getTask_type());
                                selectPathServer.clear();
                                String[] pathselect = list_Select_Schdule.get(position).getPath().toArray(new String[]{});

                                // Each path is wrapped in double quotes before the list is turned
                                // into text. For example, paths a.mp3 and b.mp3 become ["a.mp3",
                                // "b.mp3"] through ArrayList's toString.
                                for (int i = 0; i < pathselect.length; i++) {
                                    selectPathServer.add("\"" + pathselect[i] + "\"");
                                }
                                taskListModel.setFilePath(selectPathServer.toString());
                                taskListModel.setTaskName(list_Select_Schdule.get(curruntEditPositon).getTask_name());
                                taskListModel.setWeeks(list_Select_Schdule.get(curruntEditPositon).getWeeks());
                                taskListModel.setPriority( list_Select_Schdule.get(curruntEditPositon).getPriority());
                                taskListModel.setVolume(list_Select_Schdule.get(curruntEditPositon).getVolume());
                                configData(taskListModel);
                                break;
                            case 2:
                                if (StringUtil.isNullOrEmpty(list_Select_Schdule.get(curruntEditPositon).getTerm_list_id().toString()) || (list_Select_Schdule.get(curruntEditPositon).getTerm_list_id().toString()).equals("[]")) {
                                    MyToast.ToastShow(getContext().getString(R.string.toast_taget_terminal_erro));
                                    return;
                                }
                                if (StringUtil.isNullOrEmpty(list_Select_Schdule.get(position).getPath().toString()) || (list_Select_Schdule.get(position).getPath().toString()).equals("[]")) {
                                    MyToast.ToastShow(getContext().getString(R.string.toast_taget_media_erro));
                                    return;
                                }
                                // Option 2 flips the state it sends: "1" sends "0", and "0" sends
                                // "1".
                                if(list_Select_Schdule.get(curruntEditPositon).getState().equals("1")){
                                    curruntEditstate="0";
                                }else if(list_Select_Schdule.get(curruntEditPositon).getState().equals("0")){
                                    curruntEditstate="1";
                                }
                                NetworkData.getInstance().RUN_TASK(list_Select_Schdule.get(curruntEditPositon).getTask_id(),curruntEditstate);
                                break;
                            case 3:

                                // Option 3 deletes by task id, and nothing here asks the user to
                                // confirm.
                                NetworkData.getInstance().DEL_TASK(list_Select_Schdule.get(curruntEditPositon).getTask_id());

                                break;
                        }
                        // Reached by every option that did not return early, including an option
                        // number outside 1 to 3.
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

    private void initView() {
        terminallist_recycle = bootView.findViewById(R.id.terminallist_recycle);
        termianl_list_empty = bootView.findViewById(R.id.termianl_list_empty);
        initBaseView();
        // The index comes from the arguments Bundle that the constructor filled under "key".
        selectTab=getArguments().getInt("key");
        initAdapter();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bootView = inflater.inflate(R.layout.fragment_tab, container, false);
        initView();
        return bootView;
    }

    public ProgramListFragment(List<ProgramListModel.RowsBean> list_program,List<RealTimeTaskModel.RowsBean> list_schdule,int selectTab){
        this.selectTab=selectTab;
        this.list_schdule=list_schdule;
        this.list_program=list_program;
        Bundle bundle = new Bundle();
        bundle.putInt("key", selectTab);
        setArguments(bundle);

    }
    /**
     * Sends the built task to NetworkData without further checks.
     */
    private void configData(TaskListModel taskListModel) {

        NetworkData.getInstance().SET_TIME_TASK(taskListModel);

    }

    @Override
    public void onTabSelect(int position) {
        // Only records the index; no list is rebuilt here.
        selectTab=position;
    }
}
