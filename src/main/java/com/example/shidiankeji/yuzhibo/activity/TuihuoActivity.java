/*
 * Shows the detail of an after-sale order and lets the user delete the order or open customer
 * service. initView reads the order id from the intent extras and posts it to the order-detail
 * endpoint. The success callback fills the labels, the image and the horizontal status list, and
 * it stores the service contact that sever uses later. deleteOrder asks for confirmation in a
 * dialog, posts the same id to the delete endpoint and closes the screen when the server answers
 * with code "1". The failure and completion callbacks are empty, so a failed request leaves the
 * layout's default text in place.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.CustomerServiceActivity;
import com.example.shidiankeji.yuzhibo.adapter.StatuAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.DeletBean;
import com.example.shidiankeji.yuzhibo.bean.TuohuoBean;

import java.util.List;

public class TuihuoActivity extends BaseActivity {
    @BindView(R.id.goods_image)
    ImageView imageGodos;
    @BindView(R.id.goods_title)
    TextView textViewTitle;
    @BindView(R.id.order_no)
    TextView tvOrderNo;
    @BindView(R.id.unprice)
    TextView tvUnprice;
    @BindView(R.id.shopprice)
    TextView tvPrice;
    @BindView(R.id.postage)
    TextView tvPostage;
    @BindView(R.id.pay_way)
    TextView tvPayWay;
    @BindView(R.id.creat_time)
    TextView tvTime;
    @BindView(R.id.postagge_no)
    TextView tvPostageNo;
    @BindView(R.id.refound_because)
    TextView tvRefoun;
    @BindView(R.id.refund_creat_time)
    TextView tvRefounTimee;
    @BindView(R.id.refundMoney)
    TextView tvRefounMoney;
    @BindView(R.id.rcstatu)
    RecyclerView recyclerView;

    /**
     * Order id read from the "id" extra and shared by the detail and delete requests; it stays
     * null if the activity starts without extras.
     */
    String id;
    private StatuAdapter statuAdapter;
    /**
     * Steps of the after-sale process, replaced on each successful detail load.
     */
    List<TuohuoBean.ObjectBean.AftersaleProBean> staulist;
    String csim;//客服id
    String csName;//客服名
    private PopupWindow popupWindow;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without extras no request is sent and the screen keeps its layout defaults.
        if (getIntent().getExtras() != null) {
            id = getIntent().getExtras().getString("id");
            getGoodsMessage();
        }

    }

    public void getGoodsMessage() {
        Http.http().post().url("/api/order/afOrderDetail.json")
                .params("orderId", id)
                .request(new HttpCallback<TuohuoBean>() {
                    @Override
                    public void success(TuohuoBean tuohuoBean) {
                        // A null response is ignored.
                        if (tuohuoBean != null) {
                            // Contact info is copied only when the IM id is present; otherwise
                            // csim and csName keep their earlier values, which are null on the
                            // first load.
                            if (tuohuoBean.getObject().getCSIM() != null) {
                                csim = tuohuoBean.getObject().getCSIM();
                                csName = tuohuoBean.getObject().getCSName();
                            }
                            tvRefoun.setText("退款原因：" + tuohuoBean.getObject().getReason());
                            tvRefounTimee.setText("申请时间：" + tuohuoBean.getObject().getApplyTime());
                            // The amount is concatenated as returned, so a refund of 12.5 reads
                            // "退款金额：12.5元".
                            tvRefounMoney.setText("退款金额：" + tuohuoBean.getObject().getRefundMoney() + "元");
                            textViewTitle.setText(tuohuoBean.getObject().getTitle());
                            Glide.with(mContext).load(tuohuoBean.getObject().getPicture())
                                    .into(imageGodos);
                            tvOrderNo.setText(
                                    "订单号：" + tuohuoBean.getObject().getCode());
                            tvUnprice.setText(
                                    "原价：" + tuohuoBean.getObject().getOriginalPrice() + "元");
                            tvPrice.setText(
                                    "售卖价：" + tuohuoBean.getObject().getUnitPrice() + "元");
                            // A freePostage value of 1 shows the free-shipping label instead of
                            // the postage amount; any other value shows the amount followed by
                            // "元".
                            if (tuohuoBean.getObject().getFreePostage() == 1) {
                                tvPostage.setText(
                                        "邮费：包邮");
                            } else {
                                tvPostage.setText(
                                        "邮费：" + tuohuoBean.getObject().getPostage() + "元");
                            }

                            tvPayWay.setText(
                                    "支付方式：" + tuohuoBean.getObject().getPayWay());
                            tvTime.setText(
                                    "订单时间：" + tuohuoBean.getObject().getCreateTime());
                            // With no logistics code the label is blanked, so the text "null"
                            // never appears.
                            if (tuohuoBean.getObject().getLogisticsCode() != null) {
                                tvPostageNo.setText(
                                        "物流单号：" + tuohuoBean.getObject().getLogisticsCode());
                            } else {
                                tvPostageNo.setText(
                                        "");
                            }
                            staulist = tuohuoBean.getObject().getAftersalePro();
                            statuAdapter = new StatuAdapter(mContext, staulist);
                            LinearLayoutManager manager = new LinearLayoutManager(mContext);
                            // A horizontal layout places the status steps side by side; the
                            // adapter and the manager are rebuilt on every load.
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            recyclerView.setAdapter(statuAdapter);
                            recyclerView.setLayoutManager(manager);

                        }

                    }

                    @Override
                    public void failure(String error) {

                    }

                    @Override
                    public void complete() {

                    }
                });

    }

    @OnClick(R.id.delete_order)
    public void deleted() {
        deleteOrder();
    }

    private void deleteOrder() {
        // The dialog is subclassed inline so that its ok() sends the delete request.
        new CancelOrOkDialog(this, "确定删除这一条订单?") {
            @Override
            public void ok() {
                // Runs the dialog's own ok handling before sending the request.
                super.ok();
                Http.http().post().url("/api/order/del.json")
                        .params("orderId", id)
                        .request(new HttpCallback<DeletBean>() {
                            @Override
                            public void success(DeletBean deletBean) {
                                // Logs the order id under the tag "id" for every delete response.
                                Log.i("id", id);
                                // Only code "1" finishes the activity; any other code shows the
                                // server message and keeps the user on this screen.
                                if (deletBean.getCode().equals("1")) {
                                    toast(deletBean.getMessage());
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                    finish();
                                } else {
                                    toast(deletBean.getMessage());
                                    if (popupWindow != null) {
                                        popupWindow.dismiss();
                                    }
                                }
                            }

                            @Override
                            public void failure(String error) {

                            }

                            @Override
                            public void complete() {

                            }
                        });
                // Dismisses as soon as the request is queued, so the dialog closes without waiting
                // for the reply.
                dismiss();
            }
        }.show();
    }

    @OnClick(R.id.tool_back)
    public void Finish() {
        finish();
    }

    @OnClick(R.id.ll_server)
    public void sever() {
        // Passes the contact captured from the detail response; both values are null before that
        // response arrives or when it had no IM id.
        Bundle bundle = new Bundle();
        bundle.putString("csIm", csim);
        bundle.putString("title", csName);
        startActivity(CustomerServiceActivity.class, bundle);
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_tuihuo;

    }
}
