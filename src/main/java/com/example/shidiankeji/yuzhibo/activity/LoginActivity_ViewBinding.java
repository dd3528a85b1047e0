/*
 * Connects LoginActivity's layout views to its fields and click methods. The constructor looks up
 * each required view in the given root and assigns the field. For clickable views it also attaches
 * a DebouncingOnClickListener that calls the matching activity method, keeping the view in a
 * field. unbind() reverses this: it nulls the activity's fields, removes every stored listener and
 * clears its own references. Construction needs the content view already set, since every lookup
 * fails on a missing view.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.view.CountDownTextView;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null value means the bindings were already released, and a second
     * unbind() throws.
     */
    private LoginActivity target;

    /**
     * Each clickable view is kept so unbind() can detach its listener; views bound only as fields
     * are not stored here.
     */
    private View view2131296416;

    private View view2131296349;

    private View view2131297073;

    private View view2131297317;

    private View view2131297249;

    private View view2131297238;

    private View view2131297156;

    private View view2131297132;

    /**
     * Uses the window's decor view as the lookup root, so any view in the activity's window can be
     * found.
     */
    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent, and castView checks
        // the type, so a layout change fails here rather than as a later null.
        view = Utils.findRequiredView(source, R.id.code_send, "field 'code_send' and method 'SEND_CODE'");
        target.code_send = Utils.castView(view, R.id.code_send, "field 'code_send'", CountDownTextView.class);
        view2131296416 = view;
        // The debouncing listener ignores further clicks until its posted re-enable runs on the
        // main thread, so a quick double tap sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.SEND_CODE();
            }
        });
        // Fields without click methods use findRequiredViewAsType and are not stored for
        // unbinding.
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phoneNumber'", EditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'buttonLigin' and method 'Login'");
        target.buttonLigin = Utils.castView(view, R.id.btn_login, "field 'buttonLigin'", Button.class);
        view2131296349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Login();
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.start_regist, "method 'startRegistActivity'");
        view2131297073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startRegistActivity();
            }
        });
        view = Utils.findRequiredView(source, R.id.xieyi, "method 'start'");
        view2131297317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'gotoUserProtocolView'");
        view2131297249 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoUserProtocolView();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'gotoPrivacyView'");
        view2131297238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoPrivacyView();
            }
        });
        // tv_back and tool_back are separate views bound to the same back() method, each with its
        // own listener and field.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        view2131297156 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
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
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references to its views.
        target.code_send = null;
        target.phoneNumber = null;
        target.editCode = null;
        target.buttonLigin = null;
        target.checkBox = null;

        // Listeners are removed so the views no longer call into the released activity.
        view2131296416.setOnClickListener(null);
        view2131296416 = null;
        view2131296349.setOnClickListener(null);
        view2131296349 = null;
        view2131297073.setOnClickListener(null);
        view2131297073 = null;
        view2131297317.setOnClickListener(null);
        view2131297317 = null;
        view2131297249.setOnClickListener(null);
        view2131297249 = null;
        view2131297238.setOnClickListener(null);
        view2131297238 = null;
        view2131297156.setOnClickListener(null);
        view2131297156 = null;
        view2131297132.setOnClickListener(null);
        view2131297132 = null;
    }
}
