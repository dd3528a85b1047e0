/*
 * Shows an order's usable coupons in a bottom sheet: the constructor inflates the sheet's layout,
 * wires its close button and attaches one empty adapter to the list. setData refills that same
 * adapter, and callers attach their pick handling through getAdapter.
 */
package com.example.shidiankeji.yuzhibo.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.adapter.CouponsPopuwindowAdapter;
import com.example.shidiankeji.yuzhibo.bean.OrderMakeOrederBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the coupons an order can use. Picking one goes through the adapter's
 * listener (getAdapter().setLishen), which decides whether to close the sheet.
 */
public class MakeOrderCouponSheetDialog extends BottomSheetDialog {

    private CouponsPopuwindowAdapter adapter;

    public MakeOrderCouponSheetDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent, because the dialog has none yet; setContentView
        // then places it in the sheet.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_make_order_coupon, null);
        setContentView(rootView);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_make_order_coupon_list);
        rootView.findViewById(R.id.tv_make_order_coupon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The adapter starts empty, so the sheet can be shown before any data arrives; rows appear
        // only after setData.
        adapter = new CouponsPopuwindowAdapter(getContext(), new ArrayList<OrderMakeOrederBean.ObjectBean.DisCountsBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the listed coupons.
     */
    public void setData(List<OrderMakeOrederBean.ObjectBean.DisCountsBean> list) {
        // Clearing first makes a repeated call replace the rows instead of appending to them.
        adapter.clear();
        adapter.addAll(list);
    }

    public CouponsPopuwindowAdapter getAdapter() {
        return adapter;
    }
}
