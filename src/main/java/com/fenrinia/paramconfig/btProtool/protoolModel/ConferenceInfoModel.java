/*
 * Holds a progress int, a time string and a user id string with plain accessors; with no
 * SerializedName annotations, a reflective JSON mapper such as Gson would use the field names
 * themselves as keys.
 */
package com.fenrinia.paramconfig.btProtool.protoolModel;

import java.io.Serializable;

/**
 * @describe：会议时间上报数据
 */

public class ConferenceInfoModel implements Serializable{

    private int currentProgress;
    private String time;
    private String userID;

    public int getCurrentProgress() {
        return currentProgress;
    }

    public String getTime() {
        return time;
    }

    public String getUserID() {
        return userID;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
