package com.example.shidiankeji.yuzhibo.bean;

/** Row placeholder for lists the screens fill with blank rows. */
public class Bean {

    public static class DataBean {
    }
}
