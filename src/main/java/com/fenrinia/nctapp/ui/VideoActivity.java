/*
 * Plays a single video address inside a WebView and offers either download or share for it. start
 * packs the address and optional product info into the intent, and initData accepts only addresses
 * ending in .mp4 and finishes otherwise. isLocalFile, recomputed by updateLoadState, decides
 * whether the title-bar action downloads or shares. A finished download is recorded with the
 * product and then played from the saved file. The WebView's custom-view callbacks move the player
 * into a separate container for landscape full screen and restore the normal layout when it exits.
 */
package com.fenrinia.nctapp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ShareFileUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoProductSku;
import com.fenrinia.nctapp.databinding.AVideoBinding;
import com.fenrinia.nctapp.ui.dialog.DownloadDialog;
import com.fenrinia.nctapp.utils.InstructionsUtils;

import java.io.File;
import java.io.Serializable;
import java.net.URLDecoder;

/**
 * desc:视频播放页
 */
public class VideoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "VideoActivity";
    /**
     * Intent extra keys shared between start and initData.
     */
    private static final String KEY_WEB_URL = "webUrl";
    private static final String KEY_PRODUCT_SKU = "ProductSkuInfo";


    private AVideoBinding binding;
    private WebView webView;
    private VoProductSku voProductSku;
    /**
     * Current playback address; it is replaced by the downloaded file path after a successful
     * download.
     */
    private String jumpUrl = "";
    /**
     * True for any address not beginning with "http", such as an absolute storage path.
     */
    private boolean isLocalFile = false;

    @Override
    protected int getLayoutId() {
        return R.layout.a_video;
    }

    /**
     * 启动界面的入口
     *
     * @param url        跳转的url
     * @param voSkuGoods 产品信息
     */
    public final static void start(Context context, String url, VoProductSku voSkuGoods) {
        // The product info travels as a Serializable extra and may be null, in which case
        // downloading is disabled.
        Intent starter = new Intent(context, VideoActivity.class);
        starter.putExtra(KEY_WEB_URL, url);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_PRODUCT_SKU, voSkuGoods);
        starter.putExtras(bundle);
        context.startActivity(starter);
        // The slide-in animation can only be applied when the caller is an Activity; other
        // contexts just start the screen.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.layout_bottom_in, R.anim.layout_bottom_out);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made translucent and kept awake while the video page is shown.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //设置屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            // The WebView is paused before super.onPause so playback stops as the screen leaves
            // the foreground.
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped before destroy, and the field is cleared so the null checks in
            // onResume and onPause skip it afterwards.
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();

        Serializable serializable = intent.getSerializableExtra(KEY_PRODUCT_SKU);
        voProductSku = serializable == null ? null : (VoProductSku) serializable;
        jumpUrl = intent.getStringExtra(KEY_WEB_URL);
        LogUtils.d(TAG, "initData: " + jumpUrl);

        // The action label is set before loading. A null address leaves the screen open with
        // nothing loaded.
        updateLoadState();

        if (jumpUrl != null) {
            // The suffix check ignores case, so ".MP4" is accepted; anything else shows an error
            // and closes the screen.
            if (jumpUrl.toLowerCase().endsWith(".mp4")) { //视频文件
                webView.loadUrl(doLocalFile(jumpUrl));
            } else {
                ToastShowUtils.show(R.string.video_play_url_error);
                finish();
            }
        }
    }

    private void updateLoadState() {
        if (jumpUrl != null) {
            isLocalFile = !jumpUrl.startsWith("http");
            if (!isLocalFile) {  //不是本地文件，可以进行下载
                binding.tvRight.setText(R.string.text_download);
            } else {
                binding.tvRight.setText(R.string.title_share);
            }
        }
    }

    private String getTitleNameForUrl(String url) {
        String name = getFileNameForUrl(url);
        if (name != null && !"".equals(url)) {
            if (name.contains(".")) {
                name = name.substring(0, name.indexOf("."));
            }
        }
        return name;
    }

    private String getFileNameForUrl(String url) {
        String name = null;
        if (url != null && !"".equals(url)) {
            String[] ars = url.split("/");
            if (ars.length > 0) {
                name = ars[ars.length - 1];
                if (!name.contains(".")) {
                    name = null;
                }
            }
        }
        return name;
    }

    /**
     * 通过下载，保存文件
     */
    private void downloadVideo() {
        // Only remote addresses can be downloaded, and only when product info came with the
        // intent; otherwise the tap does nothing.
        if (!isLocalFile && voProductSku != null) { //可以进行下载
            final String videoPath = jumpUrl;

            String fileName = getFileNameForUrl(videoPath);

            LogUtils.d(TAG, "downloadVideo: " + fileName + "--->" + videoPath);
            DownloadDialog downloadDialog = new DownloadDialog(activity, videoPath, fileName, new DownloadDialog.OnDownloadCallback() {
                @Override
                public void onSuccess(Dialog dialog, String fileApath) {
                    File fileA = new File(fileApath);
                    // The saved file is recorded together with the product, and playback switches
                    // to the local copy, which turns the action into Share.
                    InstructionsUtils.savaDownRecord(activity, fileA, voProductSku);

                    ToastShowUtils.show(R.string.video_download_success);
                    switchLocalPlay(fileA.getAbsolutePath()); //切换状态

                    dialog.dismiss();
                }

                @Override
                public void onFail(Dialog dialog) {
                }
            });
            // The file is saved into the app's external documents directory.
            downloadDialog.setDestFileDirPath(FileUtils.getExternalDocDirPath(activity));
            downloadDialog.show();

        }
    }

    private void switchLocalPlay(String path) {
        // Only .mp4 paths are switched to; after the switch updateLoadState marks the source as
        // local.
        if (path != null && path.toLowerCase().endsWith(".mp4")) {
            jumpUrl = path;
            webView.loadUrl(doLocalFile(path));
            LogUtils.d(TAG, "initData: " + jumpUrl);
            updateLoadState();
        }

    }

    private void doShare() {
        // Share works only on local sources and checks that the file at jumpUrl still exists
        // before sharing it.
        if (isLocalFile) { //本地分享
            File file = new File(jumpUrl);
            if (file.exists()) {
                ShareFileUtils.shareFile(activity, jumpUrl);
            } else {
                ToastShowUtils.show(R.string.share_error_no_file);
            }
        }
    }

    /**
     * 对于本地文件，需要加上file://前缀
     */
    private String doLocalFile(String path) {

        if (path != null && !path.startsWith("http") && !path.startsWith("file")) {
            //是本地地址，需要加上file://
            LogUtils.d(TAG, "doLocalFile: " + path);
            path = "file://" + path;
        }
        return path;
    }

    @Override
    protected void initView() {

        binding = AVideoBinding.bind(getRootView());
        // The reload icon is hidden and the right-hand action is shown; its label comes from
        // updateLoadState.
        binding.ivReload.setVisibility(View.GONE);//不需要显示
        binding.tvRight.setVisibility(View.VISIBLE);

        binding.tvRight.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);

        webView = binding.webView;
        initWebSetting(webView.getSettings());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                //从全屏退出
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                webView.setVisibility(View.VISIBLE);
                binding.llTitle.setVisibility(View.VISIBLE);
                binding.flVideoContainer.setVisibility(View.GONE);
                binding.flVideoContainer.removeAllViews();
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                binding.viewProgress.setProgress(newProgress);
                binding.viewProgress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                // At full load the title is filled from the URL only if onReceivedTitle has not
                // already set one. It is URL-decoded, so "my%20clip" shows as "my clip".
                if (newProgress == 100) { //加载完成得到url获取名称
                    String url = view.getUrl();
                    String title = getTitleNameForUrl(url);
                    LogUtils.d(TAG, "onProgressChanged: " + url + "-->" + title);

                    if (TextUtils.isEmpty(binding.tvTitle.getText().toString()) && !TextUtils.isEmpty(title)) {
                        try {
                            //对中文进行解析
                            String filename = URLDecoder.decode(title, "utf-8");
                            binding.tvTitle.setText(filename);
                        } catch (Exception e1) {
                            LogUtils.e(TAG, "onProgressChanged: ", e1);
                        }
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, final String title) {
                super.onReceivedTitle(view, title);
                LogUtils.d(TAG, "onReceivedTitle: " + title);
                if (!TextUtils.isEmpty(title)) {

                    String mTitle = title;
                    // A page title that is itself a URL is reduced to the file name without its
                    // extension.
                    if (title.startsWith("http")) {
                        mTitle = getTitleNameForUrl(title);
                    }
                    binding.tvTitle.setText(mTitle);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

                //点击视频，进入全屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                webView.setVisibility(View.GONE);
                binding.llTitle.setVisibility(View.GONE);
                binding.flVideoContainer.setVisibility(View.VISIBLE);
                binding.flVideoContainer.addView(view);
                super.onShowCustomView(view, callback);

            }

        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than http and https are handed to the system through ACTION_VIEW;
                // a failure to start, such as when no app handles the scheme, is swallowed. The
                // URL is consumed in both cases.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    // 非http协议的跳转交给系统处理
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                }

                // http and https links stay inside this WebView instead of opening a browser.
                view.loadUrl(doLocalFile(url));
                return true;
            }
        });
    }

    private void initWebSetting(WebSettings webSettings) {
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true); //是否使用内置的缩放页面控制
        webSettings.setJavaScriptEnabled(true);//是否允许执行JS
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持JS新窗口
        webSettings.setGeolocationEnabled(true);//设置地理定位可用
        webSettings.setDomStorageEnabled(true);// 设置可以使用Localstorage

        webSettings.setDatabaseEnabled(true);// 数据库存储

        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);// 设置可以访问文件
        webSettings.setSupportZoom(true);// 支持缩放

        //插件设置为开启状态
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            finish();
        } else if (v.getId() == R.id.tv_right) { //下载或分享
            // The same button downloads a remote video or shares a local one, depending on
            // isLocalFile.
            if (!isLocalFile) {
                downloadVideo();
            } else {
                doShare();
            }
        }
    }
}
