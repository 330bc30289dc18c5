/*
 * Paired success and failure callbacks for setting, deleting and running real-time tasks and for
 * deleting programs, all without payload.
 */
package com.fenrinia.xc_9038mobile.api;

/**
 * 操作实时任务监听
 */
public interface OnSetTaskChangeListener {
    void onSetTaskSuceess();
    void onSetTaskFailed();

    void onDeletTaskSuceess();
    void onDeletTaskFailed();

    void onRunTaskSuceess();
    void onRunTaskFailed();


    void onDeletProgramSuceess();
    void onDeletProgramFailed();


}
