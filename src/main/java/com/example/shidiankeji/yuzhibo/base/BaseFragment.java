/*
 * Gives fragments a shared view setup. onCreateView inflates the layout from getContentViewId,
 * binds the ButterKnife fields to it and calls initView before returning the view. onDestroyView
 * then releases the binding.
 */
package com.example.shidiankeji.yuzhibo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab and page fragments: inflates getContentViewId(), binds the ButterKnife views,
 * then calls initView.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from attach so that toast and startActivity can use it; it is null before the
        // fragment is attached.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView runs before onCreateView returns, so the bound fields are ready but getView()
        // is still null inside it.
        initView(savedInstanceState);
        return view;
    }

    public abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    public void toast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding when the view is destroyed clears the bound fields, since the fragment can
        // outlive its view and later create a new one.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
