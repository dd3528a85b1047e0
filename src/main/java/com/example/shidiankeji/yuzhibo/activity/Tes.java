/*
 * Activity that only supplies the activity_tes layout and does no setup.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;

public class Tes extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_tes;
    }

    /**
     * Empty: nothing is prepared beyond inflating the layout.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
