/*
 * Maps the profile answer to a wrapper around one object with the user's id, nickname, avatar,
 * phone and address, all plain values with getters and setters.
 */
package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/appUser/info.json: the user's profile. */
public class UserMessageBean {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * The id is text here, unlike the int ids of the goods and reason beans, so compare it
         * with equals rather than as a number.
         */
        private String id;
        private String nickName;
        private String avatar;
        private String phone;
        /**
         * Shares AdressBean's nested type, so a field added or renamed there changes what this
         * profile reads too.
         */
        private AdressBean.ObjectBean address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public AdressBean.ObjectBean getAddress() {
            return address;
        }

        public void setAddress(AdressBean.ObjectBean address) {
            this.address = address;
        }
    }
}
