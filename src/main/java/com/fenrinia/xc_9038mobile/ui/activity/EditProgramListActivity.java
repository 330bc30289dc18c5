/*
 * Shows the program list as one tab and pager page per program, kept current by a polling loop
 * that runs on the activity's handler while it is resumed. onResume attaches both NetworkData
 * listeners and starts LOOP_DATA_PROGRAM, which queries the program scheme and re-arms itself
 * every 5 seconds. Each program reply replaces list_program and sends LOOP_DATA, which asks for
 * schedule data. The schedule reply replaces list_schedule and rebuilds the pages, so a rebuild
 * always has both lists. onPause cancels all pending messages and detaches the listeners, and a
 * TaskChangeEvent from EventBus forces an immediate poll behind a loading dialog.
 */
package com.fenrinia.xc_9038mobile.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.OnEditScheduleTaskDataChangeListener;
import com.fenrinia.xc_9038mobile.api.OnProgramDataChangeListener;
import com.fenrinia.xc_9038mobile.api.adpter.FragmentProgramPagetAdapter;
import com.fenrinia.xc_9038mobile.api.event.TaskChangeEvent;
import com.fenrinia.xc_9038mobile.api.model.ProgramListModel;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.common.TaskConfig;
import com.fenrinia.xc_9038mobile.ui.LocalHandleListener;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.ui.fragment.programlist.ProgramListFragment;
import com.fenrinia.xc_9038mobile.ui.view.dialog.ProgramBottomDialog;
import com.fenrinia.xc_9038mobile.ui.view.tablayout.TabLayout;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EditProgramListActivity extends BaseActivity implements OnEditScheduleTaskDataChangeListener, OnProgramDataChangeListener, LocalHandleListener, View.OnClickListener {
    private static final String TAG = "EditProgramListActivity";
    private ProgramBottomDialog programBottomDialog;
    private ViewPager program_page;
    /**
     * Kept parallel with mTitles by updateVewpate: entry i of each belongs to row i of
     * list_program.
     */
    private List<ProgramListFragment> fragmentList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<String>();//页卡标题集合
    private FragmentProgramPagetAdapter fragmentProgramPagetAdapter;
    private TabLayout tab_layout;
    private ImageView home_tab_area;

    private TextView title_exit;//标题
    private ImageView title_state;//新建

    private final int Laucher = 1;

    private static final int LOOP_TIME = 5000;
    /**
     * Replaced, not appended, on each program reply; this same list object is handed to every
     * ProgramListFragment and to the bottom dialog.
     */
    private List<ProgramListModel.RowsBean> list_program = new ArrayList<>();

    private List<RealTimeTaskModel.RowsBean> list_schedule = new ArrayList<>();

    private static final int LOOP_DATA = 66;
    private static final int LOOP_DATA_PROGRAM = 67;

    private volatile String task_type = "";//任务类型
    private volatile String task_name = "";//任务名称

    private boolean isSelectChanged=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_programlist);
        initView();
        EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        // Both lists are still empty here; they are filled later by updateVewpate, which then
        // calls notifyDataSetChanged.
        fragmentProgramPagetAdapter = new FragmentProgramPagetAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        program_page.setAdapter(fragmentProgramPagetAdapter);
        tab_layout.setupWithViewPager(program_page);
    }

    private void initView() {
        title_exit = findViewById(R.id.base_content_title_exit);
        title_state = findViewById(R.id.base_content_title_state);
        program_page = findViewById(R.id.edit_program_page);
        tab_layout = findViewById(R.id.edit_program_tab_layout);
        home_tab_area = findViewById(R.id.home_tab_area);
        title_exit.setOnClickListener(this);
        title_state.setOnClickListener(this);
        findViewById(R.id.edit_program_add_task).setOnClickListener(this);
        home_tab_area.setOnClickListener(this);
        // Routes this activity's handler messages to handleMessage, which drives the polling loop.
        localHandle.setHandleListener(this);
        title_exit.setText(getResources().getString(R.string.program_text_name));
        title_exit.setVisibility(View.VISIBLE);
        title_state.setBackground(getResources().getDrawable(R.mipmap.icon_add));
        title_state.setVisibility(View.VISIBLE);
        initAdapter();
    }

    private void showProgramEdit() {
        // The dialog gets the current list_program, so it is empty if opened before the first
        // program reply.
        programBottomDialog = new ProgramBottomDialog(EditProgramListActivity.this, EditProgramListActivity.this.getBaseContext(), list_program);
        programBottomDialog.setOnOkClickListener(null, new ProgramBottomDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                programBottomDialog.dismiss();
            }
        });
        programBottomDialog.setOnCancelClickListener(null, new ProgramBottomDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                programBottomDialog.dismiss();
            }
        });
        programBottomDialog.show(EditProgramListActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Drops a second tap that comes too soon after the last one.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.base_content_title_exit:
                finish();
                break;
            case R.id.edit_program_add_task:
            case R.id.base_content_title_state://迁移至新建界面
                // The add button and the title icon both open AddProgramListActivity, and this
                // activity finishes.
                openActivityAndFinish(AddProgramListActivity.class, null);
                break;
            case R.id.home_tab_area:
                showProgramEdit();
                break;
        }
    }

    @Override
    public void onProgramListData(ProgramListModel model) {
        // The answer to the poll getTaskChangeEvent starts: its loading dialog goes.
        dismissLoadingDialog();
        list_program.clear();
        list_program.addAll(model.getRows());
        // Pages are not rebuilt here; the schedule request sent by LOOP_DATA triggers the rebuild,
        // so each fragment is built with fresh schedule data.
        localHandle.sendEmptyMessage(LOOP_DATA);
    }
    private void updateVewpate() {
        // While TaskConfig.ISTASK_EXPAND is true the pages are left as they are, though the lists
        // were already updated; onResume resets the flag to false.
        if (!TaskConfig.ISTASK_EXPAND) {
            fragmentList.clear();
            mTitles.clear();

            // For example, 3 program rows give 3 titles and 3 fragments with index 0, 1 and 2,
            // each holding both whole lists plus its own index.
            for (int i = 0; i < list_program.size(); i++) {
                mTitles.add(list_program.get(i).getName());
                fragmentList.add(new ProgramListFragment(list_program, list_schedule, i));//创建每个节目的fragment
            }
            fragmentProgramPagetAdapter.notifyDataSetChanged();//数据刷新
        }

    }
    @Override
    public void onEditScheduleRealTaskData(RealTimeTaskModel model) {
        // The schedule data and refresh callbacks take identical steps: replace list_schedule,
        // then rebuild the pages.
        list_schedule.clear();
        list_schedule.addAll(model.getRows());
        Log.d(TAG, "EditProgramListActivityonScheduleRealTaskData==" + list_schedule.size() + "TaskConfig.ISTASK_EXPAND=" + TaskConfig.ISTASK_EXPAND);
        updateVewpate();
    }

    @Override
    public void onEditScheduleRealTaskDataReFresh(RealTimeTaskModel model) {
        list_schedule.clear();
        list_schedule.addAll(model.getRows());
        Log.d(TAG, "EditProgramListActivityonEditScheduleRealTaskDataReFresh==" + list_schedule.size() + "TaskConfig.ISTASK_EXPAND=" + TaskConfig.ISTASK_EXPAND);
        updateVewpate();

    }

    @Subscribe
    public void getTaskChangeEvent(TaskChangeEvent event) {
        // Sending LOOP_DATA_PROGRAM now, rather than waiting for the next tick, makes the query
        // run at once.
        showLoadingDialog();
        localHandle.sendEmptyMessage(LOOP_DATA_PROGRAM);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case LOOP_DATA:
                // Asks for schedule data with empty arguments. The reply comes back through the
                // schedule listener set in onResume.
                NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_EDITE("", "");
                Log.d(TAG, "EditProgramListActivityLOOP_DATA");
                break;
            case LOOP_DATA_PROGRAM:
                Log.d(TAG, "EditProgramListActivityLOOP_DATA_PROGRAM");
                // Removing any pending copy keeps one timer chain. If an event arrives 2 s into a
                // 5 s wait, the pending message is dropped, the query runs now, and the next one
                // follows 5 s later.
                localHandle.removeMessages(LOOP_DATA_PROGRAM);
                NetworkData.getInstance().QUERY_EDITE_TASK_SCHEME();
                // Same value as LOOP_TIME.
                localHandle.sendEmptyMessageDelayed(LOOP_DATA_PROGRAM, 5000);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also drops a queued LOOP_DATA, and with the listeners cleared no reply reaches this
        // activity until onResume.
        localHandle.removeCallbacksAndMessages(null);
        NetworkData.getInstance().setProgramDataChangeListener(null);
        NetworkData.getInstance().setOnEditScheduleTaskDataChangeListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TaskConfig.ISTASK_EXPAND = false;
        // Attaches both listeners and (re)starts the polling loop that onPause stops. Each
        // LOOP_DATA_PROGRAM run re-arms itself.
        NetworkData.getInstance().setOnEditScheduleTaskDataChangeListener(this);
        NetworkData.getInstance().setProgramDataChangeListener(this);
        localHandle.sendEmptyMessage(LOOP_DATA_PROGRAM);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration lasts from onCreate to onDestroy, so a TaskChangeEvent posted while paused
        // still reaches getTaskChangeEvent.
        EventBus.getDefault().unregister(this);
    }
}
