package com.example.shidiankeji.yuzhibo.bean;

/** Plain answer of the phone checks; code "1" is success. */
public class Result {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
