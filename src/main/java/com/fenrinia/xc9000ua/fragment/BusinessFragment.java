/*
 * Shows the business portal tab, switching between a content panel and an empty panel depending on
 * whether a roll-call login succeeded. On resume it checks four stored settings (account,
 * password, server address, port). If all are set it asks NetworkData to verify the login. The
 * answer returns through OnRollCallDataChangeListener, which then requests the area-room list.
 * Every callback only posts a message to myHandle, so all view changes happen in handleMessage.
 * EventBus events rerun the login check or set the chosen area name, and clicks route to other
 * activities.
 */
package com.fenrinia.xc9000ua.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.OnRollCallDataChangeListener;
import com.fenrinia.xc9000ua.api.event.HomeEvent;
import com.fenrinia.xc9000ua.api.event.RollCallAreaSelectEvent;
import com.fenrinia.xc9000ua.api.event.RollCallEvent;
import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomModel;
import com.fenrinia.xc9000ua.api.model.rollcall.LoginInfoModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallRecodeModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallTimeModel;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseFragment;
import com.fenrinia.xc9000ua.common.dailog.RoolcallAreaDialog;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.ui.NetSettingActivity;
import com.fenrinia.xc9000ua.ui.PatrolRecodeListActivity;
import com.fenrinia.xc9000ua.ui.ReserveActivity;
import com.fenrinia.xc9000ua.ui.RollCallRecodeListActivity;
import com.fenrinia.xc9000ua.ui.RollCallStartActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends BaseFragment implements OnRollCallDataChangeListener, View.OnClickListener {

    /**
     * Refilled in place by onAreaRoomData. The same list instance is handed to the area dialog
     * when it is first created.
     */
    private List<AreaRoomModel> areaRoomModelArrayList = new ArrayList<>();
    LinearLayout emptyLayout;
    LinearLayout contentLayout;
    TextView areaText;
    TextView needSignText;
    TextView finishedSignText;
    TextView unfinishedSignText;
    TextView timeoutSignText;
    TextView canceledSignText;
    private View bootView;
    /**
     * Created lazily by showAreDialog on the first click that finds a non-empty list, then reused
     * for later clicks.
     */
    private RoolcallAreaDialog roolcallAreaDialog;
    private String TAG = "BusinessFragment";

    /**
     * The dialog may never have been created, for example when every switch click found an empty
     * list, hence the null check.
     */
    private void dissmissAreaDialog() {
        if (roolcallAreaDialog != null) {
            roolcallAreaDialog.dismiss();
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public BusinessFragment() {
    }

    /**
     * Set after the first non-empty area list, so later lists do not replace the area name already
     * on screen; no shown code resets it.
     */
    private boolean isUpdateView = false;

    /**
     * Clears before adding so the list holds only the latest server result, then defers the text
     * update to the handler's Update_Room case.
     */
    @Override
    public void onAreaRoomData(List<AreaRoomModel> rollCallTimeModels) {
        dismissLoadingDialog();
        areaRoomModelArrayList.clear();
        areaRoomModelArrayList.addAll(rollCallTimeModels);
        myHandle.sendEmptyMessage(Update_Room);
    }

    @Override
    public void onRollCallRecodeData(List<RollCallRecodeModel> rollCallTimeModels) {

    }

    @Override
    public void onRollCallTimeData(List<RollCallTimeModel> rollCallTimeModels) {


    }

    /**
     * The model argument is ignored; Update_View reads Constant.IS_Roll_Call_Online and
     * Constant.Roll_Call_UserId instead.
     */
    @Override
    public void onLoginInfoData(LoginInfoModel rollCallTimeModels) {
        myHandle.sendEmptyMessage(Update_View);

    }

    /**
     * Message codes for myHandle; the switch below decides what each one does.
     */
    final private int Check_Login_info = 32;
    final private int Update_View = 33;
    final private int Update_Recod = 34;
    final private int Update_Room = 36;
    final private int DissMiss_Loading = 37;

    private Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DissMiss_Loading:
                    dismissLoadingDialog();
                    break;
                // If any of the four settings is empty, the server is skipped: the fragment is
                // marked offline and Update_View shows the empty panel. Otherwise the server reply
                // arrives later through onLoginInfoData, which also posts Update_View.
                case Check_Login_info:
                    if (StringUtil.isNullOrEmpty(preferences.getPOLICE_ACCOUNT("police_account")) ||
                            StringUtil.isNullOrEmpty(preferences.getPOLICE_PASSWORD("police_password")) ||
                            StringUtil.isNullOrEmpty(preferences.getNET_BUSINESS_ADDRESS("net_business_address")) ||
                            StringUtil.isNullOrEmpty(preferences.getNET_BUSINESS_PORT("net_business_port"))
                    ) {
                        Constant.IS_Roll_Call_Online = false;
                        myHandle.sendEmptyMessage(Update_View);
                    } else {
                        NetworkData.getInstance().check_user_login(preferences.getPOLICE_ACCOUNT("police_account"), preferences.getPOLICE_PASSWORD("police_password"));
                    }
                    break;
                case Update_View:
                    // The refresh is skipped unless the current tab is the business portal, so a
                    // login answer arriving while another tab is shown changes nothing.
                    if (Constant.currentTab.equals(getResources().getString(R.string.business_portal))) {
                        showLoadingDialog();
                        // With no user id no list is requested, and only the delayed
                        // DissMiss_Loading message closes the loading dialog.
                        if (!StringUtil.isNullOrEmpty(Constant.Roll_Call_UserId)) {
                            NetworkData.getInstance().get_areaRoom_list(Constant.Roll_Call_UserId);
                        }
                        // After 3000 ms, dismissLoadingDialog() runs regardless of whether an area
                        // list has arrived. onAreaRoomData also calls it directly.
                        myHandle.sendEmptyMessageDelayed(DissMiss_Loading, 3000);
                        updateView();
                    }
                    break;
                case Update_Room:
                    // Example: the first list [A, B] sets the text to "A" and sets isUpdateView. A
                    // later list [C] leaves "A". An empty list always shows the error string,
                    // whatever the flag.
                    if (areaRoomModelArrayList.size() > 0) {
                        if (!isUpdateView) {
                            isUpdateView = true;
                            areaText.setText(areaRoomModelArrayList.get(0).getName());
                        }
                    } else {
                        areaText.setText(getResources().getString(R.string.patrol_state_erro));
                    }
                    break;
            }
        }
    };


    /**
     * Online shows the content panel with all five counters reset to "-". Offline hides it and
     * shows the empty panel.
     */
    private void updateView() {
        if (Constant.IS_Roll_Call_Online) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            canceledSignText.setText("-");
            finishedSignText.setText("-");
            unfinishedSignText.setText("-");
            needSignText.setText("-");
            timeoutSignText.setText("-");
        } else {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated before initView, which looks up every child through bootView.
        bootView = inflater.inflate(R.layout.fragment_business_patrol, container, false);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        Log.d("LifeCycle", TAG + "==============onCreateView");
        initView();
        return bootView;
    }

    /**
     * Uses the list as it stands at the time of the click, which may predate the request just sent
     * from onClick.
     */
    private void showAreDialog() {
        if (areaRoomModelArrayList.size() > 0) {
            if (roolcallAreaDialog != null) {
                roolcallAreaDialog.show(getActivity());
            } else {
                roolcallAreaDialog = new RoolcallAreaDialog(areaRoomModelArrayList);
                roolcallAreaDialog.show(getActivity());
            }
        } else {
            MyToast.ToastShow(getContext(), getResources().getString(R.string.patrol_state_erro));
        }
    }

    /**
     * Subscribed but does nothing with the event.
     */
    @Subscribe
    public void getHomeEvent(HomeEvent homeEvent) {
    }

    @Subscribe
    public void getRollCallEvent(RollCallEvent rollCallEvent) {
        // Only state 23 starts a new login check; other states and null events are ignored.
        if (rollCallEvent != null && rollCallEvent.getState() == 23) {
            myHandle.sendEmptyMessage(Check_Login_info);
        }
    }

    @Subscribe
    public void getRollCallAreaSelectEvent(RollCallAreaSelectEvent rollCallAreaSelectEvent) {
        // The dialog is dismissed before the null check, so it closes even for a null event.
        dissmissAreaDialog();
        if (rollCallAreaSelectEvent != null) {
            areaText.setText(rollCallAreaSelectEvent.getAreaTitle());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so NetworkData stops calling back while the fragment is paused; onResume sets it
        // again.
        NetworkData.getInstance().setRollCallDataChangeListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        NetworkData.getInstance().setRollCallDataChangeListener(this);
        // Every resume repeats the whole chain: settings check, login, area list, view update.
        myHandle.sendEmptyMessage(Check_Login_info);
    }

    private void initView() {
        emptyLayout = bootView.findViewById(R.id.business_empty_ll);
        contentLayout = bootView.findViewById(R.id.business_content_ll);
        areaText = bootView.findViewById(R.id.business_area_tx);
        needSignText = bootView.findViewById(R.id.business_content_need_sign);
        finishedSignText = bootView.findViewById(R.id.business_content_finished_sign);
        unfinishedSignText = bootView.findViewById(R.id.business_content_unfinished_sign);
        timeoutSignText = bootView.findViewById(R.id.business_content_timeout_sign);
        canceledSignText = bootView.findViewById(R.id.business_content_canceled_sign);
        bootView.findViewById(R.id.business_net_err).setOnClickListener(this);
        bootView.findViewById(R.id.business_switch_img).setOnClickListener(this);
        bootView.findViewById(R.id.business_roll_call_recode_ll).setOnClickListener(this);
        bootView.findViewById(R.id.business_patrol_recode_ll).setOnClickListener(this);
        bootView.findViewById(R.id.business_roll_call_ll).setOnClickListener(this);

        bootView.findViewById(R.id.business_audit_ll).setOnClickListener(this);
        bootView.findViewById(R.id.business_patrol_ll).setOnClickListener(this);
        bootView.findViewById(R.id.business_edu_ll).setOnClickListener(this);
        bootView.findViewById(R.id.business_medical_ll).setOnClickListener(this);
        bootView.findViewById(R.id.business_guarantee_ll).setOnClickListener(this);
        bootView.findViewById(R.id.business_health_ll).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Rapid repeated clicks on any of the buttons are dropped here.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.business_net_err) {
            openActivity(NetSettingActivity.class, null);
        } else if (id == R.id.business_switch_img) {  //点唤
            // Refreshes the area list in the background while the dialog opens with the current
            // contents.
            if (!StringUtil.isNullOrEmpty(Constant.Roll_Call_UserId)) {
                NetworkData.getInstance().get_areaRoom_list(Constant.Roll_Call_UserId);
            }
            showAreDialog();
        } else if (id == R.id.business_roll_call_recode_ll) { //点唤记录
            openActivity(RollCallRecodeListActivity.class, null);
        } else if (id == R.id.business_patrol_recode_ll) { //巡更记录
            openActivity(PatrolRecodeListActivity.class, null);
        } else if (id == R.id.business_roll_call_ll) { //点唤开始
            openActivity(RollCallStartActivity.class, null);
        } else if (id == R.id.business_audit_ll //审计
                || id == R.id.business_patrol_ll //巡更
                || id == R.id.business_edu_ll //教育
                || id == R.id.business_medical_ll //医疗
                || id == R.id.business_guarantee_ll //保供救济
                || id == R.id.business_health_ll) { //工伤
            openActivity(ReserveActivity.class, null);
        }

    }
}
