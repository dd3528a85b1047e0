/*
 * Adds to Result a three-level nesting: object holds result, and result holds the courier name and
 * phone plus a list of tracking entries, each a time and a description. Reading the track takes
 * getObject().getResult().getList(), and any of those levels is null until set.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

import com.example.shidiankeji.yuzhibo.activity.live.http.Result;
import java.util.List;

//物流信息接口返回的Bean
public class LogisticsInfoResult extends Result {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * An extra wrapper level with only this one field.
         */
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {

            //快递公司
            private String expName;
            //快递电话
            private String expPhone;
            //物流轨迹
            private List<ListBean> list;

            public String getExpName() {
                return expName;
            }

            public void setExpName(String expName) {
                this.expName = expName;
            }

            public String getExpPhone() {
                return expPhone;
            }

            public void setExpPhone(String expPhone) {
                this.expPhone = expPhone;
            }

            /**
             * Returned as stored; entries keep whatever order they were set in, and nothing here
             * sorts them by time.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {

                /**
                 * Text, not parsed or compared here.
                 */
                private String time;
                //轨迹描述
                private String status;

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                /**
                 * Returns the descriptive text, not a code.
                 */
                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }
    }
}
