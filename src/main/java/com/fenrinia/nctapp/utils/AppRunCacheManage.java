/*
 * Process-wide singleton, created on the first getInstance call, that carries state between
 * screens. It holds whether the app is in a startup update, an Intent to open once the app has
 * started, and an action to run on return to the foreground.
 */
package com.fenrinia.nctapp.utils;

import android.content.Intent;

import com.fenrinia.lib_common.base.BaseActivity;

public class AppRunCacheManage {

    private static AppRunCacheManage instance;
    /**
     * app是否处于开机升级
     */
    private boolean  isUpdateStartUp;
    /**
     * 应用启动后执行的操作
     */
    private Intent   runIntent;

    /**
     * 应用后台进去前台执行的操作
     */
    private String   action;

    public static AppRunCacheManage getInstance() {
        if (instance == null) {
            instance = new AppRunCacheManage();
        }
        return instance;
    }

    private AppRunCacheManage(){

    }

    public String getAction() {
        return action;
    }

    public boolean isUpdateStartUp() {
        return isUpdateStartUp;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setRunIntent(Intent runIntent) {
        this.runIntent = runIntent;
    }

    public void setUpdateStartUp(boolean updateStartUp) {
        isUpdateStartUp = updateStartUp;
    }

    /**
     * Launches the pending intent through the activity at most once. The intent is cleared
     * afterwards even when jumpActivity throws, and nothing happens when none is set.
     */
    public void startRunIntent(BaseActivity activity){
        if (runIntent!=null) {
            try {
                activity.jumpActivity(runIntent);
            }catch (Exception e){
                e.printStackTrace();
            }
            runIntent=null;
        }
    }


}
