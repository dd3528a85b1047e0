/*
 * Shows a pager of images whose URLs arrive as a sticky ImageBean on the event bus. After the view
 * is bound, initView registers with the bus. The main-thread handler then replaces the URL list,
 * and initViewPager builds one image view per URL and puts them in a new adapter on the pager.
 * Registration lasts until onDestroy.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.adapter.NoticeAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseFragment;
import com.example.shidiankeji.yuzhibo.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageFragments  extends  BaseFragment{
    @BindView(R.id.roll_viewpage)
    ViewPager viewPager;
    List<String> mList = new ArrayList<>();
    List<View> views;

    private NoticeAdapter noticeAdapter;
    /**
     * Because the event is sticky, the last bean posted before registration is still delivered.
     * Each new bean rebuilds every page and returns the pager to the first image.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onImages(ImageBean bean) {
        mList.clear();
        mList=bean.getList();
        initViewPager();

    }

    @Override
    public int getContentViewId() {
        return R.layout.image_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered once the pager is bound: a bean posted before the screen's first layout is
        // delivered here, and the handler needs the pager.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private void initViewPager() {


        views = new ArrayList<>();

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < mList.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            // FIT_XY with match-parent sizes stretches each image to fill its whole page.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(lp);
            /*
             * 以下为glide框架的使用
             * */
            GlideUtil.load(getContext(),mList.get(i),imageView);
            views.add(imageView);
        }
        noticeAdapter = new NoticeAdapter(views);
        viewPager.setAdapter(noticeAdapter);
        // Keeps every page but the shown one alive offscreen; for example, 4 images give a limit
        // of 3. With one image or none the value falls below 1, which ViewPager replaces with its
        // default.
        viewPager.setOffscreenPageLimit(mList.size() - 1);
        viewPager.setCurrentItem(0);


    }
}
