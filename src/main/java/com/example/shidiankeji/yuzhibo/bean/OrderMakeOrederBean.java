/*
 * Holds an unpaid order ready for payment: an ObjectBean joins the order's goods and money fields,
 * the address on the order, the user's default address and the coupons that can apply. The nested
 * OrderBean, OrderAddressBean and DisCountsBean are static classes of this answer, so this
 * OrderBean is not the top-level OrderBean of the order list. Money values are all strings, so any
 * coupon check or total must parse them first.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/order/toPay.json: an unpaid order with its address and usable coupons. */
public class OrderMakeOrederBean {

    /**
     * Null until set; every nested part is reached through it.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /** orderAddress is the address on the order, userAddress the user's default one. */
    public static class ObjectBean {

        /**
         * Refers to the nested OrderBean declared below, not the top-level OrderBean class of this
         * package.
         */
        private OrderBean order;
        /**
         * Can differ from userAddress, so a screen showing the shipping address must choose which
         * of the two to read.
         */
        private OrderAddressBean orderAddress;
        /**
         * Reuses AdressBean's nested ObjectBean, so its fields follow that class, not
         * OrderAddressBean.
         */
        private AdressBean.ObjectBean userAddress;
        /**
         * Null until set; the getter returns this same list.
         */
        private List<DisCountsBean> disCounts;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public OrderAddressBean getOrderAddress() {
            return orderAddress;
        }

        public void setOrderAddress(OrderAddressBean orderAddress) {
            this.orderAddress = orderAddress;
        }

        public AdressBean.ObjectBean getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(AdressBean.ObjectBean userAddress) {
            this.userAddress = userAddress;
        }

        public List<DisCountsBean> getDisCounts() {
            return disCounts;
        }

        public void setDisCounts(List<DisCountsBean> disCounts) {
            this.disCounts = disCounts;
        }

        /** type 1 orders can take a coupon; freePostage 0 means postage is charged. */
        public static class OrderBean {

            /**
             * Defaults to 0 when unset, so under the rule above an order with no type cannot take
             * a coupon.
             */
            private int type;
            private String title;
            private String picturePath;
            private String unitPrice;
            private String payMoney;
            /**
             * Defaults to 0 when unset, which the rule above reads as postage charged.
             */
            private int freePostage;
            private String postage;
            /**
             * Kept as text like the other money fields; a null must be handled apart from "0" when
             * parsing.
             */
            private String discountMoney;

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

            public String getPicturePath() {
                return picturePath;
            }

            public void setPicturePath(String picturePath) {
                this.picturePath = picturePath;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public void setPayMoney(String payMoney) {
                this.payMoney = payMoney;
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

            public String getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMoney(String discountMoney) {
                this.discountMoney = discountMoney;
            }
        }

        public static class OrderAddressBean {

            /**
             * The id of the address on the order, separate from any id inside userAddress; 0 when
             * unset.
             */
            private int id;
            /**
             * Receiver name, phone and address parts are plain strings, each null until set.
             */
            private String relativeName;
            private String relativePhone;
            private String relativeAddress;
            private String addressDetail;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRelativeName() {
                return relativeName;
            }

            public void setRelativeName(String relativeName) {
                this.relativeName = relativeName;
            }

            public String getRelativePhone() {
                return relativePhone;
            }

            public void setRelativePhone(String relativePhone) {
                this.relativePhone = relativePhone;
            }

            public String getRelativeAddress() {
                return relativeAddress;
            }

            public void setRelativeAddress(String relativeAddress) {
                this.relativeAddress = relativeAddress;
            }

            public String getAddressDetail() {
                return addressDetail;
            }

            public void setAddressDetail(String addressDetail) {
                this.addressDetail = addressDetail;
            }
        }

        /** A coupon: amountDiscount off from limitDiscount up. */
        public static class DisCountsBean {

            /**
             * The coupon's id, 0 when unset.
             */
            private int id;
            /**
             * A coupon fits once the order amount reaches limitDiscount: with limitDiscount "100"
             * and amountDiscount "10", an order of 120 qualifies and drops to 110, while one of 90
             * does not; both strings must be parsed first.
             */
            private String limitDiscount;
            private String amountDiscount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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
        }
    }
}
