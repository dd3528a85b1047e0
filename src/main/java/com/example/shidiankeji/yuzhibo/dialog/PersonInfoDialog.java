/*
 * Shows a notice dialog whose text has two tappable spans and whose layout has two buttons, and
 * passes each tap to listeners supplied by the caller. onCreate inflates the layout, builds the
 * spanned text and only then wires the buttons, so the views exist before listeners are attached.
 * Both listener fields are read at tap time, so they can be set before or after the dialog is
 * shown, and a tap with no listener set does nothing beyond the dialog's own behaviour.
 */
package com.example.shidiankeji.yuzhibo.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;

public class PersonInfoDialog extends AlertDialog {

    private Button btnOk;
    private TextView tvContent;
    private Activity activity;
    private OnOkClickListener onOkClickListener;
    private Button btnClose;
    private OnContentClickListener onContentClickListener;

    public PersonInfoDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.TransparentDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which return null until a content view is set.
        setContentView(R.layout.dialog_person_info);
        btnOk = findViewById(R.id.btn_i_know);
        tvContent = findViewById(R.id.tv_content);
        btnClose = findViewById(R.id.btn_close);
        SpannableString spannableString = new SpannableString("感谢您信任并使用翡翠老板助手!我们非常重视您的个人信息和隐私保护,您可查看完整版《用户协议》和《隐私政策》, 以便我们收集、使用、共享、储存信息情况及对信息的保护措施。");
        // Covers character indices 40 up to 46, end exclusive; these offsets are tied to the exact
        // sentence above and must be moved if its wording changes.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (onContentClickListener != null) {
                    onContentClickListener.onUserAgreement();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Applied after super so the link colour and the removed underline override the
                // default ClickableSpan styling.
                ds.setColor(getContext().getResources().getColor(R.color.basegreen));
                ds.setUnderlineText(false);
            }
        }, 40, 46, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Starts at 47, one past the first span's end, and routes its tap to onPrivacyAgreement.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (onContentClickListener != null) {
                    onContentClickListener.onPrivacyAgreement();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.basegreen));
                ds.setUnderlineText(false);
            }
        }, 47, 53, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the spans are drawn but never receive taps; the transparent
        // highlight hides the pressed-state background.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);
        tvContent.setText(spannableString);
        initListener();
    }

    public void setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
    }

    private void initListener() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, whether or not a listener is set, so onOkClick runs on a dialog
                // that is already closing.
                dismiss();
                if (onOkClickListener != null) {
                    onOkClickListener.onOkClick();
                }
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike OK, the close button does not dismiss; the dialog stays open unless the
                // onClose handler closes it.
                if (onOkClickListener != null) {
                    onOkClickListener.onClose();
                }
            }
        });
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    /**
     * One listener serves both buttons: onOkClick for the OK button and onClose for the close
     * button.
     */
    public interface OnOkClickListener {
        void onOkClick();

        void onClose();
    }

    public interface OnContentClickListener {
        void onUserAgreement();

        void onPrivacyAgreement();
    }
}
