/*
 * Upload response that adds one string payload to the success flag and message it inherits from
 * Result.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;

//上传文件接口返回的Bean
public class UploadImageBean extends Result {

    //上传后的文件地址
    private String object;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
