/*
 * Delivers a MediaFolderFileDataModel of files in one of the user's own folders, or signals
 * failure.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.MediaFolderFileDataModel;

/**
 * 获取我的文件夹下的媒体文件列表数据监听
 */
public interface OnMineMediaFolderFileChangeListener {
    void onMineMediaFolderFileModel(MediaFolderFileDataModel mediaFolderChangeListener);
    void onMineMediaFolderFileFailed();
}
