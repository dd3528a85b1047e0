/*
 * Routes on launch: when UserTools.getUser() returns a stored user it opens HomeActivity, and when
 * it returns null it opens LoginActivity.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.util.UserTools;

/**
 * Start screen: a stored login goes straight to HomeActivity, otherwise to LoginActivity.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (UserTools.getUser() != null) {
            startActivity(HomeActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }
        // Finishing removes this screen from the back stack, so back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }
}
