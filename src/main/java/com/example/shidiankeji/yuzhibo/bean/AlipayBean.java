package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/order/order.json with payWay AliPay; code 0 is a refusal. */
public class AlipayBean {

    private int code;
    private String message;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /** payInfo is the signed order string handed to the Alipay SDK. */
    public static class ObjectBean {

        private String payInfo;

        public String getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(String payInfo) {
            this.payInfo = payInfo;
        }
    }
}
