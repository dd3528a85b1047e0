/*
 * Holds one return reason and its numeric id as two plain fields, set and read only through the
 * getters and setters below.
 */
package com.example.shidiankeji.yuzhibo.bean;

/** One return reason with its id. */
public class RefondBean {

    private int id;
    private String reason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
