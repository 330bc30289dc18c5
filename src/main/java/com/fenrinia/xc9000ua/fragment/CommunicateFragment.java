/*
 * Keeps recodsList in step with the local LitePal call-record table. queryData refills it from the
 * database each time the tab resumes or is shown again, and switches between the list and the
 * empty-state view. Tapping a record starts a new talk through the XC9000UA singleton in the same
 * audio or video mode. The two buttons open the dial pad or the terminal picker. Every action
 * first requires a logged-in user.
 */
package com.fenrinia.xc9000ua.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.CallRecodsAdapter;
import com.fenrinia.xc9000ua.api.adpter.base.OnItemClickListener;
import com.fenrinia.xc9000ua.api.db.UACallRecods;
import com.fenrinia.xc9000ua.common.base.BaseFragment;
import com.fenrinia.xc9000ua.common.dailog.KeyBoardDialog;
import com.fenrinia.xc9000ua.common.dailog.TerminalSelectDialog;
import com.fenrinia.xc9000ua.common.utils.CheckLoginStateUtils;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.xc9000ua.ui.MainActivity;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * The intercom tab: the intercom call records of this terminal (newest first), the dial pad and
 * the terminal list to call from. Tapping a record calls that terminal again.
 */
public class CommunicateFragment extends BaseFragment implements View.OnClickListener {
    private View bootView;
    private RecyclerView recodsRecyclerView;
    private LinearLayout emptyInfoLayout;
    private CallRecodsAdapter adapter;
    /**
     * The same list object is passed to the adapter and refilled in place by queryData, so the
     * position in an item click indexes this list.
     */
    private final List<UACallRecods> recodsList = new ArrayList<>();
    private KeyBoardDialog keyBoardDialog;
    private TerminalSelectDialog terminalSelectDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bootView = inflater.inflate(R.layout.fragment_communicate, container, false);
        initBaseView();
        recodsRecyclerView = bootView.findViewById(R.id.communicate_list);
        emptyInfoLayout = bootView.findViewById(R.id.communicate_empty_info);
        bootView.findViewById(R.id.communicate_ll_keyboard).setOnClickListener(this);
        bootView.findViewById(R.id.communicate_ll_terminal).setOnClickListener(this);
        recodsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CallRecodsAdapter(getContext(), recodsList);
        recodsRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!CheckLoginStateUtils.checkLoginState(preferences)) {
                    MyToast.ToastShow(getContext(), getResources().getString(R.string.please_login));
                    return;
                }
                UACallRecods recods = recodsList.get(position);
                // Video is enabled only when the record's calloraccepte is exactly "video". The
                // same test picks "call_video" or "call_audio", so the two always agree.
                XC9000UA.getmInstance().setenablevideo(0, "video".equals(recods.getCalloraccepte()));
                XC9000UA.getmInstance().talk(recods.getRemoteid(), "0", "0",
                        "video".equals(recods.getCalloraccepte()) ? "call_video" : "call_audio");
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        return bootView;
    }

    /**
     * Reloads the intercom records of the logged-in terminal.
     */
    private void queryData() {
        recodsList.clear();
        // With no stored user info, the list stays empty and the empty-state view shows.
        if (!StringUtil.isNullOrEmpty(preferences.getUserInfo("user_info"))) {
            // localid is matched with LIKE but without wildcards, so it acts as a match on this
            // user id. uatype must contain the given text anywhere, and "time desc" puts the
            // newest record first.
            recodsList.addAll(DataSupport.where("localid like ? and uatype like ? ", preferences.getUSERID("user_id"),
                    "%对讲%").order("time desc").find(UACallRecods.class));
        }
        adapter.setLists(recodsList);
        // Exactly one of the list and the empty-info layout is visible.
        recodsRecyclerView.setVisibility(recodsList.size() > 0 ? View.VISIBLE : View.GONE);
        emptyInfoLayout.setVisibility(recodsList.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        queryData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment revealed with show() gets no new onResume, so reloading when it becomes
        // visible keeps the list current.
        if (!hidden) {
            queryData();
        }
    }

    @Override
    public void onClick(View v) {
        // A tap that FastClickUtil reports as a fast double click is ignored, so one quick double
        // tap opens only one dialog.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (!CheckLoginStateUtils.checkLoginState(preferences)) {
            MyToast.ToastShow(getContext(), getResources().getString(R.string.please_login));
            return;
        }
        int id = v.getId();
        if (id == R.id.communicate_ll_keyboard) {
            keyBoardDialog = new KeyBoardDialog(getContext());
            keyBoardDialog.show(getActivity());
        } else if (id == R.id.communicate_ll_terminal) {
            // The picker needs the terminal and zone data that MainActivity holds statically;
            // until both are loaded, a toast shows instead.
            if (MainActivity.mTerminalDataModel == null || MainActivity.mZoneDataModel == null) {
                MyToast.ToastShow(getContext(), getResources().getString(R.string.more_web_error_workstation_password));
                return;
            }
            terminalSelectDialog = new TerminalSelectDialog(getContext(), "talk");
            terminalSelectDialog.show(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The terminal picker is closed and dropped when the fragment pauses, so a new one is
        // built on the next tap.
        if (terminalSelectDialog != null) {
            terminalSelectDialog.dismiss();
            terminalSelectDialog = null;
        }
    }
}
