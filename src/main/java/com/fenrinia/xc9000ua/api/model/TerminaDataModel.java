/*
 * Maps a terminal list response: a result string, a total kept as a string and a list of rows,
 * each a terminal with its id, name, state, addresses, stream URL, volume settings and task
 * fields. Both levels implement Serializable, so a whole response, rows included, can be written
 * with Java serialization, which only works while every nested field type stays serializable. The
 * total arrives as text and the class never compares it with the size of rows, so a reader wanting
 * a count must choose which of the two to rely on.
 */
package com.fenrinia.xc9000ua.api.model;

import java.io.Serializable;
import java.util.List;

public class TerminaDataModel implements Serializable{

    private String res;
    /**
     * A string, so any arithmetic needs parsing first, and Integer.parseInt throws
     * NumberFormatException on null, empty or non-numeric text.
     */
    private String total;
    /**
     * Null until set, so code iterating the rows should check for null as well as for an empty
     * list.
     */
    private List<RowsBean> rows;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static, so rows can be built and serialized without an enclosing TerminaDataModel instance.
     */
    public static class RowsBean implements Serializable {
        private String id;
        private String name;
        private String state;
        /**
         * Kept as plain text; the class does not check that it forms a valid RTSP address.
         */
        private String rtspurl;
        private String deviceinfo;
        private String ip;
        private String localip;
        private String scheme;
        private String bcoutv;
        private String bcinv;
        private String talkoutv;
        private String talkinv;
        /**
         * Like every other row field this is a string, so the caller must parse it before
         * comparing or adjusting it.
         */
        private String volume;
        private String panels;
        /**
         * task and nexttask are independent strings; nothing here moves nexttask into task.
         */
        private String task;
        private String nexttask;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getRtspurl() {
            return rtspurl;
        }

        public void setRtspurl(String rtspurl) {
            this.rtspurl = rtspurl;
        }

        public String getDeviceinfo() {
            return deviceinfo;
        }

        public void setDeviceinfo(String deviceinfo) {
            this.deviceinfo = deviceinfo;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getLocalip() {
            return localip;
        }

        public void setLocalip(String localip) {
            this.localip = localip;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getBcoutv() {
            return bcoutv;
        }

        public void setBcoutv(String bcoutv) {
            this.bcoutv = bcoutv;
        }

        public String getBcinv() {
            return bcinv;
        }

        public void setBcinv(String bcinv) {
            this.bcinv = bcinv;
        }

        public String getTalkoutv() {
            return talkoutv;
        }

        public void setTalkoutv(String talkoutv) {
            this.talkoutv = talkoutv;
        }

        public String getTalkinv() {
            return talkinv;
        }

        public void setTalkinv(String talkinv) {
            this.talkinv = talkinv;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getPanels() {
            return panels;
        }

        public void setPanels(String panels) {
            this.panels = panels;
        }

        public String getTask() {
            return task;
        }

        public void setTask(String task) {
            this.task = task;
        }

        public String getNexttask() {
            return nexttask;
        }

        public void setNexttask(String nexttask) {
            this.nexttask = nexttask;
        }
    }
}
