/*
 * Pages over a list of ready-made views that the caller passes in. Each page's key object is the
 * view itself, so isViewFromObject matches by identity.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NoticeAdapter  extends PagerAdapter {
    private List<View> mListViews;
    public NoticeAdapter(List<View> mListViews) {
        this.mListViews = mListViews;
    }
    @Override
    public int getCount() {
        return mListViews.size();
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inserted at child index 0 of the container, and the same view is returned as the page
        // key.
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));
    }

    /**
     * Replaces the view at index in the shared list; notifyDataSetChanged is not called here.
     */
    public void setdata(int index,View view) {
        this.mListViews.set(index,view);
    }
    public void removeData(int index){
        // Removes by object: the first entry equal to the view at index, which is that index when
        // the list holds no duplicates. No change notification is sent.
        this.mListViews.remove( mListViews.get(index));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }


}
