/*
 * Callback with one no-argument method, run when a Snackbar action is clicked.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget.snackbar;

/**
 * 点击Snackbar动作监听器。
 */
public interface OnActionClickListener
{
    void onClick();
}
