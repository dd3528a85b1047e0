package com.example.shidiankeji.yuzhibo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.example.shidiankeji.yuzhibo.activity.live.util.ActManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: shows getContentViewId(), binds the ButterKnife views, then calls
 * initView. Each open screen is tracked in ActManager until it is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    // Marks a screen that returned from a login and should reload its data on resume.
    protected boolean isLoginResult;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before getContentViewId, which some screens use for permission checks.
        mContext = this;
        ActManager.get().add(this);
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    public abstract int getContentViewId();

    protected abstract void initView(Bundle savedInstanceState);

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * Closes the soft keyboard of the focused view, if it is open.
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActManager.get().remove(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
