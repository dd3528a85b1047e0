/*
 * Connects GoodsActivity's annotated fields and click methods to views found in a given view tree,
 * and undoes the connection in unbind. The constructor looks up each required view and assigns it
 * to the activity field. For each clickable view it also keeps the view in a private field and
 * installs a listener that forwards to the matching activity method. unbind may run only once;
 * afterwards the activity's view fields are null and the stored views have no listeners.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsActivity_ViewBinding implements Unbinder {


    /**
     * Set to null in unbind, and a null value marks the bindings as already released.
     */
    private GoodsActivity target;
    /**
     * Views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View view2131296852;
    private View view2131296303;
    private View view2131296803;
    private View view2131296469;
    private View view2131296924;
    private View view2131297132;

    @UiThread
    public GoodsActivity_ViewBinding(GoodsActivity target) {
        // Uses the window's decor view as the root, so each id is searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view is not of
        // the given type. The quoted text names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mallRecycleview = Utils.findRequiredViewAsType(source, R.id.mall_recycle, "field 'mallRecycleview'", RecyclerView.class);
        target.inputEnd = Utils.findRequiredViewAsType(source, R.id.input_end, "field 'inputEnd'", EditText.class);
        target.inputStart = Utils.findRequiredViewAsType(source, R.id.input_start, "field 'inputStart'", EditText.class);
        // no_data is both a field and a click target, so it is found once, then cast, stored and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.no_data, "field 'llNodata' and method 'noNataRefresh'");
        target.llNodata = Utils.castView(view, R.id.no_data, "field 'llNodata'", LinearLayout.class);
        view2131296852 = view;
        // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables, so a
        // quick double tap runs the activity method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noNataRefresh();
            }
        });
        target.imageSx = Utils.findRequiredViewAsType(source, R.id.image_SX, "field 'imageSx'", ImageView.class);
        target.llShowPrice = Utils.findRequiredViewAsType(source, R.id.show_price, "field 'llShowPrice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.all_check, "field 'tvAll' and method 'allRefresh'");
        target.tvAll = Utils.castView(view, R.id.all_check, "field 'tvAll'", TextView.class);
        view2131296303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.allRefresh();
            }
        });
        target.tvOnly = Utils.findRequiredViewAsType(source, R.id.only_check, "field 'tvOnly'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llserch, "method 'showDiaLog'");
        view2131296803 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDiaLog();
            }
        });
        view = Utils.findRequiredView(source, R.id.desc_asc, "method 'direction'");
        view2131296469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.direction();
            }
        });
        view = Utils.findRequiredView(source, R.id.price_serch, "method 'serchRefrech'");
        view2131296924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serchRefrech();
            }
        });
        view = Utils.findRequiredView(source, R.id.tool_back, "method 'onReturn'");
        view2131297132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReturn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsActivity target = this.target;
        // Calling unbind a second time fails here instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.mallRecycleview = null;
        target.inputEnd = null;
        target.inputStart = null;
        target.llNodata = null;
        target.imageSx = null;
        target.llShowPrice = null;
        target.tvAll = null;
        target.tvOnly = null;

        // Removing the listeners drops the references to the activity that the anonymous listener
        // classes hold.
        view2131296852.setOnClickListener(null);
        view2131296852 = null;
        view2131296303.setOnClickListener(null);
        view2131296303 = null;
        view2131296803.setOnClickListener(null);
        view2131296803 = null;
        view2131296469.setOnClickListener(null);
        view2131296469 = null;
        view2131296924.setOnClickListener(null);
        view2131296924 = null;
        view2131297132.setOnClickListener(null);
        view2131297132 = null;
    }
}
