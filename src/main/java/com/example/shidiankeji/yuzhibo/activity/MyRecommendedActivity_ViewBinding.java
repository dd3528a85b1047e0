/*
 * Attaches MyRecommendedActivity's recycler field to the recommend_rc view and routes clicks on
 * the tool_back view to finshs, which closes the screen. unbind undoes both steps and throws if
 * the bindings were already cleared.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class MyRecommendedActivity_ViewBinding implements Unbinder {
  private MyRecommendedActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View view2131297132;

  @UiThread
  public MyRecommendedActivity_ViewBinding(MyRecommendedActivity target) {
    // Uses the decor view as the search root, so binding must come after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRecommendedActivity_ViewBinding(final MyRecommendedActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewRecomment = Utils.findRequiredViewAsType(source, R.id.recommend_rc, "field 'recyclerViewRecomment'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'finshs'");
    view2131297132 = view;
    // Debouncing ignores extra taps until the main thread resets it, so finshs runs once per burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finshs();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecommendedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewRecomment = null;

    // Removing the listener stops later taps from reaching an activity whose bindings are cleared.
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
  }
}
