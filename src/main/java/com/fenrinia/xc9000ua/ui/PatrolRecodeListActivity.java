/*
 * Lists the patrol rooms for the user id held in Constant.Roll_Call_UserId and opens the detail
 * screen for a tapped room. Each time the activity resumes, it registers itself as NetworkData's
 * patrol listener, clears the list and requests the rooms in one call, so returning from the
 * detail screen reloads the list. Rooms arrive through onPatrolRoomModel and are appended, and
 * myHandle then switches between the empty view and the list. Tapping an item passes the room's
 * label and sid to PatrolRecodeDetailActivity as its areaName and roomLogId extras.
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
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.OnPatrolDataChangeListener;
import com.fenrinia.xc9000ua.api.adpter.RollCall.PatrolRoomAdapter;
import com.fenrinia.xc9000ua.api.adpter.base.OnItemClickListener;
import com.fenrinia.xc9000ua.api.model.PatrolRoomDetailModel;
import com.fenrinia.xc9000ua.api.model.PatrolRoomModel;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PatrolRecodeListActivity extends BaseActivity implements OnPatrolDataChangeListener, View.OnClickListener {
    TextView titleName, titleSetting, titleSave;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;

    private PatrolRoomAdapter adapter;

    private String TAG = "RollCallDetailActivity";
    private List<PatrolRoomModel> patrolRoomModelList = new ArrayList<>();
    private final int Update_Detail = 0x22;

    private int SID = 0;
    /**
     * A single request asks for up to 20000 rooms; nothing here advances SID or requests a further
     * page.
     */
    private int SIZE = 20000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_recodelist);
        initView();
        initData();
    }

    private void initView() {
        titleName = (TextView) findViewById(R.id.title_name);
        titleSetting = (TextView) findViewById(R.id.title_setting);
        titleSave = (TextView) findViewById(R.id.title_save);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.patrol_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.patrol_recode_list_recyclerview);
        emptyLayout = (LinearLayout) findViewById(R.id.patrol_recode_empty_ll);

        findViewById(R.id.title_setting).setOnClickListener(this);
        findViewById(R.id.title_save).setOnClickListener(this);

        titleName.setText(getResources().getString(R.string.patrol_room_title));
        titleSave.setText(getResources().getString(R.string.roll_call_refresh));
        titleSave.setVisibility(View.VISIBLE);
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());

        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new PatrolRoomAdapter(getBaseContext(), patrolRoomModelList);
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableRefresh(false);
        // Both pull gestures are off; reloading happens in onResume and through the title refresh
        // button.
        refreshLayout.setEnableLoadmore(false);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle=new Bundle();
                // The label joins the area name and room name with a middle dot, so area A and
                // room 101 give A·101, which the detail screen shows as its area text.
                bundle.putString("areaName",patrolRoomModelList.get(position).getReaName()+"·"+patrolRoomModelList.get(position).getRoomName());
                // The room's sid is sent as a string and becomes the detail screen's roomLogId for
                // its check list requests.
                bundle.putString("roomLogId",""+patrolRoomModelList.get(position).getSid());
                openActivity(PatrolRecodeDetailActivity.class,bundle);
            }

            @Override
            public void onItemLongClick(View v, int position) {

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
                // Clears the shown rooms and resets SID before requesting again; without the
                // clear, the response would be appended after the old rooms.
                patrolRoomModelList.clear();
                SID = 0;
                // No request is made when the user id is null or empty.
                if (!StringUtil.isNullOrEmpty(Constant.Roll_Call_UserId)) {
                    showLoadingDialog();
                    NetworkData.getInstance().get_watch_check_room(Constant.Roll_Call_UserId, "" + SID, "" + SIZE);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onPatrolRoomModel(List<PatrolRoomModel> patrolRoom) {
        dismissLoadingDialog();
        // A null or empty result appends nothing, but the handler message still goes out so the
        // empty view can be shown.
        if (patrolRoom != null && patrolRoom.size() > 0) {
            patrolRoomModelList.addAll(patrolRoom);

        }
        myHandle.sendEmptyMessage(Update_Detail);
    }

    @Override
    public void onPatrolRoomDetailModel(List<PatrolRoomDetailModel> patrolRoomDetailModel) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears NetworkData's patrol listener while this screen is not in the foreground;
        // onResume sets it again before reloading.
        NetworkData.getInstance().setPatrolDataChangeListener(null);
        dismissLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        NetworkData.getInstance().setPatrolDataChangeListener(this);
        if (!StringUtil.isNullOrEmpty(Constant.Roll_Call_UserId)) {
            showLoadingDialog();
            // The list is cleared before each resume request, so the reload replaces the rooms
            // instead of adding duplicates of them.
            patrolRoomModelList.clear();
            NetworkData.getInstance().get_watch_check_room(Constant.Roll_Call_UserId, "" + SID, "" + SIZE);
        }
    }

    private Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Update_Detail) {
                // Shows the empty layout when no rooms were loaded and the refresh layout holding
                // the list otherwise, then gives the adapter the current list.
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
