/*
 * Shows the login screen of the access-control module and, on success, stores the session and
 * opens the home screen. initView sets the status bar and calls initLibraryLoading. When
 * AppUtils.isApplicationModule reports false, that method initializes the module SDK and reads the
 * launching intent's mac, devName and extendInfo. A parsed extendInfo sets the shared NetworkData
 * host. A mac not found among the cached favorites opens a collect dialog, whose confirm button
 * posts a CollectEvent on EventBus. The login button runs verifyData and then checkLogin; a
 * successful login fills the static Constant fields, saves a row in AccessUserInfoTable, opens
 * AccessHomeActivity and finishes this screen.
 */
package com.fenrinia.module_xcaccess.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.eventbus.CollectEvent;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoFavoriteProduct;
import com.fenrinia.lib_use_info.bean.XC_AccessAddDeviceBean;
import com.fenrinia.lib_view.dialog.CollectDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.module_xcaccess.R;
import com.fenrinia.module_xcaccess.api.AccessResultCode;
import com.fenrinia.module_xcaccess.api.AccessBaseCallback;
import com.fenrinia.module_xcaccess.api.AccessVoBase;
import com.fenrinia.module_xcaccess.api.NetworkData;
import com.fenrinia.module_xcaccess.common.Constant;
import com.fenrinia.module_xcaccess.databinding.ActivityLoginAccessBinding;
import com.fenrinia.module_xcaccess.db.AccessUserInfoTable;
import com.fenrinia.module_xcaccess.ui.GlobalApplication;
import com.fenrinia.module_xcaccess.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class AccessLoginActivity extends BaseActivity implements View.OnClickListener {

    private ActivityLoginAccessBinding binding;
    private String TAG = AccessLoginActivity.class.getSimpleName();
    /**
     * Starts true and is cleared only in checkLYBAppInfo when the intent's mac equals a cached
     * favorite's macAddress; while it stays true, a non-empty mac leads to the collect dialog.
     */
    private boolean needSave = true;//证明第一次保存或者修改信息
    private CollectDialog collectDialog;
    /**
     * The four dialog texts are filled from string resources each time showCollecDialog runs and
     * are only passed to the CollectDialog constructor.
     */
    private String dilogTitle;
    private String dilogTips;
    private String dilogCancle;
    private String dilogConfirm;
    /**
     * Intent extras read once in checkLYBAppInfo; postCollecInfo later reuses all three to build
     * the CollectEvent.
     */
    private String mac;
    private String devName;
    private String extendInfo;
    /**
     * Snapshot of the favorites cached in NetCacheManage, used only to check whether the intent's
     * mac is already saved.
     */
    private List<VoFavoriteProduct> favoritesProductLists;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_access;
    }


    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        binding = ActivityLoginAccessBinding.bind(getRootView());
        //初始化本地sdk
        initLibraryLoading();

    }

    private void checkLYBAppInfo() {
        mac = getIntent().getStringExtra("mac");
        devName = getIntent().getStringExtra("devName");
        extendInfo = getIntent().getStringExtra("extendInfo");
        Log.d(TAG, TAG+"checkLYBAppInfo="+"mac="+mac+"devName="+devName+"\nextendInfo="+extendInfo);
        if(!StringUtil.isNullOrEmpty(extendInfo)){
            XC_AccessAddDeviceBean qCodeAddDeviceBean = JsonUtils.jsonToObject(extendInfo, XC_AccessAddDeviceBean.class);
            // If parsing gives null, the host is not set here and NetworkData keeps whatever host
            // it already held.
            if(qCodeAddDeviceBean != null){
                String   host = qCodeAddDeviceBean.getHost_ip()+":"+qCodeAddDeviceBean.getHost_port();
                //保存host
                NetworkData.getInstance().setHost(host);
                Log.d(TAG, TAG+ "host="+host+"\nqCodeAddDeviceBean="+qCodeAddDeviceBean.toString());
            }
        }
        if(!StringUtil.isNullOrEmpty(mac)){
            favoritesProductLists = NetCacheManage.getInstance().getFavoritesProductLists();
            if(null!=favoritesProductLists && favoritesProductLists.size()>0){
                for (int i = 0; i < favoritesProductLists.size(); i++) {
                    String macAddress = favoritesProductLists.get(i).getMacAddress();
                    // macAddress is null-checked because a favorite may lack one. The loop does
                    // not stop at a match; later matches only repeat the same assignment.
                    if(null!=macAddress && macAddress.equals(mac)){
                        needSave = false;
                    }
                }
            }
            if(needSave){
                showCollecDialog();//展示收藏dialog
            }
        }
    }
    @Override
    protected void initData() {
        // Each watcher shows its field's clear icon only while the field holds at least one
        // character. Tapping the icon sets the text to "", which fires afterTextChanged again and
        // hides the icon.
        binding.accessLoginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    binding.accessLoginAccountCloseImg.setVisibility(View.VISIBLE);
                } else {
                    binding.accessLoginAccountCloseImg.setVisibility(View.GONE);
                }
            }
        });
        binding.accessLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    binding.accessLoginPasswordCloseImg.setVisibility(View.VISIBLE);
                } else {
                    binding.accessLoginPasswordCloseImg.setVisibility(View.GONE);
                }
            }
        });
        // All four clickable views are routed to this activity's onClick.
        binding.accessLoginRl.setOnClickListener(this);
        binding.accessLoginAccountCloseImg.setOnClickListener(this);
        binding.accessLoginPasswordCloseImg.setOnClickListener(this);
        binding.accessLoginCloseImg.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.access_login_close_img) {
            finish();
        } else if (v.getId() == R.id.access_login_account_close_img) {
            binding.accessLoginAccount.setText("");
        } else if (v.getId() == R.id.access_login_password_close_img) {
            binding.accessLoginPassword.setText("");
        } else if (v.getId() == R.id.access_login_rl) {
            // A network request starts only after both fields pass verifyData.
            if (verifyData()) {
                checkLogin();
            }
        }
    }

    /**
     * Checks the account before the password and toasts only the first failure. Text is trimmed
     * first, so a field holding only spaces counts as empty.
     */
    private boolean verifyData() {
        if (StringUtil.isNullOrEmpty(binding.accessLoginAccount.getText().toString().trim())) {
            ToastShowUtils.show(getResources().getString(R.string.access_login_account_tips));
            return false;
        }

        if (StringUtil.isNullOrEmpty(binding.accessLoginPassword.getText().toString().trim())) {
            ToastShowUtils.show(getResources().getString(R.string.access_login_password_tips));
            return false;
        }

        return true;
    }

    /**
     * Sends the trimmed credentials as form keys jsondata[username] and jsondata[password].
     */
    private void checkLogin() {
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("jsondata[username]", binding.accessLoginAccount.getText().toString().trim());
        loginMap.put("jsondata[password]", binding.accessLoginPassword.getText().toString().trim());
        NetworkData.getInstance().getLogin(loginMap, new AccessBaseCallback() {
            @Override
            public void onResponse(AccessVoBase voBase, int id) {
                // A null response falls through to the generic JSON error toast. So does the
                // errorToken code, because it skips the early return below; any other non-success
                // code toasts the server's code and message.
                if (voBase != null) {
                    // the response carries the session token, so only the code is logged
                    Log.d(TAG,TAG + " checkLogin  " + voBase.getCode());
                    if (AccessResultCode.success.equals(voBase.getCode())) {
                        try {
                            // optString returns an empty string for a missing key, so absent
                            // fields don't throw. Data that is not a JSON object throws
                            // JSONException, which only prints a stack trace, and the screen stays
                            // open.
                            JSONObject jsonObject = new JSONObject(voBase.getData());
                            Constant.TOKEN = jsonObject.optString("token");
                            Constant.USERID = jsonObject.optString("userid");
                            Constant.RoleId = jsonObject.optString("roleid");
                            Constant.UserName = jsonObject.optString("username");
                            // The password is not in the response, so it is read again from the
                            // field when the callback runs.
                            Constant.UserPassword = binding.accessLoginPassword.getText().toString().trim();
                            //昵称
                            Constant.NickName = jsonObject.optString("nickname");
                            DataSupport.where("host like ? ", NetworkData.getInstance().getHost()).find(AccessUserInfoTable.class);
                            AccessUserInfoTable accessUserInfoTable = new AccessUserInfoTable();
                            accessUserInfoTable.setHost(NetworkData.getInstance().getHost());
                            accessUserInfoTable.setUserId(Constant.USERID);
                            accessUserInfoTable.setUserName(Constant.UserName);
                            accessUserInfoTable.setNickName(Constant.NickName);
                            accessUserInfoTable.setRoleId(Constant.RoleId);
                            accessUserInfoTable.setPassword(Constant.UserPassword);
                            // saveOrUpdate updates the rows matching this host and user name, or
                            // inserts a new row if none match, so repeated logins by one user to
                            // one host don't add duplicate rows.
                            accessUserInfoTable.saveOrUpdate("host like ? and userName like ? ", NetworkData.getInstance().getHost(), Constant.UserName);
                            jumpActivity(AccessHomeActivity.class);
                            // Finishing removes the login screen from the back stack, so Back from
                            // home does not return here.
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    if (!AccessResultCode.errorToken.equals(voBase.getCode())) {
                        AccessBaseCallback.status2Toast(activity, voBase.getCode(), voBase.getMsg());
                        return;
                    }
                }
                VoBaseCallback.jsonError2Toast(activity);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AccessBaseCallback.error2Toast(activity, e);
            }
        });
    }
    /**
     * The SDK is initialized only when GlobalApplication has no context yet, so a second launch
     * does not initialize it again. The intent extras are processed under the same non-module
     * condition.
     */
    private void initLibraryLoading() { //获取封装的sdk
        Log.d(TAG,"initLibraryLoading: "+GlobalApplication.getContext()+",rootApplication="+getApplication());
        boolean applicationModule = AppUtils.isApplicationModule(getApplication());
        if(!applicationModule){
            if(GlobalApplication.getContext()==null){
                new GlobalApplication().initSdk(getApplication());
            }
        }
        if(!applicationModule){
            checkLYBAppInfo();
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
    /**
     * The dialog is nulled after dismissal, so each showCollecDialog builds a new one.
     */
    private void dismissCollecDiaog() {
        if (collectDialog != null) {
            collectDialog.dismiss();
            collectDialog = null;
        }
    }
    private void showCollecDialog() {
        dilogTitle = getResources().getString(R.string.dialog_collect_title);
        dilogTips = getResources().getString(R.string.dialog_collect_tips);
        dilogCancle = getResources().getString(R.string.dialog_not_collect);
        dilogConfirm = getResources().getString(R.string.dialog_collect);
        collectDialog = new CollectDialog(dilogTitle, dilogTips, dilogCancle, dilogConfirm);
        collectDialog.show(getSupportFragmentManager(), "");
        collectDialog.setOnCancelClickListener(new CollectDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dismissCollecDiaog();
            }
        });

        collectDialog.setOnOkClickListener(new CollectDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // The event is posted before the dialog closes; Cancel only closes it.
                postCollecInfo();
                dismissCollecDiaog();
            }
        });
    }
    private void postCollecInfo(){
        CollectEvent collectEvent = new CollectEvent();
        collectEvent.setMacAddress(mac);
        // A null or empty devName is replaced by the add_device_access string. The id is empty and
        // the raw extendInfo goes into extend1.
        collectEvent.setProductName(TextUtils.isEmpty(devName)?getResources().getString(R.string.add_device_access):devName);
        collectEvent.setProductModel("XC-Access");
        collectEvent.setId("");
        collectEvent.setExtend1(extendInfo);
        EventBus.getDefault().post(collectEvent);
    }
}
