/*
 * Shows the sign-in progress of one roll-call task, broken down by unit, with totals for needed,
 * finished, waiting, timed-out and cancelled sign-ins. The task id, finished state and end time
 * arrive as intent extras. While the activity is resumed, it is NetworkData's roll-call state
 * listener and requests the detail, and onPause removes it. Detail and stop results come back
 * through listener callbacks, and UI work is posted to myHandle. A row tap opens
 * RollCallRoomDetailActivity for that unit, and the header can refresh, stop the task, or collapse
 * and expand all rows.
 */
package com.fenrinia.xc9000ua.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.OnRollCallStateListener;
import com.fenrinia.xc9000ua.api.adpter.RollCall.RollCallDetailAdapter;
import com.fenrinia.xc9000ua.api.adpter.base.OnItemClickListener;
import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomRollCallDetailModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallDetailModel;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.lib_common.utils.DataTimeUtil;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class RollCallDetailActivity extends BaseActivity implements OnRollCallStateListener, View.OnClickListener {
    private String TAG = "RollCallDetailActivity";
    private RollCallDetailAdapter adapter;
    TextView titleNameView;
    TextView settingView;
    TextView saveView;
    TextView needSignNumView;
    TextView finishedSignNumView;
    TextView unfinishedSignNumView;
    TextView timeoutSignNumView;
    TextView canceledSignNumView;
    TextView expandView;
    RecyclerView detailRecyclerView;
    LinearLayout stopLayout;
    TextView stopTextView;

    private String taskId = "";
    private String isfinised = "";
    private String endTime = "";
    private int totalNum;
    private int finishedSignNum;
    private int unfinishedSignNum;
    private int timeoutSignNum;
    private int cancleSignNum;
    /**
     * Shared with the adapter; onRollCallDetailData refills it in place and the handler recomputes
     * the totals from it.
     */
    private List<RollCallDetailModel.RetBean> retBeans = new ArrayList<>();

    /**
     * Rows start expanded; the expand control flips this and copies the opposite into each bean's
     * collapse flag.
     */
    private boolean isExpand = true;

    /**
     * Message codes for myHandle; they only need to differ from each other.
     */
    private final int Update_Detail = 34;
    private final int Stop_Detail = 35;
    /**
     * Created on the main thread, so handleMessage runs there and may touch views whichever thread
     * the network callback used.
     */
    private Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Update_Detail:
                    adapter.setLists(retBeans);
                    // Counters are reset before summing so a refresh does not add onto old totals.
                    // For two units with totals 10 and 5 and finished counts 4 and 5, the header
                    // shows 15 needed and 9 finished.
                    totalNum = 0;
                    finishedSignNum = 0;
                    unfinishedSignNum = 0;
                    timeoutSignNum = 0;
                    cancleSignNum = 0;
                    for (int i = 0; i < retBeans.size(); i++) {
                        totalNum = totalNum + retBeans.get(i).getTotalNum();
                        finishedSignNum = finishedSignNum + retBeans.get(i).getFinishedNum();
                        unfinishedSignNum = unfinishedSignNum + retBeans.get(i).getWaitingNum();
                        timeoutSignNum = timeoutSignNum + retBeans.get(i).getTimeoutNum();
                        cancleSignNum = cancleSignNum + retBeans.get(i).getCanceledNum();
                    }
                    needSignNumView.setText(totalNum + "");
                    finishedSignNumView.setText(finishedSignNum + "");
                    unfinishedSignNumView.setText(unfinishedSignNum + "");
                    timeoutSignNumView.setText(timeoutSignNum + "");
                    canceledSignNumView.setText(cancleSignNum + "");

                    // isfinised is compared with the localized roll_call_unfinished text, so the
                    // extra must carry that same text; in that case the stop label includes what
                    // DataTimeUtil.getCompareDateMinuteStr returns for endTime.
                    if (!StringUtil.isNullOrEmpty(isfinised) && isfinised.equals(getResources().getString(R.string.roll_call_unfinished))) {
                        stopTextView.setText(String.format(getResources().getString(R.string.roll_call_end_call_info), DataTimeUtil.getCompareDateMinuteStr(endTime) + ""));
                    } else {
                        stopTextView.setText(getResources().getString(R.string.roll_call_end_call));
                    }
                    break;
                case Stop_Detail:
                    // Shows the server's failure message, then closes the screen.
                    MyToast.ToastShow(getBaseContext(), (String) msg.obj);
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roll_call_detail);
        initView();
        initData();
    }

    private void initData() {
        // The adapter gets the same retBeans list the callbacks refill.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this.getBaseContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        detailRecyclerView.setLayoutManager(mLinearLayoutManager);
        adapter = new RollCallDetailAdapter(getBaseContext(), retBeans);
        detailRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Passes the task id and the tapped unit's id, as text, and its name to the
                // per-room detail screen.
                Bundle bundle = new Bundle();
                bundle.putString("taskId", taskId);
                bundle.putString("roomId", retBeans.get(postion).getUnitId() + "");
                bundle.putString("roomName", retBeans.get(postion).getName());
                openActivity(RollCallRoomDetailActivity.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }
        });
    }

    private void initView() {
        titleNameView = findViewById(R.id.title_name);
        settingView = findViewById(R.id.title_setting);
        saveView = findViewById(R.id.title_save);
        needSignNumView = findViewById(R.id.roll_call_detail_need_sign_tv);
        finishedSignNumView = findViewById(R.id.roll_call_detail_finished_sign_tv);
        unfinishedSignNumView = findViewById(R.id.roll_call_detail_unfinished_sign_tv);
        timeoutSignNumView = findViewById(R.id.roll_call_detail_timeout_sign_tv);
        canceledSignNumView = findViewById(R.id.roll_call_detail_canceled_sign_tv);
        expandView = findViewById(R.id.roll_call_detail_expand);
        detailRecyclerView = findViewById(R.id.roll_call_detail_recycleview);
        stopLayout = findViewById(R.id.roll_call_detail_stop_ll);
        stopTextView = findViewById(R.id.roll_call_detail_stop_tv);
        findViewById(R.id.title_setting).setOnClickListener(this);
        findViewById(R.id.title_save).setOnClickListener(this);
        findViewById(R.id.roll_call_detail_expand).setOnClickListener(this);
        findViewById(R.id.roll_call_detail_stop_ll).setOnClickListener(this);
        // A missing extra is null; the null-or-empty checks treat a missing taskId or isfinised
        // like an empty one.
        taskId = getIntent().getStringExtra("taskId");
        isfinised = getIntent().getStringExtra("isfinised");
        endTime = getIntent().getStringExtra("endTime");
        Log.d(TAG, TAG + "   taskId==" + taskId);
        titleNameView.setText(getResources().getString(R.string.roll_call_detail));
        saveView.setText(getResources().getString(R.string.roll_call_refresh));
        // The stop control and the refresh action appear only for an unfinished task.
        if (!StringUtil.isNullOrEmpty(isfinised) && isfinised.equals(getResources().getString(R.string.roll_call_unfinished))) {
            stopLayout.setVisibility(View.VISIBLE);
            saveView.setVisibility(View.VISIBLE);
        } else {
            stopLayout.setVisibility(View.GONE);
            saveView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        //退出
        if (id == R.id.title_setting) {
            finish();
        //刷新
        } else if (id == R.id.title_save) {
            if (!StringUtil.isNullOrEmpty(taskId)) {
                showLoadingDialog();
                NetworkData.getInstance().get_roll_call_sign_detail(taskId);
            }
        } else if (id == R.id.roll_call_detail_expand) {
            // isExpand starts true, so the first tap collapses all rows and shows the expand
            // label.
            isExpand = !isExpand;
            if (isExpand) {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_downoutlined_blue);
                // 这一步必须要做,否则不会显示.
                expandView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                expandView.setText(getResources().getString(R.string.roll_call_detail_collops));
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.icon_rightoutlined_blue);
                // 这一步必须要做,否则不会显示.
                expandView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                expandView.setText(getResources().getString(R.string.roll_call_detail_expand));
            }
            // Every bean gets the same flag, then the whole list is redrawn.
            for (int i = 0; i < retBeans.size(); i++) {
                retBeans.get(i).setColloaps(!isExpand);
            }
            adapter.notifyDataSetChanged();
        } else if (id == R.id.roll_call_detail_stop_ll) {

            if (!StringUtil.isNullOrEmpty(taskId)) {
                // The outcome arrives later in onStopRollCallState.
                NetworkData.getInstance().stop_roll_call(taskId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissLoadingDialog();
        // Detaching stops callbacks reaching a paused activity; onResume attaches it again and
        // re-requests the detail.
        NetworkData.getInstance().setRollCallStateListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        NetworkData.getInstance().setRollCallStateListener(this);
        if (!StringUtil.isNullOrEmpty(taskId)) {
            // The loading dialog stays up until onRollCallDetailData or onPause dismisses it.
            showLoadingDialog();
            NetworkData.getInstance().get_roll_call_sign_detail(taskId);
        }
    }

    @Override
    public void onStartRollCallState(boolean result, String taskId, String taskName) {

    }

    @Override
    public void onStopRollCallState(boolean result, String msg) {
        // A successful stop closes at once; a failure goes through the handler so the toast and
        // finish run on the main thread.
        if (result) {
            finish();
        } else {
            Message message = new Message();
            message.what = Stop_Detail;
            message.obj = msg;
            myHandle.sendMessage(message);
        }
    }

    @Override
    public void onRollCallDetailData(RollCallDetailModel rollCallDetailModel) {
        // A null model leaves the current rows untouched but still ends the loading dialog.
        if (rollCallDetailModel != null) {
            retBeans.clear();
            retBeans.addAll(rollCallDetailModel.getRet());
            myHandle.sendEmptyMessage(Update_Detail);
        }
        dismissLoadingDialog();
    }


    @Override
    public void onAreaRoomRollCallDetailModel(List<AreaRoomRollCallDetailModel> areaRoomRollCallDetailModel) {

    }
}
