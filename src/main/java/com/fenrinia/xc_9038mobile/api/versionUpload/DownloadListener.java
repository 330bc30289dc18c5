package com.fenrinia.xc_9038mobile.api.versionUpload;

/**
 * Progress (percent) and end state of a {@link DownloadTask}.
 */
public interface DownloadListener {
    void onProgress(int progress);

    void onSuccess();

    void onFailed();

    void onPaused();

    void onCanceled();
}
