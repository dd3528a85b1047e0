package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Sticky event carrying the picture URLs of a goods pager. */
public class ImageBean {

    private List<String> list;

    public ImageBean(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
