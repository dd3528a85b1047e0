/*
 * Butter Knife binding for GoCommentsActivity. The constructor fills the grid and comment fields
 * and puts debounced click listeners on the back and submit views, which call back() and
 * GoComment(). unbind clears the fields and listeners.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class GoCommentsActivity_ViewBinding implements Unbinder {
  private GoCommentsActivity target;

  private View view7f09036c;
  private View view7f09012d;

  @UiThread
  public GoCommentsActivity_ViewBinding(GoCommentsActivity target) {
    // Searches the window's decor view, so every required view must be in the inflated layout, or
    // findRequired fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoCommentsActivity_ViewBinding(final GoCommentsActivity target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.editTextComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'editTextComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
    view7f09036c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_comment, "method 'GoComment'");
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoCommentsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.editTextComment = null;

    view7f09036c.setOnClickListener(null);
    view7f09036c = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
  }
}
