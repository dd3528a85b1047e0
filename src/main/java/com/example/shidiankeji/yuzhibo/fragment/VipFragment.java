/*
 * Shows the user's membership figures and a short goods list. It lets the user copy an invitation
 * code, share an invitation page to WeChat, and open related screens. initView and every onResume
 * send two POST requests: one fills the goods list from page 1 with 3 items, the other fills the
 * profile, earnings and level views. Values from the profile response are kept in fields for later
 * clicks: copy reads invate and the withdrawal button passes balance. Sharing makes its own
 * request, loads the thumbnail as a bitmap, and only then hands the page to WxPayUtil.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.Goods_Details_Activity;
import com.example.shidiankeji.yuzhibo.activity.MyRecommendedActivity;
import com.example.shidiankeji.yuzhibo.activity.SelectionOfMerchandiseActivity;
import com.example.shidiankeji.yuzhibo.activity.WithdrawalActivity;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.WxPayUtil;
import com.example.shidiankeji.yuzhibo.adapter.SelectGoodsAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseFragment;
import com.example.shidiankeji.yuzhibo.bean.ShareBean;
import com.example.shidiankeji.yuzhibo.bean.VipGoodsBean;
import com.example.shidiankeji.yuzhibo.bean.VipMessageBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VipFragment extends BaseFragment{
    @BindView(R.id.level_pb)
    ProgressBar progressBar;
    @BindView(R.id.text_level)
    TextView textLievel;
    @BindView(R.id.totalgift)
    TextView tvTotalGift;
    @BindView(R.id.team)
    TextView tvTeam;
    @BindView(R.id.monthreal)
    TextView tvMothReal;
    @BindView(R.id.todayInvitation)
    TextView tvTodayInvivtation;
    @BindView(R.id.balance)
    TextView tv_balance;
    @BindView(R.id.tv_month_estimate)
    TextView tvMonthEstimate;
    @BindView(R.id.total_profit)
    TextView tvTotalProfit;
    @BindView(R.id.nextInvitation)
    TextView tvNextInvittion;
    @BindView(R.id.invitation)
    TextView tvInvitation;
    @BindView(R.id.avtar)
    CircleImageView circleImageView;
    @BindView(R.id.nick_name)
    TextView tv_nickname;
    @BindView(R.id.vip)
    TextView tvVip;
    @BindView(R.id.end_level)
    TextView tvNextVip;
    @BindView(R.id.select_goos_rc)
    RecyclerView goodsRc;
    @BindView(R.id.user_id)
    TextView userId;

    /**
     * Level progress taken from the vipInfo response and shown both on the progress bar and as a
     * percentage label.
     */
    private int upRate;
    /**
     * These String fields hold the last vipInfo response as text and stay null until the first
     * successful response.
     */
    private String totalProfit;
    private String totalGift;
    private String team;
    private String balance;
    private String nickname;
    private String vip;
    private String nextVip;
    private String nvitation;
    private String avatar;
    /**
     * Set from the vipInfo response and read by copy; before that response arrives it is still
     * null.
     */
    String invate;
    private String todayInvitation;
    private String nextInvitation;
    private String monthReal;
    private String monthEstimate;
    private SelectGoodsAdapter selectGoodsAdapter;
    private List<VipGoodsBean.ObjectBean> goodsList;

    private IWXAPI api;
    private static final String APP_ID = "WECHAT_APP_ID";// 这里填你在微信申请的APP_ID
    private static final String APP_SECRET = "WECHAT_APP_SECRET"; // 这里填你在微信申请应用的APP_SECRET
    Bitmap bitmap;
    /**
     * shareTitle, imagUrl, weUrl and contents are set from the share response and read by the
     * Glide callback once the thumbnail bitmap is ready.
     */
    String shareTitle;
    String imagUrl;
    String weUrl;
    String contents;


    @OnClick(R.id.start)
    public void start() {
        startActivity(MyRecommendedActivity.class);
    }

    @OnClick(R.id.copy)
    public void copy() {
        // Uses android.text.ClipboardManager, whose setText places the code on the clipboard as
        // plain text.
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(invate);
        toast("复制成功");
    }
    @OnClick(R.id.sharewx_btn)
    public void shareWx(){
        shareWxWeb();
    }

    @OnClick({R.id.more, R.id.select_more})
    public void staratSelectGoodsActivity() {
        startActivity(SelectionOfMerchandiseActivity.class);
    }

    @OnClick(R.id.withdrawal)
    public void startWithdrawbleActivity() {
        // Passes the balance string from the last vipInfo response to the withdrawal screen under
        // the key balance; before that response arrives the value is null.
        Bundle bundle = new Bundle();
        bundle.putString("balance", balance);
        startActivity(WithdrawalActivity.class, bundle);
    }


    /**
     * A new fragment on each call: a new screen holds its own, and none outlives its screen.
     */
    public static VipFragment getVipFragment() {
        return new VipFragment();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // The two requests share no fields, so either can be sent first.
        getGoodsList();
        getVipMessage();
    }

    public void getVipMessage() {
        // Posts with no parameters. Each success overwrites every stored field and view, so the
        // repeated calls from onResume refresh the whole display.
        Http.http().post()
                .url("/api/appUser/vipInfo.json")
                .request(new HttpCallback<VipMessageBean>() {
                    @Override
                    public void success(VipMessageBean bean) {
                        if (bean != null) {
                            userId.setText("邀请码"+bean.getObject().getInvitationCode());
                            upRate = bean.getObject().getUpRate();
                            // Appending "" turns each value into text whatever its type; a null
                            // value becomes the text "null".
                            totalProfit = bean.getObject().getTotalProfit() + "";
                            todayInvitation = bean.getObject().getTodayInvitation() + "";
                            totalGift = bean.getObject().getTotalGift() + "";
                            nvitation = bean.getObject().getInvitation() + "";
                            avatar = bean.getObject().getAvatar() + "";
                            team = bean.getObject().getTeam() + "";
                            balance = bean.getObject().getBalance() + "";
                            nickname = bean.getObject().getNickname();
                            nextInvitation = bean.getObject().getNextInvitation() + "";
                            monthReal = bean.getObject().getMonthReal() + "";
                            monthEstimate = bean.getObject().getMonthEstimate() + "";
                            vip = bean.getObject().getVip();
                            nextVip = bean.getObject().getNextVip();
                            GlideUtil.loadAvatar(mContext, avatar, circleImageView);
                            tv_nickname.setText(nickname);
                            tvMonthEstimate.setText(monthEstimate);
                            tvMothReal.setText(monthReal);
                            tvTotalProfit.setText(totalProfit);
                            tv_balance.setText("可提现金额:" + balance);
                            tvTotalGift.setText(totalGift);
                            tvVip.setText(vip);
                            tvNextVip.setText(nextVip);
                            // upRate goes unchanged to both the bar and the label: for example, 40
                            // sets the bar to 40 of its maximum and the label reads 40%.
                            progressBar.setProgress(upRate);
                            textLievel.setText(upRate + "%");
                            tvInvitation.setText(nvitation);
                            tvNextInvittion.setText(nextInvitation);
                            tvTodayInvivtation.setText(todayInvitation);
                            tvTeam.setText(team);
                            // Stored apart from the userId view, which shows the code behind a
                            // prefix, so that copy puts only the code itself on the clipboard.
                            invate = bean.getObject().getInvitationCode();

                        } else {
                            toast("213123");
                        }
                    }


                    @Override
                    public void failure(String message) {
                        toast("ssss");
                        toast(message);
                    }
                });
    }

    public void getGoodsList() {
        // Asks for page 1 with 3 items. Each success builds a new adapter and replaces the old
        // one, so repeated calls from onResume replace the list instead of adding to it.
        Http.http().post()
                .url("/api/commodity/vip.json")
                .params("pageNumber", "1")
                .params("pageSize", "3")
                .request(new HttpCallback<VipGoodsBean>() {
                    @Override
                    public void success(VipGoodsBean goodsBean) {
                        goodsList = goodsBean.getObject();
                        selectGoodsAdapter = new SelectGoodsAdapter(mContext, goodsList);
                        goodsRc.setAdapter(selectGoodsAdapter);
                        goodsRc.setLayoutManager(new LinearLayoutManager(mContext));
                        // A tap on an item passes the goods id, which is sent as a string under
                        // the key id to the details screen.
                        selectGoodsAdapter.setLishen(new SelectGoodsAdapter.ItemONClickLishen() {
                            @Override
                            public void itemOnclick(int goodsID) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", goodsID + "");
                                startActivity(Goods_Details_Activity.class, bundle);
                            }
                        });

                    }

                    @Override
                    public void failure(String message) {

                    }
                });
    }

    public void shareWxWeb(){
        // The share title, link, description and thumbnail come from the server each time the
        // button is pressed.
        Http.http().post()
                .url("/api/appUser/inviteFriend.json")
                .request(new HttpCallback<ShareBean>() {
                    @Override
                    public void success(ShareBean data) {
                        shareTitle=data.getObject().getTitle();
                        imagUrl=data.getObject().getThumbUrl();
                        weUrl=data.getObject().getWebpageUrl();
                        contents=data.getObject().getDescription();
                        // DiskCacheStrategy.NONE keeps the thumbnail out of Glide's disk cache.
                        // The bitmap exists only inside onResourceReady, so the share is sent from
                        // there.
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(data.getObject().getThumbUrl())
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // WXSceneSession sends the page to a WeChat chat rather
                                        // than to the timeline.
                                        WxPayUtil.shareWeb(weUrl,shareTitle,contents,resource,SendMessageToWX.Req.WXSceneSession);
                                    }
                                });

                    }
                    @Override
                    public void failure(String message) {
                    }
                });
    }

    @Override
    public void onResume() {
        // Both requests run again each time the page comes back, for example after returning from
        // the withdrawal screen, so the balance and the goods list are fetched afresh.
        getGoodsList();
        getVipMessage();
        super.onResume();
    }

    @Override
    public int getContentViewId() {
        return R.layout.vip_fragment;
    }
}
