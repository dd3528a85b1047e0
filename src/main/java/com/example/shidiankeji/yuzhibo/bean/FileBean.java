package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/common/upload.json: object is the stored file's URL. */
public class FileBean {

    private String object;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
