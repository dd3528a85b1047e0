/*
 * Horizontal level bar drawn on a canvas: a secondary-colour track, a main-colour bar and a value
 * label below it. Progress is divided into four levels by ascending bounds. setProgress clamps the
 * value, picks the level whose range holds it and schedules a redraw. onDraw recomputes a scale
 * for each level from the current width and bounds, then draws the track. It then draws the bar
 * and label for the current level only and notifies the listener. Width and height come from
 * onSizeChanged, so drawing relies on the view having been laid out.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.util.Dimens;

public class FanLevelProgressView extends View {
    private Paint progressPaint;
    private float borderWidth;
    private int mainColor;
    private int secondaryColor;
    /**
     * maxValue and minValue only clamp the input in setProgress; they play no part in drawing.
     */
    private int maxValue;
    private int minValue;
    private float textSize;
    private int progressValue = 0;
    private int levelValue = 0;
    private String suffixText = "";
    private int level1;//leval1 = 0 到某个值
    private int level2;//比level1 大 到某个值
    private int level3;
    private int level4;
    /**
     * Pixels per unit of progress inside each level: the whole track length divided by that
     * level's span. Each level therefore fills the track from the left.
     */
    private float level1_proportion;
    private float level2_proportion;
    private float level3_proportion;
    private float level4_proportion;
    private int width;
    private int height;
    /**
     * Horizontal inset on each side of the track, set in onSizeChanged to a twelfth of the width
     * using integer division.
     */
    private int gap;
    private OnLevelChangeListener onLevelChangeListener;
    private static final String TAG = "FanLevelProgressView";
    public FanLevelProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initPaint();
    }

    public FanLevelProgressView(Context context) {
        this(context,null);
    }

    public FanLevelProgressView(Context context,  AttributeSet attrs) {
        this(context, attrs,0);

    }

    private void initPaint(){
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        // drawLine strokes whatever the paint style, so borderWidth sets the bar thickness and the
        // round cap rounds its ends.
        progressPaint.setStrokeWidth(borderWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Without attrs every field keeps its Java default, so the levels, colours, text size and bar
     * width are all zero. The fallbacks below apply only to attributes left out of the XML.
     */
    private void initAttrs(AttributeSet attrs){
        if (attrs != null){
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FanLevelProgressView);
            mainColor = typedArray.getColor(R.styleable.FanLevelProgressView_flp_main_color, getContext().getResources().getColor(R.color.basegreen));
            secondaryColor = typedArray.getColor(R.styleable.FanLevelProgressView_flp_secondary_color,getContext().getResources().getColor(R.color.gray_white));
            // The fallback 12 is taken as pixels, whereas the border-width fallback is converted
            // from 10dp.
            textSize = typedArray.getDimension(R.styleable.FanLevelProgressView_flp_text_size,12);
            maxValue = typedArray.getInt(R.styleable.FanLevelProgressView_flp_max_value,3600);
            minValue = typedArray.getInt(R.styleable.FanLevelProgressView_flp_min_value,0);
            level1 = typedArray.getInt(R.styleable.FanLevelProgressView_flp_level1,300);
            level2 = typedArray.getInt(R.styleable.FanLevelProgressView_flp_level2,900);
            level3 = typedArray.getInt(R.styleable.FanLevelProgressView_flp_level3,1800);
            level4 = typedArray.getInt(R.styleable.FanLevelProgressView_flp_level4,3600);
            borderWidth = typedArray.getDimension(R.styleable.FanLevelProgressView_flp_border_width,Dimens.dp2px(getContext(),10));
            if (typedArray.hasValue(R.styleable.FanLevelProgressView_flp_suffix_text)) {
                suffixText = typedArray.getString(R.styleable.FanLevelProgressView_flp_suffix_text);
            }
            typedArray.recycle();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        gap = w/12;
        this.width = w;
        this.height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example with width 1200 and the default bounds 300, 900, 1800, 3600. The gap is 100 and
        // the track is 1000, so level 1 scales at 1000/300 ≈ 3.33 px per unit and level 3 at
        // 1000/900 ≈ 1.11. Progress 1200 falls in level 3, and its bar ends at 100 + 300 × 1.11 ≈
        // 433.
        int sideValue = (width-gap-gap);
        level1_proportion = sideValue/(float)level1;
        level2_proportion = sideValue/(float)Math.abs(level1-level2);
        level3_proportion = sideValue/(float)Math.abs(level3-level2);
        level4_proportion = sideValue/(float)Math.abs(level4 - level3);
        drawBgProgress(canvas);
        drawProgress(canvas);
        Log.d(TAG, "onDraw: ");
    }



    private void drawProgress(Canvas canvas) {
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(mainColor);
        // levelValue 0, the starting value, draws no bar and no label and calls no listener. For
        // levels 1 to 4 the listener is called on every redraw, not only when the level changes.
        switch (levelValue){
            case 1:
                drawLevel1Progress(canvas);
                if (onLevelChangeListener!=null){
                    onLevelChangeListener.onChange(levelValue);
                }
                break;
            case 2:
                drawLevel2Progress(canvas);
                if (onLevelChangeListener!=null){
                    onLevelChangeListener.onChange(levelValue);
                }
                break;
            case 3:
                drawLevel3Progress(canvas);
                if (onLevelChangeListener!=null){
                    onLevelChangeListener.onChange(levelValue);
                }
                break;
            case 4:
                drawLevel4Progress(canvas);
                if (onLevelChangeListener!=null){
                    onLevelChangeListener.onChange(levelValue);
                }
                break;
        }
    }

    private void drawText(Canvas canvas,int x){
        progressPaint.setColor(mainColor);
        progressPaint.setTextSize(textSize);
        String text = progressValue+suffixText;
        float textWidth = progressPaint.measureText(text);
        // Half of the text's ascent-plus-descent span. Half of that again is added to a baseline
        // at five sixths of the height, which puts the label below the bar. With a height of 60
        // the baseline is 50 plus a quarter of that span. The label is centred horizontally on x.
        float y = Math.abs(progressPaint.ascent()+progressPaint.descent())/2;
        canvas.drawText(text,x
                -textWidth/2, (height/2.0f+height/3.0f)+y/2,progressPaint);
    }

    private void drawLevel4Progress(Canvas canvas){
        // Level 4 measures from level3, so the bar starts again at the left edge once progress
        // passes level3.
        canvas.drawLine(gap, height / 2.0f, gap + (progressValue-level3) * level4_proportion, height / 2.0f, progressPaint);
        drawText(canvas, (int) (gap + (progressValue - level3) * level4_proportion));
    }

    private void drawLevel3Progress(Canvas canvas){
        canvas.drawLine(gap, height / 2.0f, gap + (progressValue-level2) * level3_proportion, height / 2.0f, progressPaint);
        drawText(canvas, (int) (gap + (progressValue - level2) * level3_proportion));
    }

    private void drawLevel2Progress(Canvas canvas){
        canvas.drawLine(gap, height / 2.0f, gap+(progressValue-level1)*level2_proportion, height / 2.0f, progressPaint);
        drawText(canvas, (int) (gap + (progressValue - level1) * level2_proportion));
    }

    private void drawLevel1Progress(Canvas canvas){
        canvas.drawLine(gap, height / 2.0f, gap+progressValue*level1_proportion, height / 2.0f, progressPaint);
        drawText(canvas, (int) (gap + progressValue * level1_proportion));
        Log.d(TAG, "drawProgress: " + level1);
    }

    private void drawBgProgress(Canvas canvas){
        canvas.save();
        progressPaint.setColor(secondaryColor);
        // Full track from gap to width - gap; the level bar drawn next covers its left part.
        canvas.drawLine(gap, height / 2.0f, width - gap, height / 2.0f, progressPaint);
        canvas.restore();
    }

    public void setProgress(int progressValue){
        // Clamps to [minValue, maxValue] first. With the defaults, 5000 becomes 3600, which lands
        // in level 4.
        progressValue = progressValue<minValue?minValue:progressValue;
        progressValue = progressValue>maxValue?maxValue:progressValue;
        // Each range excludes its lower bound and includes its upper one, so 300 is level 1 and
        // 301 is level 2. A value of 0 or less, or above level4, matches no branch, and levelValue
        // keeps its previous value.
        if(progressValue>0&&progressValue<=level1){
            levelValue=1;
        }else if (progressValue>level1&&progressValue<=level2){
            levelValue=2;
        }else if (progressValue>level2&&progressValue<=level3){
            levelValue=3;
        }else if (progressValue>level3&&progressValue<=level4){
            levelValue=4;
        }
        this.progressValue = progressValue;
        // postInvalidate may be called from any thread; the redraw happens on the UI thread.
        postInvalidate();
    }

    public void setOnLevelChangeListener(OnLevelChangeListener onLevelChangeListener) {
        this.onLevelChangeListener = onLevelChangeListener;
    }


    public int getLevelValue() {
        return levelValue;
    }

    public int getLevel1() {
        return level1;
    }

    /**
     * The bound setters only store a value and redraw. levelValue is recomputed only by
     * setProgress.
     */
    public void setLevel1(int level1) {
        this.level1 = level1;
        postInvalidate();
    }

    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
        postInvalidate();
    }

    public int getLevel3() {
        return level3;
    }

    public void setLevel3(int level3) {
        this.level3 = level3;
        postInvalidate();
    }

    public int getLevel4() {
        return level4;
    }

    public void setLevel4(int level4) {
        this.level4 = level4;
        postInvalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * The new maximum is applied from the next setProgress on; the stored progress is not clamped
     * again.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        postInvalidate();
    }

    /**
     * Receives the current level, 1 to 4, from each drawProgress pass.
     */
    public interface OnLevelChangeListener{
        void onChange(int level);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
