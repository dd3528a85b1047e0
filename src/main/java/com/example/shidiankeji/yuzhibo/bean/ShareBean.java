/*
 * Maps the invitation answer to a wrapper whose single nested object holds the share page's title,
 * description, link and thumbnail; no code or message field is mapped, so success can't be read
 * from this type.
 */
package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/appUser/inviteFriend.json: the invitation web page to share. */
public class ShareBean {

    /**
     * Null until a parser or setObject fills it, so callers must check getObject before reading
     * the page fields.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String title;
        private String description;
        private String webpageUrl;
        private String thumbUrl;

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

        public String getWebpageUrl() {
            return webpageUrl;
        }

        public void setWebpageUrl(String webpageUrl) {
            this.webpageUrl = webpageUrl;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }
    }
}
