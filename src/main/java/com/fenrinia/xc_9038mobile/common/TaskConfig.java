/*
 * Constants and a few mutable statics shared by task, schedule and notice code. They include event
 * names, task operation codes, weekday and period codes and priorities, all stored as strings or
 * ints. The non-final fields are plain statics without synchronization, so they act as
 * process-wide state that any screen can change.
 */
package com.fenrinia.xc_9038mobile.common;

import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;

public class TaskConfig {
    public final static String Notice="notice";//通知==即时播放素材
    public final static String Program="program";//播放列表 ==即定时加周期任务
    public final static String ProgramEdite="programedite";//创建列表
    public final static String ProgramList="programlist";//播放列表
    /**
     * Not final, so every reader in the process shares whatever value was last assigned.
     */
    public static boolean ISTASK_EXPAND=false;//是否展开任务列表
    public static boolean ISTASK_NOTICE_EXPAND=false;//是否展开通知列表

    public static boolean ISTASK_SHOW_MEDIA_CENTER=false;//媒体文件列表和内置列表是否切换

    public static String queryData="";//当前查询的数据内容

    public static final String TERMINAL_WIFI_SSID="spon";

    public final static  int TASK_NULL=-1;
    public final static  int TASK_COPY=1;
    public final static  int TASK_RUN=2;
    public final static  int TASK_SET=3;
    public final static  int TASK_DEL=3;

    public final static  String NOTICE_TASK_TYPE="99999999";

    public static final int MAX_SCHEDULE_NUM = 15;//最多15个计划任务

    /**
     * Weekday codes 1# to 7# run Monday to Sunday, each ending in '#'. Joining Monday and Friday
     * gives "1#5#".
     */
    public final static  String SCHEDULE_PERIOD_MON="1#";
    public final static  String SCHEDULE_PERIOD_TUE="2#";
    public final static  String SCHEDULE_PERIOD_WED="3#";
    public final static  String SCHEDULE_PERIOD_THU="4#";
    public final static  String SCHEDULE_PERIOD_FRI="5#";
    public final static  String SCHEDULE_PERIOD_SAT="6#";
    public final static  String SCHEDULE_PERIOD_SUN="7#";
    public static final String PERIOD_EREVYDAY = "0";//每天
    public static final String PERIOD_WORKDAY = "1";//工作日
    public static final String PERIOD_WEEKENDAY = "2";//周末
    public static final String PERIOD_ONLYDAY = "3";//仅一次
    public static final String PERIOD_CUSTOMDAY = "4";//自定义
    public static final String PERIOD_NULL = "";
    public static final String DURATION="0";

    /**
     * Priorities are kept as strings: "12" for notices and "4" for schedules.
     */
    public final static  String Notice_Priority="12";
    public final static  String Schedule_Priority="4";
    /**
     * Evaluated when the class is initialised, which happens on the first use of a field that is
     * not a compile-time constant. At that moment GlobalApplication.getContext() must already
     * return a context. The text is read once, so a later language change does not update it.
     */
    public static final String SCHEDULE_NAME= GlobalApplication.getContext().getString(R.string.schedule_default);

    public static final String Task_Event_Set_Task="set_task";
    public static final String Task_Event_Run_Task="run_task";
    public static final String Task_Event_Delete_Task="delete_task";
    public static final String Task_Event_Delete_Program="delete_program";
    public static final String Task_Event_Set_Schedule="set_schedule";
    public static final String Task_Event_Set_Notice="set_notice";
    public static final String Task_Event_Success="success";
    public static final String Task_Event_Fail="fail";
}
