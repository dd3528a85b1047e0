/*
 * Payment-success screen. The toolbar's left button and the return-to-shop button both ask
 * ActManager to finish OrderMakeOrderActivity and MakeOrderActivity and then close this screen.
 * The look-order button does the same but opens MyOrderActivity before closing.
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

public class PaySuccessActivity extends BaseActivity{

    @BindView(R.id.tl_toolbar)
    Toolbar tlToolbar;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The left toolbar button repeats exactly what onReturnShopView does.
        tlToolbar.setOnLeftClickListener(new Toolbar.OnLeftClickListener() {
            @Override
            public void onClick(View view) {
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
     * 查看订单
     */
    @OnClick(R.id.btn_look_order)
    public void onReturnOrderView() {
        ActManager.get().finish(OrderMakeOrderActivity.class);
        ActManager.get().finish(MakeOrderActivity.class);
        // MyOrderActivity is started before finish(), so the order list replaces this screen
        // instead of whatever activity lies beneath it.
        startActivity(MyOrderActivity.class);
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_pay_success;
    }
}
