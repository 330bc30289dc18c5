/*
 * Models a reply listing terminals, with res, msg and total strings and a list of RowsBean
 * entries. Each entry records a terminal's identity, three address and port pairs, state, version
 * and volume. Every value, including ports and volume, is a string, so callers parse before using
 * numbers. All classes are Serializable, and fields stay null until set.
 */
package com.fenrinia.xc_9038mobile.api.model;

import java.io.Serializable;
import java.util.List;

public class TerminalDataModel implements Serializable {

    private String res;
    private String msg;
    /**
     * A string; parse before using it as a number, for example "3" to 3, and do not assume it
     * matches rows.size().
     */
    private String total;
    private List<RowsBean> rows;

    public String getRes() {
        return res;
    }

    public String getMsg() {
        return msg;
    }

    public String getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One terminal. The id and terminal_id fields are separate strings with no link kept between
     * them.
     */
    public static class RowsBean implements Serializable{

        private String id;
        /**
         * Three address pairs are held here: ip and port, left_ip and left_port, and right_ip and
         * right_port. Each is stored as given, and none is validated.
         */
        private String ip;
        private String left_ip;
        /**
         * Ports are strings, so opening a socket needs parsing, for example "8080" to 8080. Values
         * outside 0 to 65535, null or non-numeric text are not rejected here.
         */
        private String left_port;
        /**
         * A string, so its on or off meaning comes from comparing text.
         */
        private String multip_enable;
        private String name;
        private String port;
        private String right_ip;
        private String right_port;
        private String state;
        private String terminal_id;
        private String version;
        /**
         * A string here, unlike ClipSong's int volume; converting between them needs
         * Integer.parseInt and handling of null or bad text.
         */
        private String volume;

        public String getId() {
            return id;
        }

        public String getIp() {
            return ip;
        }

        public String getLeft_ip() {
            return left_ip;
        }

        public String getLeft_port() {
            return left_port;
        }

        public String getMultip_enable() {
            return multip_enable;
        }

        public String getName() {
            return name;
        }

        public String getPort() {
            return port;
        }

        public String getRight_ip() {
            return right_ip;
        }

        public String getRight_port() {
            return right_port;
        }

        public String getState() {
            return state;
        }

        public String getTerminal_id() {
            return terminal_id;
        }

        public String getVersion() {
            return version;
        }

        public String getVolume() {
            return volume;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setLeft_ip(String left_ip) {
            this.left_ip = left_ip;
        }

        public void setLeft_port(String left_port) {
            this.left_port = left_port;
        }

        public void setMultip_enable(String multip_enable) {
            this.multip_enable = multip_enable;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public void setRight_ip(String right_ip) {
            this.right_ip = right_ip;
        }

        public void setRight_port(String right_port) {
            this.right_port = right_port;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTerminal_id(String terminal_id) {
            this.terminal_id = terminal_id;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }
    }
}
