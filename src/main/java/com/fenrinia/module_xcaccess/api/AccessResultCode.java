/*
 * Holds the string codes the access server returns in a reply's code field. "0" means success, and
 * "1" to "7" name the error cases that AccessBaseCallback.status2Toast turns into toasts.
 */
package com.fenrinia.module_xcaccess.api;

public class AccessResultCode {
    public static final String success = "0";//接口访问成功
    public static final String errorParams = "1";//数据类型错误或者数据为空
    public static final String errorToken = "2";//Token校验失败
    public static final String errorAccessReject = "3";//接口访问被拒绝
    public static final String errorSystem = "4";//系统内部报错
    public static final String errorWaitingforAccess = "5";
    public static final String errorDevicesUncheck = "6";
    public static final String errorAccountOrPassword = "7";//账号或着密码错误
}
