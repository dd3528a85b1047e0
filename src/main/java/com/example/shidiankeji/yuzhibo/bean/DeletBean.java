/*
 * Carries the code and message of an order delete or after-sale answer, both plain strings stored
 * unchanged.
 */
package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/order/del.json and afterSale.json; code "1" is success. */
public class DeletBean {

    /**
     * A String, so test success with equals("1") rather than ==.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
