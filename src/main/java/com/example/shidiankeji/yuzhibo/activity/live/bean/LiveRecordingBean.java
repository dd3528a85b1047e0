/*
 * Adds to Result a list of recordings, each with a String id, a title, a start time and a picture.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;
import java.util.List;

//直播录像列表接口返回的Bean
public class LiveRecordingBean extends Result {

    /**
     * Null until set; getObject returns it as stored.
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
         * A String, unlike the int ids in LiveBean and KnowLedageBean, so it is compared with
         * equals rather than ==.
         */
        private String id;
        private String title;
        /**
         * Text with no format enforced here.
         */
        private String startTime;
        private String picture;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
