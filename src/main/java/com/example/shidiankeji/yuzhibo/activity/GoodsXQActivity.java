/*
 * Shows a product's detail screen: it reads an "id" extra, requests the product's detail JSON,
 * sets the title and builds a pager of one or two fragments. There is a video page first only when
 * the first picture entry has a video path, and an image page otherwise or after it. Fragments get
 * their data through sticky EventBus posts (VideoBean, ImageBean), not arguments, so they receive
 * it whenever they register. Moving to any page but the first posts a sticky pause, clicking the
 * title opens Goods_Details_Activity with the same id, and back closes the screen.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.ViewPagerAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.GoodsDetailsBean;
import com.example.shidiankeji.yuzhibo.bean.ImageBean;
import com.example.shidiankeji.yuzhibo.bean.PlayBean;
import com.example.shidiankeji.yuzhibo.bean.VideoBean;
import com.example.shidiankeji.yuzhibo.fragment.ImageFragments;
import com.example.shidiankeji.yuzhibo.fragment.VideoFragments;
import com.example.shidiankeji.yuzhibo.util.ActivityStatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsXQActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Null until a request succeeds; the adapter reads its pages from here, so it is filled before
     * setAdapter in both branches.
     */
    private Fragment[] mFragmentArrays;
    /**
     * Image paths of every pic entry; only the video branch clears it before filling, the
     * image-only branch appends.
     */
    List<String> mlist = new ArrayList<>();
    @BindView(R.id.title)
    TextView tvTitle;
    ImageView imageView;
    String videoUrl;
    private List<Fragment> mFragmentLists;
    private ViewPagerAdapter mAdater;
    /**
     * Set to 1 when a video page is built, 2 when only images are.
     */
    int stats;
    @Override
    public int getContentViewId() {
        // API 23 and up lays content under a transparent status bar with dark icons; the else-if
        // covers every other level.
        if (Build.VERSION.SDK_INT > 22) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT <= 22) {
            ActivityStatusBarUtils.setStatusBarColor(GoodsXQActivity.this, getResources().getColor(R.color.white));
        }
        return R.layout.activity_goods_xq;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // With no extras no request is made and the pager never gets an adapter.
        if (getIntent().getExtras() != null) {
            getData(getIntent().getExtras().getString("id"));
        }
        mViewPager.setOnPageChangeListener(this);
    }


    @OnClick(R.id.title)
    public void starts(){
        Bundle bundle = new Bundle();
        // getStringExtra reads the same "id" that initView passed to getData.
        bundle.putString("id",getIntent().getStringExtra("id"));
        startActivity(Goods_Details_Activity.class,bundle);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int
            positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //选中的item
        if (position == 0) {
        } else {
            // Sticky so a video fragment that registers later still sees the pause; in the
            // image-only layout page 0 is images, and selecting it posts nothing.
            EventBus.getDefault().postSticky(new PlayBean("pause"));
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void getData(String id) {

        Http.http()
                .url("/api/commodity/detail.json")
                .params("id", id)
                .request(new HttpCallback<GoodsDetailsBean>() {
                    @Override
                    public void success(GoodsDetailsBean goodsDetailsBean) {
                        // Assumes getObject() is non-null; a null object would throw inside the
                        // callback.
                        tvTitle.setText(goodsDetailsBean.getObject().getTitle());
                        List<GoodsDetailsBean.ObjectBean.PicListBean> picList = goodsDetailsBean.getObject().getPicList();
                        // Only the first entry decides whether a video page exists; with no
                        // entries there is none.
                        if (!picList.isEmpty() && picList.get(0).getVideoPath() != null) {
                            videoUrl = null;
                            videoUrl = goodsDetailsBean.getObject().getPicList().get(0).getVideoPath();
                            // Posted before the fragments are created so the sticky event is
                            // waiting when VideoFragments registers.
                            EventBus.getDefault().postSticky(new VideoBean(videoUrl));
                            // Example: first entry has a video path, so two pages: index 0 video,
                            // index 1 images.
                            mFragmentArrays = new Fragment[2];
                            mFragmentArrays[0] = new VideoFragments();
                            mFragmentArrays[1] = new ImageFragments();
                            MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
                            mViewPager.setAdapter(adapter);
                            mViewPager.setCurrentItem(0);
                            mlist.clear();
                            // Collects the path of every entry, including the first one that
                            // carries the video.
                            for (int i = 0; i < goodsDetailsBean.getObject().getPicList().size(); i++) {
                                mlist.add(goodsDetailsBean.getObject().getPicList().get(i).getPath());
                            }
                            // The image-only branch can reach here with an empty list, and then no
                            // ImageBean is posted.
                            if (mlist.size() > 0) {
                                EventBus.getDefault().postSticky(new ImageBean(mlist));
                            }
                            stats = 1;
                        } else {
                            // Taken when picList is empty or its first entry has no video path:
                            // one image page at index 0.
                            mFragmentArrays = new Fragment[1];
                            mFragmentArrays[0] = new ImageFragments();
                            MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
                            mViewPager.setAdapter(adapter);
                            mViewPager.setCurrentItem(0);
                            for (int i = 0; i < goodsDetailsBean.getObject().getPicList().size(); i++) {
                                mlist.add(goodsDetailsBean.getObject().getPicList().get(i).getPath());
                            }
                            if (mlist.size() > 0) {
                                EventBus.getDefault().postSticky(new ImageBean(mlist));
                            }
                            stats = 2;
                        }
                    }
                    @Override
                    public void failure(String error) {

                    }
                });
    }


    /**
     * Pages come straight from mFragmentArrays, so a new adapter is built each time that array is
     * replaced.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position ranges from 0 to length - 1, so only indexes 0 and 1 occur.
            return mFragmentArrays[position];
        }

        @Override
        public int getCount() {
            return mFragmentArrays.length;
        }
    }

    @OnClick(R.id.tool_back)
    public void back() {
        finish();
    }
}
