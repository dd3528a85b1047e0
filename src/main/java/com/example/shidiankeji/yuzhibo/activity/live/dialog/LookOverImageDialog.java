/*
 * Full-screen pager over the pictures of a comment, opened at a given index. The constructor keeps
 * the list, sets the adapter, registers a page listener and then moves to the start page. It also
 * calls showIndicator directly, so the text is set even when the pager reports no page change for
 * the start page. Each page is a new ImageView loaded through GlideUtil and removed again when the
 * pager drops it. A tap on any image closes the dialog.
 */
package com.example.shidiankeji.yuzhibo.activity.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LiveRoomCommentBean;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;

import java.util.List;

/**
 * Description: 全屏查看评论图片，左右滑动切换，点图片关闭
 */
public class LookOverImageDialog extends Dialog {

    /**
     * Shared by the indicator and the adapter; its size is both the page count and the total
     * shown.
     */
    private List<LiveRoomCommentBean.ObjectBean.PicListBean> images;
    private TextView indicator;

    public LookOverImageDialog(@NonNull Context context, List<LiveRoomCommentBean.ObjectBean.PicListBean> images, int position) {
        super(context, R.style.FullscreenDialogTheme);
        this.images = images;
        setContentView(R.layout.dialog_look_over_image);
        ViewPager viewPager = findViewById(R.id.vp_look_over_image);
        indicator = findViewById(R.id.tv_look_over_image_indicator);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Called after the listener is added, so a move to a later start page also goes through
        // showIndicator.
        viewPager.setCurrentItem(position);
        showIndicator(position);
    }

    /**
     * Shows "current/total", e.g. "1/3".
     */
    private void showIndicator(int position) {
        // position counts from 0, hence the +1: position 2 of 3 images shows "3/3".
        indicator.setText((position + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is the ImageView itself, as returned from instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // getContext() here is the dialog's, reached through the outer class.
            GlideUtil.load(getContext(), images.get(position).getPicturePath(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The pager only keeps the returned object, so the view must be added to the container
            // here to appear.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem, freeing pages the pager no longer holds.
            container.removeView((View) object);
        }
    }
}
