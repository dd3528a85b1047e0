package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/common/msg.json (SMS code sent); code "1" is success. */
public class RegistCodeBean {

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
