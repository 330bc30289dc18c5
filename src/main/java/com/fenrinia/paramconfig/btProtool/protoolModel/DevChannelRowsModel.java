/*
 * Maps a JSON object whose "DevChannelRows" array holds rows of four ints under the keys Channel,
 * Status, UserId and UserNum. Neither class implements Serializable, unlike the other models here,
 * so they cannot be passed where Java serialization is required.
 */
package com.fenrinia.paramconfig.btProtool.protoolModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DevChannelRowsModel{

    @SerializedName("DevChannelRows")
    private List<DevChannelRowsBean> devChannelRows;

    public List<DevChannelRowsBean> getDevChannelRows() {
        return devChannelRows;
    }

    public void setDevChannelRows(List<DevChannelRowsBean> devChannelRows) {
        this.devChannelRows = devChannelRows;
    }

    /**
     * Declared static so Gson can create rows without an enclosing DevChannelRowsModel instance.
     * Each missing key leaves its field at 0.
     */
    public static class DevChannelRowsBean {

        @SerializedName("Channel")
        private int channel;
        @SerializedName("Status")
        private int status;
        @SerializedName("UserId")
        private int userId;
        @SerializedName("UserNum")
        private int userNum;

        public int getChannel() {
            return channel;
        }

        public int getStatus() {
            return status;
        }

        public int getUserId() {
            return userId;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }
    }
}
