/*
 * Debug screen that shows device, display, network and push-registration details and wires buttons
 * to test actions. The actions are switching between two network modes with an app restart,
 * fetching logs from a typed-in IP, zipping and uploading a database file, toggling a view's width
 * and the screen orientation, loading an image, showing a toast and a message dialog, and
 * switching day/night skins. onCreate opens a non-cancelable password dialog: wrong input keeps it
 * open and cancelling finishes the activity. initView fills the hint text through post, because
 * getHintInfo reads measured view sizes. onClick dispatches on the clicked view's id to the
 * private helpers.
 */
package com.fenrinia.nctapp.debug;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.fenrinia.lib_common.utils.DisplayUtils;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.MD5Util;
import com.fenrinia.lib_common.utils.NetUtils;
import com.fenrinia.lib_common.utils.PermissionsUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_common.utils.SkinUtils;
import com.fenrinia.lib_common.utils.SystemUtils;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.mqtt.MQTTConnect;
import com.fenrinia.lib_view.dialog.EditDialog;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.app.AppActivity;
import com.fenrinia.nctapp.jgpush.JGPushManage;
import com.fenrinia.nctapp.netapi.CommonNetApi;
import com.fenrinia.nctapp.server_log.ServerLogManager;
import com.fenrinia.nctapp.ui.dialog.MessageShowDialog;
import com.fenrinia.nctapp.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 测试相关界面和按钮
 */

public class TestActivity extends AppActivity implements View.OnClickListener {
    private static final String TAG = "TestActivity";
    /**
     * Its measured size is reported in the hint text, and btn_image_load loads a remote image into
     * it.
     */
    private ImageView mIvLogo;
    private AppCompatTextView mTvHint;
    private AppCompatButton mBtnUi;
    /**
     * btn_ui toggles this view's layout width between MATCH_PARENT and the dp_50 dimension.
     */
    private View mView;
    private AppCompatButton mBtnHorp;

    /**
     * Gates the screen behind a passphrase. The dialog cannot be dismissed by back or outside
     * touch, so only a matching entry or cancel leaves it.
     */
    private void checkPwd(){

        EditDialog editDialog = new EditDialog(activity, "请输入验证口令",
                getString(R.string.dialog_cancle), getString(R.string.dialog_confirm));
        editDialog.setCancelable(false);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // The typed text is hashed with MD5Util.encrypt and compared by String.equals
                // against a fixed hex string. The comparison is case-sensitive, so the encrypt
                // output must match that exact letter case.
                if ("25FD7D12FDE8F165C3996E0B2DE007F0".equals(MD5Util.encrypt(editDialog.getEditMessage()))) {
                    // Dismissing here is the only way to reach the screen; on a mismatch the
                    // dialog stays up and only a toast is shown.
                    dialog.dismiss();
                } else {
                    ToastShowUtils.show("验证错误");
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                // Cancel closes the whole activity rather than just the dialog, so the screen is
                // never usable without the passphrase.
                TestActivity.this.finish();
            }
        });
        editDialog.show();

    }

    /**
     *  下载日志
     */
    private void downLog() {
        // Asks for a server host and hands it to ServerLogManager to start a log download.
        EditDialog editDialog = new EditDialog(activity, "请输入9000服务器地址",
                getString(R.string.dialog_cancle), getString(R.string.dialog_confirm));
        editDialog.setCancelable(false);
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                String editMessage = editDialog.getEditMessage();
                // Only input that RegularUtils accepts as an IP address proceeds; anything else
                // keeps the dialog open with an error toast.
                if (RegularUtils.isIpAddress(editMessage)) {
                    dialog.dismiss();
                    // The port is fixed at 8089; only the host comes from the user.
                    ServerLogManager.getInstance().startDownLog(activity, editMessage, 8089);
                }else {
                    ToastShowUtils.show("Ip格式错误");
                }

            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        editDialog.show();
    }

    /**
     * Builds the multi-line diagnostic text in the order version, device, logo size, display,
     * status bar, network and push IDs. It must run after layout, because the logo's getWidth and
     * getHeight return 0 before the view is measured.
     */
    private String getHintInfo(){
        String deviceInfo = "设备唯一标识:"+ SystemUtils.getIMEI(activity) + "\n";
        String sizeInfo = "图片设置为59dp:"+ mIvLogo.getWidth() + "*" +  mIvLogo.getHeight() + "\n";
        String displayInfo = String.format("屏幕显示参数:dpi=%s,w=%s,h=%s,realH=%s,density=%s,"
                , DisplayUtils.getDensity(activity)
                , DisplayUtils.getDisplayWidth(activity)

                , DisplayUtils.getDisplayHeight(activity)
                , DisplayUtils.getRealDisplayHeight(activity)
                , DisplayUtils.getDensityDpi(activity)

        );
        String statusBarInfo  = String.format( "statusBar=%s,navigationBar=%s,smallestWidth=%s \n"
                , DisplayUtils.getStatusBarHeight(activity)
                , DisplayUtils.getNavigationBarHeight(activity)
                , DisplayUtils.getSmallestWidth(activity)
        );
        String netInfo = "网络连接类型:"+ getNetType() + ",ip:" + NetUtils.getIpAddress() + ",gateway:" + NetUtils.getGateway(activity)
                + ",Mac:" + NetUtils.getMAC(activity) + "\n";
        String jgInfo = "JG RID:"+JGPushManage.getInstance().getRegistrationID(activity)
                + ",uid:" + JGPushManage.getInstance().getUuid(activity) + "\n";
        String version = "版本信息:V1.2.3,20250630_183415\n";
        return version + deviceInfo + sizeInfo + displayInfo + statusBarInfo + netInfo + jgInfo;
    }

    private String getNetType() {
        String type = "";
        // Maps the value from NetUtils to a label: the three ConnectivityManager types get names
        // and -1 means no network.
        int connectedType = NetUtils.getConnectedType(activity);
        switch (connectedType){
            case ConnectivityManager.TYPE_ETHERNET:
                type = "以太网络连接";
                break;
            case ConnectivityManager.TYPE_WIFI:
                type = "WIFI连接";
                break;
            case ConnectivityManager.TYPE_MOBILE:
                type = "移动网络连接";
                break;
            case -1:
                type = "无网络";
                break;
            default:
                // Any other type is shown as its raw number, so an unmapped value such as
                // ConnectivityManager.TYPE_VPN appears as its integer.
                type = "" + connectedType;
                break;
        }
        return type;
    }

    /**
     *  切换网络模式
     * @param isNetworkDebug  是否是测试网
     */
    private void switchNetworkMode(boolean isNetworkDebug){
        // Switching only happens on confirm; cancel just dismisses and leaves the saved mode
        // unchanged.
        TipsInfoDialog tipsDialog = new TipsInfoDialog("切换需要重启应用程序,确认继续吗?",null
                ,getString(R.string.dialog_cancle),getString(R.string.dialog_confirm));
        tipsDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                tipsDialog.dismiss();
            }
        });
        tipsDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // The choice is saved under the "isNetworkDebug" key before anything is torn down,
                // so it is already persisted when the app restarts.
                SPUtils.getInstance().saveBoolean(activity,"isNetworkDebug",isNetworkDebug);
                // Closes the MQTT connection before the restart.
                MQTTConnect.getInstance().close();
                // Finishes every activity held in the application's activity map, including this
                // one, before AppUtils.restartApp runs.
                for (Map.Entry<String, Activity> entry : GlobalApplication.getApplication().getActivitys().entrySet()) {
                    entry.getValue().finish();
                }

                AppUtils.restartApp(activity);
            }
        });

        tipsDialog.show(getSupportFragmentManager(), "testSwitchNetWork");


    }

    /**
     * Zips a fixed database file from the external files dir's downfile folder and uploads the
     * archive. The method returns early with an error toast if the source file is missing.
     */
    private void uploadZip(){
        String filePath = FileUtils.getExternalFilesDir(activity)+"/downfile/"+"XC-9172V-toolTest.db";
        File file = new File(filePath);
        if (!file.exists()) {
            ToastShowUtils.showErroInfo("文件不存在:" + filePath);
            return;
        }

        String zipPath = FileUtils.getExternalFilesDir(activity)+"/downfile/"+"testZip.zip";

        // Zipping runs on Schedulers.io and completion is observed on the main thread. The source
        // emits no items, only onComplete, so onNext never fires. If ZipFolder throws, RxJava
        // routes the exception to onError instead of onComplete, so no upload starts.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws IOException {
                Log.d(TAG, "subscribe: 111111");
                FileUtils.ZipFolder(filePath, zipPath);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete: " + new File(zipPath).exists());

                        // The upload starts only after the zip completes; both outcomes are just
                        // logged.
                        CommonNetApi.uploadLogFile(zipPath, "XC-9172NV-Tool", new VoBaseCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e(TAG, "onError: " , e);
                            }

                            @Override
                            public void onResponse(VoBase tVoBase, int id) {
                                Log.d(TAG, "onResponse: " + tVoBase);
                            }
                        });
                    }
                });
    }

    @Override
    protected void initData() {
        LogUtils.d(TAG, "initData: " + SkinUtils.getNightModeState());

        LogUtils.i(TAG, "initData: ");

        LogUtils.e(TAG, "initData: ");
    }

    @Override
    protected void initView() {
        // Views are looked up by id from the R.layout.a_test layout that getLayoutId returns.
        mIvLogo = (ImageView) findViewById(R.id.iv_logo);
        mTvHint = (AppCompatTextView) findViewById(R.id.tv_hint);
        mBtnUi = (AppCompatButton) findViewById(R.id.btn_ui);
        mView = findViewById(R.id.view);
        mBtnHorp = (AppCompatButton) findViewById(R.id.btn_HorP);
        mBtnUi = (AppCompatButton) findViewById(R.id.btn_ui);



        // post defers the text until after the first layout pass, when the logo has its real size.
        mIvLogo.post(() -> {
            mTvHint.setText(getHintInfo());
        });

        // Appends the button's measured width to its label after layout. For example, a label "UI"
        // on a button 300 px wide becomes "UI,300".
        mBtnUi.post(() -> {
            mBtnUi.setText(mBtnUi.getText() +"," + mBtnUi.getWidth());

        });

        // Only the two network-mode buttons get this activity as their click listener here.
        findViewById(R.id.btn_net_debug).setOnClickListener(this);
        findViewById(R.id.btn_net_release).setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.btn_image_load:
                Glide.with(activity).load("https://www.baidu.com/img/flexible/logo/pc/index.png")
                        .into(mIvLogo);
                break;

            case R.id.btn_net_debug:
                switchNetworkMode(true);
                break;

            case R.id.btn_net_release:
                switchNetworkMode(false);
                break;

            case R.id.btn_ui:
                Log.d(TAG, "onClick: " +mView.getLayoutParams().width + "," + DisplayUtils.getDisplayWidth(activity));
                // Any width other than MATCH_PARENT, including the initial one, switches to
                // MATCH_PARENT; otherwise it falls back to dp_50 converted to pixels.
                if (mView.getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT) {
                    mView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    mView.getLayoutParams().width = (int)getResources().getDimension(R.dimen.dp_50);
                }
                // The LayoutParams are changed in place, which does not trigger a new layout by
                // itself, so requestLayout is needed for the width change to show.
                mView.requestLayout();
                LogUtils.i(TAG, "initData: " +GlobalApplication.getApplication().getActivitys());
                break;
            case R.id.btn_down_log:
                downLog();
                break;

            case R.id.btn_upload:
                uploadZip();
                break;


            case R.id.btn_HorP:
                // Any orientation other than landscape, including unspecified, switches to
                // landscape; only landscape switches back to portrait.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.btn_error:
                //测试崩溃
                List<String> list = null;
                list.size();
                break;

            case R.id.btn_permission:
                LogUtils.d(TAG, "onClick: btn_permission");
                PermissionsUtils.startPermissionActivity(activity);
                break;
            case R.id.btn_toast:
                //测试默认Toast
                ToastUtils.show("这是一个Toast");
                // Builds a payload shaped as {"show":"1","message":{"imgUrl":...,"skipUrl":...}},
                // serialises it with JsonUtils and passes it to MessageShowDialog.checkIsShow.
                HashMap<String, Object> paramMap = new HashMap<>();
                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("imgUrl",
                        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201702%2F05%2F20170205204204_PCScJ.jpeg&refer=http%3A%2F%2Fb-ssl.duitang.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=auto?sec=1686734433&t=15f51c04ae78b99d24a1690b29dd0d1a");
                dataMap.put("skipUrl", "https://www.baidu.com/?tn=98010089_dg&ch=12");
                paramMap.put("show", "1");
                paramMap.put("message", dataMap);
                MessageShowDialog.checkIsShow(JsonUtils.objectToJson(paramMap));
                break;

            case R.id.btn_daytime:
                // btn_daytime and btn_night both call SkinUtils.setNightMode, differing only in
                // the boolean flag.
                SkinUtils.setNightMode(this, false);
                break;
            case R.id.btn_night:
                SkinUtils.setNightMode(this, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        // The password dialog is shown after super.onCreate, so the views are already laid out
        // behind it.
        checkPwd();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: ");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_test;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
