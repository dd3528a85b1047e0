/*
 * Maps the VIP goods answer to a list of items, each with an id, title, picture path and two
 * prices; the beans only hold values and do no checks.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/commodity/vip.json: the VIP goods. */
public class VipGoodsBean {

    /**
     * Null until parsed or set, and may be empty; a list adapter reading it should handle both
     * before counting items.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private int id;
        private String title;
        private String picturePath;
        /**
         * Both prices stay as text, shown as received; parse them before comparing or summing.
         */
        private String unitPrice;
        private String originalPrice;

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

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }
    }
}
