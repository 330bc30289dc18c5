/*
 * Models a reply that lists scheduled task rows. Each row holds schedule settings as strings and
 * four string lists. Unlike the sibling models in this package, neither this class nor RowsBean
 * implements Serializable, so instances cannot be passed where a Serializable is required. Every
 * field is null until its setter runs.
 */
package com.fenrinia.xc_9038mobile.api.model;

import java.util.List;

public class RealTimeTaskModel {

    private String res;
    /**
     * A string, not a number; parse it before doing arithmetic, and do not assume it equals
     * rows.size().
     */
    private String total;
    private String msg;
    private List<RowsBean> rows;

    public String getRes() {
        return res;
    }

    public String getTotal() {
        return total;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One task row. Numeric-looking values such as duration, priority, volume and start are stored
     * as strings exactly as set, so ordering by priority or time needs explicit parsing first; as
     * text, "10" sorts before "9".
     */
    public static class RowsBean {

        private String duration;
        private String enable;
        private String fileTrans;
        /**
         * Both id and task_id exist as separate strings; nothing here keeps them equal or links
         * them.
         */
        private String id;
        /**
         * A string, so any true or false meaning comes from comparing its text.
         */
        private String isFileDuration;
        private String period;
        private String priority;
        private String start;
        private String state;
        private String task_id;
        private String task_name;
        private String task_type;
        private String volume;
        /**
         * A single string, so any per-day breakdown has to be parsed by the caller.
         */
        private String weeks;
        /**
         * Nothing here keeps path and pathName the same length or order, so a caller pairing them
         * by index must check both sizes first.
         */
        private List<String> path;
        private List<String> pathName;
        /**
         * Like path and pathName, term_list_id and term_list_name are separate lists with no size
         * check between them; index 2 of one has no enforced link to index 2 of the other.
         */
        private List<String> term_list_id;
        private List<String> term_list_name;

        public String getDuration() {
            return duration;
        }

        public String getEnable() {
            return enable;
        }

        public String getFileTrans() {
            return fileTrans;
        }

        public String getId() {
            return id;
        }

        public String getIsFileDuration() {
            return isFileDuration;
        }

        public String getPeriod() {
            return period;
        }

        public String getPriority() {
            return priority;
        }

        public String getStart() {
            return start;
        }

        public String getState() {
            return state;
        }

        public String getTask_id() {
            return task_id;
        }

        public String getTask_name() {
            return task_name;
        }

        public String getTask_type() {
            return task_type;
        }

        public String getVolume() {
            return volume;
        }

        public String getWeeks() {
            return weeks;
        }

        public List<String> getPath() {
            return path;
        }

        public List<String> getPathName() {
            return pathName;
        }

        public List<String> getTerm_list_id() {
            return term_list_id;
        }

        public List<String> getTerm_list_name() {
            return term_list_name;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setFileTrans(String fileTrans) {
            this.fileTrans = fileTrans;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsFileDuration(String isFileDuration) {
            this.isFileDuration = isFileDuration;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public void setWeeks(String weeks) {
            this.weeks = weeks;
        }

        /**
         * The list reference is stored as given, so changes the caller later makes to that list
         * are visible through getPath.
         */
        public void setPath(List<String> path) {
            this.path = path;
        }

        public void setPathName(List<String> pathName) {
            this.pathName = pathName;
        }

        public void setTerm_list_id(List<String> term_list_id) {
            this.term_list_id = term_list_id;
        }

        public void setTerm_list_name(List<String> term_list_name) {
            this.term_list_name = term_list_name;
        }
    }
}
