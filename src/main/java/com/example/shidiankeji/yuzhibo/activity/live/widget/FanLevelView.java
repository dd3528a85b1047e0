/*
 * Compound view that inflates a fan-level layout holding a FanLevelProgressView between two
 * labels. Its setters forward to that progress view. Each time the progress view draws with a
 * level set, the listener writes level - 1 on the left and level on the right, so level 3 shows 2
 * and 3.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;

public class FanLevelView extends FrameLayout {

    private TextView leftTextView;
    private TextView rightTextView;
    private FanLevelProgressView fanLevelProgress;

    public FanLevelView(@NonNull Context context) {
        this(context,null);
    }

    public FanLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FanLevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView(){
       // Inflated with no parent and then added, so the children exist before the lookups below.
       View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_fan_level, null);
        addView(rootView);
        leftTextView = rootView.findViewById(R.id.tv_layout_fan_level_left);
        rightTextView = rootView.findViewById(R.id.tv_layout_fan_level_right);
        fanLevelProgress = rootView.findViewById(R.id.flv_layout_fan_level_fan_level_view);
        // The labels keep their layout text until the progress view first draws with a level from
        // 1 to 4.
        fanLevelProgress.setOnLevelChangeListener(new FanLevelProgressView.OnLevelChangeListener() {
            @Override
            public void onChange(int level) {
                // Evaluated as (level - 1) first and then string concatenation, so level 3 prints
                // "2".
                leftTextView.setText(level-1+"");
                rightTextView.setText(level+"");
            }
        });
    }

    /**
     * Only setLevelProgress makes the progress view recompute its level; the other setters just
     * store values and redraw.
     */
    public void setLevelProgress(int value){
        fanLevelProgress.setProgress(value);
    }
    public void setLevel1(int value){
        fanLevelProgress.setLevel1(value);
    }
    public void setLevel2(int value){
        fanLevelProgress.setLevel2(value);
    }
    public void setLevel3(int value){
        fanLevelProgress.setLevel3(value);
    }
    public void setLevel4(int value){
        fanLevelProgress.setLevel4(value);
    }
    public void setMax(int value){
        fanLevelProgress.setMaxValue(value);
    }
}
