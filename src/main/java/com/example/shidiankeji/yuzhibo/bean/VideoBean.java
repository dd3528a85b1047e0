/*
 * Holds a single video URL string, given at construction and replaceable through its setter.
 */
package com.example.shidiankeji.yuzhibo.bean;

public class VideoBean {
    private String Url;

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public VideoBean(String url) {
        Url = url;

    }
}
