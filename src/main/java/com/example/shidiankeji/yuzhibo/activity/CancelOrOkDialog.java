package com.example.shidiankeji.yuzhibo.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;

/**
 * Confirmation with a message, a cancel button that closes it and an OK button that calls ok().
 */
public class CancelOrOkDialog extends Dialog {

    public CancelOrOkDialog(Context context, String message) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_cancel_or_ok);
        ((TextView) findViewById(R.id.tv_cancel_or_ok_message)).setText(message);
        findViewById(R.id.tv_cancel_or_ok_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel_or_ok_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok();
            }
        });
    }

    /**
     * Does nothing and does not dismiss; callers override it with the confirmed action.
     */
    public void ok() {

    }
}
