/*
 * Shows one room's per-person roll-call states in a five-column grid, with count labels for that
 * room within one roll-call task. The roomId, taskId and roomName values come from the launching
 * Intent. On resume, and again on the refresh button, it sends two independent requests through
 * the NetworkData singleton: the room's person states by roomId, and the task's sign detail by
 * taskId. Each reply refills its own list and posts the same Update_Detail message. The handler
 * for that message redraws the grid and recomputes the counts from whatever data is present, so
 * the replies can arrive in either order. The activity is the state listener only between onResume
 * and onPause.
 */
package com.fenrinia.xc9000ua.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.OnRollCallStateListener;
import com.fenrinia.xc9000ua.api.SpaceItemDecoration;
import com.fenrinia.xc9000ua.api.adpter.RollCall.RollCallRoomDetailAdapter;
import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomRollCallDetailModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallDetailModel;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RollCallRoomDetailActivity extends BaseActivity implements OnRollCallStateListener, View.OnClickListener{
    private String TAG = "RollCallDetailActivity";

    TextView titleNameView;
    TextView settingTitleView;
    TextView refreshView;
    private String roomId = "";
    private String taskId = "";
    private String roomName = "";

    TextView roomNameView;//教室名称
    TextView needSignView;//应签到
    TextView finishedSignView;//已签到
    TextView unfinishedSignView;//未签到
    TextView timeoutSignView;//超时
    TextView canceledSignView;//取消

    RecyclerView detailRecyclerView;
    private RollCallRoomDetailAdapter adapter;
    /**
     * Counts shown in the five labels; they are reset to zero and refilled from detailBeans on
     * every Update_Detail message.
     */
    private int totalNum,finishedSignNum,unfinishedSignNum,timeoutSignNum,cancleSignNum;

    /**
     * Per-unit sign counts from the task detail; only the entry whose unit id matches roomId feeds
     * the labels.
     */
    private List<RollCallDetailModel.RetBean> detailBeans = new ArrayList<>();
    /**
     * Person entries for the grid, shared with the adapter.
     */
    private List<AreaRoomRollCallDetailModel> roomRollCallDetailModelList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roll_call_room_detail);

        initView();
        initData();
    }

    private void initData(){
        // The five columns here match the span count passed to SpaceItemDecoration below, so the
        // spacing is computed for the same grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 5);
        detailRecyclerView.setLayoutManager(gridLayoutManager);
        // 14 dp converted to pixels for this device's screen density, used as the gap between grid
        // cells.
        int spacingInPixel = ScreenUtils.dip2px(getBaseContext(), 14);
        detailRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixel, 5));
        adapter = new RollCallRoomDetailAdapter(getBaseContext(), roomRollCallDetailModelList);
        detailRecyclerView.setAdapter(adapter);
    }

    private void initView(){
        titleNameView = findViewById(R.id.title_name);
        settingTitleView = findViewById(R.id.title_setting);
        refreshView = findViewById(R.id.title_save);

        roomNameView = findViewById(R.id.roll_call_room_detail_room_name_tv);
        needSignView = findViewById(R.id.roll_call_room_detail_need_sign_tv);
        finishedSignView = findViewById(R.id.roll_call_room_detail_finished_sign_tv);
        unfinishedSignView = findViewById(R.id.roll_call_room_detail_unfinished_sign_tv);
        timeoutSignView = findViewById(R.id.roll_call_room_detail_timeout_sign_tv);
        canceledSignView = findViewById(R.id.roll_call_room_detail_canceled_sign_tv);

        detailRecyclerView = findViewById(R.id.roll_call_room_detail_recycleview);

        findViewById(R.id.title_setting).setOnClickListener(this);
        findViewById(R.id.title_save).setOnClickListener(this);

        // Each extra is null if the launcher omitted it; onResume and the refresh button check
        // with isNullOrEmpty before sending a request.
        roomId = getIntent().getStringExtra("roomId");
        taskId = getIntent().getStringExtra("taskId");
        roomName = getIntent().getStringExtra("roomName");
        Log.d(TAG, TAG+"   roomId=="+roomId);

        titleNameView.setText(getResources().getString(R.string.roll_call_room_detail));
        refreshView.setText(getResources().getString(R.string.roll_call_refresh));
        // title_save is reused as a visible refresh button labelled with roll_call_refresh.
        refreshView.setVisibility(View.VISIBLE);

        roomNameView.setText(roomName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering keeps replies that arrive while the screen is hidden from being delivered
        // here.
        NetworkData.getInstance().setRollCallStateListener(null);
        dismissLoadingDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        NetworkData.getInstance().setRollCallStateListener(this);
        // Only the room request shows the loading dialog, which is dismissed in
        // onAreaRoomRollCallDetailModel or onPause; the task request runs without a dialog.
        if(!StringUtil.isNullOrEmpty(roomId)){
            showLoadingDialog();
            NetworkData.getInstance().get_person_check_state_detail(roomId);
        }
        if(!StringUtil.isNullOrEmpty(taskId)){
            NetworkData.getInstance().get_roll_call_sign_detail(taskId);
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if(id == R.id.title_setting){
            finish();
        }else if(id == R.id.title_save){//刷新按钮
            // Refresh repeats both requests from onResume but shows no loading dialog.
            if(!StringUtil.isNullOrEmpty(roomId)){
                NetworkData.getInstance().get_person_check_state_detail(roomId);
            }
            if(!StringUtil.isNullOrEmpty(taskId)){
                NetworkData.getInstance().get_roll_call_sign_detail(taskId);
            }
        }
    }

    @Override
    public void onAreaRoomRollCallDetailModel(List<AreaRoomRollCallDetailModel> areaRoomRollCallDetailModels) {
        dismissLoadingDialog();
        // An empty reply leaves the grid and counts as they were, because no message is posted.
        if(areaRoomRollCallDetailModels.size()>0){
            roomRollCallDetailModelList.clear();
            roomRollCallDetailModelList.addAll(areaRoomRollCallDetailModels);
            myHandle.sendEmptyMessage(Update_Detail);
        }
    }

    @Override
    public void onStartRollCallState(boolean isSuccess, String data, String message) {

    }

    @Override
    public void onStopRollCallState(boolean isSuccess, String msg) {

    }

    @Override
    public void onRollCallDetailData(RollCallDetailModel rollCallDetailModel) {
        // A null model is ignored; otherwise the contents of getRet() replace the old counts list.
        if(rollCallDetailModel!=null){
            detailBeans.clear();
            detailBeans.addAll(rollCallDetailModel.getRet());
            myHandle.sendEmptyMessage(Update_Detail);
        }
    }

    private boolean isExpand = true;

    /**
     * Shared message code for both kinds of reply, so one handler path refreshes the grid and the
     * counts together.
     */
    private final int Update_Detail = 34;
    @SuppressLint("HandlerLeak")
    private Handler myHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == Update_Detail){
                adapter.setLists(roomRollCallDetailModelList);

                // The reset makes a room that is absent from detailBeans show zero in every label,
                // instead of numbers from an earlier reply.
                totalNum = 0;
                finishedSignNum = 0;
                unfinishedSignNum = 0;
                timeoutSignNum = 0;
                cancleSignNum = 0;
                for(int j=0; j<detailBeans.size(); j++){
                    // The unit id is converted to a String for comparison with the roomId extra,
                    // so unit id 12 matches "12" but not "012"; if several entries match, the loop
                    // keeps the counts of the last one.
                    if(String.valueOf(detailBeans.get(j).getUnitId()).equals(roomId)){
                        totalNum          = detailBeans.get(j).getTotalNum();
                        finishedSignNum   = detailBeans.get(j).getFinishedNum();
                        unfinishedSignNum = detailBeans.get(j).getWaitingNum();
                        timeoutSignNum    = detailBeans.get(j).getTimeoutNum();
                        cancleSignNum     = detailBeans.get(j).getCanceledNum();
                    }
                }

                // Prefixing "" turns each count into text; passing a bare int to setText would be
                // read as a string resource id.
                needSignView.setText(""+totalNum);
                finishedSignView.setText(""+finishedSignNum);
                unfinishedSignView.setText(""+unfinishedSignNum);
                timeoutSignView.setText(""+timeoutSignNum);
                canceledSignView.setText(""+cancleSignNum);
            }
        }
    };

}
