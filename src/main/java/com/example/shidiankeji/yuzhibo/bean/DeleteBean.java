package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/address/del.json; the screens read nothing from it. */
public class DeleteBean {
}
