/*
 * Holds one daily task; it does not extend Result and has no no-argument constructor, so every
 * instance is built with all three values.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

//每日任务
public class DailyTaskBean {

    private String taskName;
    //完成后获得的积分
    private int value;
    //0 未完成，1 已完成
    private int state;

    /**
     * Stores the arguments as given; state is not checked against 0 and 1.
     */
    public DailyTaskBean(String taskName, int value, int state) {
        this.taskName = taskName;
        this.value = value;
        this.state = state;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
