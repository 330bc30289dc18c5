/*
 * Shows the paged check entries of one patrol room log, whose id and area label arrive as intent
 * extras from the room list screen. Requests go through the NetworkData singleton with the cursor
 * SID and the page size SIZE. Results come back through onPatrolRoomDetailModel while this
 * activity is the registered listener, between onResume and onPause. Each response is appended to
 * patrolRoomModelList, and a message to myHandle then toggles the empty view and hands the list to
 * the adapter. Paging only moves forward through load-more; the title refresh button restarts from
 * SID 0.
 */
package com.fenrinia.xc9000ua.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.OnPatrolDataChangeListener;
import com.fenrinia.xc9000ua.api.adpter.RollCall.PatrolRoomDetailAdapter;
import com.fenrinia.xc9000ua.api.model.PatrolRoomDetailModel;
import com.fenrinia.xc9000ua.api.model.PatrolRoomModel;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PatrolRecodeDetailActivity extends BaseActivity implements OnPatrolDataChangeListener, View.OnClickListener {
    TextView titleName, titleSetting, titleSave, areaText;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;

    private PatrolRoomDetailAdapter adapter;

    private String TAG = "RollCallDetailActivity";
    private List<PatrolRoomDetailModel> patrolRoomModelList = new ArrayList<>();
    /**
     * Message code posted to myHandle after every detail response; the handler ignores any other
     * what value.
     */
    private final int Update_Detail = 0x22;
    /**
     * Paging cursor sent with each request: 0 asks for the first page, otherwise it holds the sid
     * of the last item of the previous full page.
     */
    private int SID = 0;
    /**
     * Page size; a response with at least this many items is taken as a sign that another page may
     * follow.
     */
    private int SIZE = 20;
    private String roomLogId = "";
    private String areaName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_recode_detail);
        initView();
        initData();
    }

    private void initView() {
        titleName = (TextView) findViewById(R.id.title_name);
        titleSetting = (TextView) findViewById(R.id.title_setting);
        titleSave = (TextView) findViewById(R.id.title_save);
        areaText = (TextView) findViewById(R.id.patrol_recode_detail_area);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.patrol_recode_detail_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.patrol_recode_detail_recyclerview);
        emptyLayout = (LinearLayout) findViewById(R.id.patrol_recode_detail_empty_ll);

        findViewById(R.id.title_setting).setOnClickListener(this);
        findViewById(R.id.title_save).setOnClickListener(this);

        titleName.setText(getResources().getString(R.string.patrol_room_detail_title));
        titleSave.setText(getResources().getString(R.string.roll_call_refresh));
        titleSave.setVisibility(View.VISIBLE);
        // Both extras are put by the room list screen; if roomLogId is null or empty, no request
        // is made and the list stays empty.
        areaName=getIntent().getStringExtra("areaName");
        roomLogId = getIntent().getStringExtra("roomLogId");
        areaText.setText(areaName);
        if (!StringUtil.isNullOrEmpty(roomLogId)) {
            showLoadingDialog();
            NetworkData.getInstance().get_watch_check_list(roomLogId,"" + SID, "" + SIZE);
        }
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());

        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new PatrolRoomDetailAdapter(getBaseContext(), patrolRoomModelList);
        recyclerView.setAdapter(adapter);

        // Pull-down refresh is off because the title refresh button does that job, so only pull-up
        // load-more fetches data here.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Reuses the SID left by the last full page, so each load-more continues after the
                // items already shown.
                if (!StringUtil.isNullOrEmpty(roomLogId)) {
                    showLoadingDialog();
                    NetworkData.getInstance().get_watch_check_list(roomLogId,"" + SID, "" + SIZE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_setting:
                finish();
                break;
            case R.id.title_save:
                // Clearing the list and resetting SID to 0 restarts paging from the first page;
                // the response then fills the emptied list.
                patrolRoomModelList.clear();
                SID = 0;
                if (!StringUtil.isNullOrEmpty(roomLogId)) {
                    showLoadingDialog();
                    NetworkData.getInstance().get_watch_check_list(roomLogId,"" + SID, "" + SIZE);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onPatrolRoomModel(List<PatrolRoomModel> patrolRoom) {

    }

    @Override
    public void onPatrolRoomDetailModel(List<PatrolRoomDetailModel> patrolRoomDetailModel) {
        dismissLoadingDialog();
        // A null or empty response adds nothing and leaves the load-more setting as it was, but it
        // still stops the indicators and refreshes the view below.
        if (patrolRoomDetailModel != null && patrolRoomDetailModel.size() > 0) {
            // With SIZE 20, a page of 20 whose last sid is 57 sets SID to 57 and keeps load-more
            // on; a page of 12 turns load-more off, since no further page is expected.
            if (patrolRoomDetailModel.size() >= SIZE) {
                SID = patrolRoomDetailModel.get(patrolRoomDetailModel.size() - 1).getSid();
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadmore(true);
                }
            } else {
                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadmore(false);
                }
            }
            patrolRoomModelList.addAll(patrolRoomDetailModel);
        }
        if (refreshLayout != null) {
            // Both finish calls run on every response, so the pull-up indicator stops whether or
            // not data arrived.
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadmore();
        }

        // The view update goes through myHandle instead of being done here; the handler is created
        // with the activity, so handleMessage runs on that thread's looper.
        myHandle.sendEmptyMessage(Update_Detail);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears NetworkData's patrol listener while this screen is not in the foreground, so
        // callbacks stop reaching it; onResume sets it again.
        NetworkData.getInstance().setPatrolDataChangeListener(null);
        dismissLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        NetworkData.getInstance().setPatrolDataChangeListener(this);
    }

    /**
     * Shows the empty layout when no entries have been loaded and the refresh layout otherwise,
     * then passes the whole accumulated list to the adapter.
     */
    private Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Update_Detail) {
                if (patrolRoomModelList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
                adapter.setLists(patrolRoomModelList);
            }
        }
    };
}
