/*
 * Defines the server's result codes as strings: "100" means success and 101 to 115 mark specific
 * failures, such as 103 for an expired login.
 */
package com.fenrinia.lib_use_info.api;

public interface ResultCode {
    /**
     * The codes are Strings, so compare them with equals, not ==.
     */
    String success = "100";
    //资源不存在
    String errorNotExist = "101";
    //验证码错误
    String errorVcode = "102";
    //登陆过期
    String errorLoginExpired = "103";
    //密码错误
    String errorPwd = "104";
    //手机号码不存在
    String errorPhone = "105";
    //该手机号码已经被注册
    String errorRegistered = "106";
    //新密码不能与旧密码一致
    String errorRepeatPwd = "107";
    //旧密码输入错误
    String errorOldPwd = "108";
    //该账号未绑定手机号码
    String errorBindPhone = "109";
    //服务器内部错误
    String errorService = "110";
    String errorNotVersion = "111";
    //短信发送失败
    String errorSend = "112";
    //删除数据的方式不正确
    String errordel = "113";
    //表示要存入的数据容量过大
    String errorSize = "114";
    //该请求资源已存在
    String errorExisted="115";
}
