/*
 * Wraps the coupon list in object. Each ObjectBean holds a picture, two discount values, a
 * validity window, the linked live room id and two status codes, all through plain getters and
 * setters.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/discount/userDis.json: the user's coupons of one status. */
public class CheapBean {

    /**
     * Null until set; it is not an empty list.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /** status: 0 unused, 1 used, 2 expired. liveStatus 1 means the coupon's live room is on air. */
    public static class ObjectBean {

        private String picture;
        /**
         * Both discount values are Strings, so any arithmetic or comparison needs parsing first.
         */
        private String limitDiscount;
        private String amountDiscount;
        /**
         * The start and end times are plain Strings; this class does no format check and does not
         * check their order.
         */
        private String startTime;
        private String endTime;
        /**
         * liveId is text, while liveStatus and status are ints that default to 0. For status, 0
         * reads as unused even when the field was never set.
         */
        private String liveId;
        private int liveStatus;
        private int status;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getLimitDiscount() {
            return limitDiscount;
        }

        public void setLimitDiscount(String limitDiscount) {
            this.limitDiscount = limitDiscount;
        }

        public String getAmountDiscount() {
            return amountDiscount;
        }

        public void setAmountDiscount(String amountDiscount) {
            this.amountDiscount = amountDiscount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
