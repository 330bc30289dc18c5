/*
 * Lists the current user's saved preset information entries from the local LitePal database and
 * lets the user publish one. initView wires the views, builds the server base address from the
 * stored IP and web port, and attaches the adapter to presetBroadcastsList.
 * queryInformationListData reloads that list on every resume and on every OnInformationTableEvent.
 * Confirming the publish dialog on an item sends a built message to each listed remote id through
 * NetworkData. When the entry's sync flag is "true", it also posts a TTS broadcast request over
 * HTTP.
 */
package com.fenrinia.xc9000ua.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.adpter.PresetInfomationListAdapter;
import com.fenrinia.xc9000ua.api.adpter.base.OnItemClickListener;
import com.fenrinia.xc9000ua.api.db.UAPresetInformation;
import com.fenrinia.xc9000ua.api.db.UAPresetInformationTable;
import com.fenrinia.xc9000ua.api.event.OnInformationTableEvent;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.XCNetApi;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.utils.DialogUtil;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.common.utils.UAMsgSend;
import com.fenrinia.xc9000ua.view.SlideRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 信息通知列表
 */

public class PresetInformationListActivity extends BaseActivity implements View.OnClickListener {
    SlideRecyclerView presetList;
    ImageView emptyImage;
    TextView titleNameView;
    RelativeLayout titleBgLayout;
    TextView exitView;
    private String TAG = getClass().getSimpleName();
    private PresetInfomationListAdapter adapter;
    /**
     * Backing list shared with the adapter; the click handler indexes into it by adapter position,
     * so its order must match the displayed rows.
     */
    private List<UAPresetInformation> presetBroadcastsList = new ArrayList<>();
    private XC9000UA xcUa;
    private DialogUtil dialogUtil;
    /**
     * Replaced with a fresh instance on each saveOnTable call that finds matching rows, then used
     * as the template for updateAll.
     */
    private UAPresetInformationTable uaPresetInformationTable;
    private String address;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preset_informationlist);
        // Registered here and unregistered in onDestroy, so getTable receives events for the whole
        // life of the activity, even while it is in the background.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // initView must run before any query, since queryInformationListData uses the adapter and
        // views it creates; the first query happens in onResume.
        initView();
    }


    /**
     * 通过headrs方式调用SDK指令
     */
    private void TTSControl(String terminalId, String contenttext) {
        // Posts a form to the server's SDK command endpoint with the JWT as a bearer token; param1
        // carries the terminal list joined by "<" and param4 the text to speak. The request is
        // asynchronous, so the method returns before the server answers.
        OkHttpUtils.post().url(address + Constant.SDKFileCOMMAND)
                .addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[rtype]", "startbct")
                .addParams("jsondata[param1]", terminalId)
                .addParams("jsondata[param2]", "3")
                .addParams("jsondata[param3]", "0")
                .addParams("jsondata[param4]", contenttext)
                .addParams("jsondata[param5]]", "")
                .addParams("jsondata[param6]]", "")
                .addParams("jsondata[param7]]", "1")
                .addParams("jsondata[param8]", "0")
                .addParams("jsondata[param9]", "")
                .addParams("jsondata[param10]", "")
                .addParams("jsondata[param11]", "")
                .addParams("jsondata[extdata]", "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply must be a JSON object with a "res" field; a reply that is not
                        // valid JSON, or that lacks "res", ends in the JSONException branch and is
                        // only printed.
                        Log.d(TAG,  TAG +"response=" + response);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            String result = jsonObject.getString("res");
                            if (result.equals("1")) {

                            } else {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void initView() {
        emptyImage = (ImageView) findViewById(R.id.preset_information_empty_img);
        presetList = (SlideRecyclerView) findViewById(R.id.preset_information_list);
        titleNameView = (TextView) findViewById(R.id.base_content_title_name);
        exitView = (TextView) findViewById(R.id.base_content_title_exit);
        titleBgLayout = (RelativeLayout) findViewById(R.id.preset_information_title_bg_rl);


        findViewById(R.id.preset_information_addtask).setOnClickListener(this);
        findViewById(R.id.base_content_title_exit).setOnClickListener(this);
        // The address is rebuilt only when the activity is created, so later changes to the stored
        // IP or port take effect on the next launch of this screen.
        String SaddressIP = preferenceManager.getSERVERIP("server_ip");
        String SserverPort = preferenceManager.getSERVERWEBPORT("server_web_port");
        address = "http://"+SaddressIP+":"+SserverPort;
        // Only the TOA version type restyles the title bar; other types keep the layout's own
        // colours and back icon.
        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
            titleNameView.setTextColor(getResources().getColor(R.color.black));
            exitView.setTextColor(getResources().getColor(R.color.toa_orange));
            titleBgLayout.setBackground(getResources().getDrawable(R.color.toa_gray));
            Drawable leftDrawable = getResources().getDrawable(R.drawable.title_bar_back_toa);
            exitView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            exitView.setCompoundDrawablePadding(10);
        }
        String information = getResources().getString(R.string.information_preset);
        titleNameView.setText(information);
        xcUa = XC9000UA.getmInstance();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(PresetInformationListActivity.this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        presetList.setLayoutManager(mLinearLayoutManager);
        adapter = new PresetInfomationListAdapter(PresetInformationListActivity.this, presetBroadcastsList);
        presetList.setAdapter(adapter);

    }

    /**
     * 查询预设信息列表
     */
    private void queryInformationListData() {
        presetBroadcastsList.clear();
        // Matches localid against the current user id with LIKE, then refills the list in place so
        // the adapter keeps the same list instance.
        List<UAPresetInformation> uaPresetInformations = DataSupport.where("localid like ? ", preferenceManager.getUSERID("user_id")).find(UAPresetInformation.class);
        presetBroadcastsList.addAll(uaPresetInformations);
        //reverse排序结果
        Collections.reverse(presetBroadcastsList);
        if (presetBroadcastsList.size() > 0) {
            emptyImage.setVisibility(View.GONE);
            presetList.setVisibility(View.VISIBLE);
        } else {
            emptyImage.setVisibility(View.VISIBLE);
            presetList.setVisibility(View.GONE);
        }

        // Refreshes the adapter when the list is idle or no layout pass is running; any open swipe
        // menu is closed first so it does not stay on a row whose data has changed.
        if (presetList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !presetList.isComputingLayout()) {
            presetList.closeMenu();
            adapter.setLists(presetBroadcastsList);
        }

        // The listener is replaced on each query and reads presetBroadcastsList at click time, so
        // a position refers to the current contents.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (view.getId() == R.id.item_presetinfomation_start) {
                    dialogUtil = new DialogUtil(PresetInformationListActivity.this, getResources().getString(R.string.dialog_publish));
                    dialogUtil.show();
                    dialogUtil.setCallBack(new DialogUtil.DialogClickListener() {
                        @Override
                        public void onClick(int flag) {
                            if (flag == R.id.confirm_tv) {
                                // remote_id is a comma-separated target list. Java's split drops
                                // trailing empty strings, so "12,34," gives ["12","34"]. An empty
                                // entry in the middle, as in "12,,34", or an empty remote_id,
                                // which splits to [""], is replaced by the current user id.
                                String[] users = presetBroadcastsList.get(postion).getRemote_id().split(",");
                                for (int i = 0; i < users.length; i++) {
                                    if (StringUtil.isNullOrEmpty(users[i])) {
                                        users[i] = preferenceManager.getUSERID("user_id");
                                    }
                                    UAPresetInformation uaPresetInformation = presetBroadcastsList.get(postion);
                                    if (users[i] != null) {
                                        // The same message, built from the preset's effect, text,
                                        // duration and format fields, goes to each target.
                                        String strcommand = UAMsgSend.sendCommonPublisMsg(uaPresetInformation.getEffect(), uaPresetInformation.getInformationcontext()
                                                , uaPresetInformation.getDuring(), uaPresetInformation.getContext_format(), uaPresetInformation.getDatetimeformat()
                                                , uaPresetInformation.getDefault_context_format(), uaPresetInformation.getDefault_date_format(),
                                                uaPresetInformation.getDefault_time_format(), uaPresetInformation.getDefault_display_duration());
                                        NetworkData.getInstance().cmd_send_ua_msg(users[i], strcommand);
                                    }
                                }
                                // Builds the TTS terminal list: "12,34," becomes "12<34<" and then
                                // "12<34". The last character is removed whatever it is, and an
                                // empty string is kept as is.
                                String terminaldata = presetBroadcastsList.get(postion).getRemote_id().replaceAll(",", "<");
                                terminaldata = terminaldata.isEmpty() ? terminaldata : terminaldata.substring(0, terminaldata.length() - 1);
                                Log.d(TAG, "terminaldata===" + terminaldata);
                                // The HTTP broadcast is sent only when sync holds exactly the
                                // string "true".
                                if (presetBroadcastsList.get(postion).getSync().equals("true")) {
                                    TTSControl(terminaldata, presetBroadcastsList.get(postion).getInformationcontext());
                                }
                            } else if (flag == R.id.quit_tv) {
                                dialogUtil.dismiss();

                            }

                        }
                    });
                }
            }

            @Override
            public void onItemLongClick(View view, int postion) {
            }
        });
    }

    /**
     * 保存值的列表状态
     *
     * @param onInformationTableEvent
     */
    private void saveOnTable(OnInformationTableEvent onInformationTableEvent) {
        // The lookup and updateAll below both filter on user id and title, so only this user's
        // rows with that title receive the new isontable value.
        List<UAPresetInformationTable> informationTableLists = DataSupport.where("localid like ? and informationtitle like ? ",
                preferenceManager.getUSERID("user_id"), onInformationTableEvent.getTask_name()).find(UAPresetInformationTable.class);
        if (informationTableLists.size() > 0) {
            // A fresh object carries the new isontable value as the template for updateAll. When
            // no row matches, nothing is written, but the list is still reloaded below.
            uaPresetInformationTable = new UAPresetInformationTable();
            uaPresetInformationTable.setIsontable(onInformationTableEvent.getIsontable());
            uaPresetInformationTable.updateAll("localid like ? and informationtitle like ?",
                    preferenceManager.getUSERID("user_id"), onInformationTableEvent.getTask_name());
        }
        queryInformationListData();
    }

    /**
     * 获取滑动开关状态新值
     *
     * @param onInformationTableEvent
     */
    @Subscribe
    public void getTable(OnInformationTableEvent onInformationTableEvent) {
        onInformationTableEvent.getIsontable();
        // Reloads the list, then saveOnTable writes the new switch state and reloads again, so the
        // final list reflects the stored value.
        queryInformationListData();
        saveOnTable(onInformationTableEvent);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that FastClickUtil judges too close to the previous one.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        //退出
        if (id == R.id.base_content_title_exit) {
            finish();
        } else if (id == R.id.preset_information_addtask) {
            Bundle bundle = new Bundle();
            // Opens the area selection screen with type "infomationtask" in its bundle.
            bundle.putString("type","infomationtask");
            openActivity(BroadcastSelectAreaActivity.class,bundle);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //刷新终端列表
        NetworkData.getInstance().getTerminalChildZoneData();
        queryInformationListData();
    }
}
