/*
 * Wraps the banners as Banner items, each holding only an image string.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/common/advertise.json: the home banners. */
public class RecommentBannerBean {

    /**
     * Null until set; the getter shares this same list.
     */
    private List<Banner> object;

    public List<Banner> getObject() {
        return object;
    }

    public void setObject(List<Banner> object) {
        this.object = object;
    }

    public static class Banner {

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
