/*
 * Holds one chat message and, unlike the response beans here, does not extend Result; it has only
 * the default constructor and is filled through setters. msgType and msgState are bare ints whose
 * meanings come only from the field comments, so any new code must keep to those numbers.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

//单聊消息列表中的一条消息
public class ChatMessageBean {

    //本地生成或IM返回的消息id，用于发送后找回这条消息
    private String uuid;
    //1 发送文字，2 发送图片，3 接收文字，4 接收图片
    private int msgType;
    //1 发送中，2 已发送，3 发送失败
    private int msgState;
    private String textMsg;
    //图片地址或本地路径
    private String imageUrl;
    //会话对方的IM账号
    private String peer;
    private String faceUrl;
    //发送时间，单位秒
    private long timestamp;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns 0 when never set, which is none of the four listed types.
     */
    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Returns 0 when never set, which matches none of the three listed states.
     */
    public int getMsgState() {
        return msgState;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public String getTextMsg() {
        return textMsg;
    }

    public void setTextMsg(String textMsg) {
        this.textMsg = textMsg;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPeer() {
        return peer;
    }

    public void setPeer(String peer) {
        this.peer = peer;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    /**
     * In seconds, so multiply by 1000 before comparing with millisecond values such as
     * System.currentTimeMillis().
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
