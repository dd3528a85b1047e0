/*
 * Shows the details of one order and offers a refund request. initView takes the order id from the
 * intent, and getGoodsMessage fills the views from the order-detail endpoint, hiding the refund
 * button for type 2. The refund button opens a bottom popup whose reasons are loaded once, when
 * the popup is first built. Choosing a reason asks for confirmation and then posts it with the
 * same id. Unlike WaitGoodsActivity, this class keeps no logistics data.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.ReasenceAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.DeletBean;
import com.example.shidiankeji.yuzhibo.bean.OrderDeatilsBean;
import com.example.shidiankeji.yuzhibo.bean.ReasoneBean;

import java.util.List;

public class WaitSendActivity extends BaseActivity {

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
    TextView tvPhone;
    @BindView(R.id.refund)
    Button btRefund;

    /**
     * Assigned together by showRefouds on the first open and reused afterwards, so all of them are
     * null until then.
     */
    private RecyclerView recyclerView;
    private View popupView;
    private PopupWindow popupWindow;
    private TranslateAnimation animation;

    ReasenceAdapter reasenceAdapter;
    List<ReasoneBean.ObjectBean> list;

    /**
     * Order type from the detail response. Only the value 2 changes the layout, by hiding
     * btRefund.
     */
    int type;

    @Override
    protected void initView(Bundle savedInstanceState) {

        // getExtras() is used without a check, so the starting intent must carry an extras bundle
        // with an "id" string.
        if (getIntent() != null) {
            id = getIntent().getExtras().getString("id");
            Log.i("d", id);
            getGoodsMessage();
        }
    }

    String id;

    /**
     * Posts the stored order id to the detail endpoint and fills the views from getObject().
     * failure and complete do nothing, so a failed request leaves the views as they were inflated.
     */
    public void getGoodsMessage() {
        Http.http().post().url("/api/order/orderDetail.json")
                .params("orderId", id)
                .request(new HttpCallback<OrderDeatilsBean>() {
                    @Override
                    public void success(OrderDeatilsBean bean) {
                        if (bean != null) {
                            // A code of "0" toasts the message but does not return, so the steps
                            // below still read getObject().
                            if ("0".equals(bean.getCode())) {
                                toast(bean.getMessage());
                            }

                            type = bean.getObject().getType();
                            // btRefund is only ever hidden here and never shown again, so for any
                            // other type it keeps the visibility set in the layout.
                            if(type==2){
                                btRefund.setVisibility(View.GONE);
                            }
                            textViewTitle.setText(bean.getObject().getTitle());
                            Glide.with(mContext).load(bean.getObject().getPicture()).into(imageGoods);
                            tvOrderNo.setText("订单号：" + bean.getObject().getCode());
                            tvUnPrice.setText("原价：" + bean.getObject().getOriginalPrice() + "元");
                            tvPrice.setText("售卖价：" + bean.getObject().getUnitPrice() + "元");
                            // A getFreePostage() of 1 shows the free-shipping text. Any other
                            // value appends the amount and unit; for example, a postage of 12
                            // gives "邮费：12元".
                            if (bean.getObject().getFreePostage() == 1) {
                                tvPostage.setText("邮费：包邮");
                            } else {
                                tvPostage.setText("邮费：" + bean.getObject().getPostage() + "元");
                            }
                            tvPayWay.setText("支付方式：" + bean.getObject().getPayWay());
                            tvTime.setText("订单时间：" + bean.getObject().getCreateTime());
                            // Concatenating with "" turns the phone value into text; a null value
                            // would show as "null".
                            tvPhone.setText("" + bean.getObject().getCSPhone());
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

    @OnClick(R.id.refund)
    public void showRefoun() {
        showRefouds();
    }

    /**
     * Follows the same steps as in WaitGoodsActivity. It dims the window and builds the popup
     * once, at full width and one fifth of the screen height; a 1080 x 2160 screen gives 1080 x
     * 432. The reasons are loaded on that first build, and then the popup is shown at the bottom
     * with a slide-up.
     */
    public void showRefouds() {
        lightoff();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.con_item, null);
            popupWindow = new PopupWindow(popupView, screenWidth, screenHeight / 5);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            // recyclerView must be found before getData runs below, because its success callback
            // installs the adapter on it.
            recyclerView = (RecyclerView) popupView.findViewById(R.id.con_item);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // true:点击外部关闭
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            getData();
        }
        // An already open popup is closed first, so showAtLocation always runs on a window that is
        // not showing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        //显示在底部居中
        popupWindow.showAtLocation((View) findViewById(R.id.refund), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Window alpha 0.3 dims the activity while the popup is up. lighton, called from the dismiss
     * listener, restores it to 1.0.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * Fetches the refund reasons into the popup's list. Each item click passes its reason id to
     * deleteOrder. A failure toasts the error and leaves the list empty.
     */
    public void getData() {
        Http.http().post().url("/api/info/refundReason.json")
                .request(new HttpCallback<ReasoneBean>() {
                    @Override
                    public void success(ReasoneBean bean) {

                        list = bean.getObject();
                        reasenceAdapter = new ReasenceAdapter(mContext, list);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(reasenceAdapter);
                        reasenceAdapter.setLishen(new ReasenceAdapter.ItemONClickLishen() {
                            @Override
                            public void itemOnclick(String id) {
                                deleteOrder(id + "");

                            }
                        });
                    }

                    @Override
                    public void failure(String error) {
                        toast(error);
                    }
                });

    }

    /**
     * Posts the reason and this order's id after confirmation. The dialog closes immediately, and
     * the popup only on success; a failed request is toasted.
     */
    private void deleteOrder(String ID) {
        new CancelOrOkDialog(this, "确定退货吗?") {
            @Override
            public void ok() {
                super.ok();
                Http.http().post().url("/api/order/afterSale.json")
                        .params("reason", ID)
                        .params("orderId", WaitSendActivity.this.id)
                        .request(new HttpCallback<DeletBean>() {
                            @Override
                            public void success(DeletBean bean) {
                                toast(bean.getMessage());
                                // popupWindow is non-null here, because reasons can only be picked
                                // after showRefouds has built the popup.
                                popupWindow.dismiss();
                            }

                            @Override
                            public void failure(String error) {
                                toast(error);
                            }

                            @Override
                            public void complete() {

                            }
                        });
                dismiss();
            }
        }.show();
    }


    /**
     * Back control for this screen; it is bound to the ll_return row that holds layout_back, not
     * tool_back.
     */
    @OnClick(R.id.ll_return)
    public void onReturn() {
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_wait_send;
    }

}
