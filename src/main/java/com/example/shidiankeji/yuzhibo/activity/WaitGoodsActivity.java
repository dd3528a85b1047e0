/*
 * Shows one order's details and lets the user ask for a return. initView reads the order id from
 * the intent, and getGoodsMessage fills the bound views from the order-detail response. That
 * response also sets logisticsCod and picture, which the logistics screen needs. Tapping refound
 * opens a bottom popup whose list of reasons is fetched once, when the popup is first built.
 * Picking a reason asks for confirmation and then posts it with the stored id. The id field is
 * read by both requests, so it must be set before either runs.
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
import android.widget.LinearLayout;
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

public class WaitGoodsActivity extends BaseActivity {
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
    @BindView(R.id.ll_type1)
    Button llType1;
    @BindView(R.id.ll_type2)
    LinearLayout llType2;
    /**
     * Both stay "" until the detail response arrives, so a logistics tap made before then passes
     * those empty values on.
     */
    String logisticsCod="";
    String picture ="";

    private RecyclerView recyclerView;
    private View popupView;
    /**
     * Built lazily by showRefouds on the first open and reused after that. recyclerView, popupView
     * and animation are assigned in the same step, so all of them are null until that first open.
     */
    private PopupWindow popupWindow;
    private TranslateAnimation animation;
    ReasenceAdapter reasenceAdapter;
    List<ReasoneBean.ObjectBean> list;

    /**
     * Order type from the detail response. The value 2 shows llType1 and hides llType2; any other
     * value, such as 1 or 3, does the reverse.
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
     * Posts the stored order id to the detail endpoint. A response with code "0" only toasts its
     * message and leaves the views unchanged. Any other code fills every text view and loads the
     * picture into imageGoods with Glide. failure and complete do nothing, so a failed request
     * leaves the views as they were inflated.
     */
    public void getGoodsMessage(){
        Http.http().post().url("/api/order/orderDetail.json")
                .params("orderId",id)
                .request(new HttpCallback<OrderDeatilsBean>() {
                    @Override
                    public void success(OrderDeatilsBean bean) {
                        if(bean!=null){
                            if("0".equals(bean.getCode())){
                                toast(bean.getMessage());
                                return;
                            }else{
                                type=bean.getObject().getType();
                                if(type!=2){
                                    llType1.setVisibility(View.GONE);
                                    llType2.setVisibility(View.VISIBLE);
                                }else{
                                    llType1.setVisibility(View.VISIBLE);
                                    llType2.setVisibility(View.GONE);
                                }
                                picture=bean.getObject().getPicture();
                                textViewTitle.setText(bean.getObject().getTitle());
                                Glide.with(mContext).load(bean.getObject().getPicture()).into(imageGoods);
                                tvOrderNo.setText("订单号："+bean.getObject().getCode());
                                tvUnPrice.setText("原价："+bean.getObject().getOriginalPrice()+"元");
                                tvPrice.setText("售卖价："+bean.getObject().getUnitPrice()+"元");
                                logisticsCod=bean.getObject().getLogisticsCode();

                                // A getFreePostage() of 1 shows the free-shipping text. Any other
                                // value appends the postage and the unit; for example, a postage
                                // of 8 gives "邮费：8元".
                                if(bean.getObject().getFreePostage()==1){
                                    tvPostage.setText("邮费：包邮");
                                }else{
                                    tvPostage.setText("邮费："+bean.getObject().getPostage()+"元");
                                }

                                tvPayWay.setText("支付方式："+bean.getObject().getPayWay());
                                tvTime.setText("订单时间："+bean.getObject().getCreateTime());
                                // Concatenating with "" turns the phone value into text; a null
                                // value would show as "null".
                                tvPhone.setText(""+bean.getObject().getCSPhone());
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
    }


    /**
     * Fetches the refund reasons and puts them into the popup's list. It is called only from
     * showRefouds, after recyclerView has been found, and the success callback depends on that.
     * Each item click passes its reason id to deleteOrder. A failure toasts the error and leaves
     * the list empty.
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
     * Sends the chosen reason and this order's id only after the user confirms. The dialog closes
     * as soon as the request is sent. The popup closes only on a successful response; a failed
     * request is toasted.
     */
    private void deleteOrder(String ID) {
        new CancelOrOkDialog(this, "确定退货吗?") {
            @Override
            public void ok() {
                super.ok();
                // Qualifying with WaitGoodsActivity.this selects the activity's order id rather
                // than any id visible from inside the dialog subclass.
                Http.http().post().url("/api/order/afterSale.json")
                        .params("reason",ID)
                        .params("orderId",WaitGoodsActivity.this.id)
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


    @OnClick(R.id.refound)
    public void reFound() {
        showRefouds();
    }

    /**
     * Dims the window, builds the popup on first use and shows it at the bottom of the screen with
     * a slide-up animation. The popup is the full screen width and one fifth of the screen height;
     * a 1920 px tall screen gives 384 px. getData is called only in the build branch, so the
     * reasons are requested once per activity instance.
     */
    public void showRefouds() {
        lightoff();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.con_item, null);
            popupWindow = new PopupWindow(popupView, screenWidth, screenHeight / 5);
            // Every dismissal, whether by an outside tap or by a successful return request, undoes
            // the dimming set by lightoff.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            recyclerView = (RecyclerView) popupView.findViewById(R.id.con_item);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // true:点击外部关闭
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);

            // The popup starts one full own-height below its final position and slides up into
            // place over 200 ms, speeding up as it goes.
            animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            getData();
        }
        // If the popup is already open it is closed first, so showAtLocation always runs on a
        // window that is not showing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }
        //显示在底部居中
        popupWindow.showAtLocation((View) findViewById(R.id.refound), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    /**
     * Sets the window alpha to 0.3 to dim the activity behind the popup; lighton restores it to
     * 1.0.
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


    @Override
    public int getContentViewId() {
        return R.layout.activity_wait_goods;
    }

    @OnClick(R.id.tool_back)
    public void back() {
        finish();
    }

    /**
     * Passes the logistics code and picture under the keys "logistCode" and "picture";
     * LogisticsActivity must read exactly these keys.
     */
    @OnClick(R.id.btpostage)
    public void startPostage() {
        Bundle bundle =new Bundle();
        bundle.putString("logistCode",logisticsCod);
        bundle.putString("picture",picture);
        startActivity(LogisticsActivity.class,bundle);
    }
    /**
     * Builds the same bundle as startPostage, so the btpostage control and the llType1 button open
     * LogisticsActivity with identical extras.
     */
    @OnClick(R.id.ll_type1)
    public void startPostage1() {
        Bundle bundle =new Bundle();
        bundle.putString("logistCode",logisticsCod);
        bundle.putString("picture",picture);
        startActivity(LogisticsActivity.class,bundle);
    }

}
