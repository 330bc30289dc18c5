/*
 * Two payload-free callbacks for the outcome of creating a program.
 */
package com.fenrinia.xc_9038mobile.api;

/**
 * 新建节目结果监听
 */
public interface OnNewProgramChangeListener {
    void onNewProgramSuccess(); // 新建节目成功
    void onNewProgramFailed();  // 新建节目失败
}
