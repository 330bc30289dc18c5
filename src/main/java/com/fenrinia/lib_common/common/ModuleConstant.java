/*
 * Action name strings of the form com.fenrinia.action.*, one per module startup. As static final
 * String constants they are inlined into callers at compile time, so changing a value needs every
 * user recompiled.
 */
package com.fenrinia.lib_common.common;

public class ModuleConstant {
    public static final String ACTION_STARTUP_XCAccess = "com.fenrinia.action.XCAccessLibStartUp";
    public static final String ACTION_STARTUP_XC9000 = "com.fenrinia.action.XC9000LibStartUp";
    public static final String ACTION_STARTUP_XC9031 = "com.fenrinia.action.XC9631LibStartUp";
    public static final String ACTION_STARTUP_XCApp = "com.fenrinia.action.XCAPPLibStartUp";
    public static final String ACTION_STARTUP_XC9620A = "com.fenrinia.action.XC9620ALibStartUp";
    public static final String ACTION_STARTUP_PAE = "com.fenrinia.action.PAELibStartUp";
    public static final String ACTION_STARTUP_LCS5201A = "com.fenrinia.action.LCS5201ALibStartUp";

}
