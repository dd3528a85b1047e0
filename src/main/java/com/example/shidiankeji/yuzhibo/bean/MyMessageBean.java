/*
 * Holds just the nickname and avatar of the user info answer, in an ObjectBean under the object
 * field.
 */
package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/appUser/info.json as the Me tab reads it. */
public class MyMessageBean {

    /**
     * Null until set, so check it before reading the nickname or avatar.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * Capital N here, unlike the nickname field in MyCommetedBean.
         */
        private String nickName;
        private String avatar;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
