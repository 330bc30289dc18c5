/*
 * Holds default formatting choices for an information task, namely content, date, time and display
 * duration, as string codes that start with preset values rather than null. It implements
 * Serializable so a whole instance can be written and restored with Java serialization.
 */
package com.fenrinia.xc9000ua.api.event;

import java.io.Serializable;

/**
 * Description:任务默认数据
 */

public class TaskInformationDefaultDataEvent implements Serializable{
    /**
     * A new instance carries these initial codes until a setter replaces one, and no setter
     * rejects null or an unrecognised code.
     */
    private String default_context_format = "0";//内容
    private String default_date_format = "0";//日期
    private String default_time_format = "3";//时间
    private String default_display_duration = "0";//显示时长

    public String getDefault_context_format() {
        return default_context_format;
    }

    public void setDefault_context_format(String default_context_format) {
        this.default_context_format = default_context_format;
    }

    public String getDefault_date_format() {
        return default_date_format;
    }

    public void setDefault_date_format(String default_date_format) {
        this.default_date_format = default_date_format;
    }

    public String getDefault_display_duration() {
        return default_display_duration;
    }

    public void setDefault_display_duration(String default_display_duration) {
        this.default_display_duration = default_display_duration;
    }

    public String getDefault_time_format() {
        return default_time_format;
    }

    public void setDefault_time_format(String default_time_format) {
        this.default_time_format = default_time_format;
    }
}
