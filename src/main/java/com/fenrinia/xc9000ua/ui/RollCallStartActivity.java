/*
 * Lets the user pick a roll-call duration and a set of rooms, then asks the server to start a roll
 * call. On each resume the screen registers itself with the NetworkData singleton as both data and
 * state listener and requests the duration list and the area/room list. The callbacks copy each
 * result into a field and post a message to myHandle, which refreshes the duration rows or the
 * room list. The start button runs checkData to build comma-separated id strings and read the
 * chosen duration, then calls start_roll_call. A successful start opens the detail screen with the
 * task id and end time, and a failure is shown as a toast through the handler.
 */
package com.fenrinia.xc9000ua.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.OnRollCallDataChangeListener;
import com.fenrinia.xc9000ua.api.OnRollCallStateListener;
import com.fenrinia.xc9000ua.api.adpter.RollCall.ExpandRollCallAreaDataAdapter;
import com.fenrinia.xc9000ua.api.event.ExpandDataChangeEvent;
import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomModel;
import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomRollCallDetailModel;
import com.fenrinia.xc9000ua.api.model.rollcall.LoginInfoModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallDetailModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallRecodeModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallTimeModel;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.lib_common.utils.DataTimeUtil;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class RollCallStartActivity  extends BaseActivity implements OnRollCallDataChangeListener,
        OnRollCallStateListener, View.OnClickListener {
    private String TAG = "RollCallStartActivity";
    private boolean isVisiable = false;
    /**
     * Message codes for myHandle: Update_Time redraws the duration rows, Update_Room refreshes the
     * room list and START_CALL_ERRO shows the error text carried in msg.obj.
     */
    private final int Update_Time = 0X20;
    private final int Update_Room = 0X21;
    private final int START_CALL_ERRO = 0X22;
    /**
     * Durations as last received from the server; refilled in place by each onRollCallTimeData
     * call.
     */
    private List<RollCallTimeModel> callTimeModelList = new ArrayList<>();
    /**
     * Duration strings in minutes, one per visible row, so row 1 reads index 0, row 2 index 1 and
     * row 3 index 2.
     */
    private List<String> timeList = new ArrayList<>();
    /**
     * Index into timeList set by tapping a duration row; -1 means nothing chosen yet, which
     * checkData rejects.
     */
    private int currentTime = -1;
    /**
     * The adapter is built on this same list instance, so updates must clear and refill it rather
     * than assign a new list.
     */
    private List<AreaRoomModel> areaRoomModelArrayList = new ArrayList<>();
    /**
     * Rebuilt on every checkData call. The area id is appended once per selected room, so the two
     * strings stay paired by position: area 5 with rooms 11 and 12 selected gives "5,5," and
     * "11,12,", trailing comma kept.
     */
    private StringBuffer sbAreaId = new StringBuffer();
    private StringBuffer sbRoomId = new StringBuffer();
    /**
     * Duration sent with start_roll_call, later parsed as minutes to compute the end time.
     */
    private String rollCallTimeLen = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roll_call_start);
        // Registration lets getExpandDataChangeEvent receive selection changes from the list;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing both listeners stops network answers from reaching this screen while it is
        // hidden; onResume sets them again.
        NetworkData.getInstance().setRollCallDataChangeListener(null);
        NetworkData.getInstance().setRollCallStateListener(null);
        dismissLoadingDialog();
        isVisiable = false;
    }

    @Override
    public void onResume() {//每次进入都要加载网络数据
        super.onResume();
        // Listeners are set before the requests below so that their answers arrive here.
        NetworkData.getInstance().setRollCallDataChangeListener(this);
        NetworkData.getInstance().setRollCallStateListener(this);
        // Both lists are requested on every resume, so returning to the screen always reloads
        // them.
        // Shown before the requests go out: an answer that comes back first still finds it to close.
        showLoadingDialog();
        NetworkData.getInstance().get_roll_call_time();
        NetworkData.getInstance().get_areaRoom_list(Constant.Roll_Call_UserId);
        isVisiable = true;
    }

    private void initView() {
        titleName = findViewById(R.id.title_name);
        titleSetting = findViewById(R.id.title_setting);
        rollCallTime1Layout = findViewById(R.id.roll_call_time_1_ll);
        rollCallTime2Layout = findViewById(R.id.roll_call_time_2_ll);
        rollCallTime3Layout = findViewById(R.id.roll_call_time_3_ll);
        rollCallTime1Text = findViewById(R.id.roll_call_time_1_tv);
        rollCallTime2Text = findViewById(R.id.roll_call_time_2_tv);
        rollCallTime3Text = findViewById(R.id.roll_call_time_3_tv);
        rollCallTime1Image = findViewById(R.id.roll_call_time_1_img);
        rollCallTime2Image = findViewById(R.id.roll_call_time_2_img);
        rollCallTime3Image = findViewById(R.id.roll_call_time_3_img);
        rollCallStartRecyclerView = findViewById(R.id.roll_call_start_recyclerview);
        selectAllImage = findViewById(R.id.roll_call_start_select_all);

        titleSetting.setOnClickListener(this);
        findViewById(R.id.roll_call_start_ll).setOnClickListener(this);
        findViewById(R.id.roll_call_time_1_ll).setOnClickListener(this);
        findViewById(R.id.roll_call_time_2_ll).setOnClickListener(this);
        findViewById(R.id.roll_call_time_3_ll).setOnClickListener(this);
        findViewById(R.id.roll_call_start_select_all).setOnClickListener(this);

        titleName.setText(getResources().getString(R.string.roll_call_start));
        // Must run after the recycler view field is assigned above, since initData attaches the
        // layout manager and adapter to it.
        initData();

    }

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rollCallStartRecyclerView.setLayoutManager(layoutManager);
        // The adapter shares areaRoomModelArrayList, so room selections made in the list are read
        // back from that list in checkData and in the event handler.
        adapter = new ExpandRollCallAreaDataAdapter(getBaseContext(), areaRoomModelArrayList);
        rollCallStartRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns true only when a valid duration index is chosen and at least one room is selected;
     * as side effects it fills sbAreaId, sbRoomId and rollCallTimeLen, which onClick then sends.
     */
    private boolean checkData() {
        sbAreaId = new StringBuffer();
        sbRoomId = new StringBuffer();
        for (int i = 0; i < areaRoomModelArrayList.size(); i++) {
            // Areas whose room list is null contribute nothing.
            if (areaRoomModelArrayList.get(i).getRooms() != null) {
                for (int j = 0; j < areaRoomModelArrayList.get(i).getRooms().size(); j++) {
                    if (areaRoomModelArrayList.get(i).getRooms().get(j).isSelect()) {
                        sbRoomId.append(areaRoomModelArrayList.get(i).getRooms().get(j).getId() + ",");
                        sbAreaId.append(areaRoomModelArrayList.get(i).getId() + ",");
                    }
                }
            }
        }
        // Duration is checked before rooms, so with neither chosen only the duration toast
        // appears.
        if (currentTime < 0 || currentTime >= timeList.size()) {
            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.roll_call_time_erro_tips));
            return false;
        } else {
            // A reloaded timeList may be shorter than when currentTime was chosen, so an index
            // past its end counts as no duration chosen.
            rollCallTimeLen = timeList.get(currentTime);
        }

        // Both builders grow together, one entry per selected room, so either being empty means no
        // room is selected.
        if (StringUtil.isNullOrEmpty(sbAreaId.toString()) || StringUtil.isNullOrEmpty(sbRoomId.toString())) {
            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.roll_call_area_erro_tips));
            return false;
        }
        return true;
    }

    TextView titleName, titleSetting;
    LinearLayout rollCallTime1Layout, rollCallTime2Layout, rollCallTime3Layout;
    TextView rollCallTime1Text, rollCallTime2Text, rollCallTime3Text;
    ImageView rollCallTime1Image, rollCallTime2Image, rollCallTime3Image;
    RecyclerView rollCallStartRecyclerView;
    ImageView selectAllImage;
    private ExpandRollCallAreaDataAdapter adapter;

    @Override
    public void onClick(View view) {
        // Taps that come too soon after the previous one are ignored, which keeps a double tap on
        // start from sending two start requests.
        if (FastClickUtil.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.title_setting) {
            finish();
        } else if (id == R.id.roll_call_start_ll) {
            // The outcome arrives asynchronously in onStartRollCallState.
            if (checkData()) {
                NetworkData.getInstance().start_roll_call(Constant.Roll_Call_UserId, sbAreaId.toString(), sbRoomId.toString(), rollCallTimeLen);
            }

        } else if (id == R.id.roll_call_time_1_ll) {
            // The three rows act as radio buttons: only the tapped row's image is selected and
            // currentTime takes that row's index.
            rollCallTime3Image.setSelected(false);
            rollCallTime2Image.setSelected(false);
            rollCallTime1Image.setSelected(true);
            currentTime = 0;

        } else if (id == R.id.roll_call_time_2_ll) {
            rollCallTime3Image.setSelected(false);
            rollCallTime2Image.setSelected(true);
            rollCallTime1Image.setSelected(false);
            currentTime = 1;
        } else if (id == R.id.roll_call_time_3_ll) {
            rollCallTime3Image.setSelected(true);
            rollCallTime2Image.setSelected(false);
            rollCallTime1Image.setSelected(false);
            currentTime = 2;
        } else if (id == R.id.roll_call_start_select_all) {
            // Select-all flips its own state first, then pushes that state to every row through
            // the adapter.
            selectAllImage.setSelected(!selectAllImage.isSelected());
            adapter.setSelectAll(selectAllImage.isSelected());
        }
    }


    /**
     * EventBus 观察防点名数据改变通知
     *
     * @param event
     */
    @Subscribe
    public void getExpandDataChangeEvent(ExpandDataChangeEvent event) {
        // After redrawing, recomputes select-all: it ends true only if every non-null area is
        // selected and all its rooms are selected. Null entries are skipped and an empty list
        // leaves it true. For example, two selected areas where one room of the second is
        // unselected gives false.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            boolean isClick = true;
            for (int i = 0; i < areaRoomModelArrayList.size(); i++) {
                if (areaRoomModelArrayList.get(i) != null) {
                    if (areaRoomModelArrayList.get(i).isAreaSeclect()) {
                        for (int j = 0; j < areaRoomModelArrayList.get(i).getRooms().size(); j++) {
                            if (!areaRoomModelArrayList.get(i).getRooms().get(j).isSelect()) {
                                isClick = false;
                                // This break leaves only the room loop; the area loop keeps
                                // running, but isClick can no longer return to true.
                                break;
                            }
                        }
                    } else {
                        isClick = false;
                        break;
                    }
                }
            }
            if (isClick) {
                selectAllImage.setSelected(true);
            } else {
                selectAllImage.setSelected(false);
            }
        }
    }

    /**
     * This listener method and the other empty ones below carry data this screen does not use.
     */
    @Override
    public void onLoginInfoData(LoginInfoModel result) {

    }

    @Override
    public void onRollCallTimeData(List<RollCallTimeModel> list) {
        Log.d(TAG, TAG + "   list=" + list.size());
        callTimeModelList.clear();
        callTimeModelList.addAll(list);
        // View updates are posted to myHandle instead of done here; the handler was created with
        // the activity, so it runs them on the main thread.
        myHandle.sendEmptyMessage(Update_Time);
    }

    @Override
    public void onRollCallDetailData(RollCallDetailModel rollCallDetail) {

    }

    @Override
    public void onRollCallRecodeData(List<RollCallRecodeModel> result) {

    }

    @Override
    public void onAreaRoomData(List<AreaRoomModel> result) {
        // The loading dialog is closed only when the room list arrives, not when the durations
        // arrive.
        dismissLoadingDialog();
        areaRoomModelArrayList.clear();
        areaRoomModelArrayList.addAll(result);
        myHandle.sendEmptyMessage(Update_Room);
    }

    @Override
    public void onAreaRoomRollCallDetailModel(List<AreaRoomRollCallDetailModel> areaRoomRollCallDetailModels) {

    }

    @Override
    public void onStopRollCallState(boolean isSuccess, String errorMessage) {

    }

    @Override
    public void onStartRollCallState(boolean successStart, String errorMessage, String taskId) {
        if (successStart) {
            Bundle bundle = new Bundle();
            bundle.putString("taskId", taskId);
            bundle.putString("isfinised", getResources().getString(R.string.roll_call_unfinished));
            // End time is now plus the duration in milliseconds: "20" gives 20 × 60 × 1000 =
            // 1,200,000 ms. Integer.parseInt throws if rollCallTimeLen is not a plain integer.
            bundle.putString("endTime", DataTimeUtil.getCurrentTimeAfterMin("yyyy-MM-dd HH:mm:ss", (Integer.parseInt(rollCallTimeLen) * 60 * 1000)));
            openActivityAndFinish(RollCallDetailActivity.class, bundle);
        } else {
            // The server's error text travels in msg.obj and is shown as a toast by myHandle.
            Message message = new Message();
            message.what = START_CALL_ERRO;
            message.obj = errorMessage;
            myHandle.sendMessage(message);
        }
    }

    private Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Fills timeList and the row texts from callTimeModelList. Zero entries fall back
                // to 10, 20 and 30 minutes on all three rows; one or two entries hide the unused
                // rows; three or more use only the first three. currentTime and the row images are
                // not reset, so checkData's bounds check catches an index the new list no longer
                // has.
                case Update_Time://更时间显示
                    if (callTimeModelList.size() == 0) {
                        rollCallTime1Layout.setVisibility(View.VISIBLE);
                        rollCallTime2Layout.setVisibility(View.VISIBLE);
                        rollCallTime3Layout.setVisibility(View.VISIBLE);
                        timeList.clear();
                        timeList.add("10");
                        timeList.add("20");
                        timeList.add("30");
                        rollCallTime1Text.setText(String.format(getResources().getString(R.string.roll_call_time), timeList.get(0)));
                        rollCallTime2Text.setText(String.format(getResources().getString(R.string.roll_call_time), timeList.get(1)));
                        rollCallTime3Text.setText(String.format(getResources().getString(R.string.roll_call_time), timeList.get(2)));
                    } else if (callTimeModelList.size() == 1) {
                        rollCallTime1Layout.setVisibility(View.VISIBLE);
                        rollCallTime2Layout.setVisibility(View.GONE);
                        rollCallTime3Layout.setVisibility(View.GONE);
                        timeList.clear();
                        timeList.add(callTimeModelList.get(0).getLength() + "");
                        rollCallTime1Text.setText(String.format(getResources().getString(R.string.roll_call_time), timeList.get(0)));
                    } else if (callTimeModelList.size() == 2) {
                        rollCallTime1Layout.setVisibility(View.VISIBLE);
                        rollCallTime2Layout.setVisibility(View.VISIBLE);
                        rollCallTime3Layout.setVisibility(View.GONE);
                        timeList.clear();
                        timeList.add(callTimeModelList.get(0).getLength() + "");
                        timeList.add(callTimeModelList.get(1).getLength() + "");
                        rollCallTime1Text.setText(String.format(getResources().getString(R.string.roll_call_time), timeList.get(0)));
                        rollCallTime2Text.setText(String.format(getResources().getString(R.string.roll_call_time), timeList.get(1)));
                    } else if (callTimeModelList.size() == 3) {
                        rollCallTime1Layout.setVisibility(View.VISIBLE);
                        rollCallTime2Layout.setVisibility(View.VISIBLE);
                        rollCallTime3Layout.setVisibility(View.VISIBLE);
                        timeList.clear();
                        timeList.add(callTimeModelList.get(0).getLength() + "");
                        timeList.add(callTimeModelList.get(1).getLength() + "");
                        timeList.add(callTimeModelList.get(2).getLength() + "");
                        rollCallTime1Text.setText(String.format(getResources().getString(R.string.roll_call_time), timeList.get(0)));
                        rollCallTime2Text.setText(String.format(getResources().getString(R.string.roll_call_time), timeList.get(1)));
                        rollCallTime3Text.setText(String.format(getResources().getString(R.string.roll_call_time), timeList.get(2)));
                    } else {
                        rollCallTime1Layout.setVisibility(View.VISIBLE);
                        rollCallTime2Layout.setVisibility(View.VISIBLE);
                        rollCallTime3Layout.setVisibility(View.VISIBLE);
                        timeList.clear();
                        timeList.add(callTimeModelList.get(0).getLength() + "");
                        timeList.add(callTimeModelList.get(1).getLength() + "");
                        timeList.add(callTimeModelList.get(2).getLength() + "");
                        rollCallTime1Text.setText(String.format(getResources().getString(R.string.roll_call_time), timeList.get(0)));
                        rollCallTime2Text.setText(String.format(getResources().getString(R.string.roll_call_time), timeList.get(1)));
                        rollCallTime3Text.setText(String.format(getResources().getString(R.string.roll_call_time), timeList.get(2)));
                    }
                    break;
                case Update_Room:
                    // The adapter already holds the refilled list, so a refresh is enough to show
                    // it.
                    adapter.notifyDataSetChanged();
                    break;
                case START_CALL_ERRO:
                    String erro = (String) msg.obj;
                    MyToast.ToastShow(getBaseContext(), erro);
                    break;
            }
        }
    };
}
