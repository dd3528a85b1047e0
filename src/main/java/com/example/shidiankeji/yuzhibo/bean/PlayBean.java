package com.example.shidiankeji.yuzhibo.bean;

/** Sticky event telling the goods video to "pause". */
public class PlayBean {

    private String play;

    public PlayBean(String play) {
        this.play = play;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }
}
