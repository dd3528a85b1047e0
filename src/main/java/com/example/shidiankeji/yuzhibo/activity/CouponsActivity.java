/*
 * Shows coupons in three swipeable tabs: unused, used and expired records. init fills a title
 * array and a fragment array in matching index order, gives the ViewPager an inner adapter that
 * reads both arrays, then links the TabLayout so each tab's label comes from the adapter's page
 * titles. The back button finishes the activity.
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
import com.example.shidiankeji.yuzhibo.fragment.Dont_UseFragment;
import com.example.shidiankeji.yuzhibo.fragment.Hase_Been_Fragment;
import com.example.shidiankeji.yuzhibo.fragment.OverdueRecordFragment;

public class CouponsActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @OnClick(R.id.tool_back)
    public void back(){
        finish();
    }

    @BindView(R.id.id_page_coupons)
    ViewPager viewPager;

    //fragment数组
    private Fragment[] mFragmentArrays = new Fragment[3];
    //tab标题数组
    private String[] mTabTitles = new String[3];


    @Override
    protected void initView(Bundle savedInstanceState) {
        init();
    }
    /**
     * Both arrays are filled before setAdapter because the adapter reads them by position; index 0
     * pairs the unused title with Dont_UseFragment, 1 with Hase_Been_Fragment, 2 with
     * OverdueRecordFragment.
     */
    private void init(){
        mTabTitles[0] = "未使用";
        mTabTitles[1] = "已使用";
        mTabTitles[2] = "过期记录";


        //初始化三个Fragment对象
        mFragmentArrays[0] = new Dont_UseFragment();
        mFragmentArrays[1] = new Hase_Been_Fragment();
        mFragmentArrays[2] = new OverdueRecordFragment();


        MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(myViewPagerAdapter);


        // Runs after setAdapter so the tabs take the adapter's three titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_coupons;
    }
    /**
     * getCount is the fragment array's length, 3, so positions run 0 to 2; each fragment is built
     * once in init and returned as is.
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
}
