/*
 * Hands the implementer a MediaDataModel holding media library data.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.MediaDataModel;

/**
 * 获取媒体库数据监听
 */
public interface OnMediaDataChangeListener {
    void onMediaDataModel(MediaDataModel mediaDataModel);

}
