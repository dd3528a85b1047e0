/*
 * Adds to Result a list of room coupons, each with a String id, a discount amount, a threshold and
 * an int status.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;
import java.util.List;

//直播间优惠券列表接口返回的Bean
public class LiveRoomCouponListBean extends Result {

    /**
     * Null until set; the getter returns the list itself.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String id;
        //优惠金额
        private String amountDiscount;
        //满多少可用
        private String limitDiscount;
        //0 可领取，1 已领取
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmountDiscount() {
            return amountDiscount;
        }

        public void setAmountDiscount(String amountDiscount) {
            this.amountDiscount = amountDiscount;
        }

        /**
         * This and amountDiscount are both text, so a threshold check such as spend at least limit
         * needs both parsed first.
         */
        public String getLimitDiscount() {
            return limitDiscount;
        }

        public void setLimitDiscount(String limitDiscount) {
            this.limitDiscount = limitDiscount;
        }

        /**
         * Returns 0 when never set, which reads the same as claimable.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
