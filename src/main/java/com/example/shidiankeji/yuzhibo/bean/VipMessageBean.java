/*
 * Carries a response envelope made of a code string, a message string and one nested ObjectBean of
 * seventeen fields, all reached through plain getters and setters. Nothing here checks or converts
 * values: every ObjectBean field except upRate is kept as text, so callers parse any numbers
 * themselves. Both classes override toString so a whole response, nested object included, can be
 * printed as one string.
 */
package com.example.shidiankeji.yuzhibo.bean;

public class VipMessageBean {

    /**
     * Kept as a String, so any status check has to be a string comparison; it is null until set.
     */
    private String code;
    private String message;
    /**
     * Null until setObject is called; the outer toString then prints the word null for it instead
     * of failing.
     */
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

    @Override
    public String toString() {
        // Concatenation turns each null field into the text null; for example code "0", message
        // "ok" and no object give VipMessageBean{code='0', message='ok', object=null}.
        return "VipMessageBean{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", object=" + object +
                '}';
    }

    /**
     * Static nested class, so it can be created without an outer instance; it holds one record of
     * text fields plus a single int.
     */
    public static class ObjectBean {

        /**
         * The only primitive field: it reads 0 when never set, while the String fields stay null.
         */
        private int upRate;
        /**
         * Every field from here on is a String, even where the values may look numeric, so no
         * rounding or parsing happens in this class.
         */
        private String totalProfit;
        private String todayInvitation;
        private String totalGift;
        private String invitation;
        private String avatar;
        private String team;
        private String balance;
        private String nickname;
        private String nextInvitation;
        private String id;
        private String monthReal;
        private String monthEstimate;
        private String vip;
        private String nextVip;
        private String invitationCode;
        private String bankCount;

        @Override
        public String toString() {
            // Only avatar, nickname, vip, nextVip and invitationCode are wrapped in single quotes
            // here; the other String fields print bare after the equals sign.
            return "ObjectBean{" +
                    "upRate=" + upRate +
                    ", totalProfit=" + totalProfit +
                    ", todayInvitation=" + todayInvitation +
                    ", totalGift=" + totalGift +
                    ", invitation=" + invitation +
                    ", avatar='" + avatar + '\'' +
                    ", team=" + team +
                    ", balance=" + balance +
                    ", nickname='" + nickname + '\'' +
                    ", nextInvitation=" + nextInvitation +
                    ", id=" + id +
                    ", monthReal=" + monthReal +
                    ", monthEstimate=" + monthEstimate +
                    ", vip='" + vip + '\'' +
                    ", nextVip='" + nextVip + '\'' +
                    ", invitationCode='" + invitationCode + '\'' +
                    ", bankCount=" + bankCount +
                    '}';
        }

        /**
         * Returns the primitive directly, so a value that was never set cannot be told apart from
         * a real 0.
         */
        public int getUpRate() {
            return upRate;
        }

        public void setUpRate(int upRate) {
            this.upRate = upRate;
        }

        public String getTotalProfit() {
            return totalProfit;
        }

        public void setTotalProfit(String totalProfit) {
            this.totalProfit = totalProfit;
        }

        public String getTodayInvitation() {
            return todayInvitation;
        }

        public void setTodayInvitation(String todayInvitation) {
            this.todayInvitation = todayInvitation;
        }

        public String getTotalGift() {
            return totalGift;
        }

        public void setTotalGift(String totalGift) {
            this.totalGift = totalGift;
        }

        public String getInvitation() {
            return invitation;
        }

        public void setInvitation(String invitation) {
            this.invitation = invitation;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNextInvitation() {
            return nextInvitation;
        }

        public void setNextInvitation(String nextInvitation) {
            this.nextInvitation = nextInvitation;
        }

        /**
         * The id is text, so comparisons must use equals rather than numeric checks.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMonthReal() {
            return monthReal;
        }

        public void setMonthReal(String monthReal) {
            this.monthReal = monthReal;
        }

        public String getMonthEstimate() {
            return monthEstimate;
        }

        public void setMonthEstimate(String monthEstimate) {
            this.monthEstimate = monthEstimate;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getNextVip() {
            return nextVip;
        }

        public void setNextVip(String nextVip) {
            this.nextVip = nextVip;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        /**
         * Returns the text as stored; a caller that needs a count must parse it and handle null.
         */
        public String getBankCount() {
            return bankCount;
        }

        public void setBankCount(String bankCount) {
            this.bankCount = bankCount;
        }
    }
}
