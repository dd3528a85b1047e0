/*
 * Builds a settings-style row: an icon and a text on the left, and a text followed by an icon at
 * the right edge. The constructor first reads the XML attributes into fields, then builds the four
 * child views from those fields. The fields must therefore be set before initLeft and initRight
 * run. After construction each setter writes both its field and the matching child view, so a
 * change shows at once. Each getter returns only the stored field.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.util.Dimens;

public class TextItemView extends RelativeLayout {

    /**
     * 左边的Textview
     */
    private TextView leftTextView;

    /**
     * 右端图片
     */
    private ImageView rightImageView;

    /**
     * 左边的图片
     */
    private ImageView leftImageView;

    /**
     * 位于右端图片左侧的Textview
     */
    private TextView rightTextView;

    /**
     * 左边的文字颜色
     */
    private int leftTextColor = 0xff000000;
    /**
     * 左边的文字
     */
    private String leftText;
    /**
     * 左边的字体大小
     */
    private float leftTextSize = 14;

    /**
     * 左边的图片id
     */
    private int leftDrawableResId;
    /**
     * 右端Textview字体颜色
     */
    private int rightTextColor = 0xff888888;

    /**
     * 右端Textview内容
     */
    private String rightText;

    /**
     * 右端字体大小
     */
    private float rightTextSize = 14;
    /**
     * 右端图片
     */
    private int rightDrawable;


    public TextItemView(Context context) {
        this(context,null);
    }

    public TextItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initAttrs fills the fields that initLeft and initRight copy into the new
     * views. Running them the other way round would show the field initial values instead of the
     * XML ones.
     */
    public TextItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        // setPadding takes raw pixels, so this 23 px inset does not scale with screen density,
        // unlike the icon sizes, which go through Dimens.dp2px.
        setPadding(23,0,23,0);
        initLeft();
        initRight();
    }
    private void initRight() {
        // The right icon is a 16 by 16 square (via Dimens.dp2px), pinned to the parent's right
        // edge and centered vertically.
        LayoutParams params= new LayoutParams(Dimens.dp2px(getContext(),16), Dimens.dp2px(getContext(),16));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        rightImageView = new ImageView(getContext());
        // The id lets the right text be placed LEFT_OF this icon. It differs from the left icon's
        // id_2, so the two relative rules point to different siblings.
        rightImageView.setId(R.id.id_3);
        rightImageView.setLayoutParams(params);
        // -1 is the default initAttrs uses when tiv_right_drawable is absent, so in that case no
        // image is loaded.
        if (rightDrawable!= -1)
        rightImageView.setImageResource(rightDrawable);
        addView(rightImageView);
        LayoutParams textParams= new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The text's right edge is tied to the icon's left edge and it wraps its content, so
        // longer text extends leftward.
        textParams.addRule(RelativeLayout.LEFT_OF,R.id.id_3);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightTextView=new TextView(getContext());
        rightTextView.setLayoutParams(textParams);
        rightTextView.setText(rightText);
        // setTextSize(float) reads the value as sp, so the default 14 gives 14sp text.
        rightTextView.setTextSize(rightTextSize);
        rightTextView.setTextColor(rightTextColor);
        addView(rightTextView);
    }
    private void initLeft() {
        LayoutParams params= new LayoutParams(Dimens.dp2px(getContext(),16), Dimens.dp2px(getContext(),16));
        // No horizontal rule is set, so the left icon sits at the start of the padded area.
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        leftImageView=new ImageView(getContext());
        leftImageView.setLayoutParams(params);
        leftImageView.setId(R.id.id_2);
        if (leftDrawableResId!=-1)
      leftImageView.setImageResource(leftDrawableResId);
        addView(leftImageView);
        LayoutParams textParams= new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The text always starts after the icon's box, even when no image was loaded, because the
        // fixed-size box is still laid out.
        textParams.addRule(RelativeLayout.RIGHT_OF,R.id.id_2);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftTextView=new TextView(getContext());
        leftTextView.setLayoutParams(textParams);
        leftTextView.setText(leftText);
        leftTextView.setTextSize(leftTextSize);
        leftTextView.setTextColor(leftTextColor);
        addView(leftTextView);
    }

    private void initAttrs(AttributeSet attrs) {
        if(attrs!=null){
            // Without attrs, the colours and sizes keep the same defaults as their fields, the
            // rest their Java defaults (0 or null).
            TypedArray typedArray= getContext().obtainStyledAttributes(attrs, R.styleable.TextItemView);
             // These defaults repeat the field initializers, so an attribute that is missing from
             // the XML gives the same result as the field default.
             leftTextColor=typedArray.getColor(R.styleable.TextItemView_tiv_left_text_color,0xff000000);
             leftText=typedArray.getString(R.styleable.TextItemView_tiv_left_text);
           // Sizes are read with getFloat rather than as a dimension, so the attribute holds a
           // plain number that setTextSize later treats as sp.
           leftTextSize=typedArray.getFloat(R.styleable.TextItemView_tiv_left_text_size,14);
             leftDrawableResId=typedArray.getResourceId(R.styleable.TextItemView_tiv_left_drawable,-1);
             rightTextColor=typedArray.getColor(R.styleable.TextItemView_tiv_right_text_color,0xff888888);
             rightText=typedArray.getString(R.styleable.TextItemView_tiv_right_text);
            rightTextSize=typedArray.getFloat(R.styleable.TextItemView_tiv_right_text_size,14);
            rightDrawable=typedArray.getResourceId(R.styleable.TextItemView_tiv_right_drawable,-1);
            // Recycle only after every attribute has been read; the TypedArray must not be touched
            // afterward.
            typedArray.recycle();
        }

    }


    public int getLeftTextColor() {
        return leftTextColor;
    }

    /**
     * Each setter assumes the child views exist, which holds once any constructor has returned.
     */
    public void setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
        leftTextView.setTextColor(leftTextColor);
    }

    public String getLeftText() {
        return leftText;
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        leftTextView.setText(leftText);
    }

    public float getLeftTextSize() {
        return leftTextSize;
    }

    public void setLeftTextSize(float leftTextSize) {
        this.leftTextSize = leftTextSize;
        leftTextView.setTextSize(leftTextSize);
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    /**
     * No -1 check is made here, so the id goes straight to setImageResource.
     */
    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
        leftImageView.setImageResource(leftDrawableResId);
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        rightTextView.setTextColor(rightTextColor);
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        rightTextView.setText(rightText);

    }

    public float getRightTextSize() {
        return rightTextSize;
    }

    public void setRightTextSize(float rightTextSize) {
        this.rightTextSize = rightTextSize;
        rightTextView.setTextSize(rightTextSize);

    }

    public int getRightDrawable() {
        return rightDrawable;
    }

    public void setRightDrawable(int rightDrawable) {
        this.rightDrawable = rightDrawable;
        rightImageView.setImageResource(rightDrawable);

    }
}
