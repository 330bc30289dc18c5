/*
 * Collects a server address, scheme, port, user and password, logs in through XCServerLoginCheck,
 * and then either opens DeviceSearchActivity for that server or, in preset mode, uploads a file
 * chosen by the caller. The two start methods finish any existing instance and pass either
 * "serverIp" or "isFromPreset" and "uploadpath". initData reads those extras to decide whether to
 * prefill from the intent or from "xcDefaultInfo" in SPUtils, and whether to offer a search
 * button. Each field is edited through EditDialog with its own checks, and the scheme toggle also
 * rewrites the port. A successful login can save the entered values and always closes the screen.
 */
package com.fenrinia.nctapp.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.eventbus.NoticeEvent;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_view.dialog.EditDialog;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.view.ContentItemView;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.AServerLoginBinding;
import com.fenrinia.nctapp.plugin.XCServerLoginCheck;
import com.fenrinia.nctapp.service.DeviceSearchService;
import com.fenrinia.lib_common.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ServerLoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ServerLoginActivity";
    private AServerLoginBinding binding;
    private String uploadpath;
    private WaitDialog waitDialog;
    /**
     * Every branch in initData that sets it uses true and nothing sets it false, so details are
     * saved after each successful login.
     */
    private boolean isLoginSava = true;
    /**
     * Chooses what follows a login: an upload of uploadpath when true, the device search screen
     * otherwise.
     */
    private boolean isFromPreset = false;

    @Override
    protected int getLayoutId() {
        return R.layout.a_server_login;
    }

    /**
     * Map.getOrDefault needs API 24, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void initData() {
        String serInfo = getIntent().getStringExtra("serverIp");
        uploadpath = getIntent().getStringExtra("uploadpath");
        isFromPreset = getIntent().getBooleanExtra("isFromPreset", false);
        // A given server fills only the IP row and hides the search button; stored defaults are
        // not read in this case.
        if (!TextUtils.isEmpty(serInfo)) {
            isLoginSava = true;
            binding.viewServerIp.setTextRight(serInfo);
            binding.includeTitle.tvRight.setVisibility(View.GONE);
        } else {
            binding.includeTitle.tvRight.setVisibility(View.VISIBLE);
            binding.includeTitle.tvRight.setText(R.string.search);
            binding.includeTitle.tvRight.setOnClickListener(this);
            String defaultInfo = SPUtils.getInstance().getString(getBaseContext(), "xcDefaultInfo", "");
            // Defaults are a JSON string under "xcDefaultInfo"; when jsonToMap gives null the rows
            // stay as they are. Each value is cast to String, so the stored keys must hold
            // strings. Port and scheme are not restored here.
            Map defaultMapInfo = JsonUtils.jsonToMap(defaultInfo);
            LogUtils.d(TAG, "getLoginInfo: " + defaultInfo);
            if (defaultMapInfo != null) {
                isLoginSava = true;
                binding.viewServerIp.setTextRight((String) defaultMapInfo.getOrDefault("serverIp", ""));
                binding.viewUser.setTextRight((String) defaultMapInfo.getOrDefault("user", ""));
                binding.viewPwd.setTextRight((String) defaultMapInfo.getOrDefault("pwd", ""));
            }
        }
        // Uses binding, so initView must have run first; the preset title then replaces
        // title_link, and search stays hidden even if the branch above showed it.
        if (isFromPreset) {
            binding.includeTitle.tvRight.setVisibility(View.GONE);
            binding.includeTitle.tvTitle.setText(R.string.param_preset_file_upload);
        }
    }

    @Override
    protected void initView() {
        binding = AServerLoginBinding.bind(getRootView());
        binding.includeTitle.tvTitle.setText(R.string.title_link);
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.viewServerIp.setOnClickListener(this);
        binding.viewWebPort.setOnClickListener(this);
        binding.viewUser.setOnClickListener(this);
        binding.viewPwd.setOnClickListener(this);
        binding.viewHttpType.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);

        waitDialog = new WaitDialog(activity);
        // Sets a starting scheme: any text other than "https", including empty, becomes "https"
        // with port 443.
        switchHttpType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                sendSearchEvent();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.view_server_ip:
            case R.id.view_web_port:
            case R.id.view_user:
            case R.id.view_pwd:
                // The four value rows share one editor, and the row's id picks the input type and
                // the check applied on confirm.
                editParam((ContentItemView) v);
                break;
            case R.id.btn_confirm:
                connect();
                break;
            case R.id.view_http_type:
                switchHttpType();
                break;
        }
    }

    /**
     * 连接云端服务器
     */
    private void connect() {
        String httpType = binding.viewHttpType.getTextRight();
        String serverIp = binding.viewServerIp.getTextRight();
        String port = binding.viewWebPort.getTextRight();
        String user = binding.viewUser.getTextRight();
        String pwd = binding.viewPwd.getTextRight();
        // Scheme isn't checked because switchHttpType always leaves it set; all four other values
        // must be non-empty.
        if (TextUtils.isEmpty(serverIp) || TextUtils.isEmpty(port) || TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
            ToastShowUtils.show(R.string.param_error);
            return;
        }
        // init receives the values before login is called.
        XCServerLoginCheck.getInstance().init(httpType, serverIp, port, user, pwd);
        waitDialog.show();
        XCServerLoginCheck.getInstance().login(new XCServerLoginCheck.OnLoginStateListener() {
            @Override
            public void onSuccess() {
                waitDialog.dismiss();
                // Details are written only after a successful login, so a failed attempt leaves
                // stored defaults unchanged.
                if (isLoginSava) {
                    XCServerLoginCheck.getInstance().savaLoginInfo(activity, httpType, serverIp, port, user, pwd);
                }
                if (isFromPreset) {
                    localFileUpload(uploadpath);
                } else {
                    DeviceSearchActivity.start(activity, serverIp);
                }
                finish();
            }

            @Override
            public void onFail(boolean isNetFailed, Exception e) {
                waitDialog.dismiss();
                // A network failure shows a fixed message; any other failure appends the
                // exception's message to toast_token_error.
                if (isNetFailed) {
                    ToastShowUtils.show(R.string.toast_login_net_connect_erro);
                } else {
                    ToastShowUtils.show(getString(R.string.toast_token_error) + e.getMessage());
                }
            }
        });
    }

    private void localFileUpload(String path) {
        if (path != null) {
            // The upload address is built by getCompleteUrl on the server just logged in to.
            String url = XCServerLoginCheck.getInstance().getCompleteUrl("/php/ImportLYBTerminalConfig");

            // Left empty, so the form carries only the file part.
            Map<String, String> params = new ArrayMap<>();
            File file = new File(path);
            // A missing file is skipped with no toast.
            if (!file.exists()) {
                return;
            }
            Log.d(TAG, "file.getName()=" + file.getName() + " file" + file.getAbsolutePath());
            PostFormBuilder postFormBuilder;

            // Sends the token from getHeadJwt as a bearer Authorization header.
            postFormBuilder = OkHttpUtils.post().addHeader("Authorization", "Bearer " + XCServerLoginCheck.getInstance().getHeadJwt());

            postFormBuilder.params(params)
                    .addFile("file", file.getName(), file)
                    .url(url)
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            // The result is handled here rather than in onResponse, which gets
                            // null and does nothing. optString gives "" for a missing key, so
                            // {"res":"1"} shows success, while {"res":"0","error":"x"} shows
                            // upload_result_failed with x.
                            String s = response.body().string();
                            LogUtils.d(TAG, "localFileUpload parseNetworkResponse: " + s);
                            JSONObject jsonObject = new JSONObject(s);
                            String code = jsonObject.optString("res");
                            String errorMsg = jsonObject.optString("error");
                            if (code.equals("1")) {
                                ToastShowUtils.show(getResources().getString(R.string.upload_result_success));
                            } else {
                                ToastShowUtils.show(getString(R.string.upload_result_failed, errorMsg));
                            }
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Request errors are only logged; no message reaches the user.
                            LogUtils.e(TAG, "localFileUpload onError: ", e);
                        }

                        @Override
                        public void onResponse(Object response, int id) {

                        }

                        @Override
                        public void inProgress(float progress, long total, int id) {
                            super.inProgress(progress, total, id);
                            // Turns the fraction into a whole percent: 0.456 becomes 45.
                            int i = (int) (progress * 100);
                            LogUtils.d(TAG, "localFileUpload inProgress: " + i);
                        }
                    });
        }
    }

    /**
     * 发送搜索设备事件
     */
    private void sendSearchEvent() {
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Looks for DeviceSearchService among running services by class name. If it is running, a
        // search event goes over EventBus; otherwise the service is started with "openWait" set to
        // true.
        List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager.getRunningServices(Integer.MAX_VALUE);
        boolean isRun = false;
        for (ActivityManager.RunningServiceInfo ser : mServiceList) {
            LogUtils.d(TAG, "sendSearchEvent: " + ser.service.getClassName());
            if (ser.service.getClassName().equals(DeviceSearchService.class.getName())) {
                isRun = true;
                break;
            }
        }
        if (isRun) {
            EventBus.getDefault().post(new NoticeEvent(NoticeEvent.AES_ACTIVE_SEARCH_DEVICE));
        } else {
            Intent server = new Intent(activity, DeviceSearchService.class);
            server.putExtra("openWait", true);
            startService(server);
        }
        LogUtils.d(TAG, "sendSearchEvent: isRun=" + isRun);
    }


    /**
     * Finishes any instance the application has on record, then starts a fresh one with
     * FLAG_ACTIVITY_NEW_TASK so a non-activity context can be used. A null serverIp adds no extra,
     * so initData falls back to the stored defaults.
     */
    public static void start(Context context, String serverIp) {
        Activity a = GlobalApplication.getApplication().getActivity(ServerLoginActivity.class.getName());
        if (a != null) {
            a.finish();
        }
        Intent starter = new Intent(context, ServerLoginActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (serverIp != null) {
            starter.putExtra("serverIp", serverIp);
        }
        context.startActivity(starter);
    }

    /**
     * http 与 https 切换
     */
    private void switchHttpType() {
        String type = binding.viewHttpType.getTextRight();
        // "https" switches to "http" with port 80, and anything else switches to "https" with 443.
        // The port is rewritten on each toggle, so a custom port is replaced.
        if (type != null && type.equals("https")) {
            binding.viewHttpType.setTextRight("http");
            binding.viewWebPort.setTextRight("80");
        } else {
            binding.viewHttpType.setTextRight("https");
            binding.viewWebPort.setTextRight("443");
        }
    }

    private void editParam(ContentItemView view) {
        String title = view.getTextLeft();
        String confirm = getString(R.string.dialog_btn_confirm);
        String cancel = getString(R.string.dialog_btn_cancel);
        EditDialog editDialog = new EditDialog(activity, title, cancel, confirm);
        editDialog.setEditMessage(view.getTextRight());
        switch (view.getId()) {
            case R.id.view_server_ip:
                // The IP field accepts only digits and dots.
                editDialog.setEditInputType(InputType.TYPE_CLASS_NUMBER);
                editDialog.setDigits("0123456789.");
                break;
            case R.id.view_web_port:
                editDialog.setEditInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                editDialog.setEditInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
        editDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                String text = editDialog.getEditMessage();
                switch (view.getId()) {
                    case R.id.view_server_ip:
                        // A failed check returns before dismiss, so the dialog stays open with the
                        // entered text.
                        if (!RegularUtils.isIpAddress(text)) {
                            ToastShowUtils.show(R.string.toast_view_ip_erro);
                            return;
                        }
                        break;
                    case R.id.view_web_port:
                        if (!StringUtil.checkNumber(text, 65535, 0)) {
                            ToastShowUtils.show(getResources().getString(R.string.toast_view_port_erro));
                            return;
                        }
                        break;
                    default:
                        // User and password only need to be non-empty.
                        if (TextUtils.isEmpty(text)) {
                            ToastShowUtils.show(R.string.dialog_no_empty_text);
                            return;
                        }
                        break;
                }
                view.setTextRight(text);
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        editDialog.show();
    }

    /**
     * Starts preset mode without a "serverIp" extra, so initData prefills from stored defaults. A
     * null uploadpath makes localFileUpload do nothing after login.
     */
    public static void start(Context context, boolean isFromPreset, String uploadpath) {
        Activity a = GlobalApplication.getApplication().getActivity(ServerLoginActivity.class.getName());
        if (a != null) {
            a.finish();
        }
        Intent starter = new Intent(context, ServerLoginActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("isFromPreset", isFromPreset);
        starter.putExtra("uploadpath", uploadpath);
        context.startActivity(starter);
    }
}
