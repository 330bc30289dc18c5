/*
 * Delivers a MediaFolderFileDataModel listing one folder's media files, or reports failure with no
 * details.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.MediaFolderFileDataModel;

/**
 * 获取文件夹下的媒体文件列表数据监听
 */
public interface OnMediaFolderFileChangeListener {
    void onMediaFolderFileModel(MediaFolderFileDataModel mediaFolderChangeListener);
    void onMediaFolderFileFailed();
}
