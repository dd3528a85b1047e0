/*
 * Shows delivery tracking for one shipment. initView reads the "logistCode" and "picture" extras,
 * loads the picture into imageGoods, shows the tracking number and calls getData; without extras
 * the screen stays empty. getData posts the number as "num" through the Http helper. On success it
 * fills the courier name and phone and attaches a new LogisticsInfoAdapter over the returned
 * entries to the RecyclerView; a failure only shows a toast.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.adapter.LogisticsInfoAdapter;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LogisticsInfoResult;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;

import java.util.List;

public class LogisticsActivity extends BaseActivity {
    @BindView(R.id.rc_logists)
    RecyclerView rcLogists;
    LogisticsInfoAdapter logisticsAdapter;
    @BindView(R.id.goodsimage)
    ImageView imageGoods;
    @BindView(R.id.exp_name)
    TextView tvExpName;
    @BindView(R.id.exp_code)
    TextView tvExpCode;
    @BindView(R.id.exp_phone)
    TextView tvPhone;
    /**
     * Entries from the last successful response; the same list object is handed to the adapter.
     */
    List<LogisticsInfoResult.ObjectBean.ResultBean.ListBean> list;

    @OnClick(R.id.tool_back)
    public void finsh() {
        finish();
    }

    /**
     * Both come from the launching intent; LogistCode is the value getData sends as "num".
     */
    String LogistCode, picturePath;

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent().getExtras() != null) {
            LogistCode = getIntent().getExtras().getString("logistCode");
            picturePath = getIntent().getExtras().getString("picture");
            getData();
            Glide.with(mContext).load(picturePath).into(imageGoods);
            tvExpCode.setText("物流单号  " + LogistCode);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_logistics;
    }

    public void getData() {
        Http.http().post().url("/api/order/kuaidi.json").params("num", LogistCode).
                request(new HttpCallback<LogisticsInfoResult>() {
                    @Override
                    public void success(LogisticsInfoResult result) {
                        // Each success builds a fresh adapter and layout manager, replacing
                        // whatever the list showed before.
                        if (result != null) {
                            list = result.getObject().getResult().getList();
                            String size = "" + list.size();
                            tvExpName.setText("快递公司" + result.getObject().getResult().getExpName());
                            tvPhone.setText("物流电话 " + result.getObject().getResult().getExpPhone());
                            Log.i(size, size);
                            logisticsAdapter = new LogisticsInfoAdapter(mContext, list);
                            rcLogists.setAdapter(logisticsAdapter);
                            rcLogists.setLayoutManager(new LinearLayoutManager(mContext));

                        }
                    }

                    @Override
                    public void failure(String msg) {
                        toast(msg);
                    }
                });

    }
}
