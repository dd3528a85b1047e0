/*
 * Holds one goods detail: the outer bean wraps an ObjectBean with the goods' texts, prices, type,
 * detail picture, live room id, service-account fields and a list of pictures. Each PicListBean
 * entry is, by its type, either a picture or a video with cover and video path. Values are stored
 * and returned without checks; prices stay strings and int fields default to 0.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/commodity/detail.json. */
public class GoodsDetailsBean {

    /**
     * Null until set; every detail field is reached through it, so check it first.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * commodityType 3 is a gift pack shown by detailPic. CSIM and CSName name the service
     * account.
     */
    public static class ObjectBean {

        private String title;
        private String name;
        /**
         * Unit and original price are strings, so comparing them or working out a saving needs
         * both parsed first; a null stays null.
         */
        private String unitPrice;
        private String originalPrice;
        private String commodityService;
        /**
         * Defaults to 0 when unset, which is not the gift-pack value 3.
         */
        private int commodityType;
        /**
         * Read for gift packs by the type rule above; for other types it may stay null.
         */
        private String detailPic;
        /**
         * Kept as a string here, while MallBean's goods id is an int.
         */
        private String liveId;
        /**
         * Upper-case field names; the accessors keep that casing, as getCSIM and getCSName.
         */
        private String CSIM;
        private String CSName;
        /**
         * Null until set; the getter hands back this same list, so changes by a caller show here
         * too.
         */
        private List<PicListBean> picList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getCommodityService() {
            return commodityService;
        }

        public void setCommodityService(String commodityService) {
            this.commodityService = commodityService;
        }

        public int getCommodityType() {
            return commodityType;
        }

        public void setCommodityType(int commodityType) {
            this.commodityType = commodityType;
        }

        public String getDetailPic() {
            return detailPic;
        }

        public void setDetailPic(String detailPic) {
            this.detailPic = detailPic;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getCSIM() {
            return CSIM;
        }

        public void setCSIM(String CSIM) {
            this.CSIM = CSIM;
        }

        public String getCSName() {
            return CSName;
        }

        public void setCSName(String CSName) {
            this.CSName = CSName;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public void setPicList(List<PicListBean> picList) {
            this.picList = picList;
        }

        /** type 2 is a video entry: path is its cover, videoPath the video. */
        public static class PicListBean {

            /**
             * Defaults to 0 when unset, so an entry without a type is not read as the video type
             * 2.
             */
            private int type;
            private String path;
            /**
             * Meaningful only for type 2 entries; for others it may stay null.
             */
            private String videoPath;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getVideoPath() {
                return videoPath;
            }

            public void setVideoPath(String videoPath) {
                this.videoPath = videoPath;
            }
        }
    }
}
