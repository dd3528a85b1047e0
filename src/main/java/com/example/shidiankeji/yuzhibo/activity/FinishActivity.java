/*
 * Shows one order's details and lets the user delete it or go on to comment. initView reads the
 * order id from the intent extras, then getGoodsMessage fetches the order and fills the views. The
 * order's type decides whether the llType1 button or the llType2 layout is shown. Both delete
 * clicks go through deleteOrder, which asks for confirmation in a dialog before posting the delete
 * request with the same id.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.DeletBean;
import com.example.shidiankeji.yuzhibo.bean.OrderDeatilsBean;

public class FinishActivity extends BaseActivity {
    /**
     * Order id from the launching intent; the detail request, the delete request and the comment
     * screen all use it.
     */
    String id;
    /**
     * Order type from the server; 1 shows llType2 and hides llType1, and any other value does the
     * reverse.
     */
    int type;
    @BindView(R.id.ll_type1)
    Button llType1;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;


    @BindView(R.id.goods_image)
    ImageView imageGoods;
    @BindView(R.id.goods_title)
    TextView textViewTitle;
    @BindView(R.id.order_no)
    TextView tvOrderNo;
    @BindView(R.id.unprice)
    TextView tvUnPrice;
    @BindView(R.id.shop_price)
    TextView tvPrice;
    @BindView(R.id.postage)
    TextView tvPostage;
    @BindView(R.id.pay_way)
    TextView tvPayWay;
    @BindView(R.id.creat_time)
    TextView tvTime;
    @BindView(R.id.sever_phone)
    TextView tvPhone;//客服电话



    /**
     * ll_type1 and btdelet both lead to the same confirmed delete flow.
     */
    @OnClick(R.id.ll_type1)
    public void deletOrder(){
        deleteOrder();
    }
    @OnClick(R.id.btdelet)
    public void deletOrders(){
        deleteOrder();
    }
    /**
     * Passes the order id under the key "id" to GoCommentsActivity.
     */
    @OnClick(R.id.go_comment)
    public void goComeent(){
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        startActivity(GoCommentsActivity.class,bundle);
    }

    @OnClick(R.id.tool_back)
    public void finishView(){
        finish();


    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        // getExtras is read without a check, so the launcher must supply a String under "id".
        if(getIntent() != null){
            id = getIntent().getExtras().getString("id");
            Log.i("d",id);
        }
        getGoodsMessage();
    }
    public void getGoodsMessage(){
        Http.http().post().url("/api/order/orderDetail.json")
                .params("orderId",id)
                .request(new HttpCallback<OrderDeatilsBean>() {
                    @Override
                    public void success(OrderDeatilsBean body) {
                        if(body != null){
                            type = body.getObject().getType();
                            if(type == 1){
                                llType1.setVisibility(View.GONE);
                                llType2.setVisibility(View.VISIBLE);
                            }else {
                                llType1.setVisibility(View.VISIBLE);
                                llType2.setVisibility(View.GONE);
                            }
                            textViewTitle.setText(body.getObject().getTitle());
                            Glide.with(mContext).load(body.getObject().getPicture()).into(imageGoods);
                            tvOrderNo.setText("订单号："+body.getObject().getCode());
                            tvUnPrice.setText("原价："+body.getObject().getOriginalPrice()+"元");
                            tvPrice.setText("售卖价："+body.getObject().getUnitPrice()+"元");
                            // A freePostage of 1 shows the free-shipping text. Otherwise the
                            // amount is shown with a yuan suffix, e.g. 8 renders as 邮费：8元.
                            if(body.getObject().getFreePostage() == 1){
                                tvPostage.setText("邮费：包邮");
                            }else {
                                tvPostage.setText("邮费："+body.getObject().getPostage()+"元");

                            }
                            tvPayWay.setText("支付方式："+body.getObject().getPayWay());
                            tvTime.setText("订单时间："+body.getObject().getCreateTime());
                            // The concatenation hands setText a String whatever type getCSPhone
                            // returns, so a number is never read as a resource id.
                            tvPhone.setText(""+body.getObject().getCSPhone());
                        }
                    }

                    @Override
                    public void failure(String msg) {

                    }

                    @Override
                    public void complete() {

                    }
                });
    }
    /**
     * The request is sent only from the dialog's ok override. dismiss runs right after the request
     * is queued, not after it completes.
     */
    private void deleteOrder(){
        new CancelOrOkDialog(this,"要删除这条订单吗?"){
            @Override
            public void ok() {
                super.ok();
                Http.http().post().url("/api/order/del.json")
                        .params("orderId",id)
                        .request(new HttpCallback<DeletBean>() {
                            @Override
                            public void success(DeletBean body) {
                                // A code of "1" means success: the message is toasted and the
                                // screen closes. Any other code only toasts the message and leaves
                                // the screen open.
                                if(body.getCode().equals("1")){
                                    toast(body.getMessage());
                                    finish();
                                }else {
                                    toast(body.getMessage());
                                }
                            }

                            @Override
                            public void failure(String msg) {

                            }

                            @Override
                            public void complete() {

                            }
                        });
                dismiss();
            }


        }.show();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_finish;
    }
}
