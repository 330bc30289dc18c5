/*
 * Intent action strings that name the startup entry points of separate modules.
 */
package com.fenrinia.nctapp.utils;

public class ModuleConstant {
    // XC9620A模块 启动action
    public static final String ACTION_STARTUP_XC9620A = "com.fenrinia.action.XC9620ALibStartUp";
    // XC9631模块 启动action
    public static final String ACTION_STARTUP_XC9031 = "com.fenrinia.action.XC9631LibStartUp";
    // PAE参数配置 启动action
    public static final String ACTION_STARTUP_PAE = "com.fenrinia.action.PAELibStartUp";
}
