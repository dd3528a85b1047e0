/*
 * Wraps the list of addresses in object. Each entry is an ObjectBean holding an id, a name, a
 * phone and two address parts, all exposed through plain getters and setters.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/address/list.json: the user's shipping addresses. */
public class AdressBean {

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

    /** One address: region in address, street and number in detailAddress. */
    public static class ObjectBean {

        /**
         * A plain int, so it is 0 until set.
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
