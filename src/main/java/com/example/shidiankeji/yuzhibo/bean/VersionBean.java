package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/common/version.json; code "20001" means no newer version. */
public class VersionBean {

    private String code;
    private ObjectBean object;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /** url is the APK to download. */
    public static class ObjectBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
