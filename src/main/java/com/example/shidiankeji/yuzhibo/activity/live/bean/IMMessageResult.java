/*
 * Holds one room chat event; its only constructor takes all four values, and type says which
 * listed kind of event it is.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

//直播间群聊消息体，以JSON放在IM文字消息中收发
public class IMMessageResult {

    //0 进入直播间，1 发言，2 点赞，3 关注，4 离开，-1 自己的发言
    private int type;
    private String nickname;
    private String text;
    //粉丝等级
    private String level;

    /**
     * Does not check type, so a value outside the listed codes is stored unchanged.
     */
    public IMMessageResult(int type, String nickname, String text, String level) {
        this.type = type;
        this.nickname = nickname;
        this.text = text;
        this.level = level;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * A String, not a number, so ordering by level needs parsing first.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
