/*
 * Adds to Result a list of knowledge entries, each with an int id, a title, a brief, a creation
 * time and a picture path.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;
import java.util.List;

//知识库列表接口返回的Bean
public class KnowLedageBean extends Result {

    /**
     * Null until set; getObject returns this list itself.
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
         * An int here, while LiveRecordingBean and LiveRoomCouponListBean keep their ids as
         * Strings; 0 is what an unset id reads as.
         */
        private int id;
        private String title;
        //简介
        private String brief;
        /**
         * Stored as text exactly as set; nothing here parses it.
         */
        private String createTime;
        private String picturePath;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }
    }
}
