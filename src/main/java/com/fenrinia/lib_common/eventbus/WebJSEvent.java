/*
 * Carries an action code together with a raw json string. The string is kept as text and is not
 * parsed or checked here.
 */
package com.fenrinia.lib_common.eventbus;

//WebView JS事件
public class WebJSEvent {
    public static final int OPEN_INSTRUCTIONS = 1; //请求查看说明书
    public static final int OPEN_WECHAT_SHARE_URL = 2;//分享推文
    /**
     * Any int is accepted, so nothing ties it to the two constants above.
     */
    private int action;
    private String json;


    public WebJSEvent(int action, String json) {
        this.action = action;
        this.json = json;
    }

    public int getAction() {
        return action;
    }

    public String getJson() {
        return json;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setJson(String json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return "WebJSEvent{" +
                "action=" + action +
                ", json='" + json + '\'' +
                '}';
    }
}
