package com.fenrinia.lib_view.bean;

import java.io.Serializable;

/**
 * What a web page offers to share: page url, title, message text and image url. Passed to
 * WebActivity as an Intent extra.
 */
public class VoWebShare implements Serializable {
    private String url;
    private String title;
    private String msg;
    private String imgUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
