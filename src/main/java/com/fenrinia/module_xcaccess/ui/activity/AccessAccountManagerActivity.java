/*
 * Screen showing the signed-in account name, its role and the server version, with actions to log
 * out, switch account or go back. initData fires two independent requests whose callbacks write
 * into the binding: a role lookup by RoleId and a server version query. onResume sets the role
 * text from RoleId alone, and a role lookup response that arrives after it replaces that text with
 * the server's role name. Logging out sends a quit request built from the credentials and token
 * held in Constant. On success it posts an AccountEvent, so subscribers such as the home screen
 * close as well.
 */
package com.fenrinia.module_xcaccess.ui.activity;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.module_xcaccess.R;
import com.fenrinia.module_xcaccess.api.AccessResultCode;
import com.fenrinia.module_xcaccess.api.AccessBaseCallback;
import com.fenrinia.module_xcaccess.api.AccessVoBase;
import com.fenrinia.module_xcaccess.api.NetworkData;
import com.fenrinia.module_xcaccess.common.Constant;
import com.fenrinia.module_xcaccess.databinding.ActivityAccountAccessBinding;
import com.fenrinia.module_xcaccess.event.AccountEvent;
import com.fenrinia.paramconfig.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class AccessAccountManagerActivity extends BaseActivity implements View.OnClickListener  {

    private String TAG = AccessAccountManagerActivity.class.getSimpleName();
    private ActivityAccountAccessBinding binding;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_access;
    }

    /**
     * The quit request reuses the login endpoint with logintype "quit", and the session's
     * username, password and token from Constant identify which session to end.
     */
    private void exitLogin(){ //退出登录
        Map<String, String> params = new HashMap<>();
        params.put("jsondata[username]", Constant.UserName);
        params.put("jsondata[password]", Constant.UserPassword);
        params.put("jsondata[logintype]", "quit");
        params.put("jsondata[token]", Constant.TOKEN);
        NetworkData.getInstance().getLogin(params,new AccessBaseCallback() {
            @Override
            public void onResponse(AccessVoBase response, int id) {
                if (response != null) {
                    if (AccessResultCode.success.equals(response.getCode())) {

                        // The logout is broadcast before this screen closes, so the home activity
                        // subscribed to AccountEvent finishes too.
                        EventBus.getDefault().post(new AccountEvent(AccountEvent.login_out));
                        finish();
                    } else if (AccessResultCode.errorToken.equals(response.getCode())) {
                        // An invalid-token code gets the same generic JSON-error toast as a null
                        // response.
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

    private void getUserRole(){//根据role id获取用户角色

        // With no role id, no lookup is made and the text set in onResume stays.
        if(Constant.RoleId ==null || Constant.RoleId.length() == 0) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("jsondata[userid]", Constant.USERID);
        params.put("jsondata[token]", Constant.TOKEN);
        // Page index 0 and page count 1 ask for a single row; only the first entry of "rows" is
        // read below.
        params.put("jsondata[pageindex]", "0");
        params.put("jsondata[pagecount]", "1");
        params.put("jsondata[roleid]", Constant.RoleId);
        NetworkData.getInstance().getUserRole(params,new AccessBaseCallback() {
            @Override
            public void onResponse(AccessVoBase response, int id) {
                try {
                    if (response != null) {
                        if (AccessResultCode.success.equals(response.getCode())) {
                            if(response.getData() !=null){
                                Map<String, Object> map = JsonUtils.toMap(response.getData());
                                Object objectRows = map.get("rows");
                                if(objectRows!=null) {
                                    // rows comes out of the map as a plain Object, so it is turned
                                    // back into text and parsed as a JSONArray. For example, rows
                                    // [{"name":"X"}] sets the role text to X.
                                    JSONArray jsonArray = new JSONArray(objectRows.toString());
                                    if (jsonArray.length() > 0) {
                                        Map<String, Object> mapRole = JsonUtils.toMap(jsonArray.get(0).toString());
                                        Object objectName = mapRole.get("name");
                                        if(objectName !=null){
                                            binding.tvRights.setText(objectName.toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }catch (Exception e) {
                    // Any parse failure is only logged, and the role text keeps its earlier value.
                    LogUtils.e(TAG,"onResponse: ", e);
                }
            }

            // Network errors in the role lookup are ignored, whereas logout errors are shown as a
            // toast.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        binding = ActivityAccountAccessBinding.bind(getRootView());
        binding.includeUserTitle.viewHeadTitle.setBackgroundColor(getResources().getColor(R.color.white));//白色
        binding.includeUserTitle.tvTitle.setText(getResources().getString(R.string.access_login_account_manager));
        binding.includeUserTitle.ivBack.setOnClickListener(this);
        binding.llExit.setOnClickListener(this);
        binding.llSwitch.setOnClickListener(this);
    }

    @Override
    protected void initData() {
       getUserRole();

       getServerVersion();
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_exit) {
            exitLogin();
        }else if (v.getId() == R.id.ll_switch) { //切换账号
            // The account list opens on top of this screen without finishing it, so this screen
            // resumes afterwards and re-reads Constant.
            jumpActivity(AccessAccountSwitchActivity.class);
        }else if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the name and role shown here pick up a switch made on the
        // account list screen.
        binding.tvAccount.setText(Constant.UserName);
        // RoleId "1" shows the system role label; any other value, including an empty string,
        // shows the admin label. This line calls equals on RoleId directly.
        if( Constant.RoleId.equals("1")){
            binding.tvRights.setText(getResources().getString(R.string.access_role_system));
        }else{
            binding.tvRights.setText(getResources().getString(R.string.access_role_admin));
        }
    }
    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    private void getServerVersion(){  //服务器版本信息

        NetworkData.getInstance().getServerVersion(new AccessBaseCallback() {
            @Override
            public void onResponse(AccessVoBase response, int id) {
                if (response != null) {
                    if (AccessResultCode.success.equals(response.getCode())) {
                        if(response.getData() !=null){
                            Map<String, Object> map = JsonUtils.toMap(response.getData());
                            Object objectVersion = map.get("version");
                            if(objectVersion !=null){
                                // Spaces in the version string become line breaks, so "v2 build7"
                                // shows on two lines.
                                binding.tvServer.setText(objectVersion.toString().replaceAll(" ","\n"));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

}
