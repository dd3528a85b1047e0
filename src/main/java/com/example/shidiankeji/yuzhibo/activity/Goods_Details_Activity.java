/*
 * Shows one product's detail page: it reads the product id from the launching intent, posts it to
 * the detail endpoint, and fills the price, service, title and picture banner from the reply. A
 * banner tap either opens a preview dialog of the pictures and the first picture's video, or opens
 * the live room when the reply carries a live id. The long detail content (a picture list, or one
 * detail image for type 3 products) appears on a load-more pull and hides again once the scroll
 * view is back at the top. Sharing goes through two levels of bottom-sheet menus, then fetches a
 * mini-program card or a QR image and hands the bitmap to the WeChat helpers.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.GetMiniProgramCodeShareInfoBean;
import com.example.shidiankeji.yuzhibo.activity.live.bean.MiniProgramShareInfoResult;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.ListBottomSheetDialog;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.CustomerServiceActivity;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.LivePlayerActivity;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.PermissionUtil;
import com.example.shidiankeji.yuzhibo.activity.live.util.WxPayUtil;
import com.example.shidiankeji.yuzhibo.adapter.CommentsAdapter;
import com.example.shidiankeji.yuzhibo.adapter.GoodsDetailsAdapre;
import com.example.shidiankeji.yuzhibo.adapter.ViewPagerAdapter;
import com.example.shidiankeji.yuzhibo.base.App;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.Bean;
import com.example.shidiankeji.yuzhibo.bean.GoodsDetailsBean;
import com.example.shidiankeji.yuzhibo.bean.WebXcx;
import com.example.shidiankeji.yuzhibo.ui.GoodsDetailsBannerDialog;
import com.jaeger.library.StatusBarUtil;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//商品详情
public class Goods_Details_Activity extends BaseActivity {
    /**
     * Product id from the intent extra; it is the "id" parameter of every request and is passed on
     * when starting an order.
     */
    private String id;
    private String title;
    private String price;
    private String unprice;

    @BindView(R.id.text_video)
    TextView textView;
    /**
     * Live room id from the detail reply; while it is null, banner taps open the picture dialog
     * instead of the live player.
     */
    String liveId;
    /**
     * Banner picture paths in server order; the banner adapter's count and pages read it, so it
     * must be filled before the adapter is set.
     */
    String[] photo;
    @BindView(R.id.details_banner)
    RollPagerView Details_banner;
    @BindView(R.id.start_back)
    ImageView imageView;
    @BindView(R.id.plays)
    ImageView imagePlay;
    @BindView(R.id.netchScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.goods_dealit_rc)
    RecyclerView goodsImage;
    @BindView(R.id.libao)
    ImageView imagelibao;
    /**
     * Type of the first picture, kept at 0 unless that picture is a video (type 2); the page
     * listener shows the play icon only for that case.
     */
    int firstPicType;
    @BindView(R.id.money_goods)
    TextView tvMoney;
    @BindView(R.id.goodsId)
    TextView tvId;
    List<String> bannerPaths;
    private ViewPagerAdapter viewPagerAdapter;
    private ViewPager viewPager;
    private GoodsDetailsAdapre goodsDetailsAdapre;
    private CommentsAdapter commentsAdapter;
    private String server;
    /**
     * Video path of the first picture when it is a video, otherwise empty; passed to the preview
     * dialog together with the photos.
     */
    String videoUrl = "";
    @BindView(R.id.sever)
    TextView tvServer;
    @BindView(R.id.desc)
    TextView tvdesc;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.unprice)
    TextView tvUnprice;
    @BindView(R.id.onprice)
    TextView tvOnprice;
    /**
     * Overwritten once per picture in the loop, so it ends up holding the last picture's type.
     */
    int havaVideo;
    List<Bean> CommentList = new ArrayList<>();
    /**
     * Customer-service IM id and name from the reply, forwarded when opening the customer-service
     * chat; csim stays null if the reply has none.
     */
    String csim, csName;
    private List<Fragment> fragments = new ArrayList<>();
    private boolean isLooper;//是否轮播图
    /**
     * Set from the reply; 3 selects the single detail image, any other value selects the picture
     * list, both on load and on load-more.
     */
    int commodityType;//商品类型
    List<GoodsDetailsBean.ObjectBean.PicListBean> goodsDeatail;
    /**
     * Opens the order screen with only the product id; price and title are not passed.
     */
    @OnClick(R.id.startPay)
    public void startPay() {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        startActivity(MakeOrderActivity.class, bundle);
    }

    @OnClick(R.id.start_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.start_im)
    public void Im() {
        Bundle bundle = new Bundle();
        bundle.putString("csIm", csim);
        bundle.putString("title", csName);
        startActivity(CustomerServiceActivity.class, bundle);
    }

    @OnClick(R.id.share)
    public void show() {
        showShareDialog();
    }

    GoodsDetailsBannerDialog mGoodsDetailsBannerDialog;
    private AnimationDrawable animationDrawable;

    @Override
    public int getContentViewId() {
        return R.layout.activity_goods__details_;
    }

    /**
     * getId must run first, since initBanner posts the id it stores.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        getId();
        initBanner();
        // The back button's background is expected to be an AnimationDrawable; it is started here
        // and stopped on a banner preview tap or in onDestroy.
        animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only the exact top position hides the detail content, so the user sees it again
                // only after another load-more pull.
                if (scrollY == 0) {
                    imagelibao.setVisibility(View.GONE);
                    goodsImage.setVisibility(View.GONE);
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // finishLoadMore is called in both branches so the footer closes at once; no data
                // is loaded, the pull only reveals a view that was filled in initBanner.
                if (commodityType == 3) {
                    imagelibao.setVisibility(View.VISIBLE);
                    refreshLayout.finishLoadMore();
                } else {
                    goodsImage.setVisibility(View.VISIBLE);
                    refreshLayout.finishLoadMore();
                }
            }
        });
        Details_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Without a live room the tap opens the preview dialog at the tapped page and
                // stops the back-button animation; with one, the video label and back button are
                // made visible before the live player starts.
                if (liveId == null) {
                    showNoneEffect(position);
                    animationDrawable.stop();
                } else {
                    textView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    Bundle bundle = new Bundle();
                    bundle.putString("live_room_id", liveId);
                    startActivity(LivePlayerActivity.class, bundle);
                }

            }
        });
    }

    //轮播图显示
    private void initBanner() {
        // All page content depends on this one request; the failure callback does nothing, so on
        // error the views keep their layout defaults and the banner adapter is never set.
        Http.http().post().url("/api/commodity/detail.json").params("id", id).request(new HttpCallback<GoodsDetailsBean>() {
            @Override
            public void success(GoodsDetailsBean bean) {
                csName = bean.getObject().getCSName();
                goodsDeatail = bean.getObject().getPicList();
                title = bean.getObject().getTitle();
                server = bean.getObject().getCommodityService();
                // Prices are turned into strings by concatenation, so a price of 12.5 shows as
                // "￥12.5" with no fixed decimals.
                price = bean.getObject().getUnitPrice() + "";
                unprice = bean.getObject().getOriginalPrice() + "";
                tvOnprice.setText("￥" + price);
                tvUnprice.setText("￥" + unprice);
                // setFlags replaces the whole paint flag set with strike-through alone, marking
                // the original price as crossed out.
                tvUnprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvServer.setText(server);
                tvdesc.setText(title);
                tvTitle.setText("【" + bean.getObject().getName() + "】");
                liveId = bean.getObject().getLiveId();
                tvMoney.setText(price + "");
                if (bean.getObject().getCSIM() != null) {
                    csim = bean.getObject().getCSIM();
                }
                commodityType = bean.getObject().getCommodityType();
                // The array is sized to the picture count and then filled by toArray; for three
                // pictures, photo gets length 3 with the three paths in order.
                photo = new String[goodsDeatail.size()];
                bannerPaths = new ArrayList<>();
                for (int i = 0; i < goodsDeatail.size(); i++) {
                    bannerPaths.add(goodsDeatail.get(i).getPath());
                    havaVideo = bean.getObject().getPicList().get(i).getType();
                }
                photo = bannerPaths.toArray(photo);
                // Only the first picture, if any, is checked for a video. When its type is 2, its
                // video path becomes videoUrl for the banner dialog, and firstPicType is set to 2 so
                // the play icon shows on page 0.
                if (!goodsDeatail.isEmpty() && bean.getObject().getPicList().get(0).getType() == 2) {
                    videoUrl = bean.getObject().getPicList().get(0).getVideoPath();
                    firstPicType = bean.getObject().getPicList().get(0).getType();

                }
                // Type 3 products show one detail picture instead of the picture list. The same
                // type, kept in commodityType, decides which of the two a load-more pull reveals.
                if (bean.getObject().getCommodityType() == 3) {
                    goodsImage.setVisibility(View.GONE);
                    Glide.with(Goods_Details_Activity.this).load(bean.getObject().getDetailPic()).into(imagelibao);
                } else {
                    imagelibao.setVisibility(View.GONE);
                    goodsDetailsAdapre = new GoodsDetailsAdapre(mContext, goodsDeatail);
                    LinearLayoutManager mLayoutManager =
                            new LinearLayoutManager(mContext);
                    goodsImage.setAdapter(goodsDetailsAdapre);
                    goodsImage.setLayoutManager(mLayoutManager);
                }
                // The banner is configured only here, after photo is filled, because the adapter
                // reads photo on every count and page request.
                rollPagerViewSet();
            }

            @Override
            public void failure(String message) {

            }
        });
    }

    /**
     * Makes the status bar translucent over the banner image with zero alpha and no offset view.
     */
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    //轮播图设置
    private void rollPagerViewSet() {
        //设置播放间隔时间
        Details_banner.setPlayDelay(Integer.MAX_VALUE);
        Details_banner.setAnimationDurtion(500);
        rollViewpagerAdapter adapter = new rollViewpagerAdapter();
        //设置适配器
        Details_banner.setAdapter(adapter);
        Details_banner.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The first argument is the leftmost visible page while scrolling, so the play
                // icon stays visible as long as part of page 0 is on screen and page 0 is a video.
                if (firstPicType == 2 && i == 0) {
                    imagePlay.setVisibility(View.VISIBLE);
                } else {
                    imagePlay.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Builds a fresh full-size, center-cropped ImageView for each banner page and lets Picasso
     * load that page's path into it.
     */
    private class rollViewpagerAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup viewGroup, int i) {
            Log.i("aa", "" + i);
            ImageView view = new ImageView(viewGroup.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Picasso.with(App.getContext()).load(photo[i]).into(view);
            Log.i("s", "" + firstPicType);
            return view;
        }

        @Override
        public int getCount() {
            Log.i("asd", "" + photo.length);
            return photo.length;
        }
    }

    @Override
    protected void onPause() {
        // The bound banner is null-checked so pausing or resuming before binding does not touch
        // it.
        if (Details_banner != null) {
            Details_banner.pause();//暂停轮播
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (Details_banner != null) {
            Details_banner.resume(); //重新开始轮播
        }
        super.onResume();
    }

    /**
     * Arrays.asList wraps the same photo array, so the dialog sees the banner's paths and starts
     * at the tapped position.
     */
    private void showNoneEffect(int postion) {
        new GoodsDetailsBannerDialog(mContext, Arrays.asList(photo), videoUrl, postion).show();
    }

    /**
     * Reads the "id" extra and shows it under the product; the id must be present before
     * initBanner posts it.
     */
    public void getId() {
        if (getIntent() != null) {
            id = getIntent().getExtras().getString("id");
            tvId.setText("商品ID：" + id);
        }
    }

    /**
     * Kept as a field so the share request can close this menu before it starts.
     */
    ListBottomSheetDialog cardDialog;

    // 显示卡片分享对话框
    private void showCardShareDialog() {
        // Offers one item; tapping it fetches the card info and shares it as a mini-program card.
        cardDialog = new ListBottomSheetDialog(mContext);
        cardDialog.setItem("分享给朋友");
        cardDialog.setItemClickListener(new com.example.shidiankeji.yuzhibo.baseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                getMiniProgramShareInfo1();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        cardDialog.show();
    }

    // 获取微小程序分享卡片信息
    private void getMiniProgramShareInfo() {
        Http.http().url("api/appUser/share.json").post().params("id", id).params("type", "0").request(new HttpCallback<WebXcx>() {
            @Override
            public void success(WebXcx usersBean) {
                Log.i("ss", "sss");
            }

            @Override
            public void failure(String msg) {
                toast(msg);
            }
        });
    }

    // 获取微小程序分享卡片信息
    private void getMiniProgramShareInfo1() {
        // Closes the card menu first, so it is gone whether the request later succeeds or fails.
        if (cardDialog.isShowing()) {
            cardDialog.dismiss();
        }
        Http.http()
                .url("api/appUser/share.json")
                .post()
                .params("id", id)
                .params("type", "0")
                .request(new HttpCallback<MiniProgramShareInfoResult>() {
                    @Override
                    public void success(final MiniProgramShareInfoResult result) {
                        // A null reply is dropped without any message; an unsuccessful one shows
                        // the server message.
                        if (result != null) {
                            if (result.isSuccess()) {
                                // The thumbnail is scaled to 128 by 128 pixels before it is passed
                                // as the card image, together with the reply's page URL, title,
                                // description and path.
                                RequestOptions requestOptions = new RequestOptions().override(128);
                                Glide.with(mContext)
                                        .asBitmap()
                                        .load(result.getObject().getThumbUrl())
                                        .apply(requestOptions)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                WxPayUtil.shareMiniProgram("YOUR_MINI_PROGRAM_ORIGINAL_ID", result.getObject().getWebpageUrl(), result.getObject().getTitle(), result.getObject().getDescription(), result.getObject().getPath(), resource);
                                            }
                                        });
                            } else {
                                toast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        toast(msg);
                    }
                });
    }

    //分享弹框
    private void showShareDialog() {
        // Position 0 leads to the card menu and position 1 to the QR menu; this menu is dismissed
        // after the next one is shown.
        ListBottomSheetDialog shareDialog = new ListBottomSheetDialog(mContext);
        shareDialog.setItem("卡片分享", "二维码分享");
        shareDialog.setItemClickListener(new com.example.shidiankeji.yuzhibo.baseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                if (position == 0) {
                    showCardShareDialog();
                } else if (position == 1) {
                    showQRCodeShareDialog();
                }
                shareDialog.dismiss();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        shareDialog.show();
    }

    //二维码弹框
    private void showQRCodeShareDialog() {
        // Both items fetch the same QR image and differ only in where the bitmap is shared.
        ListBottomSheetDialog qrDialog = new ListBottomSheetDialog(mContext);
        qrDialog.setItem("分享给朋友", "分享到朋友圈");
        qrDialog.setItemClickListener(new com.example.shidiankeji.yuzhibo.baseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                if (position == 0) {
                    // The first item ("share to a friend") shares to a chat, and the second
                    // ("share to Moments") goes through the variant that shares to Moments.
                    getMiniProgramCodeShareInfo(false);
                } else {
                    getMiniProgramCodeShareInfoToMoments(false);
                }
                qrDialog.dismiss();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        qrDialog.show();
    }

    // 获取微小程序分享二维码信息
    private void getMiniProgramCodeShareInfoToMoments(final boolean isSave) {
        Http.http()
                .url("api/appUser/shareWithQRCode.json")
                .post()
                .params("id", id)
                .params("type", "0")
                .request(new HttpCallback<GetMiniProgramCodeShareInfoBean>() {
                    @Override
                    public void success(final GetMiniProgramCodeShareInfoBean result) {
                        // As in the card flow, a null reply is dropped silently and an
                        // unsuccessful one shows its message.
                        if (result != null) {
                            if (result.isSuccess()) {
                                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
                                Glide.with(Goods_Details_Activity.this)
                                        .asBitmap()
                                        .load(result.getObject())
                                        .apply(requestOptions)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                if (isSave) {
                                                    if (PermissionUtil.checkPermission(Goods_Details_Activity.this, perms)) {
                                                        GlideUtil.saveToAlbum(resource, GlideUtil.getFileNameByUrl(result.getObject()));
                                                    } else {
                                                        PermissionUtil.requestPermission(Goods_Details_Activity.this, "需要读写权限", 1000, perms);
                                                    }
                                                } else {
                                                    WxPayUtil.shareBitmap(resource, SendMessageToWX.Req.WXSceneTimeline);
                                                }
                                            }
                                        });
                            } else {
                                toast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        toast(msg);
                    }
                });
    }

    // 获取微小程序分享二维码信息
    private void getMiniProgramCodeShareInfo(final boolean isSave) {
        Http.http()
                .url("api/appUser/shareWithQRCode.json")
                .post()
                .params("id", id)
                .params("type", "0")
                .request(new HttpCallback<GetMiniProgramCodeShareInfoBean>() {
                    @Override
                    public void success(final GetMiniProgramCodeShareInfoBean result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
                                Glide.with(Goods_Details_Activity.this)
                                        .asBitmap()
                                        .load(result.getObject())
                                        .apply(requestOptions)
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                WxPayUtil.shareBitmap(resource, SendMessageToWX.Req.WXSceneSession);
                                            }
                                        });
                            } else {
                                toast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the back-button animation started in initView before the activity is torn down.
        animationDrawable.stop();
        super.onDestroy();
    }

    /**
     * Storage write and read permissions, checked and requested only on the save path of the
     * Moments QR share.
     */
    private static final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
}
