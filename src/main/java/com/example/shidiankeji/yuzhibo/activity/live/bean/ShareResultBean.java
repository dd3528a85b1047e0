package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;

//分享上报接口返回的Bean
public class ShareResultBean extends Result {
}
