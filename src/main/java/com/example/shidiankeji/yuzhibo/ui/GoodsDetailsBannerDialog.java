/*
 * Shows a full-screen pager over a list of image URLs, opened at a chosen page and closed by a
 * cancel button. When a non-empty video URL is given, the first page plays that video and the
 * other pages show the URLs from index 1 onward. Otherwise every URL becomes a centre-cropped
 * image page. The dialog listens to its own pager: it starts the video when page 0 is selected and
 * pauses it on any other page, and dismiss stops playback for good.
 */
package com.example.shidiankeji.yuzhibo.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.adapter.NoticeAdapter;
import com.example.shidiankeji.yuzhibo.view.fullScreen;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsBannerDialog extends Dialog implements ViewPager.OnPageChangeListener {
    private ViewPager mViewPager;
    private NoticeAdapter noticeAdapter;
    private ImageView imageView;    //关闭对话框按钮
    private List<View> views;   //存放yuurl的view
    /**
     * Index of the page shown first; it must lie within the page count, which equals urls.size()
     * in both modes.
     */
    private int currentPosition = 0;    //记录点击的位置
    private List<String> urls;  //从外部传入的集合数据
    String videoUrl;
    private VideoView videoView;
    public GoodsDetailsBannerDialog(@NonNull Context context, List<String> urls,int currentPosition) {
        super(context, R.style.FullscreenDialogTheme);
        this.urls = urls;
        this.currentPosition=currentPosition;
    }
    public GoodsDetailsBannerDialog(@NonNull Context context, List<String> urls,String videoUrl,int currentPosition) {
        super(context, R.style.FullscreenDialogTheme);
        this.urls = urls;
        this.videoUrl=videoUrl;
        this.currentPosition=currentPosition;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(R.style.popupAnimation);
        setContentView(R.layout.viepage_popuwindow);
        mViewPager = findViewById(R.id.view_pager);
        imageView = findViewById(R.id.cancel_btn);
//        点击关闭对话框
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A null or empty video URL selects the image-only pager, in which videoView stays null
        // and page changes do nothing.
        if(videoUrl == null || videoUrl.equals("")){
            initImageViewPager();
        }
        else {
            initViewPager();
        }
    }
    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        views = new ArrayList<>();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .MATCH_PARENT);
        for (int i = 0; i < urls.size(); i++) {
            // Page 0 is the video, so urls.get(0) is never loaded in this mode; with four URLs the
            // pages are the video plus URLs 1 to 3.
            if(i==0){
                fullScreen videoPage= new fullScreen(getContext());
                videoPage.setVideoURI(Uri.parse(videoUrl));
                videoPage.setLayoutParams(layoutParams);
                views.add(videoPage);
            }
            else {
                PhotoView photoView = new PhotoView(getContext());
                photoView.setLayoutParams(layoutParams);
                GlideUtil.load(getContext(), urls.get(i), photoView);
                views.add(photoView);
            }

        }
        //设置适配器
        noticeAdapter = new NoticeAdapter(views);
        mViewPager.setAdapter(noticeAdapter);
        // Keeps every page alive next to the current one, so the video view is not torn down while
        // paging; four URLs give a limit of 3, and ViewPager raises a limit below 1 to 1.
        mViewPager.setOffscreenPageLimit(urls.size() - 1);
//        点击的位置放在第一个
        mViewPager.setCurrentItem(currentPosition);
        // The listener is added after setCurrentItem, so the first selection fires no
        // onPageSelected; that is why playback for page 0 is started by hand below.
        mViewPager.addOnPageChangeListener(this);
        // The cast requires fullScreen to be a VideoView, and views must not be empty, so urls
        // needs at least one entry in video mode.
        videoView=(VideoView) views.get(0);
        if(currentPosition==0){
            videoView.start();
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Returning after start means the pause below runs only for other pages.
        if(position==0) {
            if (videoView != null) {
                videoView.start();
                return;
            }
        }
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Setting the field to null turns later page callbacks into no-ops once playback has been
        // released.
        if(videoView!=null) {
            videoView.stopPlayback();
            videoView=null;
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initImageViewPager() {
        views = new ArrayList<>();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .MATCH_PARENT);
        for (int i = 0; i < urls.size(); i++) {
            ImageView photoView = new ImageView(getContext());
            photoView.setLayoutParams(layoutParams);
            GlideUtil.load(getContext(), urls.get(i), photoView);
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(photoView);
        }
        //设置适配器
        noticeAdapter = new NoticeAdapter(views);
        mViewPager.setAdapter(noticeAdapter);
        // Same retention rule as in the video pager: every page stays alive.
        mViewPager.setOffscreenPageLimit(urls.size() - 1);
//        点击的位置放在第一个
        mViewPager.setCurrentItem(currentPosition);
        mViewPager.addOnPageChangeListener(this);


    }
}
