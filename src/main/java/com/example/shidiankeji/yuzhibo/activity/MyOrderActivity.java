/*
 * Shows orders split across five tabs, each backed by its own fragment, and the caller chooses
 * which tab opens first. initView reads the "stats" extra, then init fills the parallel title and
 * fragment arrays. It hands them to the pager through the inner adapter and links the tab strip to
 * the pager. Tab i always pairs mTabTitles[i] with mFragmentArrays[i], so both arrays must be
 * changed together.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.fragment.AllOrder_Fragment;
import com.example.shidiankeji.yuzhibo.fragment.ForGoodsFragment;
import com.example.shidiankeji.yuzhibo.fragment.ForPaymentFragment;
import com.example.shidiankeji.yuzhibo.fragment.ReFoundPaperFragment;
import com.example.shidiankeji.yuzhibo.fragment.WaitSendGoodsFragment;

/**
 * 我的--我的订单
 */

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.tablayout_order)
    TabLayout tabLayout;
    @BindView(R.id.vv_pagr_order)
    ViewPager viewPager;
    /**
     * Index of the tab to open first; it stays 0, the first tab, when the intent has no extras.
     */
    int stats;

    private Fragment[] mFragmentArrays = new Fragment[5];
    private String[] mTabTitles = new String[5];

    @OnClick(R.id.tool_back)
    public void back() {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getInt returns 0 when the key is missing, so an intent with extras but no "stats" also
        // opens the first tab.
        if (getIntent().getExtras() != null) {
            stats = getIntent().getExtras().getInt("stats");
        }
        init();
    }

    private void init() {
        mTabTitles[0] = "待付款";
        mTabTitles[1] = "待发货";
        mTabTitles[2] = "待收货";
        mTabTitles[3] = "已完成";
        mTabTitles[4] = "退货";

        mFragmentArrays[0] = new ForPaymentFragment();
        mFragmentArrays[1] = new WaitSendGoodsFragment();
        mFragmentArrays[2] = new ForGoodsFragment();
        mFragmentArrays[3] = new AllOrder_Fragment();
        mFragmentArrays[4] = new ReFoundPaperFragment();

        /**
         * 设置Fragment适配器
         */
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // This runs after setAdapter so the pager has pages to select; for example, stats 2 opens
        // on ForGoodsFragment.
        viewPager.setCurrentItem(stats);
        // Called after the adapter is set so the tab layout can build one tab per page, each
        // titled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Serves the prebuilt fragments by position. getCount is the array length, 5, so only
     * positions 0 to 4 are ever requested.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentArrays[position];
        }

        @Override
        public int getCount() {
            return mFragmentArrays.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mTabTitles[position];
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_order;
    }
}
