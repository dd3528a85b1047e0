/*
 * Holds the IM identifier and user signature of the logged-in user in an ObjectBean, under a
 * subclass of the live module's Result type, so whatever Result carries comes along with it.
 */
package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/appUser/im.json: the IM account and signature of the logged-in user. */
public class IMLoginResult extends com.example.shidiankeji.yuzhibo.activity.live.http.Result {

    /**
     * Null until set, so check it before reading the identifier or signature.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String identifier;
        private String userSig;

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getUserSig() {
            return userSig;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }
    }
}
