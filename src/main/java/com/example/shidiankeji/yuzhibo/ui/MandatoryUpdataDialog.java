/*
 * A dialog that cannot be dismissed with back or an outside touch, and whose download button calls
 * ok().
 */
package com.example.shidiankeji.yuzhibo.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.example.shidiankeji.yuzhibo.R;

public class MandatoryUpdataDialog extends Dialog {
    public MandatoryUpdataDialog(Context context,String message ) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.mandatordialog);
        setCancelable(false);
        findViewById(R.id.downLoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok();
            }
        });
    }
    /**
     * Empty here, so the button has an effect only in a subclass that overrides ok().
     */
    public void ok(){

    }
}
