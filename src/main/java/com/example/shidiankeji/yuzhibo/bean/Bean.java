package com.example.shidiankeji.yuzhibo.bean;

/** Row placeholder for lists the screens fill with blank rows; the buy screen's coupon popup shows it as a coupon row. */
public class Bean extends OrderMakeOrederBean.ObjectBean.DisCountsBean {

    public static class DataBean {
    }
}
