/*
 * Wraps the Alipay payment data of an order pay answer, reusing AlipayBean's nested ObjectBean
 * type instead of one of its own.
 */
package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/order/orderPay.json with payWay AliPay. */
public class GoPayAliBean {

    private AlipayBean.ObjectBean object;

    public AlipayBean.ObjectBean getObject() {
        return object;
    }

    public void setObject(AlipayBean.ObjectBean object) {
        this.object = object;
    }
}
