/*
 * Wraps the payment data of an order pay answer paid by WeiXin, reusing WeixinPayBean's nested
 * ObjectBean type instead of one of its own.
 */
package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/order/orderPay.json with payWay WeiXin. */
public class GoWeixinPay {

    private WeixinPayBean.ObjectBean object;

    public WeixinPayBean.ObjectBean getObject() {
        return object;
    }

    public void setObject(WeixinPayBean.ObjectBean object) {
        this.object = object;
    }
}
