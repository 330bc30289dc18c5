/*
 * Delivers a MediaDataRootModel of the user's own program folders, or reports failure without
 * details.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.MediaDataRootModel;

/**
 * 获取我的节目文件夹列表数据监听
 */
public interface OnMineMediaFolderChangeListener {
    void onMineMediaFolderModel(MediaDataRootModel mediaFolderChangeListener);
    void onMineMediaFolderFailed();
}
