/*
 * Wraps a page of withdrawal records as a list of ObjectBean entries, each with an apply time, an
 * amount and a numeric status. Values are stored and returned as they are, with no checks or
 * conversion.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/appUser/withdrawCash.json: one page of withdrawal records. */
public class DealitsBean {

    /**
     * Null until set, so check it before iterating; the getter returns this same list, not a copy.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /** status: 1 pending, 2 done, anything else refused. */
    public static class ObjectBean {

        private String applyTime;
        /**
         * Kept as text, so any sum of amounts needs each parsed first.
         */
        private String amount;
        /**
         * Defaults to 0 when never set, which the status rule above counts as refused.
         */
        private int status;

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
