/*
 * Frame layout that shows an anchor's circular avatar, name and ID, inflated from a layout
 * resource. Construction first reads the styled XML attributes into fields. It then inflates the
 * layout and copies those fields into the child views. Afterwards the public setters change text
 * and colours on the child views directly. The avatar view is handed out so callers can load
 * images into it. A display duration is read from XML but is only stored and returned through its
 * getter and setter.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnchorView extends FrameLayout {
    private CircleImageView anchorAvatar ;
    private TextView anchorName;
    private TextView anchorId;
    /**
     * Sentinel for a missing anchor_avatar attribute: getResourceId returns it, and init then
     * leaves the avatar image untouched.
     */
    private static int DEFAULT_VALUE = -291;
    private int anchorAvatarResId;
    private String anchorIdText;
    private String anchorNameText;
    private View rootView;
    private int duration;
    private int nameColor,idColor;
    public AnchorView(@NonNull Context context) {
        this(context,null);
    }

    public AnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * initAttrs must run before init, because init copies the attribute fields into the inflated
     * views.
     */
    public AnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        init();
    }

    private void initAttrs(AttributeSet attrs){
        // Without attrs the text colours take the XML fallback, white; the other fields keep Java
        // defaults (0 or null), not the XML fallbacks such as 5000.
        nameColor = idColor = getContext().getResources().getColor(R.color.white);
        if (attrs!=null){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AnchorView);
            anchorAvatarResId = typedArray.getResourceId(R.styleable.AnchorView_anchor_avatar, DEFAULT_VALUE);
            anchorIdText = typedArray.getString(R.styleable.AnchorView_anchor_id);
            anchorNameText = typedArray.getString(R.styleable.AnchorView_anchor_name);
            duration = typedArray.getInt(R.styleable.AnchorView_anchor_show_duration,5000);
            nameColor = typedArray.getColor(R.styleable.AnchorView_anchor_name_color,getContext().getResources().getColor(R.color.white));
            idColor = typedArray.getColor(R.styleable.AnchorView_anchor_id_color,getContext().getResources().getColor(R.color.white));
            typedArray.recycle();
        }
    }

    private void init(){
        if (rootView==null){
            // Inflating with a null parent drops the layout root's own layout params. addView then
            // gives it default FrameLayout params.
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_anchor, null);
        }
        addView(rootView);
        anchorAvatar = rootView.findViewById(R.id.iv_anchor_avatar);
        // Searching from this view finds the children only because rootView was added just above.
        anchorName = findViewById(R.id.tv_anchor_name);
        anchorId = findViewById(R.id.tv_anchor_id);
        if (anchorAvatarResId!=DEFAULT_VALUE){
            anchorAvatar.setImageResource(anchorAvatarResId);
        }
        anchorName.setText(anchorNameText);
        anchorId.setText(anchorIdText);
        anchorName.setTextColor(nameColor);
        anchorId.setTextColor(idColor);
    }

    /**
     * These setters write to the child views that init looked up, which construction always does
     * first.
     */
    public void setAnchorNameColor(int color){
        anchorName.setTextColor(color);
    }
    public void setAnchorIdColor(int color){
        anchorId.setTextColor(color);
    }

    public void setAnchorName(String name){
        anchorName.setText(name);
    }

    public void setAnchorId(String id){
        anchorId.setText(id);
    }

    public CircleImageView getAnchorAvatar() {
        return anchorAvatar;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
