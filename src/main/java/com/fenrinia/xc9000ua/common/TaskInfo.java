/*
 * Holds string constants shared by other classes: one group names selection-area actions, the
 * other names display categories.
 */
package com.fenrinia.xc9000ua.common;

public class TaskInfo {
    public static final String selectAreaPicking = "picking"; // 选区（选区功能号）
    public static final String selectAreaPickingOriginTerminal = "pickingoriginterminal"; // 选区（选区功能号）
    public static final String selectAreaRecode = "recode"; // 选区（选区功能号）
    public static final String selectAreaInfomation = "infomation";//选区 信息显示
    public static final String selectAreaInfomationTask = "infomationtask";//选区 呼叫转移信息显示
    public static final String selectAreaFile = "file";//选区 图片显示
    public static final String selectAreaVoice = "voice";//选区 声音显示
    public static final String selectAreaStopInfomation = "stopinfomation";//选区 停止显示
    public static final String selectAreaTaskEdit = "task";//选区 任务编辑

    /**
     * The values are plain strings, so anything stored or compared against them must use exactly
     * these spellings, including showTable.
     */
    public static final String showTypeTabel = "showTable"; // 显示类别（视频主被呼表格）
    public static final String showTypeInformation = "showInformation"; // 显示类别（信息氛围和标题）
    public static final String showTypeAll = "showAll"; // 显示类别（全部）
}
