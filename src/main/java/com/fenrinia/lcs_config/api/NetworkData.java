/*
 * Sends form-encoded POST requests to PHP endpoints on the configured host and reports each
 * outcome through one registered OnConnectChangeListener. Login is two requests: getLogin posts
 * credentials, and on res "1" it passes the returned token to setToken. setToken stores the token
 * in Constant.TOKEN and signals login success. saveConfigData, on success, chains to seatshell and
 * then saveSeatShell, which send that stored token back. Every request rebuilds address from host,
 * so setHost must come first. Results are written into shared Constant fields or the lastTime
 * field, or are delivered as callbacks.
 */
package com.fenrinia.lcs_config.api;

import android.util.Log;

import com.fenrinia.lcs_config.api.model.LcsAudioJsonModel;
import com.fenrinia.lcs_config.api.model.LcsTableDataModel;
import com.fenrinia.lcs_config.common.Constant;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkData {
    /**
     * Single shared instance; the private constructor forces callers through getInstance.
     */
    private static NetworkData mInstance;
    private static String TAG = "NetworkData";
    /**
     * Last timestamp seen by getUpdateTime; starting empty means the first non-empty timestamp
     * from the server counts as a change.
     */
    private String lastTime="";
    private String currenttime=new Date().toString();
    private boolean connectServer=false;
    private String address="";
    /**
     * Only one listener is kept and setting a new one replaces the old; every callback checks for
     * null, so no listener is required.
     */
    protected OnConnectChangeListener connectChangeListener;
    private String tips;
    private String host="";
    private String webaccount;


    private NetworkData() {

    }

    public static NetworkData getInstance() {
        if (mInstance == null) {
            synchronized (NetworkData.class) {
                if (mInstance == null) {
                    mInstance = new NetworkData();
                }
            }
        }
        return mInstance;
    }

    public void setConnectChangeListener(OnConnectChangeListener listener) {
        connectChangeListener = listener;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host=host;
    }

    /**
     * Asks the server to run the modify.sh shell for the given mic number, authenticated with the
     * token stored by setToken.
     */
    private void seatshell(String micNo) {
        Map<String, String> mapB = new HashMap<>();
        mapB.put("jsondata[token]", Constant.TOKEN);
        mapB.put("jsondata[shell]", "modify.sh");
        mapB.put("jsondata[micNo]", micNo);
        // getInstance returns this same object, so the follow-up request uses the same host and
        // listener.
        getInstance().saveSeatShell(mapB);
    }

    /**
     * A network error or an unparsable body reports onConnectFailed. A res other than "1" reports
     * onLoginErro. Success reports nothing here; it continues with setToken.
     */
    public void getLogin(final Map<String, String> map) {
        address = "http://" + host;
        Log.d(TAG, TAG + "==getLogin===========address=" + address);
        OkHttpUtils.post().url(address+"/php/login.php").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (connectChangeListener != null) {
                    connectChangeListener.onConnectFailed();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, TAG + "==getLogin===========onResponse");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String res = jsonObject.optString("res");
                    // optString returns an empty string for a missing key, so a body without res
                    // counts as a login error rather than throwing.
                    if (res.equals("1")) {
                        Map<String, String> mapToken = new HashMap<>();
                        // The token from this response is sent under the same bracketed form-field
                        // naming that the other requests use.
                        mapToken.put("jsondata[token]", jsonObject.optString("token"));
                        getInstance().setToken(mapToken);
                    }else {
                        if (connectChangeListener != null) {
                            connectChangeListener.onLoginErro();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (connectChangeListener != null) {
                        connectChangeListener.onConnectFailed();
                    }
                }
            }
        });
    }


    /**
     * On res "1", stores the token returned by this response, not the one sent, in Constant.TOKEN,
     * and only then signals onLoginSuccess. Any other res, or a JSON error, ends with no callback
     * at all.
     */
    public void setToken(Map<String, String> map) {
        address = "http://" + host;
        Log.d(TAG, TAG + "==getLogin===========address=" + address);
        OkHttpUtils.post().url(address+"/php/settoken.php").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (connectChangeListener != null) {
                    connectChangeListener.onConnectFailed();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, TAG + "==getLogin===========onResponse");
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String res = jsonObject.optString("res");
                    if (res.equals("1")) {
                        Constant.TOKEN = jsonObject.optString("token");
                        if (connectChangeListener != null) {
                            connectChangeListener.onLoginSuccess();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * The "total" field decides the outcome. For example, {"total":"0"} or a body without total
     * gives onLoginout, while {"total":"3",...} is parsed as a whole into LcsTableDataModel and
     * delivered.
     */
    public void getTableData(final Map<String, String> map) {
        address = "http://" + host;
        OkHttpUtils.post().url(address+"/php/getTableData.php").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (connectChangeListener != null) {
                    connectChangeListener.onConnectFailed();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String res = jsonObject.optString("res");
                    String total = jsonObject.optString("total");
                    if (StringUtil.isNullOrEmpty(total) || total.equals("0")) {
                        if (connectChangeListener != null) {
                            connectChangeListener.onLoginout();
                        }
                        Log.d(TAG, TAG + "==getTableData===========onLoginout" );

                    }else {
                        LcsTableDataModel lcsTableDataModel=JsonUtils.jsonToObject(response,LcsTableDataModel.class);
                        // If the model parser returns null, nothing is reported to the listener.
                        if (connectChangeListener!=null&&lcsTableDataModel!=null) {
                            connectChangeListener.onTableDatachanged(lcsTableDataModel);
                        }
                    }
                } catch (JSONException e) {
                    // An unparsable body is only printed; unlike a network error, it gives no
                    // onConnectFailed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads only the "Volume" string from the config response into Constant.Volume.
     */
    public void getConfigData(final Map<String, String> map) {
        address = "http://" + host;
        OkHttpUtils.post().url(address+"/php/getConfigData.php").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (connectChangeListener != null) {
                    connectChangeListener.onConnectFailed();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without "Volume" stores an empty string, overwriting any earlier
                    // value.
                    Constant.Volume=  jsonObject.optString("Volume");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts to the same endpoint as getConfigData but parses the body into LcsAudioJsonModel and
     * keeps only its input volume list.
     */
    public void getAudioConfigData(final Map<String, String> map) {
        address = "http://" + host;
        OkHttpUtils.post().url(address+"/php/getConfigData.php").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (connectChangeListener != null) {
                    connectChangeListener.onConnectFailed();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LcsAudioJsonModel lcsAudioJsonModel = JsonUtils.jsonToObject(response, LcsAudioJsonModel.class);
                    // Throwing here sends a body with a missing model, input or volume list down
                    // the same path as a parse error. The listener then sees onConnectFailed and
                    // the old list is left as it was.
                    if (lcsAudioJsonModel == null || lcsAudioJsonModel.getInput() == null
                            || lcsAudioJsonModel.getInput().getVolume() == null) {
                        throw new JSONException("invalid audio config");
                    }
                    // Clearing and refilling in place replaces the contents of the existing list
                    // object, so other code holding a reference to it sees the new values.
                    Constant.volumeList.clear();
                    Constant.volumeList.addAll(lcsAudioJsonModel.getInput().getVolume());
                } catch (Exception e) {
                    e.printStackTrace();
                    if (connectChangeListener != null) {
                        connectChangeListener.onConnectFailed();
                    }
                }
            }
        });
    }

    /**
     * micNo is captured for the follow-up shell request. res "1" leads to seatshell(micNo), and
     * any other or missing res is reported as onLoginout.
     */
    public void saveConfigData(final Map<String, String> map, final String micNo) {
        address = "http://" + host;
        OkHttpUtils.post().url(address+"/php/saveConfigData.php").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (connectChangeListener != null) {
                    connectChangeListener.onConnectFailed();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, TAG + "==saveConfigData===========onResponse=" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String res = jsonObject.optString("res");
                    if (!StringUtil.isNullOrEmpty(res) && res.equals("1")) {
                        seatshell(micNo);
                    } else {
                        if (connectChangeListener != null) {
                            connectChangeListener.onLoginout();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Success is silent here; only a network error (onConnectFailed) or a non-"1" res (onLoginout)
     * is reported.
     */
    public void saveSeatShell(final Map<String, String> map) {
        address = "http://" + host;
        OkHttpUtils.post().url(address+"/php/seatshell.php").params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (connectChangeListener != null) {
                    connectChangeListener.onConnectFailed();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, TAG + "==saveSeatShell===========onResponse=" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String res = jsonObject.optString("res");
                    if (StringUtil.isNullOrEmpty(res) || !res.equals("1")) {
                        if (connectChangeListener != null) {
                            connectChangeListener.onLoginout();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Polls for a server-side change with no parameters. For example, with lastTime "" a timestamp
     * "T1" fires onDataChanged and stores "T1", and a later response with "T1" again fires
     * nothing.
     */
    public void getUpdateTime() {
        address = "http://" + host;
        OkHttpUtils.post().url(address+"/php/builtserver/getUpdateTime.php").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (connectChangeListener != null) {
                    connectChangeListener.onConnectFailed();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String res = jsonObject.optString("res");
                    String lcs_newTime;
                    // When res is not "1", lastTime is left unchanged and no callback is made.
                    if (res.equals("1")) {
                        lcs_newTime = jsonObject.optString("timestamp");
                        if (!lastTime.equals(lcs_newTime)) {
                            lastTime = lcs_newTime;
                            if (connectChangeListener != null) {
                                connectChangeListener.onDataChanged();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
