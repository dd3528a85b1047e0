/*
 * Holds an order detail answer: a result code and message, plus an ObjectBean with the order's
 * goods, prices, postage, pay way, times, logistics code and service phone. The outer code and the
 * inner code are different things: the outer one reports the call's result, the inner one is the
 * order number. Values are stored and returned as they are.
 */
package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/order/orderDetail.json; code "0" is a refusal. */
public class OrderDeatilsBean {

    /**
     * A String, so test for refusal with equals("0"), not ==.
     */
    private String code;
    private String message;
    /**
     * Null until set; check it before reading any order field.
     */
    private ObjectBean object;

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

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /** code is the order number; freePostage 1 means no postage. */
    public static class ObjectBean {

        private int type;
        private String title;
        private String picture;
        /**
         * Shares its name with the outer result code but holds the order number; getCode on this
         * inner bean returns this one.
         */
        private String code;
        /**
         * Prices and postage are strings, so any total needs each of them parsed first.
         */
        private String unitPrice;
        private String originalPrice;
        /**
         * Defaults to 0 when unset, so a missing value never reads as free postage.
         */
        private int freePostage;
        /**
         * Worth showing only when freePostage is not 1.
         */
        private String postage;
        private String payWay;
        private String createTime;
        private String logisticsCode;
        /**
         * Upper-case name; its accessors are getCSPhone and setCSPhone.
         */
        private String CSPhone;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getFreePostage() {
            return freePostage;
        }

        public void setFreePostage(int freePostage) {
            this.freePostage = freePostage;
        }

        public String getPostage() {
            return postage;
        }

        public void setPostage(String postage) {
            this.postage = postage;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLogisticsCode() {
            return logisticsCode;
        }

        public void setLogisticsCode(String logisticsCode) {
            this.logisticsCode = logisticsCode;
        }

        public String getCSPhone() {
            return CSPhone;
        }

        public void setCSPhone(String CSPhone) {
            this.CSPhone = CSPhone;
        }
    }
}
