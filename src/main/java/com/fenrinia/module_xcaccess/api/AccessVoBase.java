/*
 * Holds one server reply as three strings, the status code, the message and the data field, so
 * callers parse data themselves.
 */
package com.fenrinia.module_xcaccess.api;

/**
 * XC-Access server reply: {"code":"0","msg":"...","data":{...}}. data is kept as its JSON text.
 */
public class AccessVoBase {

    private String code;

    private String msg;

    /**
     * Null when the reply carried no data.
     */
    private String data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
