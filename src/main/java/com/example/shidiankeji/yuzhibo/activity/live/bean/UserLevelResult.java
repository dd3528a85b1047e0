/*
 * Response of the fan-level and daily-task request. It holds the inherited success flag and
 * message, plus an object with the current score, the score each level needs and three int status
 * flags for today. The nested plain classes mirror the nesting of the response, with a getter and
 * setter for each field.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;
import java.util.List;

//粉丝等级和每日任务接口返回的Bean
public class UserLevelResult extends Result {

    /**
     * Stays null until setObject is called, so callers check it before reading the score.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Its int fields start at 0 until set, which the status fields read as not done.
     */
    public static class ObjectBean {

        //当前积分
        private int score;
        //各等级所需积分，从低到高
        private List<ScoreListBean> scoreList;
        //今日是否已分享，0 否
        private int shareStatus;
        //今日是否已点赞，0 否
        private int upStatus;
        //今日是否已发言，0 否
        private int sayStatus;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public List<ScoreListBean> getScoreList() {
            return scoreList;
        }

        public void setScoreList(List<ScoreListBean> scoreList) {
            this.scoreList = scoreList;
        }

        public int getShareStatus() {
            return shareStatus;
        }

        public void setShareStatus(int shareStatus) {
            this.shareStatus = shareStatus;
        }

        public int getUpStatus() {
            return upStatus;
        }

        public void setUpStatus(int upStatus) {
            this.upStatus = upStatus;
        }

        public int getSayStatus() {
            return sayStatus;
        }

        public void setSayStatus(int sayStatus) {
            this.sayStatus = sayStatus;
        }

        /**
         * One level's entry in scoreList, holding only the score that level needs.
         */
        public static class ScoreListBean {

            private int score;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }
}
