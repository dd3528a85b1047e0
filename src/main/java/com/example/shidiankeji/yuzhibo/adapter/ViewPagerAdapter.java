/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter and exposes the
 * page the pager last made primary.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter{
    private List<Fragment> mData;
    /**
     * Updated in setPrimaryItem each time the pager chooses its primary page; null until that
     * first happens.
     */
    public Fragment currentFragment;
    public ViewPagerAdapter(FragmentManager fm, List<Fragment> data) {
        super(fm);
        this.mData = data;
    }
    @Override
    public Fragment getItem(int i) {
        return mData.get(i);
    }

    @Override
    public int getCount() {
        return mData.size();
    }
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
