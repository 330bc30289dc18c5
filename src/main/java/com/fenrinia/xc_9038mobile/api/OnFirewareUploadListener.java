/*
 * Reports firmware upload completion, failure, and intermediate progress as an int value.
 */
package com.fenrinia.xc_9038mobile.api;

/**
 * 固件上传
 * 显示文件上传进度
 */
public interface OnFirewareUploadListener {
    void isFirewareUploadSuccess();
    void isFirewareUploadFailed();
    void isFirewareUploadOnPreogress(int progress);

}
