/*
 * Entry screen with no logic of its own: as soon as initView runs, it starts SplashActivity via
 * BaseActivity's startActivity helper.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        startActivity(SplashActivity.class);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }
}
