package com.example.shidiankeji.yuzhibo.activity.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.example.shidiankeji.yuzhibo.R;

/**
 * Description: 请求进行中的加载框，由调用方在请求结束时关闭
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.dialog_loading);
        // Only the caller closes it; outside taps do not.
        setCanceledOnTouchOutside(false);
    }
}
