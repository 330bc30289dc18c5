/*
 * Downloads a URL to a file while showing percent progress and a cancel button. The download
 * starts from onCreate through initView, so the URL, the file name and any target directory must
 * be set before the dialog is first shown. Bytes are written under a temporary name ending in
 * ".sp", which is renamed to the final name on success. OnDownloadCallback receives either the
 * final absolute path or a failure. Dismissing the dialog cancels the request, and the cancel flag
 * makes the error path show a cancellation toast instead of a network error.
 */
package com.fenrinia.nctapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.fenrinia.lib_common.base.BaseDialog;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.DialogDownTipBinding;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.Call;

public class DownloadDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "DownloadDialog";

    private DialogDownTipBinding binding;
    private Context mContext;

    private String destFileName;
    /**
     * 下载的文件目录
     */
    private String destFileDirPath;
    private String downloadUrl;
    private OnDownloadCallback onDownloadCallback;
    /**
     * Held so dismiss can cancel the request; it stays null if no download was started.
     */
    private RequestCall call;
    /**
     * Stops downFile from starting a second request while one runs; it is cleared on error, on
     * success and by cancelCall.
     */
    private boolean isDowning = false;
    /**
     * Set only by cancelCall, so onError can tell a cancel from the user apart from a real
     * failure.
     */
    private boolean isCancelCall = false;

    public DownloadDialog(Context context, String url, String destFileName, OnDownloadCallback onDownloadCallback) {
        super(context, R.style.BaseDialogTheme);

        this.mContext = context;
        this.downloadUrl = url;
        this.onDownloadCallback = onDownloadCallback;
        this.destFileName = destFileName;
    }

    private void initView() {
        setCanceledOnTouchOutside(false);

        binding.btnCancel.setOnClickListener(this);

        // A null or empty URL skips the download and reports failure at once, leaving the dialog
        // open.
        if (!TextUtils.isEmpty(downloadUrl)) {
            // The name comes from the last URL segment when none was given, e.g.
            // ".../files/app.apk" gives "app.apk".
            if (destFileName == null) {
                destFileName = getFileNameForUrl(downloadUrl);
            }
            if (destFileDirPath == null) {
                destFileDirPath = FileUtils.getExternalDownloadDirPath(mContext);
            }

            downFile(downloadUrl, destFileDirPath, destFileName);
        } else {
            if (onDownloadCallback != null) {
                onDownloadCallback.onFail(this);
            }
        }
    }

    /**
     * Has an effect only if called before the dialog is first shown, because initView reads it
     * once in onCreate; otherwise the external download directory is used.
     */
    public void setDestFileDirPath(String destFileDirPath) {
        this.destFileDirPath = destFileDirPath;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        cancelCall();
    }

    private void cancelCall() {
        if (call != null) {
            isCancelCall = true;
            isDowning = false;
            call.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_down_tip, null);
        setContentView(contentView);
        binding = DialogDownTipBinding.bind(contentView);
        initView();
    }

    private void downFile(final String url, final String destDirPath, final String destFileName) {
        // The suffix keeps a partial file from being taken for a finished one; e.g. "app.apk"
        // downloads as "app.apk.sp".
        final String tempFileName = destFileName + ".sp";
        if (isDowning) {
            Log.d(TAG, "downFile: 下载中");
            return;
        }
        isDowning = true;
        call = OkHttpUtils
                .get()
                .url(url)
                .build();

        call.execute(new FileCallBack(destDirPath, tempFileName) {

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                Log.d(TAG, "inProgress: " + progress);
                // Progress arrives as a fraction, so 0.425 becomes 42 once the int cast drops the
                // rest.
                int pgr = (int) (progress * 100);
                binding.progressBar.setProgress(pgr);
                binding.tvProgress.setText(pgr + "%");
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.e(TAG, "doDownApk onError: ", e);
                isDowning = false;

                // The try keeps a toast failure from skipping onFail below.
                try {
                    if (isCancelCall) {
                        ToastShowUtils.show(R.string.instructions_cancel_down);
                    } else {
                        // A 404 is recognised only from the text of the exception message; any
                        // other message, or none, gets the generic network error toast.
                        if (e.getMessage() != null && e.getMessage().contains("404")) {
                            ToastShowUtils.show(R.string.instructions_null_url);
                        } else {
                            ToastShowUtils.show(R.string.api_result_net_error);
                        }
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                if (onDownloadCallback != null) {
                    onDownloadCallback.onFail(DownloadDialog.this);
                }
            }

            @Override
            public void onResponse(File file, int i) {
                Log.d(TAG, "doDownApk onResponse:" + file);
                isDowning = false;

                // 下载完成, 将文件名去除.sp后缀
                file = new File(destDirPath + "/" + tempFileName);
                // The success callback receives this destination path whatever renameTo returns.
                File destFile = new File(destDirPath + "/" + destFileName);
                file.renameTo(destFile);

                if (onDownloadCallback != null) {
                    onDownloadCallback.onSuccess(DownloadDialog.this, destFile.getAbsolutePath());
                }
            }

        });
    }

    /**
     * 返回url中的文件名
     */
    private String getFileNameForUrl(String url) {
        if (url != null && !"".equals(url)) {
            String[] arr = url.split("/");
            if (arr.length > 0) {
                String fileName = arr[arr.length - 1];
                if (fileName.contains(".")) {
                    return fileName;
                }
            }
        }

        return null;
    }

    /**
     * Implemented by the caller; onFail covers an empty URL, network errors and cancels alike.
     */
    public interface OnDownloadCallback {
        void onSuccess(Dialog dialog, String filePath);

        void onFail(Dialog dialog);
    }
}
