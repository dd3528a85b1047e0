/*
 * Keeps the message of an order comment answer; the getter and setter just store and return it.
 */
package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/order/comment.json. */
public class CommentBean {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
