/*
 * Holds the reply of the live room details request: what it inherits from Result plus one nested
 * ObjectBean with the room, anchor, stream and chat fields. Every field has a plain getter and
 * setter with no checks or conversion. A field the reply never set keeps its Java default, null
 * for strings and 0 for ints, so callers cannot tell a real zero from a missing value.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;

//直播间详情接口返回的Bean
public class LiveRoomDetailsBean extends Result {

    /**
     * Null until setObject is called; getObject hands it back as is, so callers reading nested
     * fields must handle a reply that carried no object.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Flat holder for one room's details; its fields are independent, and nothing here ties
     * playUrl to pushUrl or checks that either is present.
     */
    public static class ObjectBean {

        /**
         * CSName, CSIm and CSPic keep these exact names, and their accessors use the same
         * capitals, for example getCSName and setCSIm.
         */
        private String CSName;
        /**
         * Stored apart from the id field below; each is set and read separately, and nothing here
         * keeps the two equal.
         */
        private int liveroomId;
        private String introduce;
        /**
         * Kept as a raw int; this class gives its values no meaning and does no range check.
         */
        private int attentionStatus;
        private String CSIm;
        private String title;

        //主播id
        private int anchorId;
        //主播昵称
        private String anchorName;
        private String CSPic;
        //直播地址，用于播放直播
        private String playUrl;
        //浏览次数
        private int view;
        //推流地址，用于推流
        private String pushUrl;

        //主播头像
        private String anchorPic;
        //评论数量
        private int comment;
        //主播介绍
        private String anchorIntroduce;

        private int id;
        //直播间介绍
        private String actIntroduce;
        //点赞数
        private int thumbsUp;
        //IM群聊id
        private String imGroupAccount;

        public String getCSName() {
            return CSName;
        }

        public void setCSName(String CSName) {
            this.CSName = CSName;
        }

        public int getLiveroomId() {
            return liveroomId;
        }

        public void setLiveroomId(int liveroomId) {
            this.liveroomId = liveroomId;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getAttentionStatus() {
            return attentionStatus;
        }

        public void setAttentionStatus(int attentionStatus) {
            this.attentionStatus = attentionStatus;
        }

        public String getCSIm() {
            return CSIm;
        }

        public void setCSIm(String CSIm) {
            this.CSIm = CSIm;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(int anchorId) {
            this.anchorId = anchorId;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public String getCSPic() {
            return CSPic;
        }

        public void setCSPic(String CSPic) {
            this.CSPic = CSPic;
        }

        /**
         * Returns null if no play address was set; the string is returned unchanged, with no
         * validation of its form.
         */
        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        /**
         * Returns the stored count as is, 0 both when the count is zero and when it was never set;
         * comment and thumbsUp behave the same way.
         */
        public int getView() {
            return view;
        }

        public void setView(int view) {
            this.view = view;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public String getAnchorPic() {
            return anchorPic;
        }

        public void setAnchorPic(String anchorPic) {
            this.anchorPic = anchorPic;
        }

        public int getComment() {
            return comment;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public String getAnchorIntroduce() {
            return anchorIntroduce;
        }

        public void setAnchorIntroduce(String anchorIntroduce) {
            this.anchorIntroduce = anchorIntroduce;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getThumbsUp() {
            return thumbsUp;
        }

        public void setThumbsUp(int thumbsUp) {
            this.thumbsUp = thumbsUp;
        }

        public String getActIntroduce() {
            return actIntroduce;
        }

        public void setActIntroduce(String actIntroduce) {
            this.actIntroduce = actIntroduce;
        }

        /**
         * Returns null when the reply had no group account, so callers joining the chat must check
         * it first.
         */
        public String getImGroupAccount() {
            return imGroupAccount;
        }

        public void setImGroupAccount(String imGroupAccount) {
            this.imGroupAccount = imGroupAccount;
        }
    }
}
