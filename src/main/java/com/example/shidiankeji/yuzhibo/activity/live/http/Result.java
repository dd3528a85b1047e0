/*
 * Common base of the responses: a success flag, false until set, and a message; each subclass adds
 * its own object payload.
 */
package com.example.shidiankeji.yuzhibo.activity.live.http;

//接口返回的通用结果，各接口的Bean在此基础上加上自己的object
public class Result {

    //请求是否成功
    private boolean success;
    //提示信息，失败时展示给用户
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
