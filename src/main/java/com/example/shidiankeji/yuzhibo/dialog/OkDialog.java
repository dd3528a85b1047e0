package com.example.shidiankeji.yuzhibo.dialog;

import android.content.Context;

import com.example.shidiankeji.yuzhibo.activity.CancelOrOkDialog;

/**
 * Asks to confirm a message: the order screens' CancelOrOkDialog, under the name the bank card
 * list uses. Cancel closes it; OK calls ok(), which a subclass overrides.
 */
public class OkDialog extends CancelOrOkDialog {

    public OkDialog(Context context, String message) {
        super(context, message);
    }
}
