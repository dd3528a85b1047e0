/*
 * Each failure kind carries a fixed Chinese message, which getMsg returns for showing to the user.
 */
package com.example.shidiankeji.yuzhibo.activity.live.http.error;

//请求失败的种类及提示给用户的文字
public enum ErrorCode {

    NETWORK_ERROR("网络错误，请稍后重试"),
    NETWORK_CONNECT_TIMEOUT("网络连接超时"),
    NETWORK_CONNECT_ERROR("网络连接失败"),
    DATA_ANALYSIS_ERROR("数据解析错误"),
    UNKNOWN_HOST_ERROR("无法连接服务器"),
    PARAMETER_ERROR("参数错误");

    /**
     * Set once by the constructor; there is no setter.
     */
    private String msg;

    ErrorCode(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
