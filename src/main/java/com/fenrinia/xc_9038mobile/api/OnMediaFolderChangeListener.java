/*
 * Delivers a MediaDataRootModel of program folders, or signals failure through an argument-free
 * method.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.MediaDataRootModel;

/**
 * 获取节目文件夹列表数据监听
 */
public interface OnMediaFolderChangeListener {
    void onMediaFolderModel(MediaDataRootModel mediaFolderChangeListener);
    void onMediaFolderFailed();
}
