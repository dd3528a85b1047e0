/*
 * Adds to Result a list of live rooms. Each room carries an id, shop name, avatar, address, title
 * and viewer count, plus a nested picture list whose type field marks the cover.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;
import java.util.List;

//直播列表接口返回的Bean
public class LiveBean extends Result {

    /**
     * Null until set; the getter returns this list itself, so a caller's edits change the bean.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        //直播间id
        private int id;
        //店铺名称
        private String name;
        private String avatar;
        private String address;
        private String title;
        //观看人数
        private int view;
        /**
         * Nothing here picks the cover: a caller scans for type "0", and the list may hold none,
         * one or several such pictures, or be null.
         */
        private List<PicListBean> picList;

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns 0 when never set, so an unset count looks the same as an empty room.
         */
        public int getView() {
            return view;
        }

        public void setView(int view) {
            this.view = view;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public void setPicList(List<PicListBean> picList) {
            this.picList = picList;
        }

        public static class PicListBean {

            /**
             * Snake case, unlike picturePath in the other beans; the getter and setter keep that
             * spelling.
             */
            private String picture_path;
            //"0" 封面，"1" 其他图片
            private String type;

            public String getPicture_path() {
                return picture_path;
            }

            public void setPicture_path(String picture_path) {
                this.picture_path = picture_path;
            }

            /**
             * Compare as a string, e.g. "0".equals(getType()); using == on Strings does not
             * reliably match.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
