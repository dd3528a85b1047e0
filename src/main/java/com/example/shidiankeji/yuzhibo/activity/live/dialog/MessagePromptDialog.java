/*
 * A two-button prompt dialog with a title and a message that inflates its own layout in the
 * constructor, so every setter can write straight to the views at any time after construction. The
 * fields keep the last values passed to the setters, and the getters return those values. Taps on
 * the two buttons are routed by view id through onClick to an optional OnMessageListener, which
 * receives the tapped view.
 */
package com.example.shidiankeji.yuzhibo.activity.live.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;

/**
 * Description: 提示对话框，带标题、消息和左右两个按钮
 */

public class MessagePromptDialog extends AlertDialog implements View.OnClickListener {
    // 消息
    private TextView messageView;
    // 左按钮
    private Button leftView;
    // 右按钮
    private Button rightView;
    // 标题
    private TextView titleView;
    // rootView
    private View rootView;
    // 左按钮文字
    private String leftText = "";
    // 右按钮文字
    private String rightText = "";
    private String message = "";
    private String titleText = "";
    // 按钮点击事件
    private OnMessageListener onMessageListener;
    /**
     * The colours are stored here but are only applied to the buttons by their setters; no code in
     * this class reads these fields again.
     */
    private int leftTextColor;
    private int rightTextColor;

    public MessagePromptDialog(@NonNull Context context) {
        // A theme id of 0 makes AlertDialog fall back to the alert dialog theme of the given
        // context.
        this(context, 0);
    }

    public MessagePromptDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // The views must be found here, before any setter can run, because every setter
        // dereferences a view field.
        initView();
    }

    private void initView() {
        rootView = View.inflate(getContext(), R.layout.dialog_prompt, null);
        // The layout is handed to AlertDialog before show, so it is placed inside the dialog's
        // standard frame.
        setView(rootView);
        messageView = rootView.findViewById(R.id.tv_dialog_message);
        leftView = rootView.findViewById(R.id.btn_dialog_left);
        rightView = rootView.findViewById(R.id.btn_dialog_right);
        titleView = rootView.findViewById(R.id.tv_dialog_title);
        // At this point the fields still hold empty strings, so all four views start blank until
        // the setters are called.
        messageView.setText(message);
        leftView.setText(leftText);
        rightView.setText(rightText);
        titleView.setText(titleText);
        // 监听
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        // Setting a title always makes the title view visible, even when the string passed is
        // empty.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(titleText);
    }

    public void setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
        leftView.setTextColor(leftTextColor);
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        rightView.setTextColor(rightTextColor);
    }

    public void setOnMessageListener(OnMessageListener onMessageListener) {
        this.onMessageListener = onMessageListener;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        messageView.setText(message);
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        leftView.setText(leftText);
        // The left button is forced visible on every call, but setRightText only changes the text
        // and leaves visibility as the layout defines it.
        leftView.setVisibility(View.VISIBLE);
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        rightView.setText(rightText);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two buttons are ignored. Nothing here dismisses the dialog, so the
        // listener has to call dismiss itself if the dialog should close.
        switch (v.getId()) {
            case R.id.btn_dialog_left:
                if (onMessageListener != null) {
                    onMessageListener.onLeftClick(v);
                }
                break;
            case R.id.btn_dialog_right:
                if (onMessageListener != null) {
                    onMessageListener.onRightClick(v);
                }
                break;
        }
    }

    /**
     * Callback for the two buttons. Each method receives the Button that was tapped.
     */
    public interface OnMessageListener {
        void onLeftClick(View view);

        void onRightClick(View view);
    }
}
