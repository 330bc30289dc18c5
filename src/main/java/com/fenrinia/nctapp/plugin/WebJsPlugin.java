/*
 * Handles web-page events that need native work: showing a share dialog, or opening a product's
 * instruction video or PDF. handleEvent dispatches on the action code. The instructions path first
 * asks the server for the product SKU of a material code, then opens the video or PDF, reusing a
 * file already in the external documents directory when one exists. Each downloaded PDF is
 * recorded in record.txt as a JSON map from file name to "model&&materialCode". On every write
 * that map is pruned of names no longer present in the directory. Dialogs and screens are opened
 * on the application's current activity at the time the event is handled.
 */
package com.fenrinia.nctapp.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenrinia.lib_common.eventbus.WebJSEvent;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.activity.PDFActivity;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.lib_view.bean.VoWebShare;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoProductSku;
import com.fenrinia.nctapp.ui.VideoActivity;
import com.fenrinia.nctapp.ui.dialog.DownloadDialog;
import com.fenrinia.nctapp.ui.dialog.ShareDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONObject;

public class WebJsPlugin {

    private static final String TAG = "WebJsPlugin";

    //处理 关于或者判断有的数据需要网络数据进行支持
    public static void handleEvent(WebJSEvent event) {
        LogUtils.d(TAG, "onNoticeEvent: " + event);
        // Action codes other than 1 and 2 are ignored.
        switch (event.getAction()) {
            case 1://说明书事件：视频或pdf
                handleInstructions(event.getJson());
                break;
            case 2://微信分享
                handleWechatShareUrl(event.getJson());
                break;
        }
    }

    //网页分享，跳转相关信息到微信中进行分享
    private static void handleWechatShareUrl(String json) {
        VoWebShare webShare = JsonUtils.jsonToObject(json, VoWebShare.class);
        if (webShare == null) {
            return;
        }
        String url = webShare.getUrl();
        String title = webShare.getTitle();
        String text = webShare.getMsg();
        String imgUrl = webShare.getImgUrl();
        // The share dialog is bound to whatever activity is current when the event arrives.
        Activity mActivity = GlobalApplication.getApplication().getCurActivity();
        ShareDialog dialog = new ShareDialog(mActivity, url, null, title, text);
        if (!TextUtils.isEmpty(imgUrl)) {
            // The share image is loaded as a 150x150 bitmap. The dialog is shown once the image is
            // ready, or without it when the load fails or is cleared.
            RequestOptions options = new RequestOptions().override(150, 150);
            // Glide is given the application context, so the image load is not tied to the current
            // activity's lifecycle.
            Glide.with(GlobalApplication.getApplication()).asBitmap().apply(options)
                    .load(imgUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            dialog.show();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            dialog.show();
                        }

                        @Override
                        @SuppressLint("ClickableViewAccessibility")
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is set before show so it is already there when the dialog
                            // appears.
                            dialog.setShareBitmap(resource);
                            dialog.show();
                        }

                    });
        } else {
            dialog.show();
        }
    }

    private static void handleInstructions(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // Missing keys give false and "", so an event without "isVideo" is handled as a PDF.
            boolean isVideo = object.optBoolean("isVideo");
            String videoOrPdfUrl = object.optString("url");
            String materialCode = object.optString("materialCode");
            Activity mActivity = GlobalApplication.getApplication().getCurActivity();

            WaitDialog waitDialog = new WaitDialog(mActivity);
            // The wait dialog stays up until one of the two callbacks below dismisses it.
            waitDialog.show();
            UserNetApi.getInstance().getMaterialCodeProductSku(materialCode, new VoBaseCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e(TAG, "getMaterialCodeProductSku onError: ", e);
                    waitDialog.dismiss();
                    ToastShowUtils.show(R.string.api_result_net_error);
                }

                @Override
                public void onResponse(VoBase response, int id) {
                    waitDialog.dismiss();
                    if (response != null && "100".equals(response.getStatus())) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.getData());
                            String object = jsonObject.optString("productSkuInfoVO", null);
                            List<VoProductSku> voProductSkus = JsonUtils.jsonToArray(object, VoProductSku.class);
                            if (voProductSkus != null && voProductSkus.size() > 0) {
                                // Only the first SKU in the reply is used.
                                VoProductSku productSku = voProductSkus.get(0);
                                if (isVideo) {
                                    openVideo(mActivity, videoOrPdfUrl, productSku);
                                } else {
                                    openPdf(mActivity, productSku, videoOrPdfUrl);
                                }
                                // Returning here skips the error toast; every other outcome of a
                                // response falls through to it.
                                return;
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "getMaterialCodeProductSku onResponse: ", e);
                        }
                    }
                    // Reached on a null response, a status other than "100", an empty or missing
                    // SKU list, or a parse exception.
                    ToastShowUtils.show(R.string.api_result_json_error);
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "handleEvent: ", e);
        }
    }

    private static void openPdf(Activity mActivity, VoProductSku voProductSku, String pdfUrl) {
        // A URL whose last path segment has no "." gives null, and the URL is then opened in
        // WebActivity instead of being downloaded.
        String fileName = getFileNameForUrl(pdfUrl);
        if (fileName != null) {
            String dirPath = FileUtils.getExternalDocDirPath(mActivity);
            File targetFile = new File(dirPath + "/" + fileName);
            // A file of the same name is reused without checking that it came from this URL.
            if (targetFile.exists()) {
                String materialCode = null;
                if (voProductSku != null) {
                    materialCode = voProductSku.getMaterialCode();
                }
                PDFActivity.start(mActivity, targetFile.getAbsolutePath(), materialCode);
            } else {
                //目录路径若被同名文件占用，先删除该文件
                File dirFile = new File(dirPath);
                if (dirFile.exists() && dirFile.isFile()) {
                    dirFile.delete();
                }
                //下载保存pdf文件
                downFile(mActivity, voProductSku, pdfUrl, dirPath, fileName);
            }
        } else {
            WebActivity.start(mActivity, pdfUrl);
        }
    }

    private static void downFile(Activity mActivity, VoProductSku voProductSku, String pdfUrl, String dirPath, String fileName) {
        // The toast appears before the download dialog opens.
        ToastShowUtils.show(mActivity.getString(R.string.instructions_downing));
        //下载结果的回调
        DownloadDialog dialog = new DownloadDialog(mActivity, pdfUrl, fileName, new DownloadDialog.OnDownloadCallback() {
            @Override
            public void onFail(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(Dialog dialog, String file) {
                dialog.dismiss();
                File targetFile = new File(file);
                // The record is written before the activity check, so a finished download is
                // recorded even when it cannot be opened.
                savaDownRecord(targetFile, voProductSku);
                try {
                    //打开这个pdf文档，进行阅读这个文档
                    if (mActivity != null && !mActivity.isFinishing()) {
                        String materialCode = null;
                        if (voProductSku != null) {
                            materialCode = voProductSku.getMaterialCode();
                        }
                        PDFActivity.start(mActivity, targetFile.getAbsolutePath(), materialCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The destination directory is set before show, so the download starts with it already in
        // place.
        dialog.setDestFileDirPath(dirPath);
        dialog.show();
    }


    //从网络地址中，得到相关的文件名称
    private static String getFileNameForUrl(String pdfUrl) {
        // Trace: "x/docs/manual.pdf" gives "manual.pdf". "x/docs/" gives last segment "docs",
        // which has no dot, so null. A query string stays in the name: "x/m.pdf?v=1" gives
        // "m.pdf?v=1".
        if (pdfUrl == null || "".equals(pdfUrl)) {
            return null;
        }
        String[] splits = pdfUrl.split("/");
        String fileName = null;
        // Splitting a string made only of slashes, such as "///", returns an empty array because
        // trailing empty strings are dropped, so this guard is needed.
        if (splits.length > 0) {
            fileName = splits[splits.length - 1];
        }
        if (fileName != null && fileName.contains(".")) {
            return fileName;
        }
        return null;
    }

    private static void openVideo(Activity mActivity, String videoUrl, VoProductSku voProductSku) {
        // Only URLs ending in ".mp4" (any case) are handled; anything else returns silently.
        if (videoUrl != null && videoUrl.toLowerCase().endsWith(".mp4")) {
            // Since the URL ends in ".mp4", its last segment contains a dot, so fileName is
            // non-null here.
            String fileName = getFileNameForUrl(videoUrl);
            String dirPath = FileUtils.getExternalDocDirPath(mActivity);
            //本地项目产品的视频文件全路径
            File videoFile = new File(dirPath + "/" + fileName);
            //如果这个文件已经存在
            if (videoFile.exists()) {
                ToastShowUtils.show(R.string.video_down_success);
                // The local copy takes the place of the remote URL; without one, VideoActivity
                // receives the original URL.
                videoUrl = videoFile.getAbsolutePath();
            }
            //转到视频播放界面中
            VideoActivity.start(mActivity, videoUrl, voProductSku);
        }
    }

    private static void savaDownRecord(File targetFile, VoProductSku voProductSku) {
        String dirPath = FileUtils.getExternalDocDirPath(GlobalApplication.getApplication());
        String recordPath = dirPath + "/record.txt";
        File recordFile = new File(recordPath);
        // The empty file is created first so that readAllText has something to read. A failure to
        // create it is only printed.
        if (!recordFile.exists()) {
            try {
                recordFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String recordStr = FileUtils.readAllText(recordPath, "utf-8");
        Map<String, String> recordMap = null;
        // Content not recognised as JSON is discarded, and the record starts from an empty map.
        if (recordStr != null && RegularUtils.isJsonMessage(recordStr)) {
            recordMap = JsonUtils.jsonToMap(recordStr);
        }
        if (recordMap == null) {
            recordMap = new HashMap<>();
        }
        // An entry is added only when the SKU and its model are known, but the map is still pruned
        // and rewritten either way.
        if (voProductSku != null && voProductSku.getProductSkuModel() != null) {
            // Keyed by file name alone, so a later download with the same name overwrites the
            // entry. The value looks like "ABC-100&&12345".
            recordMap.put(targetFile.getName(), spliceCodeInfo(voProductSku));
        }
        checkDownRecord(recordMap);
        FileUtils.writeFileData(recordFile.getAbsolutePath(), JsonUtils.objectToJson(recordMap));
    }

    //得到 项目产品型号&&泛用编码
    private static String spliceCodeInfo(VoProductSku voProductSku) {
        if (voProductSku == null) {
            return "";
        }
        // A null material code is concatenated as the text "null".
        return voProductSku.getProductSkuModel() + "&&" + voProductSku.getMaterialCode();
    }

    //检测保存的成功下载列表中：不存在而记录中存在的文件名，全部删除
    private static void checkDownRecord(Map<String, String> recordMap) {
        if (recordMap == null) {
            return;
        }
        String dirPath = FileUtils.getExternalDocDirPath(GlobalApplication.getApplication());
        File dir = new File(dirPath);
        // If the directory is missing or cannot be listed, the map is left unpruned.
        if (dir.exists() && dir.isDirectory()) {
            String[] list = dir.list();
            if (list != null) {
                // Keys are matched exactly against the names in that directory, which include
                // record.txt itself.
                List<String> names = Arrays.asList(list);
                LogUtils.d(TAG, "checkDownRecord: " + Arrays.toString(list));
                Set<Map.Entry<String, String>> entries = recordMap.entrySet();
                Iterator<Map.Entry<String, String>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> record = iterator.next();
                    if (record != null) {
                        if (!names.contains(record.getKey())) {
                            // Removing through the iterator is what allows entries to be deleted
                            // while iterating over the entry set without a
                            // ConcurrentModificationException.
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

}
