/*
 * Listens to the NetworkData singleton only while resumed. onResume registers this fragment and
 * requests the area/room list for Constant.Roll_Call_UserId, and onPause removes the listener. The
 * list arrives through onAreaRoomData, possibly off the main thread, and is copied into the list
 * the adapter holds; the other roll call callbacks are ignored here. The start button only opens
 * RollCallStartActivity.
 */
package com.fenrinia.xc9000ua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.OnRollCallDataChangeListener;
import com.fenrinia.xc9000ua.api.adpter.RollCall.RollCallAreaAdapter;
import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomModel;
import com.fenrinia.xc9000ua.api.model.rollcall.LoginInfoModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallRecodeModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallTimeModel;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseFragment;
import com.fenrinia.xc9000ua.ui.RollCallStartActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The roll call tab (JWT version): the areas and rooms of the business server and a button that
 * opens the roll call start screen.
 */
public class RollCallFragment extends BaseFragment implements OnRollCallDataChangeListener, View.OnClickListener {
    private View bootView;
    private RollCallAreaAdapter adapter;
    /**
     * The adapter keeps this same list, so it is refilled in place rather than replaced.
     */
    private final List<AreaRoomModel> areaRoomModelList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bootView = inflater.inflate(R.layout.fragment_roll_call, container, false);
        initBaseView();
        RecyclerView areaList = bootView.findViewById(R.id.roll_call_area_list);
        areaList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RollCallAreaAdapter(getContext(), areaRoomModelList);
        areaList.setAdapter(adapter);
        bootView.findViewById(R.id.roll_call_start_bt).setOnClickListener(this);
        return bootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set before the request, so a quick reply is not lost.
        NetworkData.getInstance().setRollCallDataChangeListener(this);
        // No request is made without a roll call user id, and the list then keeps its last
        // contents.
        if (!StringUtil.isNullOrEmpty(Constant.Roll_Call_UserId)) {
            NetworkData.getInstance().get_areaRoom_list(Constant.Roll_Call_UserId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the listener stops replies from reaching a fragment that is not on screen.
        NetworkData.getInstance().setRollCallDataChangeListener(null);
    }

    @Override
    public void onAreaRoomData(List<AreaRoomModel> list) {
        // A reply that arrives after the fragment is detached has no activity to post to, so it is
        // dropped.
        if (getActivity() == null) {
            return;
        }
        // Callbacks may come from a network thread, so the list and adapter are only touched on
        // the UI thread.
        getActivity().runOnUiThread(() -> {
            areaRoomModelList.clear();
            areaRoomModelList.addAll(list);
            adapter.setLists(areaRoomModelList);
        });
    }

    @Override
    public void onLoginInfoData(LoginInfoModel loginInfoModel) {
    }

    @Override
    public void onRollCallTimeData(List<RollCallTimeModel> rollCallTimeList) {
    }

    @Override
    public void onRollCallRecodeData(List<RollCallRecodeModel> rollCallRecodeList) {
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.roll_call_start_bt) {
            openActivity(RollCallStartActivity.class, null);
        }
    }
}
