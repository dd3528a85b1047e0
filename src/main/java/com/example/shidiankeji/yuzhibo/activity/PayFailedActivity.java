/*
 * Payment-failed screen with two exits. Returning to shopping, from either the button or the
 * toolbar's left button, asks ActManager to finish OrderMakeOrderActivity and MakeOrderActivity
 * before this screen closes itself. Repaying closes only this screen.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.util.ActManager;
import com.example.shidiankeji.yuzhibo.activity.live.widget.Toolbar;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;

public class PayFailedActivity extends BaseActivity{

    @BindView(R.id.tl_toolbar)
    Toolbar tlToolbar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tlToolbar.setOnLeftClickListener(new Toolbar.OnLeftClickListener() {
            @Override
            public void onClick(View view) {
                // The order-making screens are closed first so that finishing this one leaves
                // neither of them on top.
                ActManager.get().finish(OrderMakeOrderActivity.class);
                ActManager.get().finish(MakeOrderActivity.class);
                finish();
            }
        });
    }
    /**
     * 返回购物界面
     */
    @OnClick(R.id.btn_return_shop)
    public void onReturnShopView() {
        ActManager.get().finish(OrderMakeOrderActivity.class);
        ActManager.get().finish(MakeOrderActivity.class);
        finish();
    }

    /**
     * 重新支付
     */
    @OnClick(R.id.btn_repay)
    public void onRepayView() {
        // Nothing else is finished, so the activity underneath reappears for another payment
        // attempt.
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_failed;
    }
}
