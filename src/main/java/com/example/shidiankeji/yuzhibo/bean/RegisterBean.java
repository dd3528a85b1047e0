package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/auth/login.json and regByPhone.json; kept as the logged-in user. */
public class RegisterBean {

    private String code;
    private String message;
    private ObjectBean object;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /** authentication is the token sent as the authentication header. */
    public static class ObjectBean {

        private String authentication;

        public String getAuthentication() {
            return authentication;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }
    }
}
