/*
 * Shows the cached app version's number and release notes, and lets the user either start
 * downloading the new APK or decline. onCreate inflates the layout, wires the buttons in initView,
 * then fills text and the forced-update flag in initData. Tapping yes goes through doDownApk,
 * which first tries to install an already-downloaded APK, then may ask for confirmation off Wi-Fi,
 * then calls startDownThread. A forced update keeps the dialog open with a progress bar, and
 * declining a forced update ends the process.
 */
package com.fenrinia.sdk_userinfo.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseDialog;
import com.fenrinia.lib_common.libapi.IApp;
import com.fenrinia.lib_common.libapi.ModuleApiManage;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.NetUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_common.utils.SystemUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.VoAppVersion;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.DialogAppUpdateBinding;
import com.fenrinia.sdk_userinfo.utils.AppUpdateThread;

import java.io.File;

public class AppUpdateTipDialog extends BaseDialog implements View.OnClickListener {
    /**
     * When true, doExit stores the state of the "next tip" toggle under the "isNextTip"
     * preference.
     */
    private boolean isDefaultCheck;
    private DialogAppUpdateBinding binding;
    private static final String TAG = "AppUpdateTipDialog";
    /**
     * Set only in initData from the cached version; stays false when no version is cached.
     */
    private boolean isForce;
    /**
     * Null until the first download starts; startDownThread replaces it with a new thread each
     * time.
     */
    private AppUpdateThread appUpdateThread;
    private VoAppVersion voAppVersion;
    private Context mContext;

    public AppUpdateTipDialog(Context context, boolean isCheck) {
        super(context, R.style.BaseDialogTheme);
        this.isDefaultCheck = isCheck;
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_next_tip) {
            // The selected state of ivNext is the value doExit later saves, inverted.
            binding.ivNext.setSelected(!binding.ivNext.isSelected());
        } else if (id == R.id.btn_no) {
            doExit();
        } else if (id == R.id.btn_yes) {
            doDownApk();
        }
    }

    @Override
    public void dismiss() {
        // Drops the callback set in startDownThread once the dialog closes. A non-forced download
        // dismisses the dialog right after starting, so its progress never reaches this dialog's
        // views.
        super.dismiss();
        if (appUpdateThread != null) {
            appUpdateThread.setOnProgressCallback(null);
        }
    }

    private void doDownApk() {
        // While a download thread is running, further yes taps do nothing, so a forced update
        // cannot start a second download.
        if (appUpdateThread != null && appUpdateThread.isAlive()) {
            return;
        }
        Context context = getContext();
        // Without a version or a download URL, the user gets an error toast and the dialog stays
        // open.
        if (voAppVersion == null || TextUtils.isEmpty(voAppVersion.getDownloadUrl())) {
            ToastShowUtils.showErroInfo(context.getString(R.string.down_apk_not_url));
            return;
        }
        //判断Apk 是否已经下载过
        if (isDirectInstallApk()) {
            return;
        }
        // Read again from the version object rather than the isForce field. Both come from the
        // same getIsForce() == 1 test.
        boolean force = voAppVersion.getIsForce() == 1;    //是否是强制更新
        // The Wi-Fi confirmation needs a BaseActivity for its fragment manager and is skipped for
        // forced updates. In those cases the download starts at once even on mobile data.
        if (!NetUtils.isWifiConnected(context)
                && mContext instanceof BaseActivity && !force) {
            String title = getContext().getString(R.string.dialog_title_hint);
            String message = getContext().getString(R.string.down_apk_not_wifi_hint);
            String btnNo = getContext().getString(R.string.dialog_btn_cancel);
            String btnOk = getContext().getString(R.string.dialog_btn_confirm);
            TipsInfoDialog tipsDialog = new TipsInfoDialog(title, message, btnNo, btnOk);
            tipsDialog.setCanceledOnTouch(false);
            tipsDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
                @Override
                public void onOkClick() {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    tipsDialog.dismiss();
                    startDownThread(mContext, voAppVersion.getDownloadUrl());
                }
            });
            tipsDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
                @Override
                public void onCancelClick() {
                    tipsDialog.dismiss();
                    show();
                }
            });
            // hide() keeps the dialog alive so the cancel button can show() it again. If the user
            // confirms, startDownThread then dismisses it, because this path is never forced.
            hide();
            tipsDialog.show(((BaseActivity) mContext).getSupportFragmentManager(), TipsInfoDialog.class.toString());
        } else {
            startDownThread(context, voAppVersion.getDownloadUrl());
        }
    }

    //下载文件存在时直接安装
    private boolean isDirectInstallApk() {
        // The target file is <external files dir>/apk/<last URL segment>. For a URL ending in
        // /v2/app.apk it is apk/app.apk.
        String path = FileUtils.getExternalFilesDir(mContext).getPath();
        path += "/apk";
        String[] splitArr = voAppVersion.getDownloadUrl().split("/");
        // String.split drops trailing empty strings, so a URL made only of slashes yields an empty
        // array and falls through to download.
        if (splitArr.length > 0) {
            String fileName = splitArr[splitArr.length - 1];
            File file = new File(path, fileName);
            if (file.exists()) {
                // Only a file that parses as an APK is used. If it is not valid, or installApk
                // returns false, the method returns false and a fresh download follows.
                if (SystemUtils.getApkInfo(mContext,file) != null) {
                    LogUtils.d(TAG,"doDownApk: 文件已存在,直接安装");
                    boolean isInstall = AppUpdateThread.installApk(mContext, file);
                    if (isInstall) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void startDownThread(Context context, String downUrl) {
        IApp iAppImpl = ModuleApiManage.getInstance().getAppImpl();
        appUpdateThread = new AppUpdateThread(context, downUrl);
        //根据版本号判断是否显示通知栏
        if (iAppImpl != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            appUpdateThread.initNotification(context, iAppImpl.getLogoBitmap());
        }
        appUpdateThread.setOnProgressCallback(new AppUpdateThread.OnProgressCallback() {
            @Override
            public void onProgress(int progress) {
                Log.d(TAG, "onProgress: " + progress);
                // The progress bar is visible only in forced mode, because otherwise the dialog
                // has already been dismissed.
                binding.progressBar.setProgress(progress);
            }

            @Override
            public void onFail() {
                // On failure the bar is hidden, but the dialog stays open, so a forced update can
                // be retried with yes.
                binding.progressBar.setVisibility(View.GONE);
                ToastShowUtils.showErroInfo(getContext().getString(R.string.down_apk_fail));
            }
        });
        appUpdateThread.start();
        boolean isFouce = voAppVersion.getIsForce() == 1;
        // Forced: the dialog stays open and cannot be cancelled while it shows progress. Otherwise
        // it closes as soon as the thread starts.
        if (isFouce) {
            binding.progressBar.setVisibility(View.VISIBLE);
        } else {
            dismiss();
        }
        ToastShowUtils.show(context.getString(R.string.down_apk_ing));
    }

    private void doExit() {
        Context context = getContext();
        if (isDefaultCheck) {
            // A selected ivNext is saved as false, meaning do not show the tip next time.
            SPUtils.getInstance().saveBoolean(context, "isNextTip", !binding.ivNext.isSelected());
        }
        // Declining a forced update clears any download notification and then terminates the whole
        // process.
        if (isForce) {
            if (appUpdateThread != null) {
                appUpdateThread.dismissNotification();
            }
            System.exit(0);
        } else {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the dialog window to full width, with height following its content.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_app_update, null);
        setContentView(view);
        binding = DialogAppUpdateBinding.bind(view);
        // Lets long release notes scroll inside the text view.
        binding.tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Both init methods use the binding, so they must run after bind().
        initView();
        initData();
    }

    private void initData() {
        // With no cached version the default layout texts stay and isForce stays false. A later
        // yes tap only shows the missing-URL toast.
        voAppVersion = NetCacheManage.getInstance().getVoAppVersion();
        if (voAppVersion == null) {
            return;
        }
        isForce = voAppVersion.getIsForce() == 1;
        binding.tvNewVersion.setText(voAppVersion.getVersion());
        binding.tvContent.setText(voAppVersion.getVersionIntroduction());
        if (isForce) {
            binding.btnNo.setText(R.string.dialog_update_no_exitApp);
            // Together with setCanceledOnTouchOutside(false) in initView, a forced dialog can be
            // closed only through its buttons.
            setCancelable(false);
        }
        // The next-tip row is hidden whenever version data exists, so the user cannot change its
        // toggle.
        binding.llNextTip.setVisibility(View.GONE);
    }

    private void initView() {
        setCanceledOnTouchOutside(false);
        binding.llNextTip.setOnClickListener(this);
        binding.btnNo.setOnClickListener(this);
        binding.btnYes.setOnClickListener(this);
    }
}
