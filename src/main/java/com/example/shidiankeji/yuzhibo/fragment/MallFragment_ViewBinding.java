/*
 * Connects MallFragment's fields and click handlers to the inflated layout, and later undoes that.
 * The constructor finds each id in source, stores the view in the fragment's field, and for the
 * five clickable ids forwards clicks to the fragment's methods. unbind clears those fields and
 * detaches the listeners, and can run only once per binding.
 */
package com.example.shidiankeji.yuzhibo.fragment;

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

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  /**
   * The clicked views are kept here so unbind can remove their listeners; ll_search and
   * price_serch have no fragment field, so this is the only reference to them.
   */
  private View viewAllCheck;

  private View viewDescAsc;

  private View viewNoData;

  private View viewSearch;

  private View viewPriceSearch;

  @UiThread
  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field and method if the layout lacks
    // the id, so a missing view is reported at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.desc_asc, "field 'llDesc' and method 'direction'");
    target.llDesc = Utils.castView(view, R.id.desc_asc, "field 'llDesc'", LinearLayout.class);
    viewDescAsc = view;
    // DebouncingOnClickListener lets only the first of several rapid clicks through, so one tap
    // does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.direction();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mallRecycleview = Utils.findRequiredViewAsType(source, R.id.mall_recycle, "field 'mallRecycleview'", RecyclerView.class);
    target.inputEnd = Utils.findRequiredViewAsType(source, R.id.input_end, "field 'inputEnd'", EditText.class);
    target.inputStart = Utils.findRequiredViewAsType(source, R.id.input_start, "field 'inputStart'", EditText.class);
    view = Utils.findRequiredView(source, R.id.no_data, "field 'llNodata' and method 'noNataRefresh'");
    target.llNodata = Utils.castView(view, R.id.no_data, "field 'llNodata'", LinearLayout.class);
    viewNoData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noNataRefresh();
      }
    });
    target.imageSx = Utils.findRequiredViewAsType(source, R.id.image_SX, "field 'imageSx'", ImageView.class);
    target.llShowPrice = Utils.findRequiredViewAsType(source, R.id.show_price, "field 'llShowPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.all_check, "field 'tvAll' and method 'allRefresh'");
    target.tvAll = Utils.castView(view, R.id.all_check, "field 'tvAll'", TextView.class);
    viewAllCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allRefresh();
      }
    });
    target.tvOnly = Utils.findRequiredViewAsType(source, R.id.only_check, "field 'tvOnly'", TextView.class);
    // Only a click handler is bound for ll_search, since the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'showDiaLog'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDiaLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.price_serch, "method 'serchRefrech'");
    viewPriceSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.serchRefrech();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    // A second call fails here instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy; any
    // later use of them in the fragment sees null.
    target.llDesc = null;
    target.refreshLayout = null;
    target.mallRecycleview = null;
    target.inputEnd = null;
    target.inputStart = null;
    target.llNodata = null;
    target.imageSx = null;
    target.llShowPrice = null;
    target.tvAll = null;
    target.tvOnly = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into the fragment.
    viewDescAsc.setOnClickListener(null);
    viewDescAsc = null;
    viewNoData.setOnClickListener(null);
    viewNoData = null;
    viewAllCheck.setOnClickListener(null);
    viewAllCheck = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewPriceSearch.setOnClickListener(null);
    viewPriceSearch = null;
  }
}
