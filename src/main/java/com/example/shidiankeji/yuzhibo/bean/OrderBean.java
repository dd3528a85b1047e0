/*
 * Wraps the user's orders as ObjectBean items, each with an id, a title, a picture, the paid
 * amount and a numeric status.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/order/list.json: the user's orders of one status. */
public class OrderBean {

    /**
     * Null until set; the getter returns this same list.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    /** status: 0 unpaid, 1 paid, 2 shipped, 3 received, 4 returned. */
    public static class ObjectBean {

        private int id;
        private String title;
        private String picture;
        /**
         * The paid amount as text; parse it before any sum.
         */
        private String payMoney;
        /**
         * Defaults to 0 when unset, which matches the unpaid code above, so an order with no
         * status looks unpaid.
         */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
