/*
 * Holds order counts per state in an ObjectBean with five int counters, reached through the object
 * field.
 */
package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/order/userOrderCount.json: order counts per status. */
public class MeUnreadMsgCountResult {

    /**
     * Null until set, so check it before reading any count.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * Each counter defaults to 0 when unset, which reads the same as having no orders in that
         * state; a badge built from them cannot tell a missing value from a real zero.
         */
        private int waitPay;
        private int waitLogistics;
        private int waitConfirm;
        private int complete;
        private int refund;

        public int getWaitPay() {
            return waitPay;
        }

        public void setWaitPay(int waitPay) {
            this.waitPay = waitPay;
        }

        public int getWaitLogistics() {
            return waitLogistics;
        }

        public void setWaitLogistics(int waitLogistics) {
            this.waitLogistics = waitLogistics;
        }

        public int getWaitConfirm() {
            return waitConfirm;
        }

        public void setWaitConfirm(int waitConfirm) {
            this.waitConfirm = waitConfirm;
        }

        public int getComplete() {
            return complete;
        }

        public void setComplete(int complete) {
            this.complete = complete;
        }

        public int getRefund() {
            return refund;
        }

        public void setRefund(int refund) {
            this.refund = refund;
        }
    }
}
