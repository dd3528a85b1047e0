/*
 * Wraps the notice list as ObjectBean items, each with an int id, a title, a picture path and a
 * creation time kept as text.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/appUser/noticeList.json: the notices. */
public class MessageBean {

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
        private String title;
        private String picturePath;
        /**
         * A string, so sorting or formatting by time needs it parsed first.
         */
        private String createTime;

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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
