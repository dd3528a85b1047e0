package com.example.shidiankeji.yuzhibo.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;

/**
 * Offers an optional update: "以后再说" closes the dialog, "立即更新" calls ok(), which the caller
 * overrides to start the download. MandatoryUpdataDialog is the variant that cannot be closed.
 */
public class UpdataVersionDialog extends Dialog {

    protected Context mContext;

    public UpdataVersionDialog(Context context, String message) {
        super(context, R.style.custom_dialog);
        mContext = context;
        setContentView(R.layout.dialog_cancel_or_ok);
        ((TextView) findViewById(R.id.tv_cancel_or_ok_message)).setText(message);
        TextView cancel = findViewById(R.id.tv_cancel_or_ok_cancel);
        TextView ok = findViewById(R.id.tv_cancel_or_ok_ok);
        cancel.setText("以后再说");
        ok.setText("立即更新");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok();
            }
        });
    }

    public void ok() {

    }
}
