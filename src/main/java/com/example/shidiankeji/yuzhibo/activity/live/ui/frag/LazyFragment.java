package com.example.shidiankeji.yuzhibo.activity.live.ui.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.shidiankeji.yuzhibo.base.BaseFragment;

/**
 * Fragment that builds its view in initView and loads its data in fetchData, once, the first
 * time it is the current page of a ViewPager (setUserVisibleHint) with its view ready. Shown any
 * other way, it loads only what initView starts.
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean isViewInitiated;
    private boolean isDataInitiated;
    private boolean isVisibleToUser;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    private void prepareFetchData() {
        if (isViewInitiated && !isDataInitiated && isVisibleToUser) {
            isDataInitiated = true;
            fetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view needs its data again.
        isViewInitiated = false;
        isDataInitiated = false;
    }

    /**
     * Loads the data; runs once per view, on first visibility.
     */
    public abstract void fetchData();
}
