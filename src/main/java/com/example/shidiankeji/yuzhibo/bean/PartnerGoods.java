/*
 * Wraps a list of goods categories, each an ObjectBean with an int id, a name and a picture path,
 * stored and returned unchanged.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/commodity/category.json: goods categories or the children of one. */
public class PartnerGoods {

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

    public static class ObjectBean {

        /**
         * Defaults to 0 when unset.
         */
        private int id;
        private String name;
        private String picturePath;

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

        public String getPicturePath() {
            return picturePath;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }
    }
}
