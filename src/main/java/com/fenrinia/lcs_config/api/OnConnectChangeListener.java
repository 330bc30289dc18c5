/*
 * Callbacks through which NetworkData reports connection, login, logout and data results to its
 * single registered listener.
 */
package com.fenrinia.lcs_config.api;

import com.fenrinia.lcs_config.api.model.LcsTableDataModel;

public interface  OnConnectChangeListener {
    void onTableDatachanged(LcsTableDataModel lcsTableDataModel);
    void onDataChanged();
    void onConnectSuccess();
    void onConnectFailed();
    void onLoginSuccess();
    void onLoginout();
    void onLoginErro();
}
