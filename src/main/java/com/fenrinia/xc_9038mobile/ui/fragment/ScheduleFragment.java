/*
 * Shows a weekly schedule as seven day pages in a ViewPager bound to a custom TabLayout, with a
 * title bar for picking the active program. On resume it registers itself with NetworkData and
 * starts a LOOP_DATA loop on localHandle that, every five seconds while visible, requests
 * real-time tasks for the current task_type and queries the task scheme. Replies come back through
 * the listener callbacks: task rows rebuild the pages and the day markers, and the program list is
 * reconciled with the program name and type saved in wifiPrefs. onPause stops the loop and
 * onDestroy drops the listeners.
 */
package com.fenrinia.xc_9038mobile.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.OnNewProgramChangeListener;
import com.fenrinia.xc_9038mobile.api.OnScheduleProgramDataChangeListener;
import com.fenrinia.xc_9038mobile.api.OnScheduleTaskDataChangeListener;
import com.fenrinia.xc_9038mobile.api.adpter.FragmentScheduleAdapter;
import com.fenrinia.xc_9038mobile.api.event.ProgramChangeEvent;
import com.fenrinia.xc_9038mobile.api.model.ProgramListModel;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.common.ConnectConfig;
import com.fenrinia.xc_9038mobile.common.TaskConfig;
import com.fenrinia.xc_9038mobile.ui.LocalHandleListener;
import com.fenrinia.xc_9038mobile.ui.activity.EditProgramListActivity;
import com.fenrinia.xc_9038mobile.ui.base.BaseFragment;
import com.fenrinia.xc_9038mobile.ui.fragment.scheduleList.ScheduleListFragment;
import com.fenrinia.xc_9038mobile.ui.view.dialog.ProgramListBottomDialog;
import com.fenrinia.xc_9038mobile.ui.view.tablayout.TabLayout;
import com.fenrinia.xc_9038mobile.utils.DataTimeUtil;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * SCHEDULE PAGE
 * */
public class ScheduleFragment extends BaseFragment implements OnScheduleTaskDataChangeListener, OnScheduleProgramDataChangeListener, LocalHandleListener, OnNewProgramChangeListener, View.OnClickListener {
    private static final String TAG = "ScheduleFragment";
    private View bootView;
    /**
     * Message id posted to localHandle for each poll; LOOP_TIME below is the 5000 ms gap between
     * polls.
     */
    private static final int LOOP_DATA = 66;
    private static final int LOOP_TIME = 5 * 1000;
    private ViewPager list_page;
    private ImageView title_expand;
    private RelativeLayout content_title;
    private TextView title_exit;
    private TextView title_name;
    private ImageView title_state;

    private TabLayout tab_layout;
    private TextView tab_title;
    private ImageView tab_not;
    private RelativeLayout tab_ll;
    private FragmentScheduleAdapter fragmentAdapter;
    private ProgramChangeEvent programChangeEvent;
    /**
     * Day labels at indices 0 to 6, Sunday first; the same list instance is handed to the adapter,
     * as is fragmentList, so the adapter sees changes made here after notifyDataSetChanged.
     */
    private List<String> mTitles = new ArrayList<>();
    private List<ScheduleListFragment> fragmentList = new ArrayList<>();
    /**
     * Rows from the latest task response; the one list instance is passed to every
     * ScheduleListFragment.
     */
    private List<RealTimeTaskModel.RowsBean> list_schdule = new ArrayList<>();
    private List<ProgramListModel.RowsBean> list_program = new ArrayList<>();
    /**
     * Task type sent as the filter of each real-time task request; it stays empty until a program
     * type has been saved.
     */
    private volatile String task_type = "";//default
    private volatile String weeks = "7#";
    private int curTab = 0;
    /**
     * True only between onResume and onPause; it gates both polling and the handling of task data
     * callbacks.
     */
    private volatile boolean isvisable = false;
    private ProgramListBottomDialog programListBottomDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation must come first because initView looks up every view through bootView.
        bootView = inflater.inflate(R.layout.fragment_schedule, container, false);
        initView();
        initData();
        Log.d("LifeCycle", "ScheduleFragment==============onCreateView");
        return bootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d("LifeCycle", "ScheduleFragment==============onAttach");
    }


    private void initData() {

    }

    /**
     * Builds the seven day titles, attaches the adapter and tabs, fills the pages and tab views,
     * then moves to today's page.
     */
    private void initAdapter() {

        mTitles.clear();
        mTitles.add(getResources().getString(R.string.schedule_text_sun));
        mTitles.add(getResources().getString(R.string.schedule_text_mon));
        mTitles.add(getResources().getString(R.string.schedule_text_tue));
        mTitles.add(getResources().getString(R.string.schedule_text_wed));
        mTitles.add(getResources().getString(R.string.schedule_text_thu));
        mTitles.add(getResources().getString(R.string.schedule_text_fri));
        mTitles.add(getResources().getString(R.string.schedule_text_sat));

        fragmentAdapter = new FragmentScheduleAdapter(getChildFragmentManager(),
                fragmentList, mTitles);
        list_page.setAdapter(fragmentAdapter);
        //将ViewPager和TabLayout绑定到一起
        tab_layout.setupWithViewPager(list_page);
        tab_layout.setSmoothScrollingEnabled(true);
        //规定Tab的长度自适应可滑动，还是固定完全展示
        tab_layout.setTabMode(0);

        Log.d(TAG, "ScheduleFragmentDataTimeUtil.getCurrentWeek()=" + DataTimeUtil.getCurrentWeek() + "getSelectedTabPositi=" + tab_layout.getSelectedTabPosition());
        // updateSheume runs after updateVewpate so the custom tab views are applied to the tabs as
        // they stand after the adapter refresh.
        updateVewpate();
        updateSheume();
        // Subtracting 1 turns the week value into a tab index, e.g. 3 becomes index 2, the third
        // tab. The check skips the value 1, whose index 0 is already the first page, and
        // non-positive values; the jump is posted to run one second later.
        currentWeek = DataTimeUtil.getCurrentWeek() - 1;
        if (DataTimeUtil.getCurrentWeek() != 1 && DataTimeUtil.getCurrentWeek() > 0) {
            tab_layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    list_page.setCurrentItem(currentWeek);
                }
            }, 1000);

        }

    }

    private void initView() {
        //绑定视图
        content_title = (RelativeLayout) bootView.findViewById(R.id.base_content_title);
        title_exit = (TextView) bootView.findViewById(R.id.base_content_title_exit);
        title_name = (TextView) bootView.findViewById(R.id.base_content_title_name);
        title_state = (ImageView) bootView.findViewById(R.id.base_content_title_state);
        title_expand = (ImageView) bootView.findViewById(R.id.base_content_title_expand);

        list_page = (ViewPager) bootView.findViewById(R.id.schedule_list_page);
        tab_layout = (TabLayout) bootView.findViewById(R.id.schedule_tab_layout);

        title_exit.setOnClickListener(this);
        title_name.setOnClickListener(this);
        title_expand.setOnClickListener(this);
        title_state.setOnClickListener(this);

        // Routes localHandle messages to handleMessage in this fragment, which drives the polling
        // loop.
        localHandle.setHandleListener(this);

        title_name.setText(getResources().getString(R.string.schedule_title));
        // The title falls back to the schedule_title string whenever no program name has been
        // saved.
        if (!StringUtil.isNullOrEmpty(wifiPrefs.getPROGRAM("program"))) {
            title_name.setText(wifiPrefs.getPROGRAM("program"));
        }
        title_expand.setVisibility(View.VISIBLE);
        title_state.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_task));
        title_state.setVisibility(View.VISIBLE);
        // Restores the saved type so the first poll already filters by the chosen program.
        if (!StringUtil.isNullOrEmpty(wifiPrefs.getPROGRAMTYPE("program_type"))) {
            task_type = wifiPrefs.getPROGRAMTYPE("program_type");
        }

        // Runs after the views are bound because it uses list_page and tab_layout.
        initAdapter();

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                Log.d("tab_layout=", "ScheduleFragmentonTabSelected" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                Log.d("tab_layout=", "ScheduleFragmentonTabUnselected" + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.d("tab_layout=", "ScheduleFragmentonTabReselected" + tab.getPosition());
            }
        });


    }


    /*
     * program bottom dialog list
     * 显示底部列表菜单
     * */
    private void showBottomSchedule() {
        // A new dialog is built on each call from list_program, which onScheduleProgramListData
        // fills.
        programListBottomDialog = new ProgramListBottomDialog(getContext(), list_program);
        programListBottomDialog.show(getActivity());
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
                // A negative position means nothing was picked. Otherwise the choice is saved, the
                // title and task_type follow it, and the poll is rescheduled 200 ms out; removing
                // pending LOOP_DATA first keeps a single loop chain.
                if (pos >= 0) {

                    wifiPrefs.savePROGRAM("program", list_program.get(pos).getName());
                    wifiPrefs.savePROGRAMTYPE("program_type", list_program.get(pos).getTask_type());
                    title_name.setText(wifiPrefs.getPROGRAM("program"));
                    task_type = wifiPrefs.getPROGRAMTYPE("program_type");
                    localHandle.removeMessages(LOOP_DATA);
                    localHandle.sendEmptyMessageDelayed(LOOP_DATA, 200);
                }

            }
        });
    }

    @Override
    public void onScheduleProgramListData(ProgramListModel programListModel) {

        // With a total of "0" the device is asked to create a scheme named
        // TaskConfig.SCHEDULE_NAME, and the saved program is cleared.
        if (programListModel.getTotal().equals("0")) {
            NetworkData.getInstance().NEW_TASK_SCHEME(TaskConfig.SCHEDULE_NAME);
            wifiPrefs.savePROGRAM("program", "");
            wifiPrefs.savePROGRAMTYPE("program_type", "");

        } else {

            //1、如果尚无保存的节目 则默认显示第一条数据
            //2、如果已有配置，默认显示在设备中content实际配置
            if (StringUtil.isNullOrEmpty(wifiPrefs.getPROGRAM("program"))) {
                // With nothing saved, the first row becomes the program; this branch relies on the
                // list being non-empty whenever total is not "0".
                wifiPrefs.savePROGRAM("program", programListModel.getRows().get(0).getName());
                wifiPrefs.savePROGRAMTYPE("program_type", programListModel.getRows().get(0).getTask_type());
            } else {

                // Scans for any row whose task type equals the saved type, e.g. saved "2" with
                // rows of type "1" and "2" leaves the flag true and the saved choice stands.
                isTaskTypeConfiged = false;
                for (int i = 0; i < programListModel.getRows().size(); i++) {
                    if (wifiPrefs.getPROGRAMTYPE("program_type").equals(programListModel.getRows().get(i).getTask_type())) {
                        //当前设备实际配置的任务类型在列表中存在
                        isTaskTypeConfiged = true;
                    }
                }
                // When the saved type is absent from the list, the first row replaces it and
                // polling restarts at once with the new type.
                if (!isTaskTypeConfiged) {
                    //！！！下面代码保证wifiPrefs.getPROGRAM("program")与task_type状态一致
                    //初始程序列表 不包含设备当前使用配置 取第一条数据
                    wifiPrefs.savePROGRAM("program", programListModel.getRows().get(0).getName());
                    wifiPrefs.savePROGRAMTYPE("program_type", programListModel.getRows().get(0).getTask_type());

                    if (title_name != null) {
                        title_name.setText(wifiPrefs.getPROGRAM("program"));
                    }
                    task_type = wifiPrefs.getPROGRAMTYPE("program_type");
                    localHandle.removeMessages(LOOP_DATA);
                    localHandle.sendEmptyMessageDelayed(LOOP_DATA, 200);

                }
            }

        }
        // list_program is replaced on every callback, task_type is resynced from prefs, and the
        // title is refreshed; the null check covers a reply that arrives before the views exist.
        list_program.clear();
        list_program.addAll(programListModel.getRows());
        task_type = wifiPrefs.getPROGRAMTYPE("program_type");
        if (title_name != null) {
            title_name.setText(getContext().getResources().getString(R.string.schedule_title));
            if (!StringUtil.isNullOrEmpty(wifiPrefs.getPROGRAM("program"))) {
                title_name.setText(wifiPrefs.getPROGRAM("program"));
            }
        }


    }

    /**
     * Scratch flag used only inside onScheduleProgramListData.
     */
    private boolean isTaskTypeConfiged = false;

    /**
     * Ignored while the fragment is not visible; otherwise it replaces the rows, rebuilds the
     * seven pages and redraws the tab markers.
     */
    @Override
    public void onScheduleRealTaskData(RealTimeTaskModel data) {
        if (isvisable) {
            list_schdule.clear();
            list_schdule.addAll(data.getRows());
            updateVewpate();
            updateSheume();
        }

    }

    /**
     * Handled exactly like onScheduleRealTaskData.
     */
    @Override
    public void onScheduleRealTaskDataRefresh(RealTimeTaskModel data) {
        if (isvisable) {
            list_schdule.clear();
            list_schdule.addAll(data.getRows());
            updateVewpate();
            updateSheume();
        }
    }


    /**
     * Maps a tab index to whether any task runs on that day: key 0 (Sunday) comes from "7#", and
     * keys 1 to 6 come from "1#" to "6#".
     */
    private Map<Integer, Boolean> peroid_map = new HashMap<>();

    /**
     * Every call resets all seven flags, so a day loses its marker once no row names it; e.g. a
     * row with weeks "1#3#7#" sets keys 0, 1 and 3.
     */
    private void updateSheume() {

        //reset selected period
        for (int i = 0; i < 7; i++) {
            peroid_map.put(i, false);
        }
        for (int i = 0; i < list_schdule.size(); i++) {
            if (list_schdule.get(i).getWeeks().contains("7#")) {
                peroid_map.put(0, true);
            }
            if (list_schdule.get(i).getWeeks().contains("1#")) {
                peroid_map.put(1, true);
            }
            if (list_schdule.get(i).getWeeks().contains("2#")) {
                peroid_map.put(2, true);
            }
            if (list_schdule.get(i).getWeeks().contains("3#")) {
                peroid_map.put(3, true);
            }
            if (list_schdule.get(i).getWeeks().contains("4#")) {
                peroid_map.put(4, true);
            }
            if (list_schdule.get(i).getWeeks().contains("5#")) {
                peroid_map.put(5, true);
            }
            if (list_schdule.get(i).getWeeks().contains("6#")) {
                peroid_map.put(6, true);
            }
        }

        // A fresh custom view is inflated for each tab on every call, replacing the previous one;
        // the tab_* fields end up holding the last tab's views.
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tab_layout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(LayoutInflater.from(getContext()).inflate(R.layout.schedule_tab, null));
                tab_title = (TextView) tabAt.getCustomView().findViewById(R.id.schedule_tab_title);
                tab_not = (ImageView) tabAt.getCustomView().findViewById(R.id.schedule_tab_not);
                tab_ll = (RelativeLayout) tabAt.getCustomView().findViewById(R.id.schedule_tab_ll);

                if (tab_title != null && tab_not != null && tab_ll != null) {

                    tab_title.setText(mTitles.get(i));
                    tab_not.setVisibility(View.GONE);

                    // Today's tab gets the visible highlight layout, white text and the white
                    // marker drawable.
                    if (currentWeek == i) {
                        tab_ll.setVisibility(View.VISIBLE);
                        tab_title.setTextColor(getResources().getColor(R.color.white));
                        tab_not.setBackground(getResources().getDrawable(R.drawable.schedule_tab_thumb_white));
                    }
                    // Only j equal to i can match, so this shows the marker when that day's flag
                    // is true; all seven keys are filled above, so the lookup never unboxes null.
                    for (int j = 0; j < peroid_map.size(); j++) {

                        if (peroid_map.get(j) && j == i) {
                            tab_not.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }


        }
    }


    /**
     * Replaces all seven pages with new ScheduleListFragments, each given the shared row list and
     * its day index, then notifies the adapter.
     */
    private void updateVewpate() {

        fragmentList.clear();

        for (int i = 0; i < 7; i++) {

            fragmentList.add(new ScheduleListFragment(list_schdule, i));

        }
        fragmentAdapter.notifyDataSetChanged();
    }


    /**
     * Tab index of today; it stays -1 until initAdapter sets it.
     */
    private int currentWeek = -1;


    @Override
    public void handleMessage(Message message) {
        // Each tick clears pending ticks, fires both requests and schedules the next tick, so the
        // loop continues only while visible. The replies arrive later through the callbacks, and
        // when disconnected the pages and markers are cleared immediately.
        if (message.what == LOOP_DATA) {
            if (isvisable) {
                localHandle.removeMessages(LOOP_DATA);
                NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK(task_type, "");
                NetworkData.getInstance().QUERY_TASK_SCHEME();//添加查询任务最新状态
                localHandle.sendEmptyMessageDelayed(LOOP_DATA, LOOP_TIME);
                if (!ConnectConfig.isConnect) {
                    list_schdule.clear(); //标签立刻清空，防止闪烁
                    updateVewpate();
                    updateSheume();
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The listeners are set before the first tick so that its replies reach this fragment.
        NetworkData.getInstance().setOnScheduleTaskDataChangeListener(this);
        NetworkData.getInstance().setOnScheduleProgramDataChangeListener(this);
        NetworkData.getInstance().setOnNewProgramChangeListener(this);
        title_name.setText(getResources().getString(R.string.schedule_title));
        if (!StringUtil.isNullOrEmpty(wifiPrefs.getPROGRAM("program"))) {
            title_name.setText(wifiPrefs.getPROGRAM("program"));
        }

        // The flag must be true before the message is sent, since handleMessage checks it; the
        // removeMessages in handleMessage keeps repeated resumes from creating parallel loops.
        isvisable = true;
        localHandle.sendEmptyMessage(LOOP_DATA);
        Log.d("LifeCycle", "ScheduleFragment==============onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag and the pending message ends the loop, and any later task replies are
        // dropped by the visibility check.
        isvisable = false;
        localHandle.removeMessages(LOOP_DATA);
        Log.d("LifeCycle", "ScheduleFragment==============onPause");
    }

    @Override
    public void onClick(View v) {
        // Fast repeat clicks are dropped first; exit always works, but the other actions need a
        // connection and otherwise show a toast.
        if (FastClickUtil.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.base_content_title_exit) {//退出
            getActivity().finish();
            return;
        }
        if (!ConnectConfig.isConnect) {
            MyToast.ToastShow(getResources().getString(R.string.toast_data_erro));
            return;
        }
        if (id == R.id.base_content_title_name || id == R.id.base_content_title_expand) {//初始表
            showBottomSchedule();
        } else if (id == R.id.base_content_title_state) {//节目列表编辑
            openActivity(EditProgramListActivity.class, null);
        }
    }

    /**
     * Success and failure both re-query the task scheme so the shown state follows the device.
     */
    @Override
    public void onNewProgramSuccess() {
        NetworkData.getInstance().QUERY_TASK_SCHEME();
    }

    @Override
    public void onNewProgramFailed() {
        NetworkData.getInstance().QUERY_TASK_SCHEME();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null unregisters the fragment so NetworkData stops calling into it after
        // destruction.
        NetworkData.getInstance().setOnScheduleTaskDataChangeListener(null);
        NetworkData.getInstance().setOnScheduleProgramDataChangeListener(null);
        NetworkData.getInstance().setOnNewProgramChangeListener(null);
        Log.d("LifeCycle", "ScheduleFragment==============onDestroy");
    }
}
