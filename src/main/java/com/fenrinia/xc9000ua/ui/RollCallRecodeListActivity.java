/*
 * Shows the roll-call records for the user id held in Constant.Roll_Call_UserId as a vertical
 * list, and opens RollCallDetailActivity for a tapped record. Each time the screen resumes, it
 * registers itself with the NetworkData singleton as the roll-call data listener, shows a loading
 * dialog and requests the list. It unregisters on pause, so results stop arriving while the screen
 * is hidden. Results land in onRollCallRecodeData, which refills the shared list and posts a
 * message so the Handler gives that list to the adapter on the main thread.
 */
package com.fenrinia.xc9000ua.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.OnRollCallDataChangeListener;
import com.fenrinia.xc9000ua.api.adpter.RollCall.RollCallRecodsAdapter;
import com.fenrinia.xc9000ua.api.adpter.base.OnItemClickListener;
import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomModel;
import com.fenrinia.xc9000ua.api.model.rollcall.LoginInfoModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallRecodeModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallTimeModel;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RollCallRecodeListActivity extends BaseActivity implements OnRollCallDataChangeListener, View.OnClickListener{
    TextView titleNameView;
    RecyclerView recodeRecyclerView;

    private RollCallRecodsAdapter rollCallRecodsAdapter;
    /**
     * Backing list shared with the adapter and the item click listener; a clicked position from
     * the adapter is used directly as an index into this list.
     */
    private List<RollCallRecodeModel> rollCallRecodeModelList = new ArrayList<>();
    /**
     * Message code that tells myHandle to push the refilled list to the adapter.
     */
    private final int Update_Recod = 34;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roll_call_recodelist);

        initView();
    }


    private void initView(){
        titleNameView = findViewById(R.id.title_name);
        recodeRecyclerView = findViewById(R.id.roll_call_recode_list_recyclerview);
        findViewById(R.id.title_setting).setOnClickListener(this);

        titleNameView.setText(getResources().getString(R.string.roll_call_recode_list));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recodeRecyclerView.setLayoutManager(linearLayoutManager);
        rollCallRecodsAdapter = new RollCallRecodsAdapter(getBaseContext(), rollCallRecodeModelList);
        recodeRecyclerView.setAdapter(rollCallRecodsAdapter);
        rollCallRecodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // Appending "" turns the sid into a String whatever its type, so all three values
                // reach RollCallDetailActivity as String extras.
                bundle.putString("taskId", rollCallRecodeModelList.get(position).getSid()+"");
                bundle.putString("isfinised", rollCallRecodeModelList.get(position).getFinished());
                bundle.putString("endTime", rollCallRecodeModelList.get(position).getEndTime());
                openActivity(RollCallDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissLoadingDialog();
        // Clearing the listener keeps replies that arrive after pause from being delivered here;
        // dismissing the dialog keeps it from staying up while a request is still pending.
        NetworkData.getInstance().setRollCallDataChangeListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered before the request so the reply can reach this activity; when
        // the user id is null or empty, no request is made and the list keeps its old contents.
        NetworkData.getInstance().setRollCallDataChangeListener(this);
        if(!StringUtil.isNullOrEmpty(Constant.Roll_Call_UserId)){
            showLoadingDialog();
            NetworkData.getInstance().get_roll_call_list(Constant.Roll_Call_UserId);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that FastClickUtil reports as too close to the previous one.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        // The title_setting view serves as the back button on this screen.
        if(id == R.id.title_setting){
            finish();
        }
    }

    @Override
    public void onLoginInfoData(LoginInfoModel loginInfoModel) {

    }

    @Override
    public void onRollCallRecodeData(List<RollCallRecodeModel> rollCallRecodeModels) {
        dismissLoadingDialog();
        // Clearing first means a null or empty reply empties the screen instead of leaving old
        // records shown.
        rollCallRecodeModelList.clear();
        if(rollCallRecodeModels!=null && rollCallRecodeModels.size()>0){
            rollCallRecodeModelList.addAll(rollCallRecodeModels);
        }
        // The adapter update is deferred to myHandle, so the view is only touched from
        // handleMessage on the Handler's looper.
        myHandle.sendEmptyMessage(Update_Recod);
    }

    @Override
    public void onAreaRoomData(List<AreaRoomModel> areaRoomModelList) {

    }


    @Override
    public void onRollCallTimeData(List<RollCallTimeModel> rollCallTimeModelList) {

    }

    @SuppressLint("HandlerLeak")
    private Handler myHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == Update_Recod)
            {
                // The adapter gets the same list object it was built with; its contents were
                // already replaced in onRollCallRecodeData.
                rollCallRecodsAdapter.setLists(rollCallRecodeModelList);
            }
        }
    };
}
