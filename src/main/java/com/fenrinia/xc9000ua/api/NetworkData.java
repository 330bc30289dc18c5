/*
 * Wraps the app's HTTP calls to two servers in one lazily created singleton: terminal, zone,
 * update-time and message requests go to the address in the server_ip and server_web_port
 * preferences as form posts carrying a Bearer token, and login, roll-call and patrol requests go
 * to the net_business_address and net_business_port address as JSON or query requests. Every
 * request method rebuilds the address from preferences first, so a changed setting applies to the
 * next call. Responses are parsed with JsonUtils, some are cached in static fields that the lookup
 * methods scan, and results are pushed to whichever of five listener fields is set. getUpdateTime
 * acts as a poll: when the server's update stamp changes it refetches terminal, zone and
 * child-zone data, which then reach dataChangeListener and dataRefreshListener.
 */
package com.fenrinia.xc9000ua.api;

import android.util.Log;

import com.fenrinia.xc9000ua.api.model.PatrolRoomDetailModel;
import com.fenrinia.xc9000ua.api.model.PatrolRoomModel;
import com.fenrinia.xc9000ua.api.model.TerminaChildZoneDataModel;
import com.fenrinia.xc9000ua.api.model.TerminaDataModel;
import com.fenrinia.xc9000ua.api.model.ZoneDataModel;
import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomModel;
import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomRollCallDetailModel;
import com.fenrinia.xc9000ua.api.model.rollcall.LoginInfoModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallDetailModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallRecodeModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallTimeModel;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.GlobalApplication;
import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;
import com.fenrinia.xc9000ua.common.XCNetApi;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkData {

    /**
     * Log tag used by the login failure and roll-call-time error paths; other methods log under
     * their own tag or not at all.
     */
    private static String TAG = "NetworkData";

    /**
     * Single shared instance, created by getInstance and dropped by releaseNetworkData.
     */
    private static NetworkData mInstance = null;

    /**
     * Filled by getTerminalData only when the server answers res "1" and set to null on any other
     * res; isTerminalExsit scans it.
     */
    private static TerminaDataModel terminalDataModel;//一级

    /**
     * Shared output list reused by getCurrentOnlineTerminalData and getCurrentZoneData. Both clear
     * it before filling, so a list returned by one call has its contents replaced by the next call
     * to either method.
     */
    public List<TerminaDataModel.RowsBean> terminalDataList = new ArrayList<>();

    /**
     * Holds the first element of the array that getTerminalChildZoneData receives.
     */
    private static TerminaChildZoneDataModel terminaChildZoneDataModel;//树形

    public List<ZoneDataModel.RowsBean> zoneDataList = new ArrayList<>();

    /**
     * Filled by getZoneData when res is "1" and set to null on any other res.
     */
    private static ZoneDataModel zoneDataModel;

    /**
     * Reassigned from the application context at the start of every request method before the
     * address is read.
     */
    private PreferenceManagerXCApp sharedPreUtil;

    /**
     * Written by the response handler of getCurrentTerminalInfo.
     */
    private static TerminaDataModel CurrentTerminalData;

    /**
     * Full terminal list from getAllTerminalData; the name, rtsp and existence lookups read it, so
     * they return empty or false until that request has succeeded.
     */
    private static TerminaDataModel AllterminalDataModel;

    /**
     * Last updatetime seen by getUpdateTime; it starts empty, so the first poll whose updatetime
     * is not empty triggers a full reload.
     */
    private String lastTime = "";

    /**
     * Starts as the device's Date.toString text and is replaced by the server's systemtime on each
     * successful getUpdateTime response.
     */
    private String currenttime = new Date().toString();

    private String res = "";

    /**
     * Set to false when checkVERSIONDATA starts, then true or false by its response and error
     * callbacks.
     */
    private boolean connectServer = false;//连接服务器标志

    /**
     * Read from the web_account preference and sent as jsondata[user] by the terminal requests
     * that use it.
     */
    private String webaccount;

    /**
     * Receives terminal, all-terminal, zone and child-zone results; only one listener is kept, so
     * a later setter call replaces the previous one.
     */
    protected OnDataChangeListener dataChangeListener;

    /**
     * Receives login, area-room, roll-call record and roll-call time results.
     */
    protected OnRollCallDataChangeListener rollCallDataChangeListener;

    /**
     * Receives start and stop outcomes, sign detail and per-room person check state.
     */
    protected OnRollCallStateListener rollCallStateListener;

    /**
     * Second receiver for all-terminal and child-zone results, notified right after
     * dataChangeListener.
     */
    protected OnDataRefreshListener dataRefreshListener;

    /**
     * Receives patrol room lists and patrol detail lists, or null when those requests fail.
     */
    protected OnPatrolDataChangeListener patrolDataChangeListener;

    /**
     * Private so instances come only from getInstance.
     */
    private NetworkData() {

    }

    private String address;

    /**
     * Checks for null once without the lock and again inside it, so callers synchronize only while
     * the instance is unset and concurrent first calls create a single object.
     */
    public static NetworkData getInstance() {

        if (null == mInstance) {
            synchronized (NetworkData.class) {
                if (null == mInstance) {
                    mInstance = new NetworkData();
                }
            }
        }

        return mInstance;
    }

    /**
     * Posts to the VERSIONDATA path with the Bearer token; the response callback sets
     * connectServer to true and the error callback sets it to false.
     */
    public boolean checkVERSIONDATA() {
        connectServer = false;
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getSERVERIP("server_ip") + ":" + sharedPreUtil.getSERVERWEBPORT("server_web_port");
        OkHttpUtils.post().addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                .url(address + Constant.VERSIONDATA)
                .build()
                .execute(new StringCallback() {
                    // Any delivered response counts as reachable; the body is not examined.
                    @Override
                    public void onResponse(String response, int id) {

                        connectServer = true;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        connectServer = false;
                    }
                });

        return connectServer;
    }

    /**
     * 验证登录用户有效性
     */
    public void check_user_login(String loginName, String loginPwd) {
        // Clears the roll-call login globals before the request, so a failed or rejected login
        // leaves the user marked offline with empty id and nickname.
        Constant.IS_Roll_Call_Online = false;
        Constant.Roll_Call_UserId = "";
        Constant.Roll_Call_NickName = "";
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        // Business-server base address, built from a different preference pair than the terminal
        // requests use.
        address = "http://" + sharedPreUtil.getNET_BUSINESS_ADDRESS("net_business_address") + ":" + sharedPreUtil.getNET_BUSINESS_PORT("net_business_port");

        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", loginName);
        params.put("userPass", loginPwd);

        // Serializes the map into a JSON body of the form {"userName":...,"userPass":...}, sent
        // with the JSON media type.
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        Request request = new Request
                .Builder()
                .url(address + "/entropy/p/chekc_user_login")
                .post(body)
                .build();

        // A new OkHttpClient is built for this call, as in the other JSON requests below.
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        // OkHttp runs this callback on its own background thread, so the listener is called off
        // the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The message is only logged; the listener gets null as the failure signal.
                String msg = "";
                if (e != null)
                    msg = e.getMessage();

                Log.d(TAG, "check_user_login  onFailure: " + msg);
                if (rollCallDataChangeListener != null) {
                    rollCallDataChangeListener.onLoginInfoData(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body stream can be read once, so it is kept in a local string and parsed
                // twice below, once as JSONObject and once into LoginInfoModel.
                String body = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String res = jsonObject.optString("res");
                    String userId = jsonObject.optString("userId");
                    String userNick = jsonObject.optString("userNick");
                    // optString returns an empty string for a missing key, so a body without res
                    // takes the failure branch instead of throwing. On "1" the id and nickname
                    // become global and the whole body is mapped to LoginInfoModel.
                    if (res.equals("1")) {
                        Constant.IS_Roll_Call_Online = true;
                        Constant.Roll_Call_UserId = userId;
                        Constant.Roll_Call_NickName = userNick;
                        LoginInfoModel loginInfoModel = JsonUtils.jsonToObject(body, LoginInfoModel.class);
                        if (rollCallDataChangeListener != null) {
                            rollCallDataChangeListener.onLoginInfoData(loginInfoModel);
                        }
                    } else {
                        if (rollCallDataChangeListener != null) {
                            rollCallDataChangeListener.onLoginInfoData(null);
                        }
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON, or any other exception while handling it, is
                    // reported the same way as a rejected login: null.
                    if (rollCallDataChangeListener != null) {
                        rollCallDataChangeListener.onLoginInfoData(null);
                    }
                }
            }
        });
    }

    /**
     * Sends a message to the web server as the form fields jsondata[id] and jsondata[context] with
     * the Bearer token; success and error are only logged, no listener is told.
     */
    public void cmd_send_ua_msg(String id, String context) {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getSERVERIP("server_ip") + ":" + sharedPreUtil.getSERVERWEBPORT("server_web_port");
        Log.d("ssss", "cmd_send_ua_msg: " + id + ", cmd: " + context + "\naddress=" + address);
        OkHttpUtils
                .post()
                .url(address + "/php/senduamessage.php")
                .addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[id]", id)
                .addParams("jsondata[context]", context.replace("\"", "\\\""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d("ssss", "onError: " + call.toString() + " id:" + id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("ssss", "cmd_send_ua_msg onResponse: " + response);
                    }
                });
    }

    /**
     * Fetches every terminal in one page (pageCount 10000, pageIndex 0, all groups, user admin)
     * into AllterminalDataModel; errors are ignored and the previous cache stays.
     */
    public void getAllTerminalData() {

        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getSERVERIP("server_ip") + ":" + sharedPreUtil.getSERVERWEBPORT("server_web_port");
        OkHttpUtils.post().url(address + Constant.TERMINALDATA).addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[pageCount]", "10000").addParams("jsondata[pageIndex]", "0")
                .addParams("jsondata[groupName]", "*").addParams("jsondata[showType]", "0")
                .addParams("jsondata[user]", "admin").addParams("jsondata[simple]", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {


                        // The cache is assigned before the null check, so a null parse result
                        // replaces it and no listener is notified.
                        AllterminalDataModel = JsonUtils.jsonToObject(response, TerminaDataModel.class);

                        if (AllterminalDataModel != null) {

                            if (dataChangeListener != null) {

                                dataChangeListener.onAllTerminalDataChange(AllterminalDataModel);
                            }
                            if (dataRefreshListener != null) {
                                dataRefreshListener.onTerminalDataRefresh(AllterminalDataModel);
                            }
                        }
                    }
                });
    }

    /**
     * Returns the rows whose state is not "-1", in server order; for states 0, -1, 1 the list
     * holds the first and third rows. A null model or null row list yields an empty list, and each
     * row needs a non-null state.
     */
    public List<TerminaDataModel.RowsBean> getCurrentOnlineTerminalData(TerminaDataModel terminalDataModel1) {

        terminalDataList.clear();

        if (terminalDataModel1 != null && terminalDataModel1.getRows() != null) {

            for (int i = 0; i < terminalDataModel1.getRows().size(); i++) {

                if (!terminalDataModel1.getRows().get(i).getState().equals("-1"))
                    terminalDataList.add(terminalDataModel1.getRows().get(i));
            }
        }

        return terminalDataList;
    }

    /**
     * Posts a search for one terminal to the TERMINALINFO path; the response handler stores the
     * parsed result in CurrentTerminalData, and the method returns that field.
     */
    public TerminaDataModel getCurrentTerminalInfo(String terminalId) {

        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getSERVERIP("server_ip") + ":" + sharedPreUtil.getSERVERWEBPORT("server_web_port");
        webaccount = sharedPreUtil.getWEBACCOUNT("web_account");
        OkHttpUtils.post().url(address + Constant.TERMINALINFO).addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[pageCount]", "10000").addParams("jsondata[pageIndex]", "0")
                .addParams("jsondata[showType]", "0").addParams("jsondata[user]", webaccount)
                .addParams("jsondata[simple]", "1").addParams("jsondata[searchTxt]", terminalId + ",")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        CurrentTerminalData = JsonUtils.jsonToObject(response, TerminaDataModel.class);
                    }
                });

        return CurrentTerminalData;
    }

    /**
     * Linear scan of the cached full list; if several rows share the id the last one's name wins,
     * and an empty string comes back when nothing matches or the list is not loaded.
     */
    public String getCurrentTerminalName(String terminalId) {
        String name = "";
        if (AllterminalDataModel != null && AllterminalDataModel.getRows() != null) {

            for (int i = 0; i < AllterminalDataModel.getRows().size(); i++) {

                if (AllterminalDataModel.getRows().get(i).getId().equals(terminalId)) {
                    name = AllterminalDataModel.getRows().get(i).getName();
                }
            }
        }

        return name;
    }

    /**
     * Same scan as getCurrentTerminalName, returning the rtsp URL of the last row with the id, or
     * an empty string.
     */
    public String getCurrentTerminalRtspurl(String terminalId) {
        String rtspurl = "";
        if (AllterminalDataModel != null && AllterminalDataModel.getRows() != null) {

            for (int i = 0; i < AllterminalDataModel.getRows().size(); i++) {

                if (AllterminalDataModel.getRows().get(i).getId().equals(terminalId)) {
                    rtspurl = AllterminalDataModel.getRows().get(i).getRtspurl();
                }
            }
        }

        return rtspurl;
    }

    /**
     * Returns the terminals listed in the member field of zone row index, ordered as the terminal
     * rows are, not as the members are. Members "3,1" against terminal ids 1, 2, 3 give rows 1 and
     * 3; a member listed twice adds its row twice.
     */
    public List<TerminaDataModel.RowsBean> getCurrentZoneData(ZoneDataModel zoneDataModel, TerminaDataModel terminalDataModel, int index) {
        terminalDataList.clear();
        if (zoneDataModel != null && terminalDataModel != null && terminalDataModel.getRows() != null) {

            // index must be within the zone rows and the zone's row list must be non-null; neither
            // is checked here.
            String[] terminalids = zoneDataModel.getRows().get(index).getMember().split(",");
            for (int i = 0; i < terminalDataModel.getRows().size(); i++) {
                for (int j = 0; j < terminalids.length; j++) {
                    if (terminalDataModel.getRows().get(i).getId().equals(terminalids[j])) {
                        terminalDataList.add(terminalDataModel.getRows().get(i));
                    }
                }
            }
        } else {
            // Null means a model was missing; the shared list has already been cleared by this
            // point.
            return null;
        }

        return terminalDataList;
    }

    /**
     * Looks up this device's own terminal by the user_id preference and copies its first row's
     * talk and broadcast output volumes into Constant.call_volume and Constant.bc_volume.
     */
    public void getLocalTerminalInfo() {

        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getSERVERIP("server_ip") + ":" + sharedPreUtil.getSERVERWEBPORT("server_web_port");
        webaccount = sharedPreUtil.getWEBACCOUNT("web_account");
        OkHttpUtils.post().url(address + Constant.TERMINALINFO).addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[pageCount]", "10000").addParams("jsondata[pageIndex]", "0")
                .addParams("jsondata[showType]", "0").addParams("jsondata[user]", webaccount)
                .addParams("jsondata[simple]", "1").addParams("jsondata[searchTxt]", sharedPreUtil.getUSERID("user_id") + ",")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        TerminaDataModel localTerminaDataModel = JsonUtils.jsonToObject(response, TerminaDataModel.class);
                        if (localTerminaDataModel != null) {
                            List<TerminaDataModel.RowsBean> rowsBeans = localTerminaDataModel.getRows();
                            if (rowsBeans != null && rowsBeans.size() > 0) {
                                // Integer.parseInt throws NumberFormatException if talkoutv or
                                // bcoutv is not a decimal integer, and the volumes then keep their
                                // old values.
                                Constant.call_volume = Integer.parseInt(rowsBeans.get(0).getTalkoutv());
                                Constant.bc_volume = Integer.parseInt(rowsBeans.get(0).getBcoutv());
                            }
                        }
                    }
                });
    }


    /**
     * synchronized guards only building and enqueuing the request; the response runs later without
     * the lock. Asks for the zone tree with subzones and ungrouped terminals included.
     */
    public synchronized void getTerminalChildZoneData() {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getSERVERIP("server_ip") + ":" + sharedPreUtil.getSERVERWEBPORT("server_web_port");
        webaccount = sharedPreUtil.getWEBACCOUNT("web_account");
        OkHttpUtils.post().url(address + Constant.TERMINALDATA).addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[pageCount]", "0").addParams("jsondata[pageIndex]", "0")
                .addParams("jsondata[groupName]", "*").addParams("jsondata[showType]", "0")
                .addParams("jsondata[user]", webaccount).addParams("jsondata[simple]", "1")
                .addParams("jsondata[hassub]", "1").addParams("jsondata[showungroup]", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            // The response is a JSON array and only its first element is used; an
                            // empty or unparsable array throws here, is caught below, and leaves
                            // the previous tree in place.
                            List<TerminaChildZoneDataModel> tempManager = JsonUtils.jsonToArray(response, TerminaChildZoneDataModel.class);
                            terminaChildZoneDataModel = tempManager.get(0);

                            if (terminaChildZoneDataModel != null) {
                                if (dataChangeListener != null) {
                                    dataChangeListener.onTerminaChildZoneDataModel(terminaChildZoneDataModel);
                                }

                                if (dataRefreshListener != null) {
                                    dataRefreshListener.onTerminalChildZoneDataRefresh(terminaChildZoneDataModel);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Fetches the terminals visible to the web account; only a res of "1" updates the cache and
     * notifies dataChangeListener.
     */
    public synchronized void getTerminalData() {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getSERVERIP("server_ip") + ":" + sharedPreUtil.getSERVERWEBPORT("server_web_port");
        webaccount = sharedPreUtil.getWEBACCOUNT("web_account");
        OkHttpUtils.post().url(address + Constant.TERMINALDATA).addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[pageCount]", "10000").addParams("jsondata[pageIndex]", "0")
                .addParams("jsondata[groupName]", "*").addParams("jsondata[showType]", "0")
                .addParams("jsondata[user]", webaccount).addParams("jsondata[simple]", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String res = jsonObject.optString("res");
                            if (res.equals("1")) {
                                terminalDataModel = JsonUtils.jsonToObject(response, TerminaDataModel.class);
                                if (terminalDataModel != null) {
                                    if (dataChangeListener != null) {
                                        dataChangeListener.onTerminalDataChange(terminalDataModel);
                                    }
                                }
                            } else {
                               // Clearing the cache makes isTerminalExsit return false until a
                               // later successful fetch.
                               terminalDataModel=null;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Polls the server's update stamp without an Authorization header and returns the currenttime
     * field, which the response handler replaces with the server's systemtime.
     */
    public String getUpdateTime() {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getSERVERIP("server_ip") + ":" + sharedPreUtil.getSERVERWEBPORT("server_web_port");

        OkHttpUtils.post().url(address + "/php/getupdatetime.php")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {


                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String updatetime = jsonObject.optString("updatetime");
                            String systemtime = jsonObject.optString("systemtime");
                            currenttime = systemtime;
                            // Reloads only when the stamp changes: with lastTime "A" and
                            // updatetime "B", lastTime becomes "B" and three fetches start; a
                            // later poll still returning "B" does nothing. The stamp is stored
                            // before the fetches, so a failed fetch is not repeated until the
                            // stamp changes again.
                            if (!lastTime.equals(updatetime)) {
                                lastTime = updatetime;
                                getTerminalData();
                                getZoneData();
                                getTerminalChildZoneData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

        return currenttime;
    }

    /**
     * Fetches all zones in one page; res "1" updates zoneDataModel and notifies
     * dataChangeListener, any other res clears it, and request errors leave it unchanged.
     */
    public void getZoneData() {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getSERVERIP("server_ip") + ":" + sharedPreUtil.getSERVERWEBPORT("server_web_port");
        OkHttpUtils.post().url(address + Constant.ZONEDATA).addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[pageCount]", "10000").addParams("jsondata[pageIndex]", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String res = jsonObject.optString("res");
                            if (res.equals("1")) {
                                zoneDataModel = JsonUtils.jsonToObject(response, ZoneDataModel.class);
                                if (zoneDataModel != null) {
                                    if (dataChangeListener != null) {
                                        dataChangeListener.onZoneDataChange(zoneDataModel);
                                    }
                                }
                            } else {
                               zoneDataModel=null;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Posts {"userId":...} to the business server and passes the parsed area-room list to
     * rollCallDataChangeListener.
     */
    public void get_areaRoom_list(String userId) {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getNET_BUSINESS_ADDRESS("net_business_address") + ":" + sharedPreUtil.getNET_BUSINESS_PORT("net_business_port");

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        Request request = new Request
                .Builder()
                .url(address + "/entropy/p/get_arearoom_list")
                .post(body)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = "";
                if (e != null)
                    msg = e.getMessage();
                // An empty list, not null: every listener copies it with addAll.
                if (rollCallDataChangeListener != null) {
                    rollCallDataChangeListener.onAreaRoomData(new ArrayList<AreaRoomModel>());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                // Whatever jsonToArray returns is passed on unchanged, without a null check.
                List<AreaRoomModel> dataList = JsonUtils.jsonToArray(body, AreaRoomModel.class);
                if (rollCallDataChangeListener != null) {
                    rollCallDataChangeListener.onAreaRoomData(dataList);
                }
            }
        });
    }

    /**
     * Posts {"roomId":...} and hands the parsed person check-state list to rollCallStateListener,
     * or null when the request fails.
     */
    public synchronized void get_person_check_state_detail(String roomId) {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getNET_BUSINESS_ADDRESS("net_business_address") + ":" + sharedPreUtil.getNET_BUSINESS_PORT("net_business_port");

        Map<String, String> params = new HashMap<String, String>();
        params.put("roomId", roomId);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        Request request = new Request
                .Builder()
                .url(address + "/entropy/p/get_person_check_state")
                .post(body)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = "";
                if (e != null)
                    msg = e.getMessage();
                if (rollCallStateListener != null) {
                    rollCallStateListener.onAreaRoomRollCallDetailModel(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                List<AreaRoomRollCallDetailModel> dataList = JsonUtils.jsonToArray(body, AreaRoomRollCallDetailModel.class);
                if (rollCallStateListener != null) {
                    rollCallStateListener.onAreaRoomRollCallDetailModel(dataList);
                }
            }
        });
    }

    /**
     * Posts {"userId":...} and hands the roll-call records to rollCallDataChangeListener; a
     * network failure passes null.
     */
    public synchronized void get_roll_call_list(String userId) {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getNET_BUSINESS_ADDRESS("net_business_address") + ":" + sharedPreUtil.getNET_BUSINESS_PORT("net_business_port");

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        Request request = new Request
                .Builder()
                .url(address + "/entropy/p/get_roll_call_list")
                .post(body)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = "";
                if (e != null)
                    msg = e.getMessage();
                if (rollCallDataChangeListener != null) {
                    rollCallDataChangeListener.onRollCallRecodeData(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                List<RollCallRecodeModel> dataList = JsonUtils.jsonToArray(body, RollCallRecodeModel.class);
                if (rollCallDataChangeListener != null) {
                    rollCallDataChangeListener.onRollCallRecodeData(dataList);
                }
            }
        });
    }

    /**
     * Posts {"taskId":...}; the response is one object, not an array, mapped to
     * RollCallDetailModel and passed to rollCallStateListener, with null on failure.
     */
    public void get_roll_call_sign_detail(String taskId) {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getNET_BUSINESS_ADDRESS("net_business_address") + ":" + sharedPreUtil.getNET_BUSINESS_PORT("net_business_port");

        Map<String, String> params = new HashMap<String, String>();
        params.put("taskId", taskId);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        Request request = new Request
                .Builder()
                .url(address + "/entropy/p/get_roll_call_sign")
                .post(body)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = "";
                if (e != null)
                    msg = e.getMessage();

                if (rollCallStateListener != null) {
                    rollCallStateListener.onRollCallDetailData(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();

                RollCallDetailModel dataList = JsonUtils.jsonToObject(body, RollCallDetailModel.class);
                if (rollCallStateListener != null) {
                    rollCallStateListener.onRollCallDetailData(dataList);
                }
            }
        });
    }

    /**
     * Plain GET with no parameters; the parsed time list goes to rollCallDataChangeListener, while
     * an error is only logged and no listener is told.
     */
    public void get_roll_call_time() {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getNET_BUSINESS_ADDRESS("net_business_address") + ":" + sharedPreUtil.getNET_BUSINESS_PORT("net_business_port");

        OkHttpUtils.get()
                .url(address + "/entropy/p/get_roll_call_time")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.d(TAG, "get_roll_call_time  onFailure: ");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        List<RollCallTimeModel> dataList = JsonUtils.jsonToArray(response, RollCallTimeModel.class);
                        if (rollCallDataChangeListener != null) {
                            rollCallDataChangeListener.onRollCallTimeData(dataList);
                        }
                    }
                });

    }

    /**
     * GET whose arguments map to query parameters by position: begintime is sent as roomLogId,
     * endtime as sid and htmlData as size. The parsed list, or null on error, goes to
     * onPatrolRoomDetailModel.
     */
    public void get_watch_check_list(String begintime, String endtime, String htmlData) {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getNET_BUSINESS_ADDRESS("net_business_address") + ":" + sharedPreUtil.getNET_BUSINESS_PORT("net_business_port");

        OkHttpUtils.get()
                .url(address + "/entropy/p/get_watch_check_list")
                .addParams("roomLogId", begintime)
                .addParams("sid", endtime)
                .addParams("size", htmlData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String msg = "";
                        if (e != null)
                            msg = e.getMessage();

                        if (patrolDataChangeListener != null) {
                            patrolDataChangeListener.onPatrolRoomDetailModel(null);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        List<PatrolRoomDetailModel> dataList = JsonUtils.jsonToArray(response, PatrolRoomDetailModel.class);
                        if (patrolDataChangeListener != null) {
                            patrolDataChangeListener.onPatrolRoomDetailModel(dataList);
                        }
                    }
                });
    }

    /**
     * Same form as get_watch_check_list, except begintime is sent as userId; the parsed room list,
     * or null on error, goes to onPatrolRoomModel.
     */
    public void get_watch_check_room(String begintime, String endtime, String htmlData) {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getNET_BUSINESS_ADDRESS("net_business_address") + ":" + sharedPreUtil.getNET_BUSINESS_PORT("net_business_port");

        OkHttpUtils.get()
                .url(address + "/entropy/p/get_watch_check_room")
                .addParams("userId", begintime)
                .addParams("sid", endtime)
                .addParams("size", htmlData)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String msg = "";
                        if (e != null)
                            msg = e.getMessage();

                        if (patrolDataChangeListener != null) {
                            patrolDataChangeListener.onPatrolRoomModel(null);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        List<PatrolRoomModel> dataList = JsonUtils.jsonToArray(response, PatrolRoomModel.class);
                        if (patrolDataChangeListener != null) {
                            patrolDataChangeListener.onPatrolRoomModel(dataList);
                        }
                    }
                });
    }

    /**
     * Checks the full cached list for the id; rows with a null or empty id are skipped before
     * equals, and the loop runs to the end even after a match.
     */
    public boolean isAllTerminalExsit(String terminalid) {
        boolean isexsit = false;
        if (AllterminalDataModel != null && AllterminalDataModel.getRows() != null) {

            for (int i = 0; i < AllterminalDataModel.getRows().size(); i++) {

                if (!StringUtil.isNullOrEmpty(AllterminalDataModel.getRows().get(i).getId()))
                    if (AllterminalDataModel.getRows().get(i).getId().equals(terminalid)) {
                        isexsit = true;
                    }
            }
        }

        return isexsit;
    }

    /**
     * Checks the account-filtered list cached by getTerminalData; each row needs a non-null id
     * because equals is called on it directly.
     */
    public boolean isTerminalExsit(String terminalid) {
        boolean isexsit = false;
        if (terminalDataModel != null && terminalDataModel.getRows() != null) {

            for (int i = 0; i < terminalDataModel.getRows().size(); i++) {

                if (terminalDataModel.getRows().get(i).getId().equals(terminalid)) {
                    isexsit = true;
                }
            }
        }

        return isexsit;
    }

    /**
     * Posts userId, areaIds, roomIds and rollCallTimeLen as JSON and reports the outcome through
     * onStartRollCallState.
     */
    public void start_roll_call(String UserId, String areaId, String roomId, String durationTime) {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getNET_BUSINESS_ADDRESS("net_business_address") + ":" + sharedPreUtil.getNET_BUSINESS_PORT("net_business_port");

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", UserId);
        params.put("areaIds", areaId);
        params.put("roomIds", roomId);
        params.put("rollCallTimeLen", durationTime);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        Request request = new Request
                .Builder()
                .url(address + "/entropy/p/start_roll_call")
                .post(body)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = "";
                if (e != null)
                    msg = e.getMessage();

                if (rollCallStateListener != null) {
                    // A network failure reports false with the exception message and an empty log
                    // id.
                    rollCallStateListener.onStartRollCallState(false, msg, "");
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    String status = jsonObject.optString("status");
                    String msg = jsonObject.optString("msg");
                    String startLogId = jsonObject.optString("startLogId");
                    // Only status "1" counts as started, and only then is startLogId passed on;
                    // any other status passes the server's msg with an empty id.
                    if (status.equals("1")) {
                        if (rollCallStateListener != null) {
                            rollCallStateListener.onStartRollCallState(true, msg, startLogId);
                        }
                    } else {
                        if (rollCallStateListener != null) {
                            rollCallStateListener.onStartRollCallState(false, msg, "");
                        }
                    }
                } catch (Exception e) {
                    if (rollCallStateListener != null) {
                        // Unparsable bodies report false with the parse exception's message.
                        rollCallStateListener.onStartRollCallState(false, e.getMessage(), "");
                    }
                }
            }
        });
    }

    /**
     * Posts {"taskId":...}; the outcome goes to onStopRollCallState.
     */
    public void stop_roll_call(String taskId) {
        sharedPreUtil = PreferenceManagerXCApp.getInstance(GlobalApplication.getContext());
        address = "http://" + sharedPreUtil.getNET_BUSINESS_ADDRESS("net_business_address") + ":" + sharedPreUtil.getNET_BUSINESS_PORT("net_business_port");

        Map<String, String> params = new HashMap<String, String>();
        params.put("taskId", taskId);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        Request request = new Request
                .Builder()
                .url(address + "/entropy/p/stop_roll_call")
                .post(body)
                .build();

        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = "";
                if (e != null)
                    msg = e.getMessage();

                if (rollCallStateListener != null) {
                    rollCallStateListener.onStopRollCallState(false, msg);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (rollCallStateListener != null) {
                    // Success here is the HTTP status alone (200 to 299), and the raw body is
                    // passed as the message without being parsed.
                    rollCallStateListener.onStopRollCallState(response.isSuccessful(), body);
                }
            }
        });
    }

    /**
     * Drops the singleton so the next getInstance builds a fresh object with empty instance fields
     * and no listeners. The static caches such as terminalDataModel and AllterminalDataModel are
     * class fields and keep their values.
     */
    public void releaseNetworkData() {

        mInstance = null;
    }

    /**
     * Each setter keeps exactly one listener per kind, replacing any earlier one; passing null
     * stops those callbacks, since every notification is null-checked.
     */
    public void setDataChangeListener(OnDataChangeListener dataChangeListener) {

        this.dataChangeListener = dataChangeListener;
    }

    /**
     * Used by login, area-room, roll-call list and roll-call time results.
     */
    public void setRollCallDataChangeListener(OnRollCallDataChangeListener dataChangeListener) {

        this.rollCallDataChangeListener = dataChangeListener;
    }

    /**
     * Used by start, stop, sign detail and person check-state results.
     */
    public void setRollCallStateListener(OnRollCallStateListener dataChangeListener) {

        this.rollCallStateListener = dataChangeListener;
    }

    /**
     * Used by the two patrol list requests.
     */
    public void setPatrolDataChangeListener(OnPatrolDataChangeListener dataChangeListener) {

        this.patrolDataChangeListener = dataChangeListener;
    }

    /**
     * Notified after dataChangeListener for all-terminal and child-zone results only.
     */
    public void setOnDataRefreshListener(OnDataRefreshListener dataRefreshListener) {

        this.dataRefreshListener = dataRefreshListener;
    }
}
