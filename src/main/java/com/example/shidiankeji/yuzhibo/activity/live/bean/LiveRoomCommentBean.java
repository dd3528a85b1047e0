/*
 * Adds to Result a list of comments. Each comment has an author name and avatar, text, a creation
 * time and a nested picture list in which each entry holds just one path.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;
import java.util.List;

//直播间评论、买家评价列表接口返回的Bean
public class LiveRoomCommentBean extends Result {

    /**
     * Null until set; the getter returns the list itself.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String username;
        //评论人头像
        private String userPic;
        private String content;
        /**
         * Text, not parsed here.
         */
        private String createTime;
        //评论图片
        private List<PicListBean> picList;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserPic() {
            return userPic;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Null until set, so code that iterates it needs a null check.
         */
        public List<PicListBean> getPicList() {
            return picList;
        }

        public void setPicList(List<PicListBean> picList) {
            this.picList = picList;
        }

        /**
         * Separate from LiveBean's PicListBean: this one uses camelCase picturePath and has no
         * type field.
         */
        public static class PicListBean {

            private String picturePath;

            public String getPicturePath() {
                return picturePath;
            }

            public void setPicturePath(String picturePath) {
                this.picturePath = picturePath;
            }
        }
    }
}
