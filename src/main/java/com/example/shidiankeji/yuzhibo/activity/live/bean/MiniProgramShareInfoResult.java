/*
 * Adds to Result one object holding what a mini-program card share needs: a fallback web page
 * address, a page path, a title, a description and a thumbnail address.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;

//小程序卡片分享接口返回的Bean
public class MiniProgramShareInfoResult extends Result {

    /**
     * Null until set, so callers check it before reading the share fields.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        //低版本微信打开的网页
        private String webpageUrl;
        //小程序页面路径
        private String path;
        /**
         * Held as given; no length limit is applied here.
         */
        private String title;
        private String description;
        //分享缩略图
        private String thumbUrl;

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public void setWebpageUrl(String webpageUrl) {
            this.webpageUrl = webpageUrl;
        }

        /**
         * A page path, which is not the same as webpageUrl, the full web address.
         */
        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns the address only; fetching the image is up to the caller.
         */
        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }
    }
}
