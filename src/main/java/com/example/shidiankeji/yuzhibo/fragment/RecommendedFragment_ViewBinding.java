/*
 * Finds four views by id in the source view (two lists, a refresh layout and a banner) and stores
 * them in the fragment's fields. unbind sets those fields to null again. It works once only: a
 * second call finds target already null and throws.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yyydjk.library.BannerLayout;

public class RecommendedFragment_ViewBinding implements Unbinder {
  private RecommendedFragment target;

  @UiThread
  public RecommendedFragment_ViewBinding(RecommendedFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change fails here instead of later as a null field.
    target.mainRc = Utils.findRequiredViewAsType(source, R.id.main, "field 'mainRc'", RecyclerView.class);
    target.mallRecycle = Utils.findRequiredViewAsType(source, R.id.mall, "field 'mallRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.blBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'blBanner'", BannerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainRc = null;
    target.mallRecycle = null;
    target.refreshLayout = null;
    target.blBanner = null;
  }
}
