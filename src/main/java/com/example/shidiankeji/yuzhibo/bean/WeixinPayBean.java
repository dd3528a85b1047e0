/*
 * Maps the WeChat order answer to an int code, a message and a nested payInfo holding the values a
 * WeChat pay request is built from. To reach those values a reader goes through getObject and then
 * getPayInfo, and either may be null, so each step needs a check.
 */
package com.example.shidiankeji.yuzhibo.bean;

/** Answer of api/order/order.json with payWay WeiXin; code 0 is a refusal. */
public class WeixinPayBean {

    /**
     * Unlike the other beans, code is an int; left unset it defaults to 0, which reads the same as
     * a refusal.
     */
    private int code;
    private String message;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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

    public static class ObjectBean {

        /**
         * Null until set; read getPayInfo only after a null check on it.
         */
        private PayInfoBean payInfo;

        public PayInfoBean getPayInfo() {
            return payInfo;
        }

        public void setPayInfo(PayInfoBean payInfo) {
            this.payInfo = payInfo;
        }

        /** The signed fields of a WeChat pay request. */
        public static class PayInfoBean {

            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * timestamp is text, not a number, so it passes to the pay request as received with no
             * conversion that could change its digits.
             */
            private String timestamp;
            /**
             * sign is computed over the other fields, so none of them may be altered or
             * reformatted before the request is sent.
             */
            private String sign;
            private String signType;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getSignType() {
                return signType;
            }

            public void setSignType(String signType) {
                this.signType = signType;
            }
        }
    }
}
