/*
 * Shows the app's about page (logo, name, current version with an optional build suffix, newest
 * cached version and cache size) and routes each row tap to an update dialog, an agreement page, a
 * list screen, cache clean-up or login. initView binds the layout and wires the listeners, and
 * initData then fills the labels from the IApp module and NetCacheManage through that binding.
 * After each handled tap, onClick records a click code through UserClickModularUtils. A hidden
 * counter on the avatar gates a long press on the more-info row that opens a test screen.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.eventbus.NoticeEvent;
import com.fenrinia.lib_common.libapi.IApp;
import com.fenrinia.lib_common.libapi.ModuleApiManage;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.GlideUtils;
import com.fenrinia.lib_common.utils.ImgUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.VoAppVersion;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.AAboutBinding;
import com.fenrinia.sdk_userinfo.ui.dialog.AppUpdateTipDialog;
import com.fenrinia.sdk_userinfo.utils.AppUpdateThread;

import org.greenrobot.eventbus.EventBus;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {
    private static final String TAG = "AboutActivity";

    private AAboutBinding binding;
    /**
     * Remaining avatar taps before the test entry unlocks. Each tap decrements it while it is 0 or
     * more, so after 21 taps it reaches -1; later taps only show a toast, and onLongClick opens
     * the test screen only while it is negative. It is an instance field, so a new activity starts
     * again at 20.
     */
    private int testClickCount = 20;

    //本页面点击的模块
    private String currentClickModular = "";

    @Override
    protected int getLayoutId() {
        return R.layout.a_about;
    }

    @Override
    protected void initView() {
        // Binds to the root view inflated from getLayoutId; initData, onClick and the cache
        // methods all reach views through this binding.
        binding = AAboutBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.llAppVersion.setOnClickListener(this);
        binding.llAppMore.setOnClickListener(this);
        binding.llAppGuide.setOnClickListener(this);
        binding.tvTerms.setOnClickListener(this);
        binding.tvFilings.setOnClickListener(this);
        binding.tvUser.setOnClickListener(this);
        binding.ivAvatar.setOnClickListener(this);
        binding.llPersonalList.setOnClickListener(this); //收集个人信息列表
        binding.llSdkList.setOnClickListener(this); //SDK列表
        binding.llAppMore.setOnLongClickListener(this); //进入test界面
        binding.llCleanCache.setOnClickListener(this); //清理缓存
        binding.llHistoricVersion.setOnClickListener(this); //历史版本
    }

    @Override
    protected void initData() {
        binding.includeTitle.tvTitle.setText(R.string.head_title_about);
        //计算缓存
        binding.tvCacheSize.setText(getCacheSize());

        // Logo, name, version and build time all come from whichever IApp implementation the
        // module manager supplies.
        IApp iApp = ModuleApiManage.getInstance().getAppImpl();
        //设置logo和名称
        ImgUtils.loadRoundImage(binding.ivAvatar, iApp.getLogoImg(), 30);
        binding.tvAppName.setText(iApp.getAppName());
        //打包时间(8位)用于测试版本使用，取后4位拼接到版本号后
        String time = iApp.getBuildTime();
        // Only an exactly eight-character build time adds a suffix: "12345678" becomes "_5678", so
        // the label shows the version followed by "_5678"; null or any other length gives an empty
        // suffix and the plain version.
        time = !(time != null && time.length() == 8) ? "" : ("_" + time.substring(4));
        binding.tvCurVersion.setText(iApp.getVersion() + time);
        VoAppVersion voAppVersion = NetCacheManage.getInstance().getVoAppVersion();
        // The newest version is read only from the network cache. When nothing is cached, both
        // labels become INVISIBLE, which keeps their layout space, and doUpdateApp later shows a
        // toast instead of the dialog.
        if (voAppVersion == null) {
            binding.tvNewVersion.setVisibility(View.INVISIBLE);
            binding.tvNewHint.setVisibility(View.INVISIBLE);
        } else {
            binding.tvNewVersion.setVisibility(View.VISIBLE);
            binding.tvNewHint.setVisibility(View.VISIBLE);
            binding.tvNewVersion.setText(voAppVersion.getVersion());
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps return here, before any click code is recorded.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        // Reset so that a branch which sets no code (back, the app guide, the avatar, or a tap
        // without login) records an empty string rather than the previous tap's code.
        currentClickModular = "";
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.ll_app_version) {
            //App版本版本
            currentClickModular = "45101";
            doUpdateApp();
        } else if (viewId == R.id.ll_app_guide) {
            //App使用介绍
            EventBus.getDefault().post(new NoticeEvent(NoticeEvent.guide_reload));
            finish();
        } else if (viewId == R.id.ll_app_more) {
            //更多信息
            String token = NetCacheManage.getInstance().getToken();
            // Without a token the user is sent to login and the click code stays empty.
            if (!TextUtils.isEmpty(token)) {
                currentClickModular = "45104";
                jumpMore();
            } else {
                jumpLogin();
            }
        } else if (viewId == R.id.tv_terms) {
            //用户协议
            currentClickModular = "45105";
            PrivacyLybActivity.start(activity, 0);
        } else if (viewId == R.id.tv_user) {
            //隐私协议
            currentClickModular = "45106";
            PrivacyLybActivity.start(activity, 1);
        } else if (viewId == R.id.iv_avatar) {
            // Counts down to -1 as described at testClickCount; after that each tap only shows the
            // greeting toast.
            if (testClickCount >= 0) {
                testClickCount--;
            } else {
                ToastShowUtils.show("Hi");
            }
        } else if (viewId == R.id.ll_clean_cache) {
            String token = NetCacheManage.getInstance().getToken();
            if (!TextUtils.isEmpty(token)) {
                currentClickModular = "45103";
                cleanCache();
            } else {
                jumpLogin();
            }
        } else if (viewId == R.id.ll_historic_version) {
            currentClickModular = "45102";
            jumpHistoricVersion();
        } else if (viewId == R.id.tv_filings) {
            //ICP备案信息
            currentClickModular = "45107";
            WebActivity.start(activity, "https://beian.miit.gov.cn/#/Integrated/index");
        } else if (viewId == R.id.ll_personal_list) {
            currentClickModular = "45108";
            jumpActivity(CollectInfoListActivity.class);
        } else if (viewId == R.id.ll_sdk_list) {
            currentClickModular = "45109";
            PrivacyLybActivity.start(activity, 3);
        }
        //保存当前点击的模块
        UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true, consuming the long press, only after the test screen starts. A locked
        // counter, another view or a failed start returns false.
        if (v.getId() == R.id.ll_app_more) {
            if (testClickCount < 0) {
                // startActivity throws when no installed activity handles the action; the
                // exception is printed and the method falls through to false.
                try {
                    startActivity(new Intent("android.com.spon.nctapp.testActivity"));
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private void jumpLogin() {
        LoginActivity.startUpLogin(getBaseContext());
    }

    private void jumpMore() {
        jumpActivity(MoreInfoActivity.class);
    }

    private void jumpHistoricVersion() {
        jumpActivity(HistoricVersionActivity.class);
    }

    /**
     * 更新app或创建下载Apk更新线程
     */
    private void doUpdateApp() {
        // While AppUpdateThread reports a download in progress, only a toast is shown. Otherwise
        // the cached version info must exist before the AppUpdateTipDialog is opened.
        if (!AppUpdateThread.isDownLoading) {
            VoAppVersion voAppVersion = NetCacheManage.getInstance().getVoAppVersion();
            if (voAppVersion == null) {
                ToastShowUtils.showInfo(getString(R.string.dialog_update_not_version));
                return;
            }
            AppUpdateTipDialog appUpdateTipDialog = new AppUpdateTipDialog(activity, false);
            appUpdateTipDialog.show();
        } else {
            ToastShowUtils.showInfo(getString(R.string.down_apk_ing));
        }
    }

    /**
     * 获取对应的文件大小并进行转换等操作，返回一个文件大小String
     */
    private String getCacheSize() {
        // Sums the byte sizes of four locations: the internal cache dir, the Glide cache path, the
        // crashLog folder under external files and the external cache dir. FileUtils formats the
        // total for the label, and cleanCache calls this again afterwards to refresh it.
        String imageFilePath = GlideUtils.getCachePath(activity);
        long fileSize =
                //内部缓存文件大小
                FileUtils.getAutoFileOrFilesSize(activity.getCacheDir().getAbsolutePath()) +
                        //获取图片缓存文件大小
                        FileUtils.getAutoFileOrFilesSize(imageFilePath) +
                        //获取外部files目录下crashLog目录的内容
                        FileUtils.getAutoFileOrFilesSize(FileUtils.getExternalFilesDir(activity, "crashLog").getAbsolutePath()) +
                        //获取外部cache目录下的所有内容
                        FileUtils.getAutoFileOrFilesSize(FileUtils.getExternalCacheDir(activity).getAbsolutePath());
        return FileUtils.formatFileSize(fileSize);
    }

    /**
     * 清理缓存
     */
    private void cleanCache() {
        // Nothing is deleted until the user confirms; cancel only dismisses the dialog.
        TipsInfoDialog tipsInfoDialog = new TipsInfoDialog(getString(R.string.about_clean_cache_hint), null,
                getString(R.string.dialog_btn_cancel), getString(R.string.dialog_btn_confirm));
        tipsInfoDialog.show(getSupportFragmentManager(), "TipsInfoDialog");
        tipsInfoDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                tipsInfoDialog.dismiss();
            }
        });
        tipsInfoDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // Deletes the internal cache, external cache and crashLog folders, clears Glide's
                // memory cache and the WebView cache, then recomputes the size so the label shows
                // what remains.
                tipsInfoDialog.dismiss();
                //删除缓存文件
                FileUtils.delFile(activity.getCacheDir().getAbsolutePath());
                FileUtils.delFile(FileUtils.getExternalCacheDir(activity).getAbsolutePath());
                FileUtils.delFile(FileUtils.getExternalFilesDir(activity, "crashLog").getAbsolutePath());
                //清理Glide缓存
                GlideUtils.clearMemory(activity);
                //清理WebView缓存
                clearWebViewCache();
                //执行完毕
                ToastShowUtils.show(R.string.about_more_clean_cache_over);
                binding.tvCacheSize.setText(getCacheSize());
            }
        });
    }

    /**
     * 清理WebView缓存
     */
    private void clearWebViewCache() {
        try {
            // WebView.clearCache clears the application-wide WebView cache, so a temporary
            // instance is enough. It is destroyed right away to release it.
            WebView webView = new WebView(activity);
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
