/*
 * Models a two-level tree reply. The root carries res and msg strings and a list of RowsBean rows.
 * Each row carries its own list of ChildrenBean entries. Each ChildrenBean adds a value string and
 * an untyped children list. Every class here is Serializable, and every list field is null until
 * its setter runs, so a caller walking the tree must check each level for null before iterating.
 */
package com.fenrinia.xc_9038mobile.api.model;

import java.io.Serializable;
import java.util.List;

public class MediaDataRootModel implements Serializable {

    private String res;
    private String msg;
    private List<RowsBean> rows;

    public String getRes() {
        return res;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * First-level node of the tree; isfile is held as a string, so any flag meaning must be read
     * by comparing text rather than testing a boolean.
     */
    public static class RowsBean implements Serializable {

        private String isfile;
        private String key;
        private String title;
        /**
         * Typed as ChildrenBean, so the second level is strongly typed even though the level below
         * it is not.
         */
        private List<ChildrenBean> children;

        public String getIsfile() {
            return isfile;
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setIsfile(String isfile) {
            this.isfile = isfile;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Second-level node; it repeats RowsBean's isfile, key and title and adds value.
         */
        public static class ChildrenBean implements Serializable {

            private String isfile;
            private String key;
            private String title;
            private String value;
            /**
             * Declared as List<?>, so elements read from it come back as Object and must be cast
             * by the caller, and the compiler rejects adding anything but null through this
             * reference.
             */
            private List<?> children;

            public String getIsfile() {
                return isfile;
            }

            public String getKey() {
                return key;
            }

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }

            public List<?> getChildren() {
                return children;
            }

            public void setIsfile(String isfile) {
                this.isfile = isfile;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setValue(String value) {
                this.value = value;
            }

            /**
             * Accepts a list of any element type, so nothing here constrains what a third level
             * may contain.
             */
            public void setChildren(List<?> children) {
                this.children = children;
            }
        }
    }
}
