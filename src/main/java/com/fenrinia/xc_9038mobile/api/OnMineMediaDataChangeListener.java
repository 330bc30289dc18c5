/*
 * Delivers a MediaDataModel for the user's own media library through one method.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.MediaDataModel;

/**
 * 获取我的媒体库数据监听
 */
public interface OnMineMediaDataChangeListener {
    void onMediaDataModel(MediaDataModel mediaDataModel);

}
