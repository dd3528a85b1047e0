/*
 * Wraps the home feed as a list of Datas rows. Each row has slots for two Commodity items and one
 * LiveRoom, and which slots are filled decides the kind of row; the unused ones are null unless
 * set. A LiveRoom carries its own name, title, place, avatar, viewer count and a PicList list of
 * pictures. Values are stored and returned as they are, with ids kept as strings.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/commodity/hot.json: home feed rows of two goods or one live room. */
public class RecommentBean {

    /**
     * Null until set; the getter returns this same list.
     */
    private List<Datas> object;

    public List<Datas> getObject() {
        return object;
    }

    public void setObject(List<Datas> object) {
        this.object = object;
    }

    /** A row holds commodity and commodity2, or liveroom. */
    public static class Datas {

        /**
         * Null unless set, as in a live-room row, so check it before reading.
         */
        private Commodity commodity;
        /**
         * The second goods of a two-goods row; null unless set.
         */
        private Commodity commodity2;
        /**
         * Null unless set; by the rule above, a non-null value marks a live-room row.
         */
        private LiveRoom liveroom;

        public Commodity getCommodity() {
            return commodity;
        }

        public void setCommodity(Commodity commodity) {
            this.commodity = commodity;
        }

        public Commodity getCommodity2() {
            return commodity2;
        }

        public void setCommodity2(Commodity commodity2) {
            this.commodity2 = commodity2;
        }

        public LiveRoom getLiveroom() {
            return liveroom;
        }

        public void setLiveroom(LiveRoom liveroom) {
            this.liveroom = liveroom;
        }

        public static class Commodity {

            /**
             * A String here, while MallBean keeps goods ids as int, so moving ids between the two
             * needs a conversion.
             */
            private String id;
            private String title;
            private String picturePath;
            /**
             * Prices stay strings; show them as given, or parse them before comparing.
             */
            private String unitPrice;
            private String originalPrice;

            public String getId() {
                return id;
            }

            public void setId(String id) {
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

        /** view is the number of viewers. */
        public static class LiveRoom {

            /**
             * The room id, kept as a string.
             */
            private String id;
            private String name;
            private String title;
            private String address;
            private String avatar;
            /**
             * An int count that defaults to 0 when unset, so a room with no value shows no
             * viewers.
             */
            private int view;
            /**
             * Null unless set; the getter shares this list.
             */
            private List<PicList> picList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getView() {
                return view;
            }

            public void setView(int view) {
                this.view = view;
            }

            public List<PicList> getPicList() {
                return picList;
            }

            public void setPicList(List<PicList> picList) {
                this.picList = picList;
            }

            public static class PicList {

                /**
                 * Snake case, unlike the camel-case picturePath elsewhere; its accessors are
                 * getPicture_path and setPicture_path.
                 */
                private String picture_path;

                public String getPicture_path() {
                    return picture_path;
                }

                public void setPicture_path(String picture_path) {
                    this.picture_path = picture_path;
                }
            }
        }
    }
}
