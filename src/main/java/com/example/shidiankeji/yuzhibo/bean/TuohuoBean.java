/*
 * Maps the return-order answer into one nested object holding the order's title, picture, number,
 * prices, postage, payment, times, logistics code, return reason and refund amount, plus a list of
 * step records. Every value is a plain field with a getter and setter and no logic, so screens
 * read exactly what the parser put in.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/order/afOrderDetail.json: an order under return. */
public class TuohuoBean {

    /**
     * Starts null and stays null if the answer carries no object, so each reader of getObject
     * needs a null check first.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /** code is the order number; aftersalePro lists the return's steps. */
    public static class ObjectBean {

        private String title;
        private String picture;
        private String code;
        /**
         * unitPrice, originalPrice, postage and refundMoney are held as text, so they show as
         * received and need parsing before any arithmetic; nothing here checks their format.
         */
        private String unitPrice;
        private String originalPrice;
        /**
         * freePostage is the only number among these fields; as an int it reads 0 when the answer
         * leaves it out, which can't be told apart from a sent 0.
         */
        private int freePostage;
        private String postage;
        private String payWay;
        /**
         * createTime and applyTime stay as text, so any sorting or date maths must parse them
         * first.
         */
        private String createTime;
        private String logisticsCode;
        private String reason;
        private String applyTime;
        private String refundMoney;
        /**
         * These two fields keep capital names; a parser that matches JSON keys to field names by
         * reflection looks for keys spelled exactly this way, so renaming them changes the
         * mapping.
         */
        private String CSIM;
        private String CSName;
        /**
         * Null when the answer has no step list; otherwise kept in the order it was read, as
         * nothing here sorts it.
         */
        private List<AftersaleProBean> aftersalePro;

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

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getRefundMoney() {
            return refundMoney;
        }

        public void setRefundMoney(String refundMoney) {
            this.refundMoney = refundMoney;
        }

        public String getCSIM() {
            return CSIM;
        }

        public void setCSIM(String CSIM) {
            this.CSIM = CSIM;
        }

        public String getCSName() {
            return CSName;
        }

        public void setCSName(String CSName) {
            this.CSName = CSName;
        }

        public List<AftersaleProBean> getAftersalePro() {
            return aftersalePro;
        }

        public void setAftersalePro(List<AftersaleProBean> aftersalePro) {
            this.aftersalePro = aftersalePro;
        }

        /**
         * One step of the return: a text description and the time it happened, both stored as
         * sent.
         */
        public static class AftersaleProBean {

            private String typeDesc;
            private String createTime;

            public String getTypeDesc() {
                return typeDesc;
            }

            public void setTypeDesc(String typeDesc) {
                this.typeDesc = typeDesc;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
