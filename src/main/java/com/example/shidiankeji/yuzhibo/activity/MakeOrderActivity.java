/*
 * Shows a single product's checkout screen. On start it posts the commodity id to the order
 * preview endpoint and fills the goods, postage, total and default address views from the reply.
 * The address can be replaced through CheckAdressActivity, whose result updates adressId. The pay
 * button needs that id, then places the order with WeChat or Alipay according to checkpay, which
 * the two option rows set. The Alipay branch runs the SDK on a worker thread and reports back
 * through mHandler, which opens the success or failure screen, while the WeChat branch builds a
 * PayReq and hands it to msgApi; a bottom popup lists coupon rows and dims the window while it is
 * open.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.MyOrderBean;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.CouponsPopuwindowAdapter;
import com.example.shidiankeji.yuzhibo.alipay.PayResult;
import com.example.shidiankeji.yuzhibo.base.App;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.AlipayBean;
import com.example.shidiankeji.yuzhibo.bean.Bean;
import com.example.shidiankeji.yuzhibo.bean.WeixinPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 立即购买，选择地址，配送情况，支付方式
 * */


public class MakeOrderActivity extends BaseActivity {
    /**
     * Message.what value that tags Alipay results posted to mHandler; handleMessage acts only on
     * this value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static  final  int SDK_AUTH_FLAG = 2;
    // The application's context: field initializers run before the activity has its own.
    final IWXAPI msgApi =  WXAPIFactory.createWXAPI(App.getContext(),null);
    @BindView(R.id.username)TextView tvUsername;  //收货人
    @BindView(R.id.userphone)TextView tvUserphone; //手机号码
    @BindView(R.id.useradress) TextView tvUserAdress;//收货地址
    @BindView(R.id.good_image_title) ImageView imageViewGoods;//商品图片
    @BindView(R.id.goods_title)TextView tvGoodsTitle;//商品名字
    @BindView(R.id.goods_price)TextView tvGoodsPrice;//商品价格
    @BindView(R.id.tv_send_way)TextView tvSendprice;//配送方式
    @BindView(R.id.tv_payment)TextView tvPayment;//实付款
    @BindView(R.id.check_weixin)ImageView weixinImage;//选项
    @BindView(R.id.check_ali)ImageView aliImage;//选项

    /**
     * Commodity id taken from the launching intent's extras; sent as commodityId when an order is
     * placed.
     */
    private String ids;
    /**
     * These seven fields hold the WeChat pay parameters copied from the order reply in getWXpay
     * before they are put into a PayReq.
     */
    private String appid;//微信支付集合
    private String noncestr;
    private String partnerid;
    private String prepayid;
    private String signType;
    private String sign;
    private String timestamp;
    private int stats;
    private RecyclerView recyclerView;
    private CouponsPopuwindowAdapter couponsPopuwindowAdapter;
    /**
     * Rows for the coupon popup, filled by getData before the adapter is built.
     */
    private List<Bean> list;
    private TranslateAnimation animation;
    private View popupView;
    private PopupWindow popupWindow;
   /**
    * Copied from adressId at the moment an order is placed.
    */
   String selectedAddressId;       //选中的地址id
   /**
    * Signed order string from the Alipay order reply; aliPay reads it on its worker thread, so it
    * must be set before aliPay is called.
    */
   String AlipayOrder;
   /**
    * Starts at 1, so WeChat is used when neither option row has been tapped.
    */
   public int checkpay=1;   //选中的付款方式 （1代表微信，2代表支付宝）
   /**
    * Stays null until the preview reply has a default address or an address is picked, and goPay
    * refuses to order while it is null; held as a string, e.g. an id of 57 becomes "57".
    */
   String adressId; //收货地址ID

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        startActivity(PaySuccessActivity.class);
                        // Finishing removes the checkout screen, so going back from the success
                        // page does not return here; the failure branch leaves this screen open.
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // For this status only a toast is shown: the screen stays open and
                            // neither result screen is started.
                            Toast.makeText(MakeOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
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

    /**
     * Tapping the coupon row dims the window and shows the coupon popup.
     */
    @OnClick(R.id.ll_con)public void showpopu(){
        changeIcon();
    }
    @OnClick(R.id.ll_check_adress)public  void start(){
        Intent intent=new Intent(this,CheckAdressActivity.class);
         // Request code 1 is the one onActivityResult checks to pick up the chosen address.
         startActivityForResult(intent,1);


    }
    @OnClick(R.id.tool_back)public  void back(){
        finish();
    }

    /**
     * An order needs an address id; the channel then follows checkpay, where 1 means WeChat and
     * any other value means Alipay.
     */
    @OnClick(R.id.go_pay) public  void goPay(){
        if (adressId==null){
            toast("请选择收货地址");
        }else {
            if (checkpay==1){
                getWXpay();
            }else {
                getAlipay();
            }
        }
      
    }
    @OnClick(R.id.ll_weixinpay)
    public void weixinpay(){
        checkpay=1;
        // Both option images are reset on each tap, so only the tapped option shows the selected
        // drawable.
        Drawable drawables1 =ResourcesCompat.getDrawable(getResources(), R.drawable.yescheck, null);
        Drawable drawables2 =ResourcesCompat.getDrawable(getResources(), R.drawable.no_check, null);
        weixinImage.setBackground(drawables1);
        aliImage.setBackground(drawables2);
    }
    @OnClick(R.id.ll_alipay)
    public void alipay(){
        // Mirrors weixinpay with the two drawables swapped.
        checkpay=2;
        Drawable drawables1 =ResourcesCompat.getDrawable(getResources(), R.drawable.yescheck, null);
        Drawable drawables2 =ResourcesCompat.getDrawable(getResources(), R.drawable.no_check, null);

        weixinImage.setBackground(drawables2);
        aliImage.setBackground(drawables1);
    }



    @Override
    public int getContentViewId() {
        return R.layout.activity_make_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Expects the launching intent to carry extras with an "id" string; the same value is sent
        // in the preview request below.
        ids = getIntent().getExtras().getString("id");
        // Order preview request; its reply fills the goods, price and address views and may set
        // adressId.
        Http.http().post().url("/api/order/commodityToPay.json")
                .params("commodityId",getIntent().getExtras().getString("id"))
                .request(new HttpCallback<MyOrderBean>() {
                    @Override
                    public void success(MyOrderBean bean) {
                         Log.i("s","s");
                        // 加载商品
                        Glide.with(mContext).load(bean.getObject().getCommodity().getPicturePath()).into(imageViewGoods);
                        // 加载商品名字
                        tvGoodsTitle.setText(bean.getObject().getCommodity().getTitle());
                        //加载商品价格
                        tvGoodsPrice.setText("￥ "+bean.getObject().getCommodity().getUnitPrice());
                        // 加载配送价格
                        if (bean.getObject().getCommodity().getFreePostage()==0){
                            // Postage is charged when freePostage is 0: the total is the unit
                            // price plus postage, both parsed as doubles, e.g. "12.50" and "10"
                            // give 22.5, shown as "实付款22.5".
                            tvSendprice.setText("快递 ￥"+bean.getObject().getCommodity().getPostage());
                            String unitPrice=bean.getObject().getCommodity().getUnitPrice();
                            String postage=bean.getObject().getCommodity().getPostage();
                            Double total = Double.parseDouble(unitPrice)+Double.parseDouble(postage);
                            tvPayment.setText("实付款"+total.toString());
                                    }else {
                            // Any other freePostage value shows zero postage and uses the unit
                            // price alone as the amount to pay.
                            tvSendprice.setText("快递 ￥0.00");
                            tvGoodsPrice.setText("￥"+bean.getObject().getCommodity().getUnitPrice()+"/件");
                            tvPayment.setText("实付款 ￥" +bean.getObject().getCommodity().getUnitPrice());
                        }
                        // Without a default address adressId stays null, so goPay keeps asking for
                        // an address until one is chosen.
                        if (bean.getObject().getDefaultAddress()==null){
                            tvUserAdress.setText("去添加地址");
                        }else {
                            // Appending "" turns the numeric id into the string that goPay checks
                            // and the order request sends.
                            adressId=bean.getObject().getDefaultAddress().getId()+"";
                            tvUsername.setText("收货人："+bean.getObject().getDefaultAddress().getName());
                            tvUserAdress.setText("收货地址："+bean.getObject().getDefaultAddress().getAddress()+bean.getObject().getDefaultAddress().getDetailAddress());
                            tvUserphone.setText(bean.getObject().getDefaultAddress().getPhone());
                        }

                    }

                    @Override
                    public void failure(String e) {
                        toast(e);

                    }
                });

    }

    /**
     * Shows the coupon popup at the bottom of the screen, full width and half the screen height;
     * the popup, its list and its slide-in animation are created only on the first call and reused
     * afterwards.
     */
    private void changeIcon() {
        // Dims the window first; the popup's dismiss listener restores full opacity.
        lightoff();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mHeight = dm.heightPixels; //获取高度
        int width = dm.widthPixels;

        if (null == popupWindow) {
            popupView = View.inflate(this, R.layout.con_item, null);
            popupWindow = new PopupWindow(popupView, width, mHeight / 2);
            //popupwindow消失的监听
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            recyclerView = (RecyclerView) popupView.findViewById(R.id.con_item);
            getData();
            couponsPopuwindowAdapter = new CouponsPopuwindowAdapter(mContext, list);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(couponsPopuwindowAdapter);
            //点击空白处可以退出弹窗
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            //弹出popu的动画
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f);
            // The animation slides the content up from one parent height below its place,
            // accelerating over 200 ms.
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);
        }

        // A popup that is already open is dismissed and shown again, which replays the slide-in.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        // 在底部显示
        popupWindow.showAtLocation((View) findViewById(R.id.ll_con),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }
    /**
     * Sets the activity window's alpha to 0.3 behind the popup; lighton sets it back to 1.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
    }
    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    /**
     * Fills list with ten references to one new Bean, giving the popup ten rows; changeIcon calls
     * this before building the adapter.
     */
    public void getData() {
        list = new ArrayList<>();
        Bean bean = new Bean();
        for (int i = 0; i < 10; i++) {
            list.add(bean);
        }
    }

    //支付宝支付
    public  void  getAlipay(){
        // The order uses whichever address id is current when the pay button is tapped.
        selectedAddressId=adressId;
        Http.http().post().url("/api/order/order.json")
                .params("commodityId", ids)
                .params("addressId",selectedAddressId)
                .params("payWay","AliPay")
                .request(new HttpCallback<AlipayBean>() {
                    @Override
                    public void success(AlipayBean bean) {
                      // A code of 0 shows the server message, but the pay info is still read and
                      // the SDK is still started.
                      if (bean!=null){
                          if (bean.getCode()==0){
                              toast(bean.getMessage());
                          }
                          // Kept in a field because aliPay's worker thread reads it.
                          AlipayOrder=bean.getObject().getPayInfo();
                          aliPay();
                      }
                    }

                    @Override
                    public void failure(String e) {

                    }
                });
    }



    //支付宝SDK
    private void aliPay(){
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; its result map is
        // posted to mHandler tagged with SDK_PAY_FLAG.
        final Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                Log.i("Alipa",AlipayOrder);
                PayTask alipay = new PayTask(MakeOrderActivity.this);
                Map<String, String> result = alipay.payV2(AlipayOrder, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            } catch (Exception e) {
                // An exception is only printed, so no message reaches mHandler and no result
                // screen opens.
                e.printStackTrace();
            }
        }
    };
    // 必须异步调用
    Thread payThread = new Thread(payRunnable);
    payThread.start();
    }
//微信支付
    public void getWXpay(){
        selectedAddressId=adressId;
        Log.i("a",ids+selectedAddressId);
 // Same order endpoint as the Alipay branch, differing only in payWay.
 Http.http().post().url("/api/order/order.json")
         .params("commodityId", ids)
         .params("addressId",selectedAddressId)
         .params("payWay","WeiXin")
         .request(new HttpCallback<WeixinPayBean>() {
     @Override
     public void success(WeixinPayBean bean) {
        if (bean!=null){
            if (bean.getCode()==0){
                toast(bean.getMessage());
            }
            // Each PayReq field is copied from the reply's payInfo; packageValue is the fixed
            // value the WeChat SDK expects for app payment.
            sign=bean.getObject().getPayInfo().getSign();
            noncestr=bean.getObject().getPayInfo().getNoncestr();
            appid=bean.getObject().getPayInfo().getAppid();
            signType=bean.getObject().getPayInfo().getSignType();
            partnerid=bean.getObject().getPayInfo().getPartnerid();
            prepayid=bean.getObject().getPayInfo().getPrepayid();
            timestamp=bean.getObject().getPayInfo().getTimestamp();
            Log.i("as",partnerid);
            final PayReq request = new PayReq();
            request.appId = appid;
            request.partnerId = partnerid;
            System.out.print(request.partnerId);
            request.prepayId = prepayid;
            request.packageValue = "Sign=WXPay";
            request.nonceStr = noncestr;
            request.timeStamp =timestamp;
            request.sign = sign;
            // Hands the request to the WeChat app through msgApi; nothing in this class handles
            // the outcome of the payment.
            msgApi.sendReq(request);
                      }
                  }

     @Override
     public void failure(String e) {
     }
 });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 from start() with result code 3 is handled; the returned extras replace
        // the shown address and set adressId for the next order.
        if (requestCode==1&&resultCode==3){
            tvUsername.setText("收货人:"+data.getStringExtra("name"));
            tvUserAdress.setText("收货地址:"+data.getStringExtra("adress"));
            tvUserphone.setText(data.getStringExtra("phone"));
            adressId=data.getStringExtra("id");
        }
    }

    public void getGoodsMessage() {
    }
}
