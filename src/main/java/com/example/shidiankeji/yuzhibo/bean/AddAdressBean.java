/*
 * Carries only the message text of the answer, read and set through its getter and setter.
 */
package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/address/add.json and edit.json. */
public class AddAdressBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
