/*
 * Adds to Result one object holding a single address; every field has a plain getter and setter
 * with no checks.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;

//收货地址详情接口返回的Bean
public class AdressDeaBean extends Result {

    /**
     * Null until setObject is called, so callers check it before reading fields.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        //收货人
        private String name;
        /**
         * Kept as a String, so leading zeros and any formatting stay as given.
         */
        private String phone;
        //所在地区
        private String address;
        //详细地址
        private String detailAddress;
        //1 为默认地址
        private int isDefault;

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

        /**
         * Returns 0 when never set, because an int defaults to 0, so an unset flag reads as not
         * default.
         */
        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }
    }
}
