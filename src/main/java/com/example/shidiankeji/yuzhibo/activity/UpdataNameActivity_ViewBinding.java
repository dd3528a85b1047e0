/*
 * Binds an UpdataNameActivity to its layout. The constructor looks up the name EditText and the
 * two clickable views, and keeps those views so unbind can detach them later. Clicks go through
 * DebouncingOnClickListener to the activity's back() and upadat(). unbind may run only once; a
 * second call throws.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;

public class UpdataNameActivity_ViewBinding implements Unbinder {
    private UpdataNameActivity target;

    private View view2131297132;
    private View view2131297260;

    @UiThread
    public UpdataNameActivity_ViewBinding(UpdataNameActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdataNameActivity_ViewBinding(final UpdataNameActivity target, View source) {
        this.target = target;

        View view;
        target.et_name = Utils.findRequiredViewAsType(source, R.id.updataname, "field 'et_name'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tool_back, "method 'back'");
        view2131297132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.updata, "method 'upadat'");
        view2131297260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upadat();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdataNameActivity target = this.target;
        // The first call clears target, so a repeated unbind fails fast instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the released activity.
        view2131297132.setOnClickListener(null);
        view2131297132 = null;
        view2131297260.setOnClickListener(null);
        view2131297260 = null;
    }
}
