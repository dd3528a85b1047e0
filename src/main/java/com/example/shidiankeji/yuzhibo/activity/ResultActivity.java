/*
 * Shows the activity_result layout with no setup in initView, and its only behavior is that the
 * back view finishes the screen.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;

public class ResultActivity extends BaseActivity {
    @OnClick(R.id.tool_back)
    public void back() {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_result;
    }
}
