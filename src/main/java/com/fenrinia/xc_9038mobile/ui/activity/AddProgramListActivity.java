/*
 * Builds a program list on one screen and submits it as scheduled tasks: the user picks a program
 * type, target terminals, weekdays and a set of rows, each with a start time, media files and a
 * task name. onCreate registers with EventBus, and initView reads the stored type and name from
 * preferences, registers this activity with NetworkData and calls QUERY_TASK_SCHEME, whose reply
 * fills list_program. The rows live in list_add_program, the same list the adapter shows, and each
 * row dialog edits one row by position. On confirm, configData checks every input and sends one
 * SET_TIME_TASK per row; a successful "set_task" event closes the screen.
 */
package com.fenrinia.xc_9038mobile.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.OnAddScheduleProgramDataChangeListener;
import com.fenrinia.xc_9038mobile.api.OnItemClickListener;
import com.fenrinia.xc_9038mobile.api.adpter.AddProgramListAdapter;
import com.fenrinia.xc_9038mobile.api.event.TaskChangeEvent;
import com.fenrinia.xc_9038mobile.api.model.AddProgramModel;
import com.fenrinia.xc_9038mobile.api.model.ProgramListModel;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.api.model.TaskListModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.ui.view.dialog.DeleteConfirmDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.EditProgramListTaskNameDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.MediaCenterListDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.ProgramListBottomDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.TerminalListDialog;
import com.fenrinia.xc_9038mobile.utils.DataTimeUtil;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddProgramListActivity extends BaseActivity implements OnAddScheduleProgramDataChangeListener, View.OnClickListener {

    private final static String TAG = "AddProgramListActivity";


    private TextView title_exit;
    private TextView title_name;
    private TextView title_save;
    private LinearLayout add_program_list_name_ll;
    private RelativeLayout add_program_list_add_task_ll;
    private RelativeLayout add_program_list_area_rl;
    private TextView program_name, program_area;
    private ImageView program_area_img;
    private AddProgramListAdapter addProgramListAdapter;
    private List<RealTimeTaskModel.RowsBean> list_schedule = new ArrayList<>();
    private RecyclerView add_task_recycleview;
    private String type = "";
    private CheckBox check_mon, check_tue, check_wed, check_thu, check_fri, check_sat, check_sun;
    private MediaCenterListDialog mediaCenterListDialog;
    private TerminalListDialog terminalListDialog;

    /**
     * Terminal ids split from the terminal dialog's comma string; configData sends this list's
     * toString, so ids 3 and 7 go out as "[3, 7]".
     */
    private List<String> selectData = new ArrayList<String>();
    private List<String> selectPath = new ArrayList<String>();
    /**
     * Replaced by the media dialog's map on OK; its keys are positions in MainActivity.listMedia.
     */
    private Map<Integer, Boolean> mCheckedMediaData = new HashMap<Integer, Boolean>();
    /**
     * Filled on each media confirm, each key wrapped in double quotes; the stringified list is
     * stored in the row, so keys k1 and k2 become ["k1", "k2"].
     */
    private List<String> selectMediaPath = new ArrayList<String>();
    private List<String> selectMediaName = new ArrayList<String>();

    /**
     * Weekday flags keyed 0 to 6 for Monday to Sunday, written by the checkbox listeners and read
     * by configData.
     */
    private Map<Integer, Boolean> peroid_map = new HashMap<Integer, Boolean>();
    private ProgramListBottomDialog programListBottomDialog;//节目单bottomDialog
    private DeleteConfirmDialog deleteConfirmDialog;
    private EditProgramListTaskNameDialog editProgramListTaskNameDialog;

    /**
     * Scratch value that configData sets to the day digit for each weekday index.
     */
    private String currentWeeks = "";
    /**
     * Seeded from preferences in initView and replaced when the user picks from the bottom dialog;
     * configData refuses to save while taskType is empty.
     */
    private String taskname = "";
    private String taskType = "";
    private String weeks = "";

    /**
     * Rows backing the adapter, which gets this same list instance; it starts with one blank row
     * and the add button stops at 15.
     */
    private List<AddProgramModel> list_add_program = new ArrayList<AddProgramModel>();


    /**
     * Program types from the network reply; the bottom dialog chooses from these by position.
     */
    private List<ProgramListModel.RowsBean> list_program = new ArrayList<ProgramListModel.RowsBean>();
    private String pickTime = "";
    private AddProgramModel addProgramModel;
    /**
     * Built by configData as day digits joined by "#" and shared by every task it sends.
     */
    private StringBuffer stringBufferWeeks;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_program_list);
        // Registered here so that set_task results reach getTaskChangeEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        initView();
        // Must run after initView, because the checkboxes it attaches listeners to are found
        // there.
        initPeridState();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and clearing the NetworkData listener stop callbacks into an activity that
        // is gone.
        EventBus.getDefault().unregister(this);
        NetworkData.getInstance().setOnAddScheduleProgramDataChangeListener(null);
    }


    private void initView() {

        title_exit = findViewById(R.id.base_content_title_center_exit);
        title_name = findViewById(R.id.base_content_title_center_name);
        title_save = findViewById(R.id.base_content_title_center_save);
        program_name = findViewById(R.id.add_program_list_name);
        program_area = findViewById(R.id.add_program_list_area);
        program_area_img = findViewById(R.id.add_program_list_area_img);

        check_mon = findViewById(R.id.add_program_period_check_mon);
        check_tue = findViewById(R.id.add_program_period_check_tue);
        check_wed = findViewById(R.id.add_program_period_check_wed);
        check_thu = findViewById(R.id.add_program_period_check_thu);
        check_fri = findViewById(R.id.add_program_period_check_fri);
        check_sat = findViewById(R.id.add_program_period_check_sat);
        check_sun = findViewById(R.id.add_program_period_check_sun);

        add_task_recycleview = findViewById(R.id.add_program_list_add_task_recycleview);
        add_program_list_name_ll = findViewById(R.id.add_program_list_name_ll);//节目单名称ll
        add_program_list_add_task_ll = findViewById(R.id.add_program_list_add_task_ll);//做为添加列表ll
        add_program_list_area_rl = findViewById(R.id.add_program_list_area_rl);//添加区域rl


        title_exit.setOnClickListener(this);
        title_save.setOnClickListener(this);
        add_program_list_name_ll.setOnClickListener(this);
        add_program_list_add_task_ll.setOnClickListener(this);
        add_program_list_area_rl.setOnClickListener(this);

        // Starting type and name come from preferences, so the screen opens with a program already
        // chosen when one is stored.
        taskType = preferenceManager.getPROGRAMTYPE("program_type");
        taskname = preferenceManager.getPROGRAM("program");

        Log.d(TAG, "" + TAG + " taskType=" + taskType + "taskname=" + taskname);

        // The listener is set before the query so the reply can reach
        // onAddScheduleProgramListData.
        NetworkData.getInstance().setOnAddScheduleProgramDataChangeListener(this);
        NetworkData.getInstance().QUERY_TASK_SCHEME();

        title_name.setText(getResources().getString(R.string.program_add_text_title));
        title_save.setText(getResources().getString(R.string.confirm));

        program_name.setText(taskname);
        // initAdapter must come first, because initdefaultData calls updateAddProgramRycycle,
        // which uses the adapter.
        initAdapter();
        initdefaultData();
    }

    /**
     * Every event hides the loading dialog, but only a "set_task" success closes the screen. Since
     * configData sends one request per row, the first success received closes it; a "fail" leaves
     * the form open for another try.
     */
    @Subscribe
    public void getTaskChangeEvent(TaskChangeEvent taskChangeEvent) {
        dismissLoadingDialog();
        switch (taskChangeEvent.getTasktype()) {
            case "set_task":
                if (taskChangeEvent.getState().equals("success")) {
                    finish();
                } else if (taskChangeEvent.getState().equals("fail")) {

                }
                break;
        }
    }

    @Override
    public void onAddScheduleProgramListData(ProgramListModel programListModel) {
        // Replaces rather than appends, so a repeated reply does not duplicate the choices.
        list_program.clear();
        list_program.addAll(programListModel.getRows());
    }

    /**
     * Adds a blank row with empty strings, so configData's empty-field check flags any field the
     * user has not filled.
     */
    private void initdefaultData() {
        selectPath.clear();
        addProgramModel = new AddProgramModel();
        addProgramModel.setTask_name("");
        addProgramModel.setPath("");
        addProgramModel.setStart("");
        addProgramModel.setFileName("");
        list_add_program.add(addProgramModel);
        updateAddProgramRycycle();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        add_task_recycleview.setLayoutManager(linearLayoutManager);
        addProgramListAdapter = new AddProgramListAdapter(this, list_add_program);
        add_task_recycleview.setAdapter(addProgramListAdapter);
        //item 的点击事件

        addProgramListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter reports which child view was tapped, and the view id picks the
                // editor for that row.
                int id = view.getId();
                if (id == R.id.item_add_program_time) { //时间选择
                    Log.d(TAG, "" + TAG + "program_time++position==" + position);
                    selectTime(position);
                } else if (id == R.id.item_add_program_file) {//选择文件
                    showMediaCenter(position);
                    Log.d(TAG, "" + TAG + "program_file++position==" + position);
                } else if (id == R.id.item_add_program_name) {
                    showTaskNameDialog(position);
                } else if (id == R.id.item_add_program_delete) {
                    showDeleteTaskDialog(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // A long press removes the row at once, with no confirmation, unlike the delete
                // button.
                list_add_program.remove(position);
                addProgramListAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 添加任务时间
     */
    private String selectTime(int pos) {
        // The picker is asynchronous, so the value returned below is read before any choice is
        // made; the chosen time reaches the row only through the callback, and the call site
        // ignores the return value.
        pickTime = "";

        TimePickerView build = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.d(TAG, "" + TAG + "date=" + DataTimeUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss"));
                // The picker shows only hours, minutes and seconds, but the stored string keeps
                // the date part of the picker's Date, in the form yyyy-MM-dd HH:mm:ss.
                String time = DataTimeUtil.dateToString(date, "yyyy-MM-dd HH:mm:ss");
                pickTime = time;

                // Only the row at pos is changed; a pos outside the list changes nothing.
                for (int i = 0; i < list_add_program.size(); i++) {
                    if (i == pos) {
                        list_add_program.get(i).setStart(time);
                    }
                }
                Log.d(TAG, "" + TAG + "selectTime  program_time++list_add_program.size()==" + list_add_program.size());
                updateAddProgramRycycle();
            }
        })
                .setType(new boolean[]{false, false, false, true, true, true})
                .build();
        build.show();
        return pickTime;
    }

    /**
     * 选择周期状态
     */
    private void initPeridState() {
        // All seven days start as false, so configData's unboxing of peroid_map.get(i) never meets
        // a missing key.
        for (int i = 0; i < 7; i++) {
            peroid_map.put(i, false);
        }

        check_mon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "" + TAG + "onCheckedChanged=check_mon=b" + b);
                // Each checkbox writes its own fixed index, Monday 0 through Sunday 6.
                peroid_map.put(0, b);
            }
        });
        check_tue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "" + TAG + "onCheckedChanged=check_tue=b" + b);
                peroid_map.put(1, b);
            }
        });
        check_wed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "" + TAG + "onCheckedChanged=check_wed=b" + b);
                peroid_map.put(2, b);
            }
        });
        check_thu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "" + TAG + "onCheckedChanged=check_thu=b" + b);
                peroid_map.put(3, b);
            }
        });
        check_fri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "" + TAG + "onCheckedChanged=check_fri=b" + b);
                peroid_map.put(4, b);
            }
        });
        check_sat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "" + TAG + "onCheckedChanged=check_sat=b" + b);
                peroid_map.put(5, b);
            }
        });
        check_sun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "" + TAG + "onCheckedChanged=check_sun=b" + b);
                peroid_map.put(6, b);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Taps that come too soon after the previous one are dropped, which keeps a double tap on
        // confirm from sending the tasks twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.base_content_title_center_exit) {
            finish();
        } else if (id == R.id.base_content_title_center_save) {
            configData();
        } else if (id == R.id.add_program_list_name_ll) {
            // An empty list means the type query has not answered or returned no rows, so the user
            // is told instead of getting an empty picker.
            if (list_program.size() > 0) {
                showBottomSchedule();
            } else {
                MyToast.ToastShow(getResources().getString(R.string.toast_edit_task_tasktype_erro));
            }
        } else if (id == R.id.add_program_list_add_task_ll) {
            // Rows are capped at 15; below that, a blank row is added the same way as in
            // initdefaultData.
            if (list_add_program.size() >= 15) {
                MyToast.ToastShow(getResources().getString(R.string.toast_add_programlist_beyond_num));
            } else {
                selectPath.clear();
                addProgramModel = new AddProgramModel();
                addProgramModel.setTask_name("");
                addProgramModel.setPath("");
                addProgramModel.setStart("");
                addProgramModel.setFileName("");
                list_add_program.add(addProgramModel);
                updateAddProgramRycycle();
            }
        } else if (id == R.id.add_program_list_area_rl) {
            showTerminalList();
        }
    }

    private void updateAddProgramRycycle() {
        // Hands the shared row list back to the adapter so it redraws after a row changes.
        addProgramListAdapter.setLists(list_add_program);
    }

    /**
     * 底部节目单选择数据
     */
    private void showBottomSchedule() {
        programListBottomDialog = new ProgramListBottomDialog(getBaseContext(), list_program,true);
        programListBottomDialog.show(this);
        programListBottomDialog.setOnCancelClickListener(new ProgramListBottomDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                programListBottomDialog.dismiss();
            }
        });
        programListBottomDialog.setOnOkClickListener(new ProgramListBottomDialog.OnOkclickListener() {
            @Override
            public void onOkClick(int pos) {
                programListBottomDialog.dismiss();
                // A negative position leaves the current type and name unchanged.
                if (pos >= 0) {
                    taskType = list_program.get(pos).getTask_type();
                    taskname = list_program.get(pos).getName();
                    program_name.setText(taskname);

                }
            }
        });
    }

    /**
     * 选择终端dialog
     */
    private void showTerminalList() {
        // Terminals come from MainActivity's static lists; if none are loaded, a toast is shown
        // and no dialog opens.
        if (MainActivity.listTerminal.size() == 0) {
            MyToast.ToastShow(getResources().getString(R.string.dialog_terminal_data_erro));
            return;
        }
        terminalListDialog = new TerminalListDialog(this, MainActivity.listZone, MainActivity.listTerminal);
        terminalListDialog.show(this);
        terminalListDialog.setOnOkClickListener(new TerminalListDialog.OnOkclickListener() {
            @Override
            public void onOkClick(String terminal_id, String terminal_name) {
                selectData.clear();
                // A reply of "3,7" yields entries "3" and "7". An empty reply splits into a single
                // empty entry, which is why the else branch below clears the list so configData's
                // terminal check rejects it.
                String[] terminal_selects = terminal_id.split(",");
                for (int i = 0; i < terminal_selects.length; i++) {
                    selectData.add(terminal_selects[i]);
                }
                Log.d(TAG, "" + TAG + "selectData==" + selectData.toString() + "terminal_name==" + terminal_name);
                program_area.setText(terminal_name);
                if (!StringUtil.isNullOrEmpty(terminal_id)) {
                    program_area_img.setVisibility(View.GONE);
                } else {
                    selectData.clear();
                }
                terminalListDialog.dismiss();
            }
        });
        terminalListDialog.setOnCancelClickListener(new TerminalListDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                // Cancel drops the earlier selection, so configData blocks saving until terminals
                // are picked again, even though the area label keeps its text.
                selectData.clear();
                terminalListDialog.dismiss();
            }
        });
    }


    /**
     * 选择媒体中心列表
     */
    private String showMediaCenter(int pos) {
        // The accumulators are reset when the dialog opens, so a confirm does not add to the
        // previous row's choices.
        selectMediaName.clear();
        selectMediaPath.clear();
        selectPath.clear();
        mediaCenterListDialog = new MediaCenterListDialog(this, MainActivity.listMedia);
        mediaCenterListDialog.show(this);
        mediaCenterListDialog.setOnOkClickListener(new MediaCenterListDialog.OnOkclickListener() {
            @Override
            public void onOkClick(Map<Integer, Boolean> mCheckedData) {
                mCheckedMediaData = mCheckedData;
                // Walks positions 0 to size-1 of the checked map and treats each as an index into
                // MainActivity.listMedia.
                for (int i = 0; i < mCheckedMediaData.size(); i++) {
                    if (mCheckedData.get(i)) {
                        selectMediaName.add(MainActivity.listMedia.get(i).getFileName());
                        selectMediaPath.add("\"" + MainActivity.listMedia.get(i).getKey() + "\"");
                    }
                }

                for (int i = 0; i < list_add_program.size(); i++) {
                    if (i == pos) {
                        // The row stores the stringified lists, for example the path ["k1", "k2"]
                        // and the file name [a.mp3, b.mp3].
                        list_add_program.get(i).setPath(selectMediaPath.toString());
                        list_add_program.get(i).setFileName(selectMediaName.toString());
                    }
                }
                updateAddProgramRycycle();
                mediaCenterListDialog.dismiss();
            }
        });

        mediaCenterListDialog.setOnCancelClickListener(new MediaCenterListDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                mediaCenterListDialog.dismiss();
            }
        });

        // The dialog has not been confirmed yet, so this returns the just-cleared list; the call
        // site ignores it.
        return selectMediaPath.toString();
    }

    /**
     * dialog删除对话框
     */
    private void showDeleteTaskDialog(int pos) {
        deleteConfirmDialog = new DeleteConfirmDialog(this, getResources().getString(R.string.dialog_program_task_delete));
        deleteConfirmDialog.show(this);
        deleteConfirmDialog.setOnOkClickListener(null, new DeleteConfirmDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // pos is the row position captured when the dialog opened, and the row at that
                // position is removed on OK.
                list_add_program.remove(pos);
                addProgramListAdapter.notifyDataSetChanged();
                deleteConfirmDialog.dismiss();
            }
        });

        deleteConfirmDialog.setOnCancelClickListener(null, new DeleteConfirmDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                deleteConfirmDialog.dismiss();
            }
        });
    }


    /**
     * 编辑dialog 任务名称
     */
    private void showTaskNameDialog(int pos) {
        // The listeners are attached before show at the end of the method, so a confirm always
        // finds them set.
        editProgramListTaskNameDialog = new EditProgramListTaskNameDialog(this, null);
        editProgramListTaskNameDialog.setOnCancelClickListener(null, new EditProgramListTaskNameDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                editProgramListTaskNameDialog.dismiss();
            }
        });

        editProgramListTaskNameDialog.setOnOkClickListener(null, new EditProgramListTaskNameDialog.OnOkclickListener() {
            @Override
            public void onOkClick(String mEdit_text) {
                for (int i = 0; i < list_add_program.size(); i++) {
                    if (i == pos) {
                        // Only the row at pos gets the typed name; an empty name is stored as is
                        // and later fails configData's check.
                        list_add_program.get(i).setTask_name(mEdit_text);
                    }
                }
                updateAddProgramRycycle();
                editProgramListTaskNameDialog.dismiss();
            }
        });

        editProgramListTaskNameDialog.show(this);
    }


    /**
     * 配置添加任务List数据
     */
    private void configData() {
        // The checks run in this order: type, weekdays, terminals, row count, then each row's
        // fields. The first failure shows its toast and returns before the loading dialog appears,
        // so no request is sent.
        if (StringUtil.isNullOrEmpty(taskType)) {
            MyToast.ToastShow(getResources().getString(R.string.toast_edit_task_tasktype_erro));
            return;
        }

        stringBufferWeeks = new StringBuffer();
        // Turns the day flags into a string: with Monday and Wednesday checked, indexes 0 and 2
        // give "1#3#".
        for (int i = 0; i < peroid_map.size(); i++) {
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
            if (peroid_map.get(i)) {
                stringBufferWeeks.append(currentWeeks + "#");
            }
        }


        // An empty string means no weekday is checked.
        if (StringUtil.isNullOrEmpty(stringBufferWeeks.toString())) {
            MyToast.ToastShow(getResources().getString(R.string.toast_edit_task_weeks_erro));
            return;
        }


        //终端发布判断
        if (selectData.size() <= 0) {
            MyToast.ToastShow(getResources().getString(R.string.toast_edit_task_terminal_erro));
            return;
        }

        if (list_add_program.size() <= 0) {
            MyToast.ToastShow(getResources().getString(R.string.toast_edit_task_num_erro));
            return;
        }

        for (int i = 0; i < list_add_program.size(); i++) {
            // A row needs a start time, a file name and a task name; its path is not checked here.
            if (StringUtil.isNullOrEmpty(list_add_program.get(i).getStart())
                    || StringUtil.isNullOrEmpty(list_add_program.get(i).getFileName())
                    || StringUtil.isNullOrEmpty(list_add_program.get(i).getTask_name())) {
                MyToast.ToastShow(getResources().getString(R.string.toast_edit_task_pramma_erro));
                return;
            }

        }

        // The loading dialog stays up until getTaskChangeEvent receives a result and hides it.
        showLoadingDialog();
        // One request per row; all share the terminal list, type and weekday string, while time,
        // path and name come from the row.
        for (int i = 0; i < list_add_program.size(); i++) {
            selectPath.clear();
            TaskListModel taskListModel = new TaskListModel();
            taskListModel.setTerm_list_id(selectData.toString());//终端地址
            taskListModel.setEnable("1");
            taskListModel.setDuration("0");
            taskListModel.setTaskType(taskType);//类型
            taskListModel.setStartTime(list_add_program.get(i).getStart());//时间
            selectPath.addAll(selectMediaPath);
            taskListModel.setFilePath(list_add_program.get(i).getPath());//地址
            taskListModel.setTaskName(list_add_program.get(i).getTask_name());//任务名
            // Priority, period, volume, enable and duration are fixed values here and are the same
            // for every row.
            taskListModel.setPriority("4");
            taskListModel.setPeriod("4");//周期
            taskListModel.setWeeks(stringBufferWeeks.toString());//一周
            taskListModel.setVolume("0");
            taskListModel.setTaskid("");//任务id

            Log.d(TAG, "" + TAG + "configData()list_add_program.get(i).getTask_name()=" + list_add_program.get(i).getTask_name() + "" +
                    "list_add_program.get(i).getPath().toString()=" + list_add_program.get(i).getPath().toString() + "list_add_program.get(i).getFileName()=" + list_add_program.get(i).getFileName());

            NetworkData.getInstance().SET_TIME_TASK(taskListModel);
        }
    }
}
