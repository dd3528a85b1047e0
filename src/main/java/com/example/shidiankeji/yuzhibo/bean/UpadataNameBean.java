package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/appUser/modify.json (nickname or avatar). */
public class UpadataNameBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
