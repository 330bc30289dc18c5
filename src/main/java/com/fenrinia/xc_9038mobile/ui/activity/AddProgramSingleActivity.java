/*
 * Lets the user build one scheduled broadcast task and send it to the server. The task is either a
 * one-off notice or a weekly program, chosen by the "type" intent extra. initView reads that
 * extra, sets taskType and the labels, and then initPeridState ties the seven weekday checkboxes
 * to peroid_map. The time picker, the media dialog and the terminal dialog fill program_time,
 * selectPath and selectData. The save button runs configData, which checks those values, builds a
 * TaskListModel and passes it to NetworkData. The reply comes back as a TaskChangeEvent over
 * EventBus, so registration must last from onCreate to onDestroy.
 */
package com.fenrinia.xc_9038mobile.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.event.TaskChangeEvent;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.api.model.TaskListModel;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.ui.view.dialog.MediaCenterListDialog;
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

/**
 * Implements OnClickListener so that one onClick method handles taps on the title buttons and on
 * the time, audio file and area rows.
 */
public class AddProgramSingleActivity  extends BaseActivity implements View.OnClickListener {
    private  static final String TAG="AddProgramSingleActivit";
    private  TextView title_exit,title_name,title_save;
    private TextView name_tx,period_tx,time_tx,audiofile_tx,area_tx;
    private  EditText program_name;
    private  TextView program_period,program_time,program_audiofile,program_area;
    private  ImageView program_area_img;
    private CheckBox check_mon,check_tue,check_wed,check_thu,check_fri,check_sat,check_sun;
    private RelativeLayout add_program_area_rl;
    private List<RealTimeTaskModel.RowsBean> list_schedule=new ArrayList<>();
    private  LinearLayout period_ll;
    /**
     * Holds "notice" or "program", read from the intent in initView. Every mode-specific branch in
     * this class compares against these two literals.
     */
    private  String type="";
    private MediaCenterListDialog mediaCenterListDialog;
    private TerminalListDialog terminalListDialog;
    /**
     * Terminal ids from the last OK in the terminal dialog, one entry per comma-separated id.
     * configData refuses to save while this list is empty.
     */
    private  List<String> selectData=new ArrayList<>();
    /**
     * Selected media keys, each wrapped in double quotes. Its toString becomes the task's file
     * path, and configData refuses to save while it is empty.
     */
    private  List<String>selectPath=new ArrayList<>();
    /**
     * Checked flags from the last OK in the media dialog, keyed by position in
     * MainActivity.listMedia.
     */
    private Map<Integer, Boolean> mCheckedMediaData =new HashMap<>();
    private  List<String>selectMediaPath=new ArrayList<>();
    private  List<String>selectMediaName=new ArrayList<>();
    /**
     * Maps weekday index to its checked state, with 0 for Monday through 6 for Sunday.
     * initPeridState seeds seven false entries, so the unboxing get in configData always finds a
     * value.
     */
    private  Map<Integer,Boolean> peroid_map= new HashMap<>();
    private  StringBuffer stringBufferWeeks;
    private  String currentWeeks="";
    private  String taskname ="";
    /**
     * Set to "99999999" for notices or read from preferences for programs. An empty value blocks
     * saving.
     */
    private  String taskType="";
    private  String weeks ="";
    /**
     * Millisecond value of the last time picked in program mode.
     */
    private  long select_date=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_program_single);
        // Registers before any request can be sent, so the TaskChangeEvent answering SET_TIME_TASK
        // reaches getTaskChangeEvent.
        EventBus.getDefault().register(this);
        initView();
        // Must run after initView, because it attaches listeners to the checkboxes that initView
        // looks up.
        initPeridState();
    }

    /**
     * Checks name, time, taskType, terminals and files in that order. The first failure shows a
     * toast and returns before the loading dialog appears, so nothing is sent.
     */
    private void configData(){
        taskname =program_name.getText().toString().trim();
        if (StringUtil.isNullOrEmpty(taskname)) {
            MyToast.ToastShow(getString(R.string.toast_task_name_null));
            return;
        }
        if (StringUtil.isNullOrEmpty(program_time.getText().toString())) {
            MyToast.ToastShow(getString(R.string.toast_task_time_null));
            return;
        }
        if (StringUtil.isNullOrEmpty(taskType)) {
            MyToast.ToastShow(  getResources().getString(R.string.toast_task_select_erro));
            return;
        }
        if (! (selectData.size() > 0)) {
            MyToast.ToastShow(getResources().getString(R.string.toast_terminal_erro));
            return;
        }
        if (! (selectPath.size() > 0)) {
            MyToast.ToastShow(getResources().getString(R.string.toast_file_select_erro));
            return;
        }

        // Built fresh on each save, so days from an earlier failed attempt do not pile up.
        stringBufferWeeks =new StringBuffer();

        // Turns each checked index into day number index+1 followed by "#". For example, Monday
        // and Friday checked gives "1#5#", and no days checked gives an empty string.
        for (int i=0;i <peroid_map.size();i++){
            switch (i){
                case 0:
                    currentWeeks="1";
                    break;
                case 1:
                    currentWeeks="2";
                    break;
                case 2:
                    currentWeeks="3";
                    break;
                case 3:
                    currentWeeks="4";
                    break;
                case 4:
                    currentWeeks="5";
                    break;
                case 5:
                    currentWeeks="6";
                    break;
                case 6:
                    currentWeeks="7";
                    break;

            }
            if (peroid_map.get(i)){
                stringBufferWeeks.append(currentWeeks+"#");

            }
        }

        // The dialog stays up until getTaskChangeEvent dismisses it.
        showLoadingDialog();
        TaskListModel taskListModel =new TaskListModel();
        // The list's toString is sent as the terminal ids. For example, ids 3 and 7 become "[3,
        // 7]".
        taskListModel.setTerm_list_id(selectData.toString());
        taskListModel.setEnable("1");
        taskListModel.setDuration("0");
        taskListModel.setStartTime(program_time.getText().toString());
        taskListModel.setTaskType(taskType);
        // Because each key already carries quotes, keys a and b become ["a", "b"] in the string
        // that is sent.
        taskListModel.setFilePath(selectPath.toString());
        taskListModel.setTaskName(taskname);

        // Notices go out with priority 12, period 3 and no weekdays. Programs go out with priority
        // 4, period 4 and the weekday string built above.
        if (type.equals("notice")){
            taskListModel.setPriority("12");
            taskListModel.setPeriod("3");
            //如果是发布通知，weeks 为空
            taskListModel.setWeeks("");
        }
        else  if (type.equals("program")) {
            taskListModel.setPriority("4");
            taskListModel.setPeriod("4");
            //如果是新建日程，weeks为星期数
            taskListModel.setWeeks(stringBufferWeeks.toString());
        }
        taskListModel.setVolume("0");
        taskListModel.setTaskid("");
        // The call returns without the result, which arrives later as a TaskChangeEvent.
        NetworkData.getInstance().SET_TIME_TASK(taskListModel);
    }

    /**
     * peroid_map starts all false whatever the checkboxes' initial state in the layout. After
     * that, only these listeners change it, each writing its own day's index.
     */
    private  void initPeridState(){
           //初始化周期的状态map
        for (int i=0;i<7;i++){
            peroid_map.put(i,false);
        }
        check_mon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "AddProgramSingleActivitonCheckedChanged=check_mon=b" +b);
                peroid_map.put(0,b);
            }
        });
        check_tue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "AddProgramSingleActivitonCheckedChanged=check_tue=b" +b);
                peroid_map.put(1,b);
            }
        });
        check_wed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "AddProgramSingleActivitonCheckedChanged=check_wed=b" +b);
                peroid_map.put(2,b);
            }
        });
        check_thu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "AddProgramSingleActivitonCheckedChanged=check_thu=b" +b);
                peroid_map.put(3,b);
            }
        });
        check_fri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "AddProgramSingleActivitonCheckedChanged=check_fri=b" +b);
                peroid_map.put(4,b);
            }
        });
        check_sat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "AddProgramSingleActivitonCheckedChanged=check_sat=b" +b);
                peroid_map.put(5,b);
            }
        });
        check_sun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d(TAG, "AddProgramSingleActivitonCheckedChanged=check_sun=b" +b);
                peroid_map.put(6,b);
            }
        });
    }

    /**
     * Looks up every view and sends the five clickable views to onClick. It then reads the mode
     * and sets labels, row visibility and taskType to match.
     */
    private void initView() {
        title_exit = findViewById(R.id.base_content_title_center_exit);
        title_name = findViewById(R.id.base_content_title_center_name);
        title_save = findViewById(R.id.base_content_title_center_save);
        name_tx=findViewById(R.id.add_program_name_tx);
        period_ll=findViewById(R.id.add_program_period_ll);
        period_tx=findViewById(R.id.add_program_period_tx);
        time_tx=findViewById(R.id.add_program_time_tx);
        audiofile_tx=findViewById(R.id.add_program_audiofile_tx);
        area_tx=findViewById(R.id.add_program_area_tx);
        program_name=findViewById(R.id.add_program_name);
        program_period=findViewById(R.id.add_program_period);
        program_time=findViewById(R.id.add_program_time);
        program_audiofile=findViewById(R.id.add_program_audiofile);
        add_program_area_rl=findViewById(R.id.add_program_area_rl);
        program_area=findViewById(R.id.add_program_area);
        program_area_img=findViewById(R.id.add_program_area_img);
        check_mon=findViewById(R.id.add_program_period_check_mon);
        check_tue=findViewById(R.id.add_program_period_check_tue);
        check_wed=findViewById(R.id.add_program_period_check_wed);
        check_thu=findViewById(R.id.add_program_period_check_thu);
        check_fri=findViewById(R.id.add_program_period_check_fri);
        check_sat=findViewById(R.id.add_program_period_check_sat);
        check_sun=findViewById(R.id.add_program_period_check_sun);
        title_exit.setOnClickListener(this);
        title_save.setOnClickListener(this);
        program_time.setOnClickListener(this);
        program_audiofile.setOnClickListener(this);
        add_program_area_rl.setOnClickListener(this);
        Log.d(TAG, "AddProgramSingleActivit taskType=" +taskType);
        type=getIntent().getStringExtra("type");
        // The period row is hidden for notices because configData sends empty weeks in that mode.
        if (type.equals("notice")){
            taskType="99999999";
            period_ll.setVisibility(View.GONE);
            title_name.setText( getResources().getString( R.string.notice_text_publish_title));
            title_save.setText(getResources().getString(R.string.notice_text_publish_btn));
            name_tx.setText(getResources().getString(R.string.notice_text_name));
            period_tx.setText(getResources().getString(R.string.schedule_text_period));
            time_tx.setText(getResources().getString(R.string.notice_text_time));
            audiofile_tx.setText(getResources().getString(R.string.notice_text_audiofile));
            area_tx.setText(getResources().getString(R.string.notice_text_area));
        }
        else  if (type.equals("program")){
            // In program mode, taskType comes from the stored preference under the key
            // "program_type".
            taskType=preferenceManager.getPROGRAMTYPE("program_type");//日程的类型
            period_ll.setVisibility(View.VISIBLE);
            title_name.setText(getResources().getString(R.string.add_program_text_name));
            title_save.setText(getResources().getString(R.string.confirm));
            name_tx.setText(getResources().getString(R.string.schedule_text_name));
            period_tx.setText(getResources().getString(R.string.schedule_text_period));
            time_tx.setText(getResources().getString(R.string.schedule_text_time));
            audiofile_tx.setText(getResources().getString(R.string.schedule_text_audiofile));
            area_tx.setText(getResources().getString(R.string.schedule_text_area));

        }
    }
    /**
     * Opens a different picker for each mode. Notices pick a full date and time, and programs pick
     * only hour and minute. Either way the result is written to program_time as "yyyy-MM-dd
     * HH:mm:ss".
     */
    private  void  selectTime(){
        if (type.equals("notice")){
            new TimePickerBuilder(AddProgramSingleActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    Log.d(TAG, "AddProgramSingleActivitdate=" +DataTimeUtil.dateToString(date,"yyyy-MM-dd HH:mm:ss"));
                    Log.d(TAG, "AddProgramSingleActivitdate=" +DataTimeUtil.dateToString(date,"yyyy-MM-dd HH:mm:ss"));
                    // A negative difference means the picked moment is already in the past.
                    long diff =date.getTime()-System.currentTimeMillis();

                    Log.d(TAG, "AddProgramSingleActivitdate=" +DataTimeUtil.dateToString(date,"yyyy-MM-dd HH:mm:ss"));
                    Log.d(TAG, "AddProgramSingleActivitdate=" +date.getTime()+"System.currentTimeMillis()="+System.currentTimeMillis()+"diff="+diff);

                    // Only a warning: the text is still set below, so a past time can still be
                    // saved.
                    if (diff<0){
                        MyToast.ToastShow(    getBaseContext().getResources().getString(R.string.add_program_time_tips));
                    }
                    String  s_date=DataTimeUtil.dateToString(date,"yyyy-MM-dd HH:mm:ss");
                    program_time.setText(s_date);
                }
            }) .setType(new boolean[]{true, true, true, true, true, true})// 默认全部显示
                    .build()
                    .show();
        }
        else  if (type.equals("program")){
            new TimePickerBuilder(AddProgramSingleActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    Log.d(TAG, "AddProgramSingleActivitdate=" +DataTimeUtil.dateToString(date,"yyyy-MM-dd HH:mm:ss"));
                    long diff =date.getTime()-System.currentTimeMillis();
                    Log.d(TAG, "AddProgramSingleActivitdate=" +DataTimeUtil.dateToString(date,"yyyy-MM-dd HH:mm:ss"));
                    Log.d(TAG, "AddProgramSingleActivitdate=" +date.getTime()+"System.currentTimeMillis()="+System.currentTimeMillis()+"diff="+diff);

                    if (diff<0){
                        MyToast.ToastShow(    getBaseContext().getResources().getString(R.string.add_program_time_tips));
                    }
                    // The string still uses the full date-time format even though only hour and
                    // minute were shown.
                    String  s_date=DataTimeUtil.dateToString(date,"yyyy-MM-dd HH:mm:ss");
                    //转成long型
                      select_date =DataTimeUtil.dateToLong(date);
                    program_time.setText(s_date);
                }
            })
                    .setType(new boolean[]{false,false,false, true, true, false,})// 只显示时 分
                    .build()
                    .show();
        }
    }
    /**
     * Builds a new dialog over MainActivity.listMedia each time. OK replaces the whole file
     * selection, and Cancel just closes the dialog and keeps the earlier selection.
     */
    private void  showMediaCenter(){
        mediaCenterListDialog = new MediaCenterListDialog(AddProgramSingleActivity.this, MainActivity.listMedia);
        mediaCenterListDialog.show(AddProgramSingleActivity.this);
        mediaCenterListDialog.setOnOkClickListener(new MediaCenterListDialog.OnOkclickListener() {
            @Override
            public void onOkClick(Map<Integer, Boolean> checkedData) {
                mCheckedMediaData = checkedData;
                selectMediaName.clear();
                selectMediaPath.clear();
                // Walks positions 0 to size-1 and unboxes each flag. This relies on the map's keys
                // being exactly those positions in MainActivity.listMedia.
                for (int i = 0; i < mCheckedMediaData.size(); i++) {
                    if (checkedData.get(i)) {
                        selectMediaName.add(MainActivity.listMedia.get(i).getFileName());
                        // Each key is wrapped in double quotes here so that the list's toString
                        // yields quoted entries in the request.
                        selectMediaPath.add("\""+MainActivity.listMedia.get(i).getKey()+"\"");
                    }
                }
                program_audiofile.setText(selectMediaName.toString());
                selectPath.clear();
                // Replaces the earlier selection rather than adding to it, so a second OK with
                // fewer files drops the rest.
                selectPath.addAll(selectMediaPath);
                if (StringUtil.isNullOrEmpty(selectMediaName.toString())){
                    //如果文件名为空，同时清空地址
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
     * Refuses to open when no terminals are loaded. Otherwise OK replaces selectData with the ids
     * the dialog returns, and Cancel closes it without changes.
     */
    private void  showTerminalList(){
        if (MainActivity.listTerminal.size()==0){
            MyToast.ToastShow( getResources().getString(R.string.dialog_terminal_data_erro));
            return;
        }
        terminalListDialog = new TerminalListDialog(AddProgramSingleActivity.this, MainActivity.listZone,MainActivity.listTerminal);
        terminalListDialog.show(AddProgramSingleActivity.this);
        terminalListDialog.setOnOkClickListener(new TerminalListDialog.OnOkclickListener() {
            @Override
            public void onOkClick(String ids,String terminal_name) {
                selectData.clear();
                // For example, ids "3,7" give the entries "3" and "7". An empty ids string splits
                // into one empty entry, which the else branch below clears, so configData then
                // sees no terminals.
                String[] wk = ids.split(",");
                for (int i=0;i<wk.length;i++){
                    selectData.add(wk[i]);
                }
                Log.d(TAG, "AddProgramSingleActivitselectData==" +selectData.toString()+"terminal_name=="+terminal_name);

                program_area.setText(terminal_name);
                if (!StringUtil.isNullOrEmpty(ids)){
                    // The area icon is hidden once at least one terminal is chosen. Nothing here
                    // shows it again.
                    program_area_img.setVisibility(View.GONE);
                }
                else   selectData.clear();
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
     * Dismisses the loading dialog for every TaskChangeEvent. It closes the screen only when a
     * set_task event reports success, so on failure the form keeps its input.
     */
    @Subscribe
    public void  getTaskChangeEvent (TaskChangeEvent event){
        dismissLoadingDialog();
        if (event.getTasktype().equals("set_task")){
            if (event.getState().equals("success")){
                finish();
            }else  if (event.getState().equals("fail")){
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil reports as too quick are dropped, so a quick double tap on save
        // runs configData only once.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.base_content_title_center_exit) {
            finish();
        } else if (id == R.id.base_content_title_center_save) {
            configData();
        } else if (id == R.id.add_program_time) {
            selectTime();
        } else if (id == R.id.add_program_audiofile) {
            showMediaCenter();
        } else if (id == R.id.add_program_area_rl) {
            showTerminalList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in onCreate, so events stop reaching this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
