/*
 * Text box at the bottom of the live room. The constructor builds the layout and wires the send
 * button. send() checks the trimmed text, hands it to the listener set through
 * setOnSendTextListener, clears the box and closes the dialog. With no listener set, the text is
 * dropped, but the box still clears and closes.
 */
package com.example.shidiankeji.yuzhibo.activity.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.util.ToastUtil;

/**
 * Description: 直播间底部文字输入框，点发送把文字交给 OnSendTextListener 后关闭
 */
public class InputTextMsgDialog extends Dialog {

    private EditText inputEt;
    private OnSendTextListener onSendTextListener;

    public InputTextMsgDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_input_text_msg);
        // Lookups work only after setContentView above; before it, findViewById would return null.
        inputEt = findViewById(R.id.et_input_text_msg);
        findViewById(R.id.btn_input_text_msg_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // Sits at the bottom over the full width, with the keyboard open under it.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ALWAYS_VISIBLE opens the keyboard as soon as the dialog shows, and ADJUST_RESIZE shrinks
        // the window so the box stays above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Blank input stays in the box with a hint; anything else goes to the listener and the box
     * closes.
     */
    private void send() {
        // Trimmed, so spaces alone count as empty: for example, "  " becomes "", which shows the
        // toast.
        String text = inputEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.toast("请输入内容");
            return;
        }
        if (onSendTextListener != null) {
            onSendTextListener.onChangeText(text);
        }
        // Cleared before dismissing so that the next show starts with an empty box.
        inputEt.setText("");
        dismiss();
    }

    public void setOnSendTextListener(OnSendTextListener onSendTextListener) {
        this.onSendTextListener = onSendTextListener;
    }

    public interface OnSendTextListener {
        void onChangeText(String text);
    }
}
