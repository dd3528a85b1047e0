package com.example.shidiankeji.yuzhibo.bean;

/** One banner of the hot banner view. */
public class Info {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
