/*
 * Wraps the child areas in object. Each ObjectBean carries an id, a short name and a full name
 * through plain getters and setters.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/common/area.json: the child areas of one area id. */
public class AreaBean {

    /**
     * Null until set; it is not an empty list.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * A plain int, so it is 0 until set.
         */
        private int id;
        private String name;
        private String fullName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }
    }
}
