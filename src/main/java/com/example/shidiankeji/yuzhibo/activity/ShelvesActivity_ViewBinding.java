/*
 * Finds the RecyclerView under a root view and stores it in the activity's Rc_Shelves field.
 * unbind clears that field and throws if it is called a second time.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class ShelvesActivity_ViewBinding implements Unbinder {
  private ShelvesActivity target;

  @UiThread
  public ShelvesActivity_ViewBinding(ShelvesActivity target) {
    // Searches the whole window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShelvesActivity_ViewBinding(ShelvesActivity target, View source) {
    this.target = target;

    // Throws if rc_shelves is absent or is not a RecyclerView.
    target.Rc_Shelves = Utils.findRequiredViewAsType(source, R.id.rc_shelves, "field 'Rc_Shelves'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelvesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rc_Shelves = null;
  }
}
