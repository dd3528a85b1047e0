/*
 * Adds to Result one object pairing a commodity with the default address. The commodity carries a
 * title, a picture, a unit price, postage and a free-postage flag, with every money value kept as
 * text. The address carries an int id plus a name, phone, region and detail. A caller builds the
 * order screen from getCommodity() and must handle getDefaultAddress() returning null.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;

//立即购买时的确认订单接口返回的Bean
public class MyOrderBean extends Result {

    /**
     * Null until set.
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
         * Null until set, like every reference field in these nested beans.
         */
        private CommodityBean commodity;
        //没有默认地址时为null
        private DefaultAddressBean defaultAddress;

        public CommodityBean getCommodity() {
            return commodity;
        }

        public void setCommodity(CommodityBean commodity) {
            this.commodity = commodity;
        }

        public DefaultAddressBean getDefaultAddress() {
            return defaultAddress;
        }

        public void setDefaultAddress(DefaultAddressBean defaultAddress) {
            this.defaultAddress = defaultAddress;
        }

        public static class CommodityBean {

            private String title;
            private String picturePath;
            //单价
            private String unitPrice;
            //邮费
            private String postage;
            //0 不包邮
            private int freePostage;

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

            /**
             * Text, like postage, so a total needs both values parsed first.
             */
            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }

            /**
             * Text; whether it is charged at all is given by freePostage.
             */
            public String getPostage() {
                return postage;
            }

            public void setPostage(String postage) {
                this.postage = postage;
            }

            /**
             * Returns 0 when never set, and 0 reads as not free; only that value has a stated
             * meaning.
             */
            public int getFreePostage() {
                return freePostage;
            }

            public void setFreePostage(int freePostage) {
                this.freePostage = freePostage;
            }
        }

        /**
         * Its own copy of the address fields rather than a reuse of AdressDeaBean.ObjectBean, so a
         * change to one class does not reach the other; it also has no default flag.
         */
        public static class DefaultAddressBean {

            /**
             * An int, so an unset id reads as 0.
             */
            private int id;
            private String name;
            private String phone;
            private String address;
            private String detailAddress;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public void setDetailAddress(String detailAddress) {
                this.detailAddress = detailAddress;
            }
        }
    }
}
