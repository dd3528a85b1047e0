package com.example.shidiankeji.yuzhibo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;

/**
 * Asks to confirm a message. Cancel closes the dialog; OK calls ok(), which a subclass overrides
 * and which closes nothing by itself.
 */
public class OkDialog extends Dialog {

    public OkDialog(Context context, String message) {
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

    public void ok() {

    }
}
