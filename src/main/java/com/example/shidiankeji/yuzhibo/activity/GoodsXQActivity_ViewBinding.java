/*
 * Connects GoodsXQActivity's annotated fields and click methods to its views. The constructor
 * looks each view up under a root view, stores it in the activity's field and attaches debounced
 * click listeners that call starts and back. unbind undoes this and can run only once.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class GoodsXQActivity_ViewBinding implements Unbinder {
    private GoodsXQActivity target;

    private View view2131297115;
    private View view2131297132;

    @UiThread
    public GoodsXQActivity_ViewBinding(GoodsXQActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsXQActivity_ViewBinding(final GoodsXQActivity target, View source) {
        this.target = target;

        View view;
        // A missing view throws; the quoted text names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.title, "field 'tvTitle' and method 'starts'");
        target.tvTitle = Utils.castView(view, R.id.title, "field 'tvTitle'", TextView.class);
        // Kept so unbind can remove this listener later.
        view2131297115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.starts();
            }
        });
        view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
        view2131297132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsXQActivity target = this.target;
        // A second unbind call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.tvTitle = null;

        // Removing the listeners stops clicks from reaching an activity whose fields are now null.
        view2131297115.setOnClickListener(null);
        view2131297115 = null;
        view2131297132.setOnClickListener(null);
        view2131297132 = null;
    }
}
