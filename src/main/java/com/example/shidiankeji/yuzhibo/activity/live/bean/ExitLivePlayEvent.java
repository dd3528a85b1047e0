/*
 * Carries a live stream play address and a live room id together as one event object; the
 * constructor sets both fields, and each getter and setter reads or replaces one field with no
 * checks.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

//离开直播时携带直播流地址和直播间id的事件
public class ExitLivePlayEvent {

    //直播流地址
    private String playUrl;
    private String liveRoomId;


    public ExitLivePlayEvent(String playUrl,String liveRoomId){
        this.playUrl=playUrl;
        this.liveRoomId=liveRoomId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

}
