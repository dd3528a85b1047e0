/*
 * Runs the checkout screen for one order. initView takes the order id from the intent and
 * getGoodsMessage posts it to the server, filling the goods, postage, discount, total and address
 * views and storing goodsMoney, payMoney, adressId and the coupon list. The user can pick an
 * address (returned through onActivityResult), a coupon from a bottom sheet (kept in perfencelId)
 * and a pay method (kept in checkpay). goPay then asks the server for payment parameters: WeChat
 * ones go to msgApi, while Alipay runs on a worker thread and posts its result to mHandler, which
 * opens the success or failure screen.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.CouponsPopuwindowAdapter;
import com.example.shidiankeji.yuzhibo.alipay.PayResult;
import com.example.shidiankeji.yuzhibo.base.App;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.GoPayAliBean;
import com.example.shidiankeji.yuzhibo.bean.GoWeixinPay;
import com.example.shidiankeji.yuzhibo.bean.OrderMakeOrederBean;
import com.example.shidiankeji.yuzhibo.view.MakeOrderCouponSheetDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

/**
 * 提交订单
 */
public class OrderMakeOrderActivity extends BaseActivity {

    @BindView(R.id.check_weixin)
    ImageView weixinImage;
    @BindView(R.id.check_ali)
    ImageView aliImage;
    @BindView(R.id.username)
    TextView tvUsername;
    @BindView(R.id.userphone)
    TextView tvUserPhone;
    @BindView(R.id.useradress)
    TextView tvUserAdress;
    @BindView(R.id.ll_con)
    RelativeLayout layoutCouton;
    @BindView(R.id.good_image_title)
    ImageView imageGoods;
    @BindView(R.id.goods_title)
    TextView goodsTitle;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.tv_send_way)
    TextView tvSendWay;
    @BindView(R.id.delet_money)
    TextView tv_deleted;
    @BindView(R.id.perpsel)
    TextView tvPerpsel;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    private CouponsPopuwindowAdapter couponsPopuwindowAdapter;
    /**
     * 1 selects WeChat; goPay treats any other value as Alipay. It starts at 1, so WeChat is the
     * default until alipay() sets 2.
     */
    public int checkpay = 1;
    @BindView(R.id.yhq)
    RelativeLayout relativeLayout;

    /**
     * Order id from the "id" intent extra, sent as orderId in every request made here.
     */
    String id;
    /**
     * Null until an address is known. It is set from the order's address, the user's address or
     * the picker result. goPay refuses to pay while it is null, and the pay requests send "0" as
     * an empty string.
     */
    String adressId;
    /**
     * Unit price string from the server. The coupon check parses it as a double and compares it
     * with each coupon's threshold.
     */
    String goodsMoney;
    /**
     * Total from the server before any coupon. A picked coupon is always subtracted from this
     * original value, so choosing a second coupon replaces the first discount instead of stacking
     * on it.
     */
    String payMoney;
    int type;
    /**
     * Holds the picked coupon's position in the list as a string and is sent as discountId. It
     * stays null until a coupon is accepted.
     */
    String perfencelId;
    private String payMent;
    /**
     * The animation, popup, popup view and list below are built once, on the first changeIcon
     * call, and reused after that.
     */
    private TranslateAnimation animation;
    private PopupWindow popupWindow;
    private View popupView;
    private RecyclerView recyclerView;
    private int preferential;
    /**
     * Signed order string from the server's Alipay response, read by the worker thread in aliPay.
     */
    String AlipayOrder;

    /**
     * Tag that marks a Message as carrying the Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * The handler is created with the activity on the main thread, so handleMessage runs there.
     * That lets the payment thread's result start activities and show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Finishing this activity after opening the success screen keeps back
                        // navigation from returning to a paid checkout.
                        startActivity(PaySuccessActivity.class);
                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // No navigation here: the user stays on checkout while the result is
                            // unconfirmed.
                            Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            startActivity(PayFailedActivity.class);

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_order_make_order;
    }

    /**
     * 返回
     */
    @OnClick(R.id.tool_back)
    public void finsh() {
        finish();
    }

    @OnClick(R.id.ll_check_adress)
    public void start() {
        // Request code 1 and result code 3 are the only pair onActivityResult acts on.
        startActivityForResult(new Intent(this, CheckAdressActivity.class), 1);
    }

    @OnClick(R.id.yhq)
    public void starts() {
        // The yhq row and the ll_con row both lead to the same coupon sheet.
        showpopu();
    }

    //显示优惠券框
    @OnClick(R.id.ll_con)
    public void showpopu() {
        showCouponDialog();
    }

    /**
     * Coupon list from the last successful fetch; it is null before that.
     */
    private List<OrderMakeOrederBean.ObjectBean.DisCountsBean> list;

    /**
     * A null or empty list only shows a toast. Because the list is filled by the same callback
     * that sets goodsMoney and payMoney, the parsing in the click handler never runs before those
     * are set.
     */
    private void showCouponDialog() {
        if (list == null || list.isEmpty()) {
            toast("没有可用优惠券");
            return;
        }
        MakeOrderCouponSheetDialog sheetDialog = new MakeOrderCouponSheetDialog(this);
        sheetDialog.setData(list);
        // money2 is the coupon's threshold, compared with the unit price; money is the amount
        // taken off. A threshold equal to the price is reached.
        sheetDialog.getAdapter().setLishen(new CouponsPopuwindowAdapter.ItemONClickLishen() {
            @Override
            public void itemOnclick1(int position, String money, String money2) {
                // Double.parseDouble throws if any of these strings is null or not a number.
                double amount = Double.parseDouble(money2);
                double price = Double.parseDouble(goodsMoney);
                double payPrice = Double.parseDouble(payMoney);
                double deletedMoney = Double.parseDouble(money);
                // The two conditions are complementary, so each click either rejects the coupon
                // (the sheet stays open) or applies it.
                if (amount>price){
                    toast("您不能使用此优惠券");
                }
                if (amount<=price){

                    // For example, payMoney "100" and money "10" give "实付款 ￥90.0", because a
                    // double is concatenated. The same coupon picked twice still gives 90.0, since
                    // the base is always payMoney.
                    tvPayment.setText("实付款 ￥" + (payPrice - deletedMoney));
                    tv_deleted.setText("-" + money);
                    // The position is sent as discountId, so the server must read it against the
                    // same list order it returned.
                    perfencelId = position + "";
                    sheetDialog.dismiss();
                }

            }
        });
        if (sheetDialog.isShowing()){
            sheetDialog.dismiss();
        }else {
            sheetDialog.show();
        }

    }

    //弹出优惠券列表的方法
    private void changeIcon() {
        //设置屏幕透明度
        lightoff();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.con_item, null);
            popupWindow = new PopupWindow(popupView, screenWidth, screenHeight / 2);
            //消失的时候回调方法
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });

            recyclerView = (RecyclerView) popupView.findViewById(R.id.con_item);
            // 设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 获取焦点
            popupWindow.setFocusable(true);
            // 可触摸
            popupWindow.setOutsideTouchable(true);
            //加上动画效果
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
        }
        //点击关闭
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        popupWindow.showAtLocation((View) findViewById(R.id.ll_con), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Sets the window alpha to 0.3 while the popup is up; lighton sets it back to 1.
     */
    private void lightoff() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
    }

    private void lighton() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    //选择支付方式
    @OnClick(R.id.go_pay)
    public void goPay() {
        // Only null is checked here; an id of "0" still passes and is blanked by the pay methods.
        if (adressId == null) {
            toast("请选择收货地址");

        } else {
            if (checkpay == 1) {
                getWexinPay();
            } else {
                getAliPay();
            }

        }

    }

    //微信支付
    @OnClick(R.id.ll_weixinpay)
    public void weixinpay() {
        checkpay = 1;
        // Each pay-method click swaps the check icons so that exactly one of the two shows as
        // checked.
        Drawable drawableyes = ResourcesCompat.getDrawable(getResources(), R.drawable.yescheck, null);
        Drawable drawableno = ResourcesCompat.getDrawable(getResources(), R.drawable.no_check, null);
        weixinImage.setBackground(drawableyes);
        aliImage.setBackground(drawableno);
    }

    //支付宝支付
    @OnClick(R.id.ll_alipay)
    public void alipay() {
        checkpay = 2;
        Drawable drawableyes = ResourcesCompat.getDrawable(getResources(), R.drawable.yescheck, null);
        Drawable drawableno = ResourcesCompat.getDrawable(getResources(), R.drawable.no_check, null);
        weixinImage.setBackground(drawableno);
        aliImage.setBackground(drawableyes);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // Reads the order id, then fetches the order in the background.
            id = (getIntent().getExtras().getString("id"));
            getGoodsMessage();
        }

        // The fetch is asynchronous, so this placeholder stays until the success callback fills in
        // the address views.
        if (adressId == null) {
            tvUserAdress.setText("去添加地址");
        }
    }

    public void getGoodsMessage() {
        Http.http().post().url("/api/order/toPay.json")
                .params("orderId", id)
                .request(new HttpCallback<OrderMakeOrederBean>() {

                    @Override
                    public void success(OrderMakeOrederBean bean) {
                        if (bean != null) {
                            // Order type 1 shows the yhq coupon row; the same test at the later
                            // type check shows or hides ll_con.
                            if (bean.getObject().getOrder().getType() == 1) {
                                relativeLayout.setVisibility(View.VISIBLE);
                            } else {
                                relativeLayout.setVisibility(View.GONE);
                            }
                            list = bean.getObject().getDisCounts();
                            Glide.with(mContext).load(bean.getObject().getOrder().getPicturePath()).into(imageGoods);
                            goodsTitle.setText(bean.getObject().getOrder().getTitle());
                            goodsMoney = bean.getObject().getOrder().getUnitPrice();
                            goodsPrice.setText("￥" + bean.getObject().getOrder().getUnitPrice() + "/件");
                            tvPayment.setText("实付款 ￥" + bean.getObject().getOrder().getPayMoney());
                            payMoney = bean.getObject().getOrder().getPayMoney();
                        }
                        // A FreePostage value of 0 means postage is charged and shown; any other
                        // value shows zero postage.
                        if (bean.getObject().getOrder().getFreePostage() == 0) {
                            tvSendWay.setText("快递 ￥" + bean.getObject().getOrder().getPostage().toString());
                        } else {
                            tvSendWay.setText("快递 ￥0.00");
                        }
                        if (bean.getObject().getOrder().getDiscountMoney() != null) {
                            tv_deleted.setText("-" + bean.getObject().getOrder().getDiscountMoney());
                        }

                        if (bean.getObject().getOrderAddress() != null) {
                            // An order address takes precedence over the user's default address.
                            adressId = bean.getObject().getOrderAddress().getId() + ""; // 请选择收货地址 必须要
                        }

                        if (bean != null) {
                            if (bean.getObject().getOrder().getType() == 1) {
                                layoutCouton.setVisibility(View.VISIBLE);
                            } else {
                                layoutCouton.setVisibility(View.GONE);
                            }

                            // "去添加地址" is shown only when both the order address and the user
                            // address are missing; an order without its own address shows and
                            // uses the user's.
                            if (bean.getObject().getOrderAddress() == null && bean.getObject().getUserAddress() == null) {
                                tvUserAdress.setText("去添加地址");
                            } else if (bean.getObject().getOrderAddress() == null) {
                                // With no order address, the user's address supplies both the id
                                // used for payment and the text shown.
                                adressId = bean.getObject().getUserAddress().getId() + "";
                                tvUsername.setText("收货人:" + bean.getObject().getUserAddress().getName());
                                tvUserAdress.setText("收货地址:" + bean.getObject().getUserAddress().getAddress() + bean.getObject().getUserAddress().getDetailAddress());
                                tvUserPhone.setText(bean.getObject().getUserAddress().getPhone());
                            } else {
                                payMent = bean.getObject().getOrder().getPayMoney();
                                tvUsername.setText("收货人:" + bean.getObject().getOrderAddress().getRelativeName());
                                tvUserAdress.setText("收货地址:" + bean.getObject().getOrderAddress().getRelativeAddress() + bean.getObject().getOrderAddress().getAddressDetail());
                                tvUserPhone.setText(bean.getObject().getOrderAddress().getRelativePhone());
                            }

                        }


                    }

                    @Override
                    public void failure(String errorMessage) {
                        toast(errorMessage);
                    }

                    @Override
                    public void complete() {

                    }
                });
    }

    public void getData() {
        Http.http().post().url("/api/order/toPay.json")
                .params("orderId", id)
                .request(new HttpCallback<OrderMakeOrederBean>() {


                    @Override
                    public void success(OrderMakeOrederBean bean) {

                    }

                    @Override
                    public void failure(String errorMessage) {
                        toast(errorMessage);
                    }

                    @Override
                    public void complete() {

                    }
                });
    }

    public void getAliPay() {
        // The server's "0" id is sent as an empty addressId; perfencelId may still be null if no
        // coupon was picked.
        if (adressId.equals("0")) {
            adressId = "";
        }

        Http.http().post().url("/api/order/orderPay.json")
                .params("orderId", id)
                .params("discountId", perfencelId)
                .params("addressId", adressId)
                .params("payWay", "AliPay")
                .request(new HttpCallback<GoPayAliBean>() {


                    @Override
                    public void success(GoPayAliBean bean) {
                        // The payInfo string is passed as-is to payV2 on the worker thread.
                        AlipayOrder = bean.getObject().getPayInfo();

                        aliPay();
                    }

                    @Override
                    public void failure(String errorMessage) {
                        toast(errorMessage);
                    }

                    @Override
                    public void complete() {

                    }
                });
    }

    /**
     * Created with a null app id; the app id for each payment comes from the server in the PayReq.
     */
    // The application's context: field initializers run before the activity has its own.
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(App.getContext(), null);
    /**
     * These fields hold the last WeChat payment parameters from the server, copied straight into
     * the PayReq.
     */
    private String sign;
    private String noncestr;
    private String appid;
    private String signType;
    private String partnerid;
    private String prepayid;
    private String timestamp;

    public void getWexinPay() {
        if (adressId.equals("0")) {
            adressId = "";
        }
        // Same endpoint and parameters as getAliPay; only payWay differs.
        Http.http().post().url("/api/order/orderPay.json")
                .params("orderId", id)
                .params("discountId", perfencelId)
                .params("addressId", adressId)
                .params("payWay", "WeiXin")
                .request(new HttpCallback<GoWeixinPay>() {


                    @Override
                    public void success(GoWeixinPay pay) {
                        sign = pay.getObject().getPayInfo().getSign();
                        noncestr = pay.getObject().getPayInfo().getNoncestr();
                        appid = pay.getObject().getPayInfo().getAppid();
                        signType = pay.getObject().getPayInfo().getSignType();
                        partnerid = pay.getObject().getPayInfo().getPartnerid();
                        prepayid = pay.getObject().getPayInfo().getPrepayid();
                        timestamp = pay.getObject().getPayInfo().getTimestamp();
                        PayReq req = new PayReq();
                        req.appId = appid;
                        req.partnerId = partnerid;
                        req.prepayId = prepayid;
                        // WeChat app payments use this fixed package value; the other fields come
                        // signed from the server.
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = noncestr;
                        req.timeStamp = timestamp;
                        req.sign = sign;
                        // sendReq hands the request to the WeChat app. Nothing in this activity
                        // reacts to the WeChat outcome, unlike the Alipay path.
                        msgApi.sendReq(req);
                    }

                    @Override
                    public void failure(String errorMessage) {
                        toast(errorMessage);
                    }

                    @Override
                    public void complete() {

                    }
                });
    }

    /**
     * 支付宝支付业务
     */
    private void aliPay() {
        // payV2 blocks until the user finishes in the Alipay flow, so it runs on a new thread, and
        // its result reaches the main thread only through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    PayTask alipay = new PayTask(OrderMakeOrderActivity.this);
                    //AlipayOrder订单信息，由服务器提供
                    Map<String, String> result = alipay.payV2(AlipayOrder, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including the picker being cancelled, leaves the current address
        // unchanged.
        if (requestCode == 1 && resultCode == 3) {
            tvUsername.setText("收货人:" + data.getStringExtra("name"));
            tvUserAdress.setText("收货地址:" + data.getStringExtra("adress"));
            tvUserPhone.setText(data.getStringExtra("phone"));
            // The picked id replaces the fetched one and is the one sent with the payment.
            adressId = (data.getStringExtra("id"));
        }

    }


}
