/*
 * Lists the accounts saved locally for the current host and switches to the one tapped. Tapping a
 * different account first logs the current session out with the credentials and token in Constant.
 * Only after that quit succeeds does checkLogin log in with the tapped account's stored name and
 * password. A successful login overwrites the session fields in Constant (token, user id, role,
 * name, password, nickname) and closes the screen, so a screen resumed afterwards, such as the
 * account manager, shows the new user. The add button opens the login screen and closes this one.
 */
package com.fenrinia.module_xcaccess.ui.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.module_xcaccess.R;
import com.fenrinia.module_xcaccess.api.AccessResultCode;
import com.fenrinia.module_xcaccess.api.AccessBaseCallback;
import com.fenrinia.module_xcaccess.api.AccessVoBase;
import com.fenrinia.module_xcaccess.api.NetworkData;
import com.fenrinia.module_xcaccess.api.adapter.AccessAccountSwitchAdapter;
import com.fenrinia.module_xcaccess.common.Constant;
import com.fenrinia.module_xcaccess.databinding.ActivityAccountSwitchBinding;
import com.fenrinia.module_xcaccess.db.AccessUserInfoTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class AccessAccountSwitchActivity extends BaseActivity implements View.OnClickListener  {

    private  String TAG =  AccessAccountSwitchActivity.class.getSimpleName();
    private ActivityAccountSwitchBinding binding;
    private AccessAccountSwitchAdapter accessAccountSwitchAdapter;
    private List<AccessUserInfoTable> listAccount;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_switch;
    }


    /**
     * Logs in with the given credentials. No token is sent, and on success the new session
     * replaces the one held in Constant.
     */
    private void checkLogin(String account,String password) {
        Log.d(TAG,TAG+"checkLogin      account="+account);
        Map<String, String> params = new HashMap<>();
        params.put("jsondata[username]", account);
        params.put("jsondata[password]", password);
        NetworkData.getInstance()
                .getLogin(params, new AccessBaseCallback() {
                    @Override
                    public void onResponse(AccessVoBase response, int id) {
                        if (response != null) {
                            if (AccessResultCode.success.equals(response.getCode())) {
                                try {
                                    // The data is parsed as a JSON object. optString returns an
                                    // empty string for a missing key, so a reply without roleid
                                    // leaves RoleId empty rather than null.
                                    JSONObject userInfo = new JSONObject(response.getData());
                                    Constant.TOKEN = userInfo.optString("token");
                                    Constant.USERID = userInfo.optString("userid");
                                    Constant.RoleId = userInfo.optString("roleid");
                                    Constant.UserName = userInfo.optString("username");
                                    // The password is taken from the locally stored row, not from
                                    // the reply, and it is kept because the next quit request
                                    // sends it.
                                    Constant.UserPassword = password; //必须赋账号密码
                                    Constant.NickName = userInfo.optString("nickname");

                                    ToastShowUtils.show(getResources().getString(R.string.toast_account_switch));
                                    finish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } else if (AccessResultCode.errorToken.equals(response.getCode())) {
                                VoBaseCallback.jsonError2Toast(activity);
                            } else {
                                AccessBaseCallback.status2Toast(activity, response.getCode(), response.getMsg());
                            }
                        } else {
                            VoBaseCallback.jsonError2Toast(activity);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AccessBaseCallback.error2Toast(activity, e);
                    }
                });
    }

    /**
     * The account and password parameters are not sent in this request. They are passed on to
     * checkLogin once the current session has been closed.
     */
    private void exitLogin(String account,String password){
        Map<String, String> params = new HashMap<>();
        params.put("jsondata[username]", Constant.UserName);
        params.put("jsondata[password]", Constant.UserPassword);
        params.put("jsondata[logintype]", "quit");
        params.put("jsondata[token]", Constant.TOKEN);
        NetworkData.getInstance()
                .getLogin(params, new AccessBaseCallback() {
                    @Override
                    public void onResponse(AccessVoBase response, int id) {
                        if (response != null) {
                            if (AccessResultCode.success.equals(response.getCode())) {
                                // Login to the tapped account follows only a successful quit; if
                                // the quit fails, the user stays on the old account.
                                checkLogin(account,password);
                            } else if (AccessResultCode.errorToken.equals(response.getCode())) {
                                VoBaseCallback.jsonError2Toast(activity);
                            } else {
                                AccessBaseCallback.status2Toast(activity, response.getCode(), response.getMsg());
                            }
                        } else {
                            VoBaseCallback.jsonError2Toast(activity);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AccessBaseCallback.error2Toast(activity, e);
                    }
                });
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();

        binding = ActivityAccountSwitchBinding.bind(getRootView());
        binding.includeUserTitle.viewHeadTitle.setBackgroundColor(getResources().getColor(R.color.white));//白色
        binding.includeUserTitle.tvTitle.setText(getResources().getString(R.string.access_manager_account_switch));
        binding.includeUserTitle.ivBack.setOnClickListener(this);


        // Saved accounts are filtered by matching their host column against the current server
        // host, so accounts stored for other servers are not listed.
        listAccount = DataSupport.where("host like ? ",NetworkData.getInstance().getHost()).find(AccessUserInfoTable.class);
        accessAccountSwitchAdapter = new AccessAccountSwitchAdapter(getBaseContext());
        // An empty query result leaves the adapter's list unset.
        if(listAccount.size()>0) {
            accessAccountSwitchAdapter.setLists(listAccount);
        }
        binding.accountSwitchRecycleview.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        accessAccountSwitchAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Tapping the account already in use does nothing, and the comparison is by user
                // name only.
                if(!listAccount.get(position).getUserName().equals(Constant.UserName)){
                    exitLogin(listAccount.get(position).getUserName(),listAccount.get(position).getPassword());
                }
            }
        });

        binding.accountSwitchRecycleview.setAdapter(accessAccountSwitchAdapter);


        binding.accountSwitchAddLl.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.account_switch_add_ll) {//添加账号
            // This screen finishes as it opens login, so leaving the login screen skips past it.
            jumpActivity(AccessLoginActivity.class);
            finish();
        }else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
