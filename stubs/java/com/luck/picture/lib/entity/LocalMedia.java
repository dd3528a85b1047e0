// Stand-in for com.luck.picture.lib.entity.LocalMedia (PictureSelector 2.x): one picked or shot picture.
// The stand-in selector hands pictures on as they are: none has a compressed copy.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }
}
