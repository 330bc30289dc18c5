/*
 * A lazily created singleton that holds one AppImpl. getAppImpl returns null until setAppImpl is
 * called, and each later call replaces the stored value.
 */
package com.fenrinia.lib_common.libapi;

public class ModuleApiManage {

    private static final String TAG = "ModuleApiManage";

    private AppImpl mAppImpl;

    private static ModuleApiManage instance;

    public static ModuleApiManage getInstance() {
        if (instance == null)
            instance = new ModuleApiManage();
        return instance;
    }

    private ModuleApiManage() {}


    public AppImpl getAppImpl() {
        return mAppImpl;
    }

    public void setAppImpl(AppImpl mAppImpl) {
        this.mAppImpl = mAppImpl;
    }
}
