/*
 * Lists the return reasons, each an ObjectBean holding just one reason string.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/info/refundReason.json: the return reasons to pick from. */
public class ReasoneBean {

    /**
     * Null until set; the getter hands back this same list.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String reason;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
