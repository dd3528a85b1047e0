package com.example.shidiankeji.yuzhibo.activity.live.ui.frag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment that builds its view in initView and loads its data in fetchData, once, the first
 * time it is the current page of a ViewPager (setUserVisibleHint) with its view ready. Shown any
 * other way, it loads only what initView starts.
 */
public abstract class LazyFragment extends Fragment {

    protected Context mContext;
    private Unbinder unbinder;
    private boolean isViewInitiated;
    private boolean isDataInitiated;
    private boolean isVisibleToUser;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(savedInstanceState);
        return view;
    }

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
        unbinder.unbind();
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Loads the data; runs once per view, on first visibility.
     */
    public abstract void fetchData();
}
