/*
 * Shows the current user's stored broadcast presets in a sliding list and starts one when the user
 * confirms a dialog. Rows come from the local database, filtered by user id and reversed from
 * query order, into a list that the adapter shares. The preset's type picks the start path: "file"
 * and "audio" go through the XC9000UA engine, while "picking" posts a command to the server and
 * opens the picking screen only after a successful reply. Key entries become child-zone messages
 * that a Handler sends to terminals after a short delay. OnTableEvent posts from EventBus, and
 * each onResume, reload the list.
 */
package com.fenrinia.xc9000ua.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.fenrinia.xc9000ua.api.adpter.PresetBroadcastListAdapter;
import com.fenrinia.xc9000ua.api.adpter.base.OnItemClickListener;
import com.fenrinia.xc9000ua.api.db.UAPresetBroadcast;
import com.fenrinia.xc9000ua.api.db.UAPresetBroadcastTable;
import com.fenrinia.xc9000ua.api.event.LoopEvent;
import com.fenrinia.xc9000ua.api.event.OnTableEvent;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.XCNetApi;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.utils.DialogUtil;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.common.utils.UAMsgSend;
import com.fenrinia.xc9000ua.view.SlideRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Function :广播预案列表页面
 */
public class PresetBroadcastListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These views are bound in initView, which must run before queryBroadcastData because that
     * method toggles emptyImage and presetList and calls the adapter.
     */
    ImageView emptyImage;
    SlideRecyclerView presetList;
    TextView titleName;
    TextView exitButton;
    RelativeLayout titleLayout;
    RelativeLayout titleBgLayout;
    /**
     * This is the same instance handed to the adapter, refilled in place by queryBroadcastData.
     * Click handlers index it by adapter position, so its order must match what the list shows.
     */
    private List<UAPresetBroadcast> presetBroadcastsList = new ArrayList<>();
    private List<UAPresetBroadcastTable> presetBroadcastsTableList = new ArrayList<>();
    private UAPresetBroadcast uaPresetBroadcast;
    /**
     * Rebuilt on each saveOnTable call, either as a carrier for a bulk update or as a new row to
     * insert.
     */
    private UAPresetBroadcastTable uaPresetBroadcastTable;
    private PresetBroadcastListAdapter adapter;
    private XC9000UA xcUa;
    private String TAG=getClass().getSimpleName();

    private LoopEvent loopEvent;
    private OnTableEvent onTableEvent;
    private DialogUtil dialogUtil;
    /**
     * Server base URL built in initView and prefixed to the SDK command path in SDKControl.
     */
    private String address;

    /**
     * The what-code that tells the Handler callback a message carries a child-zone command.
     */
    private final int childMsg = 21;

    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity. Returning false lets the Handler's own handleMessage run after the callback.
     */
    private Handler myHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == childMsg) {

                // The keys "targit" and "msg" must match the ones put into the Bundle in the
                // confirm handler.
                String targit = msg.getData().getString("targit");
                String msgcontext = msg.getData().getString("msg");
                XC9000UA.getmInstance().sendMsg(targit, msgcontext);
            }
            return false;
        }
    });

    /**
     * SDK下发广播任务
     */
    private void SDKControl(int position){
        // position indexes presetBroadcastsList as it stands when confirm is pressed.
        String tempString = presetBroadcastsList.get(position).getRemote_id();
        // Assumes remote_id ends with one trailing separator, which is dropped before commas
        // become dashes: "101,102," gives "101,102" and then "101-102". An empty remote_id stays
        // empty.
        String tempString2 = tempString.isEmpty() ? tempString : tempString.substring(0, tempString.length() - 1);
        String receiveid = tempString2.replaceAll(",", "-");
        // A form POST to address plus the SDK command path, authorised with the bearer JWT. The
        // source is the preset's originate value, the target is the dashed id list, and the
        // remaining fields are fixed or empty.
        OkHttpUtils
                .post()
                .url(address + Constant.SDKCOMMAND)
                .addHeader("Authorization", "Bearer "+ XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[source]", presetBroadcastsList.get(position).getOriginate())
                .addParams("jsondata[target]",receiveid)
                .addParams("jsondata[commandtype]", "3")
                .addParams("jsondata[isstop]", "0")
                .addParams("jsondata[user]", "admin")
                .addParams("jsondata[extdata]", "")
                .addParams("jsondata[hasvideo]","")
                .addParams("jsondata[isarea]","")
                .addParams("jsondata[targetpanel]","")
                .addParams("jsondata[phonenumber]","")
                .build()
                .execute(new StringCallback() {
                    // Request failures and replies with res other than "1" give the user feedback.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        MyToast.ToastShow(getBaseContext(), "request failed !");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d(TAG,TAG+"======SDKControl=======response="+ response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only res "1" opens the picking screen. A reply without "res" throws
                            // JSONException, which is printed and shown as a toast.
                            if (jsonObject.getString("res").equals("1")) {

                                // The picking screen gets the same dashed target string that was
                                // sent to the server, with the preset's title and duration.
                                Bundle bundle = new Bundle();
                                bundle.putString("source", presetBroadcastsList.get(position).getOriginate());
                                bundle.putString("target", receiveid);
                                bundle.putString("filename", presetBroadcastsList.get(position).getSong_title());
                                bundle.putString("fileduration", presetBroadcastsList.get(position).getDuration());
                                bundle.putString("type", "picking");
                                openActivity(BroadcastPickingActivity.class,bundle);
                            } else {
                                MyToast.ToastShow(getBaseContext(), "request failed !");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyToast.ToastShow(getBaseContext(), "request failed !");
                        }
                    }
                });
    }
    /**
     * 初始化控件
     */
    private void initView() {
        emptyImage = (ImageView) findViewById(R.id.preset_empty_img);
        presetList = (SlideRecyclerView) findViewById(R.id.preset_list);
        titleName = (TextView) findViewById(R.id.base_content_title_name);
        exitButton = (TextView) findViewById(R.id.base_content_title_exit);
        titleLayout = (RelativeLayout) findViewById(R.id.preset_title);
        titleBgLayout = (RelativeLayout) findViewById(R.id.preset_title_bg_rl);
        findViewById(R.id.preset_addtask).setOnClickListener(this);
        findViewById(R.id.base_content_title_exit).setOnClickListener(this);
        address = "http://"+ preferenceManager.getSERVERIP("server_ip")+":"+preferenceManager.getSERVERWEBPORT("server_web_port");
        // Restyles only the title bar and back button for the TOA version type. Other version
        // types keep the layout's defaults.
        if(Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)){
            titleName.setTextColor(getResources().getColor(R.color.black));
            exitButton.setTextColor(getResources().getColor(R.color.toa_orange));
            titleLayout.setBackground(getResources().getDrawable(R.color.toa_gray));
            titleBgLayout.setBackground(getResources().getDrawable(R.color.white));
            Drawable drawableleft = getResources().getDrawable(R.drawable.title_bar_back_toa);
            exitButton.setCompoundDrawablesWithIntrinsicBounds(drawableleft, null, null, null);
            exitButton.setCompoundDrawablePadding(10);
        }
        titleName.setText(getResources().getString(R.string.broadcast_preset));

        xcUa = XC9000UA.getmInstance();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        presetList.setLayoutManager(layoutManager);

        // The adapter is constructed over presetBroadcastsList itself, not a copy.
        adapter = new PresetBroadcastListAdapter(this, presetBroadcastsList);
        presetList.setAdapter(adapter);
        queryBroadcastData();
    }


    private void queryBroadcastData() {
        // The list is cleared and refilled instead of replaced, so the adapter and the click
        // handlers keep pointing at one instance.
        presetBroadcastsList.clear();
        // LIKE with the bare user id and no wildcard acts as a match on the whole id, unless the
        // id itself contains % or _.
        List<UAPresetBroadcast> dbsongbean = DataSupport.where("localid like ? ", preferenceManager.getUSERID("user_id")).find(UAPresetBroadcast.class);
        presetBroadcastsList.addAll(dbsongbean);
        // Reversing puts the last rows returned by the query at the top of the list.
        Collections.reverse(presetBroadcastsList);

        // An empty result hides the list and shows the placeholder image. Any rows swap them.
        if(presetBroadcastsList.size()>0){
            emptyImage.setVisibility(View.GONE);
            presetList.setVisibility(View.VISIBLE);
        }else{
            emptyImage.setVisibility(View.VISIBLE);
            presetList.setVisibility(View.GONE);
        }
        // Because of the OR, this runs whenever the list is idle or is not laying out. It closes
        // any open slide menu before the adapter gets the refreshed rows.
        if (presetList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || !presetList.isComputingLayout()) {
            //说明停止滑动时close当前菜单
            presetList.closeMenu();
            adapter.setLists(presetBroadcastsList);
        }
        // Set again on every reload, replacing the earlier listener. The position it receives
        // indexes the refilled list.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only taps on the start button react. Other item views do nothing here.
                if (v.getId() == R.id.item_presetbroadcast_start) {
                    // A new dialog is built per tap, and the field always holds the most recent
                    // one, which the quit branch dismisses.
                    dialogUtil = new DialogUtil(PresetBroadcastListActivity.this,getResources().getString(R.string.dialog_broadcasting));
                    dialogUtil.show();
                    //设置回调
                    dialogUtil.setCallBack(new DialogUtil.DialogClickListener() {
                        @Override
                        public void onClick(int postion) {
                            if (postion==R.id.confirm_tv){
                                // The key is parsed as ";"-separated "zone_value" pairs. For
                                // example, "z1_a;z2_b;" yields {z1→a, z2→b}. A key with no ";" is
                                // skipped entirely, and a repeated zone keeps its last value.
                                String broadcastKey = presetBroadcastsList.get(position).getKey();
                                Map<String, String> keymap = new HashMap<String, String>();
                                if (!StringUtil.isNullOrEmpty(broadcastKey)&&broadcastKey.contains(";")){
                                    for (int i = 0;i<broadcastKey.split(";").length;i++){
                                        if (broadcastKey.split(";")[i].contains("_")){
                                            keymap.put(broadcastKey.split(";")[i].split("_")[0],broadcastKey.split(";")[i].split("_")[1]);
                                        }
                                    }
                                    // Each pair becomes one message: enableChildZone(value)
                                    // addressed to the zone key, all posted with the same 20 ms
                                    // delay.
                                    for(Map.Entry<String, String> temp : keymap.entrySet()){
                                        //下发广播地域+子域
                                        String sendTerminalMsg = UAMsgSend.enableChildZone(temp.getValue());
                                        Message msg = new Message();
                                        msg.what = childMsg;
                                        Bundle bundle = new Bundle();
                                        bundle.putString("targit", temp.getKey());
                                        bundle.putString("msg", sendTerminalMsg);
                                        msg.setData(bundle);
                                        myHandle.sendMessageDelayed(msg,20);
                                    }
                                }


                                // Trailing empty segments are dropped by split, so "101,102,"
                                // gives two ids. Inner empty segments are replaced with the user
                                // id. Only the array's length is passed on, as the target count.
                                String[] number_array = presetBroadcastsList.get(position).getRemote_id().split(",");
                                for (int i = 0; i < number_array.length; i++) {
                                    if (StringUtil.isNullOrEmpty(number_array[i])) {
                                        number_array[i] = preferenceManager.getUSERID("user_id");
                                    }
                                }
                                // The file path resets the engine's file queue to this preset's
                                // single path, sets the task type and audio source mode, then
                                // starts the broadcast. The ids are passed with commas turned to
                                // dashes, without trimming, so "101,102," becomes "101-102-".
                                if (presetBroadcastsList.get(position).getType().equals("file")) {
                                    xcUa.removeallbroadcastfile();
                                    xcUa.addbroadcastfile(presetBroadcastsList.get(position).getPath());
                                    Constant.sip_tasktype = "file_broadcast";
                                    XC9000UA.getmInstance().setaudiosourcemode(0, 1);
                                    xcUa.filebroadcast(presetBroadcastsList.get(position).getRemote_id().replaceAll(",", "-"), number_array.length, true);

                                    // Duration and title are kept in static Constant fields,
                                    // outside this activity.
                                    Constant.file_duration = presetBroadcastsList.get(position).getDuration();
                                    Constant.file_name = presetBroadcastsList.get(position).getSong_title();
                                    String isloop=presetBroadcastsList.get(position).getIsloop();
                                    // The loop flag is persisted as given. Only the exact string
                                    // "true" selects play mode 3, and anything else, including
                                    // null, selects 0.
                                    preferenceManager.saveISLOOP("isloop",isloop);
                                    if ("true".equals(isloop)){
                                        xcUa.filebroadcastplaymode(3);
                                    }else {
                                        xcUa.filebroadcastplaymode(0);
                                    }

                                }

                                // These are separate checks, but the three type strings differ, so
                                // at most one branch runs. Any other type sends only the
                                // child-zone messages.
                                if (presetBroadcastsList.get(position).getType().equals("audio")) {
                                    Constant.sip_tasktype = "voice_broadcast_call";
                                    xcUa.broadcast(presetBroadcastsList.get(position).getRemote_id().replaceAll(",", "-"), number_array.length, true);
                                }
                                // The picking path defers all work to SDKControl, so nothing
                                // starts locally until the server replies.
                                if (presetBroadcastsList.get(position).getType().equals("picking")) {
                                    Constant.sip_tasktype="picking";
                                    SDKControl(position);
                                }

                            }else if (postion == R.id.quit_tv){
                                dialogUtil.dismiss();
                            }
                        }
                    });
                }
            }

            // Long presses are intentionally ignored.
            @Override
            public void onItemLongClick(View v, int position) {

            }
        });
    }


    /**
     * Looks up an existing table row by the current user id and the event's task name, both
     * matched with LIKE.
     */
    private void saveOnTable(OnTableEvent event) {
        //查询数据看是否已经存在相同的广播任务了
        List dbsongbean = DataSupport.where("localid like ? and broadcasttitle like ? ", preferenceManager.getUSERID("user_id"),event.getTask_name()).find(UAPresetBroadcastTable.class);
        // For an existing task, only isontable is changed. Every other stored field keeps its
        // value.
        if (dbsongbean.size() > 0) {
            //任务存在，更新数据表
            uaPresetBroadcastTable = new UAPresetBroadcastTable();
            uaPresetBroadcastTable.setIsontable(event.getIsontable());
            // The update matches on title and localid, so only this user's rows get the new isontable.
            uaPresetBroadcastTable.updateAll("localid like ? and broadcasttitle like ?", preferenceManager.getUSERID("user_id"), event.getTask_name());

        } else {
            //新建任务，重新存储表数据
            uaPresetBroadcastTable = new UAPresetBroadcastTable();
            uaPresetBroadcastTable.setIsontable(event.getIsontable());
            uaPresetBroadcastTable.setBroadcasttitle(event.getTask_name());
            uaPresetBroadcastTable.setLocalid(preferenceManager.getUSERID("user_id"));
            uaPresetBroadcastTable.setType(event.getType());
            uaPresetBroadcastTable.setRemote_id(event.getRemote_id());
            // Path and loop flag are stored only for file presets, and the key only when it is
            // non-empty. Other fields are left unset on the new row.
            if (event.getType().equals("file")) {
                uaPresetBroadcastTable.setPath(event.getPath());
                uaPresetBroadcastTable.setIsloop(event.getIsloop());
            }
            if (!StringUtil.isNullOrEmpty(event.getKey())){
                uaPresetBroadcastTable.setKey(event.getKey());
            }
            // Inserts the new row. No uniqueness check runs beyond the lookup above.
            uaPresetBroadcastTable.save();
        }
        // Reloads the list so it reflects the database after the write.
        queryBroadcastData();
    }

    /**
     * 获取定时广播表状态
     */
    @Subscribe
    public void getTable(OnTableEvent event) {
        event.getIsontable();
        // The list is reloaded here and again inside saveOnTable, so each event rebuilds it twice,
        // the second time after the write.
        queryBroadcastData();
        saveOnTable(event);
    }

    @Override
    public void onClick(View v) {
        // Ignores a tap that comes too soon after the previous one, so one press cannot open two
        // screens or finish twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.base_content_title_exit:
                finish();
                break;
            // Opens the area-selection screen with type "task" to build a new preset.
            case R.id.preset_addtask:
                Bundle bundle = new Bundle();
                bundle.putString("type", "task");
                openActivity(BroadcastSelectAreaActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preset_broadcast_list);
        // Registration here is paired with unregister in onDestroy, so events reach this activity
        // only while it exists.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();

        // Must follow setContentView, because initView looks up views from that layout.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume requests fresh child-zone data and re-reads the presets, picking up any rows
        // written while the activity was in the background.
        NetworkData.getInstance().getTerminalChildZoneData();
        queryBroadcastData();
    }
}
