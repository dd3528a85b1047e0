/*
 * Binds LogisticsActivity's RecyclerView, image and text views to its fields and routes clicks on
 * tool_back to finsh(). The constructor throws if any required view is absent or of the wrong
 * type. unbind() nulls those fields, removes the back listener and can run only once.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class LogisticsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); null afterwards makes a second call throw.
     */
    private LogisticsActivity target;

    /**
     * Kept only so unbind() can remove its click listener.
     */
    private View view2131297132;

    @UiThread
    public LogisticsActivity_ViewBinding(LogisticsActivity target) {
        // Looks up views under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
        this.target = target;

        View view;
        target.rcLogists = Utils.findRequiredViewAsType(source, R.id.rc_logists, "field 'rcLogists'", RecyclerView.class);
        target.imageGoods = Utils.findRequiredViewAsType(source, R.id.goodsimage, "field 'imageGoods'", ImageView.class);
        target.tvExpName = Utils.findRequiredViewAsType(source, R.id.exp_name, "field 'tvExpName'", TextView.class);
        target.tvExpCode = Utils.findRequiredViewAsType(source, R.id.exp_code, "field 'tvExpCode'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.exp_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tool_back, "method 'finsh'");
        view2131297132 = view;
        // The debouncing listener ignores repeat taps until its posted re-enable runs, so finsh()
        // is called once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finsh();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LogisticsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcLogists = null;
        target.imageGoods = null;
        target.tvExpName = null;
        target.tvExpCode = null;
        target.tvPhone = null;

        view2131297132.setOnClickListener(null);
        view2131297132 = null;
    }
}
