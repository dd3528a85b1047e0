/*
 * Bottom sheet for picking HD or SD playback quality. The constructor stores the current quality
 * label, inflates the layout, tints the current quality's icon green and the other gray, then
 * wires the clicks. Tapping the icon that is not current reports the matching Constants.HD value
 * to the listener, if one is set, and closes the sheet; tapping the current one does nothing. The
 * label is compared with the R.string.hd and R.string.sd texts, so a label that matches neither
 * leaves both icons gray and both taps active.
 */
package com.example.shidiankeji.yuzhibo.activity.live.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.util.Constants;

//切换高清标清的切换Dialog
public class HDSwitchSheetDialog extends BottomSheetDialog {

    private View rootView;

    //高清和标清按外部传入的值展示，Dialog不做记忆
    private String hdText;//当前清晰度

    private ImageView hdImage;
    private ImageView sdImage;

    private OnHdChangeListener onHdChangeListener;


    /**
     * hdText must not be null, since setDefaultColor and both click handlers call equals on it;
     * initView must run first because the other two steps use the image views it finds.
     */
    public HDSwitchSheetDialog(@NonNull Context context, String hdText) {
        super(context);
        this.hdText = hdText;
        initView();
        setDefaultColor();
        initListener();
    }

    //设置高清标清默认显示颜色
    private void setDefaultColor() {
        // Each icon is tinted on its own, so with hdText equal to the hd string the HD icon is
        // green and the SD icon gray.
        if (hdText.equals(getContext().getResources().getString(R.string.hd))) {
            setIconColor(hdImage, R.drawable.ic_hd, getContext().getResources().getColor(R.color.basegreen));
        } else {
            setIconColor(hdImage, R.drawable.ic_hd, getContext().getResources().getColor(R.color.gray));
        }
        if (hdText.equals(getContext().getResources().getString(R.string.sd))) {
            setIconColor(sdImage, R.drawable.ic_sd, getContext().getResources().getColor(R.color.basegreen));
        } else {
            setIconColor(sdImage, R.drawable.ic_sd, getContext().getResources().getColor(R.color.gray));
        }
    }

    private void initListener() {

        //回调监听，返回当前外部变更的值
        hdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the quality that is already current is ignored and leaves the sheet
                // open.
                if (!hdText.equals(getContext().getResources().getString(R.string.hd))) {
                    if (onHdChangeListener != null) {
                        onHdChangeListener.onChange(Constants.HD.HD);
                    }
                    // Closes whether or not a listener is set.
                    dismiss();
                }
            }
        });

        sdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hdText.equals(getContext().getResources().getString(R.string.sd))) {
                    if (onHdChangeListener != null) {
                        onHdChangeListener.onChange(Constants.HD.SD);
                    }
                    dismiss();
                }
            }
        });

    }

    /**
     * Set this before the user taps; with no listener, a tap on the other quality only closes the
     * sheet.
     */
    public void setOnHdChangeListener(OnHdChangeListener onHdChangeListener) {
        this.onHdChangeListener = onHdChangeListener;
    }

    /**
     * Wraps the resource drawable with DrawableCompat so setTint works across API levels, then
     * puts it on the view.
     */
    private void setIconColor(ImageView iv, int resId, int color) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(getContext(), resId));
        DrawableCompat.setTint(drawable, color);
        iv.setImageDrawable(drawable);
    }

    private void initView() {

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_hd_switch, null);
        // setContentView places rootView inside the sheet's container, and the next line needs
        // that parent to give it a half-transparent background.
        setContentView(rootView);
        ((ViewGroup) rootView.getParent()).setBackgroundColor(getContext().getResources().getColor(R.color.transparent_half));

        hdImage = (ImageView) rootView.findViewById(R.id.iv_dialog_hd_switch_hd);
        sdImage = (ImageView) rootView.findViewById(R.id.iv_dialog_hd_switch_sd);
    }

    //切换输出高清或标清
    public interface OnHdChangeListener {
        /**
         * Receives Constants.HD.HD or Constants.HD.SD, whichever icon was tapped while not already
         * current.
         */
        void onChange(Constants.HD hd);
    }
}
