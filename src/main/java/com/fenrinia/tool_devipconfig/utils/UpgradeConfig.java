package com.fenrinia.tool_devipconfig.utils;

/**
 * 升级工具配置类
 *
 */
public class UpgradeConfig {
    public enum Type{
        HTTP,
        HTTPS,
        WEBSOCKET
    }
    public static String getUrlPrefix(Type type){
        String value = "";
        // A null type throws NullPointerException here, because switching on a null enum reference
        // does.
        switch (type){
            case HTTPS:
                value = "https://";
                break;
            case WEBSOCKET:
                value = "ws://";
                break;
            case HTTP:
            default:
                value = "http://";
                break;
        }
        return value;
    }

}
