/*
 * Adds to Result a single String object instead of a nested bean; it is null until set.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;

//小程序码分享接口返回的Bean
public class GetMiniProgramCodeShareInfoBean extends Result {

    //小程序码图片地址
    private String object;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
