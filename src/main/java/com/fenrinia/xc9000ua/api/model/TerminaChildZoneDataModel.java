/*
 * Three-level tree parsed from the server's zone data: the root's children are zones, each zone's
 * children are terminals, and each terminal's children are its child zones. Every level has an id,
 * a text label and a checked flag, and terminals add an expand flag and an icon class for the
 * expandable list. The classes nest to match the levels, so each child list is typed to the level
 * below, and a walk goes root, zone, terminal, child zone. Each child list is null until set, so a
 * walk has to check before looping.
 */
package com.fenrinia.xc9000ua.api.model;

import java.util.List;

/**
 * Zone tree of the XC-9000 server: zones (ChildrenBeanXX) holding terminals (ChildrenBeanX),
 * each terminal holding its child zones (ChildrenBean).
 */
public class TerminaChildZoneDataModel {
    /**
     * The zones at the top of the tree.
     */
    private List<ChildrenBeanXX> children;

    public List<ChildrenBeanXX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanXX> children) {
        this.children = children;
    }

    /**
     * Top level: one zone with its terminals.
     */
    public static class ChildrenBeanXX {
        private List<ChildrenBeanX> children;

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * The zone's selection state; nothing here links it to its terminals' checked flags, so
         * any parent and child syncing happens in the caller.
         */
        private boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Second level: one terminal inside a zone.
         */
        public static class ChildrenBeanX {
            private boolean checked;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            private List<ChildrenBean> children;

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Whether the terminal's child zone list is shown open; it is only stored here.
             */
            private boolean expand;

            public boolean isExpand() {
                return expand;
            }

            public void setExpand(boolean expand) {
                this.expand = expand;
            }

            /**
             * Icon class name as given in the data.
             */
            private String iconCls;

            public String getIconCls() {
                return iconCls;
            }

            public void setIconCls(String iconCls) {
                this.iconCls = iconCls;
            }

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            /**
             * Leaf level: one child zone of a terminal, with no children of its own.
             */
            public static class ChildrenBean {
                private boolean checked;

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                private String text;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }
}
