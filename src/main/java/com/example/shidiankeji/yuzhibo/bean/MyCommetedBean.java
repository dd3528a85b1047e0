/*
 * Lists the invited users as ObjectBean items with a nickname, an avatar and a creation time, all
 * strings stored and returned unchanged.
 */
package com.example.shidiankeji.yuzhibo.bean;

import java.util.List;

/** Answer of api/appUser/invitation.json: the users this user invited. */
public class MyCommetedBean {

    /**
     * Null until set; the getter shares this list rather than copying it.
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
         * Spelled nickname here but nickName in MyMessageBean, so code that reads both must use
         * each accessor as it is.
         */
        private String nickname;
        private String avatar;
        private String createTime;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
