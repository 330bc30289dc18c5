package com.fenrinia.xc_9038mobile.api.versionUpload;

/**
 * Progress (bytes) and result of uploading a firmware file to the box.
 */
public interface UploadProgressListener {
    void onFailed();

    void onProgress(long totalSize, long transferedSize);

    void onSuccess();
}
