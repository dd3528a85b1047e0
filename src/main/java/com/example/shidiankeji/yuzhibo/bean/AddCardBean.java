/*
 * Carries only the message text of the answer, read and set through its getter and setter.
 */
package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/bank/add.json and del.json. */
public class AddCardBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
