/*
 * Shows the activity_order_resulte layout. Its only action is the toolbar back button, which
 * finishes the activity, and initView sets nothing up.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;

public class OrderResulteActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_resulte;
    }
    @OnClick(R.id.tool_back)
    public void back(){
        finish();
    }
    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
