package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/appUser/share.json where the caller only logs that it came. */
public class WebXcx {
}
