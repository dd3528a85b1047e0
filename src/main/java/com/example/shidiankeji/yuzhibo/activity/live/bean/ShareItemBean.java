/*
 * Holds one option of the share dialog: an icon given as an int resource id and a title, both of
 * which can be changed after construction.
 */
package com.example.shidiankeji.yuzhibo.activity.live.bean;

//分享弹框中的一个选项
public class ShareItemBean {

    private int iconResId;
    private String title;

    public ShareItemBean(int iconResId, String title) {
        this.iconResId = iconResId;
        this.title = title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
