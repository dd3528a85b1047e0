/*
 * Adds to Result a list of live rooms, each holding only a title and a cover path.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;
import java.util.List;

//主播直播间列表接口返回的Bean
public class AnchorLiveListBean extends Result {

    /**
     * Null until set; getObject returns this same list, so a caller's edits change the bean.
     */
    private List<ObjectBean> object;

    public List<ObjectBean> getObject() {
        return object;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String title;
        //直播间封面
        private String picturePath;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the path as stored; nothing here checks or resolves it.
         */
        public String getPicturePath() {
            return picturePath;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }
    }
}
