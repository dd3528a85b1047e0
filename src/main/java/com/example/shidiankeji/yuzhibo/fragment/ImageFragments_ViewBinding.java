package com.example.shidiankeji.yuzhibo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

/**
 * Butter Knife binding for ImageFragments (the annotation processor is not used, so it is written out
 * like the other bindings).
 */
public class ImageFragments_ViewBinding implements Unbinder {
  private ImageFragments target;

  @UiThread
  public ImageFragments_ViewBinding(ImageFragments target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.roll_viewpage, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragments target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
