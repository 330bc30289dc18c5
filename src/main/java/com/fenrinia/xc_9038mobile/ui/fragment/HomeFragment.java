/*
 * Home screen that shows terminals in a ViewPager with a TabLayout: one tab for all terminals plus
 * one per zone in MainActivity.listZone. Every rebuild goes through an UPDATA_VIEW message posted
 * on localHandle. handleMessage turns that message into fresh titles and TerminalListFragment
 * pages built from the static MainActivity lists, then notifies the adapter. Rebuilds happen once
 * when the view is created, on each ConnectEvent while the fragment is resumed, and when the title
 * is tapped while connected. isvisable follows onResume and onPause and gates both event refreshes
 * and data requests.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.adpter.FragmentTerminalAdapter;
import com.fenrinia.xc_9038mobile.api.event.ConnectEvent;
import com.fenrinia.xc_9038mobile.common.ConnectConfig;
import com.fenrinia.xc_9038mobile.ui.LocalHandleListener;
import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;
import com.fenrinia.xc_9038mobile.ui.base.BaseFragment;
import com.fenrinia.xc_9038mobile.ui.fragment.TerminalList.TerminalListFragment;
import com.fenrinia.xc_9038mobile.ui.view.dialog.AreaBottomDialog;
import com.fenrinia.xc_9038mobile.ui.view.tablayout.TabLayout;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;
import com.fenrinia.xc_9038mobile.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements LocalHandleListener, View.OnClickListener {

    private View rootView;
    private final static String TAG = "HomeFragment";
    private RelativeLayout content_title;
    private TextView title_exit;
    private TextView title_name;
    private ImageView title_state;
    private ImageView home_empty_img;
    private LinearLayout home_content_ll;
    private ViewPager terminla_page;

    private TabLayout tab_layout;
    private ImageView home_tab_area;
    /**
     * The tab titles and pages are passed to the adapter once; afterwards they are only cleared
     * and refilled in place.
     */
    private List<String> mTitles = new ArrayList<String>();
    private List<TerminalListFragment> fragmentList = new ArrayList<>();
    private FragmentTerminalAdapter fragmentAdapter;
    private AreaBottomDialog areaBottomDialog;
    private List<String> listAreaZone = new ArrayList<>();

    private boolean isHasData = false;
    /**
     * True between onResume and onPause; volatile so that reads on any thread see the latest
     * value.
     */
    private volatile boolean isvisable = false;

    private static final int LOOP_DATA = 0x42;
    private static final int LOOP_TIME= 5*1000;
    private static final int UPDATA_VIEW = 0x44;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d("LifeCycle", "HomeFragment==============onAttach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Guarded because onCreateView can run again for the same fragment instance, and EventBus
        // throws when an already-registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        Log.d("LifeCycle", "HomeFragment==============onCreateView");
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("LifeCycle", "HomeFragment==============onViewCreated");
    }

    private void initView(){
        content_title = (RelativeLayout)rootView.findViewById(R.id.base_content_title);
        title_exit = (TextView)rootView.findViewById(R.id.base_content_title_exit);
        title_name = (TextView)rootView.findViewById(R.id.base_content_title_name);
        title_state = (ImageView)rootView.findViewById(R.id.base_content_title_state);
        home_empty_img = (ImageView)rootView.findViewById(R.id.home_empty_img);
        home_content_ll = (LinearLayout)rootView.findViewById(R.id.home_content_ll);
        terminla_page = (ViewPager)rootView.findViewById(R.id.home_terminla_page);
        tab_layout = (TabLayout)rootView.findViewById(R.id.home_tab_layout);
        home_tab_area = (ImageView)rootView.findViewById(R.id.home_tab_area);
        title_exit.setOnClickListener(this);
        title_name.setOnClickListener(this);
        home_tab_area.setOnClickListener(this);
        // The listener is set before updateVewpate posts its first message, so UPDATA_VIEW reaches
        // this fragment's handleMessage.
        localHandle.setHandleListener(this);
        title_name.setText(getResources().getString(R.string.home_title_left));
        // The adapter must exist before the first refresh, because handleMessage calls
        // notifyDataSetChanged on it.
        initAdapter();
        home_content_ll.setVisibility(View.VISIBLE);
        home_empty_img.setVisibility(View.GONE);
        updateVewpate();
    }

    /**
     * Delivered on the main thread. Events that arrive while paused are ignored, and onResume does
     * not refresh, so the pages stay as they were until the next trigger.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getConnectEvent(ConnectEvent connectEvent){
        if(isvisable){
            updateVewpate();
        }
    }

    private void updateVewpate(){
        // Posts a message instead of rebuilding directly, so every refresh path (creation, events,
        // title taps) runs the same code in handleMessage.
        localHandle.sendEmptyMessage(UPDATA_VIEW);
    }


    private void initAdapter(){
        fragmentAdapter=new FragmentTerminalAdapter(getChildFragmentManager(), fragmentList, mTitles);
        terminla_page.setAdapter(fragmentAdapter);
        tab_layout.setupWithViewPager(terminla_page);
    }

    private void showAreaEdit(){
        // Builds a new dialog on every tap from the current MainActivity.listZone; OK and Cancel
        // both just dismiss it.
        areaBottomDialog = new AreaBottomDialog(getActivity(),getContext(),MainActivity.listZone);
        areaBottomDialog.show(getActivity());

        areaBottomDialog.setOnOkClickListener(null, new AreaBottomDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                areaBottomDialog.dismiss();
            }
        });

        areaBottomDialog.setOnCancelClickListener(null, new AreaBottomDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                areaBottomDialog.dismiss();
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATA_VIEW:
                // All three lists are rebuilt from scratch, so zones removed from
                // MainActivity.listZone lose their tabs on the next message.
                fragmentList.clear();
                mTitles.clear();
                listAreaZone.clear();
                // Index 0 is the all-terminals tab, so zone k of listZone sits at index k+1. With
                // two zones there are three tabs, numbered 0 to 2.
                listAreaZone.add(getResources().getString(R.string.home_terminal_all));
                for (int i = 0; i < MainActivity.listZone.size(); i++) {
                    listAreaZone.add(MainActivity.listZone.get(i).getName());
                }
                isHasData = MainActivity.listTerminal.size() > 0 ? true : false;
                Log.d(TAG,"updateVewpate() " +
                        "listAreaZone="+listAreaZone.size()+
                        "listZone="+MainActivity.listZone.size()+
                        "listTerminal"+MainActivity.listTerminal.size());
                for (int i = 0; i < listAreaZone.size(); i++) {
                    // Names of seven or more characters are cut to their first seven plus an
                    // ellipsis, so the ten-character Warehouse1 becomes Warehou....
                    if (listAreaZone.get(i).length() >= 7) {
                        mTitles.add(listAreaZone.get(i).substring(0, 7) + "...");
                    } else {
                        mTitles.add(listAreaZone.get(i));
                    }
                    // Each page receives the shared terminal and zone lists plus its tab position
                    // i, which is 0 for the all tab.
                    TerminalListFragment listFragment = new TerminalListFragment(MainActivity.listTerminal, MainActivity.listZone, i);
                    fragmentList.add(listFragment);
                }
                fragmentAdapter.notifyDataSetChanged();
                break;
            case LOOP_DATA:
                // Requests terminal and zone data only while resumed, so a LOOP_DATA handled in
                // the background does nothing.
                if(isvisable)
                {
                    NetworkData.getInstance().getTerminalData();
                    NetworkData.getInstance().getZoneData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil reports as too quick a repeat are dropped before any action.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.base_content_title_exit:
                getActivity().finish();
                break;
            case R.id.base_content_title_name:
            case R.id.home_tab_area:
                // Both the title refresh and the area dialog need a live connection; without one,
                // a data-error toast is shown instead.
                if (ConnectConfig.isConnect){
                    switch (v.getId()) {
                        case R.id.base_content_title_name:
                           updateVewpate();
                            break;
                        case R.id.home_tab_area:
                            showAreaEdit();
                            break;
                        default:
                            break;
                    }
                }else {
                    MyToast.ToastShow(getResources().getString(R.string.toast_data_erro));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isvisable = true;
        Log.d("LifeCycle", "HomeFragment==============onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A null token removes every pending message and callback, so no queued UPDATA_VIEW or
        // LOOP_DATA runs handleMessage after destruction.
        localHandle.removeCallbacksAndMessages(null);
        Log.d("LifeCycle", "HomeFragment==============onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here so that ConnectEvent refreshes and LOOP_DATA requests stop while the
        // fragment is not in the foreground.
        isvisable = false;
        Log.d("LifeCycle", "HomeFragment==============onPause");
    }
}
