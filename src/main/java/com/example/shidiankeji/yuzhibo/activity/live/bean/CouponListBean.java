/*
 * Adds to Result a list of coupons, each with a title, discount amount, validity window and
 * picture; money and times are all kept as Strings.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;
import java.util.List;

//优惠券列表接口返回的Bean
public class CouponListBean extends Result {

    /**
     * Null until set; the getter returns this list itself.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String title;
        //优惠金额
        private String amountDiscount;
        //格式 yyyy-MM-dd HH:mm:ss
        private String startTime;
        /**
         * Held as text like startTime; nothing here parses or compares the two.
         */
        private String endTime;
        private String picture;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A String, so it must be parsed before any arithmetic.
         */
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

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
