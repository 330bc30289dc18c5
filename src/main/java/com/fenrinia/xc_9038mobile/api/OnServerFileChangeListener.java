/*
 * Reports upload, download and delete outcomes for server files; each failure passes a message
 * string, while download progress passes nothing.
 */
package com.fenrinia.xc_9038mobile.api;

/**
 * 设备服务文件修改监听
 */
public interface OnServerFileChangeListener {
    void onUploadSuccess();
    void onUploadFailed( String msg);
    void onDownloadProgress();
    void onDownloadSuccessed();
    void onDownloadFailed(String errorinfo);
    void onDeletSuccessed();
    void onDeletFailed(String errorinfo);
}
