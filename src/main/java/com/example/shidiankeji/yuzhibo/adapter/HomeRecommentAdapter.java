/*
 * Binds recommended feed rows, each RecommentBean.Datas carrying up to two goods items and one
 * live room, into the homelivei_tme layout. convert fills each present part, collapses each absent
 * one, and builds a three-column PicListAdapter grid of the room's pictures. It also sets click
 * listeners on the live area, the goods titles and the goods images. These forward ids, plus the
 * picture path for images, to the callbacks stored by the five setters, which are read only when a
 * tap happens.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.RecommentBean;

import java.util.List;

/**
 * 推荐的直播数据或者货物
 */
public class HomeRecommentAdapter extends BaseRecycleViewAdapter<RecommentBean.Datas> {
    /**
     * These fields are overwritten on every convert call, so they refer only to the most recently
     * bound row that had a live room.
     */
    RecyclerView picListRc;
    private PicListAdapter picListAdapter;
    private List<RecommentBean.Datas.LiveRoom.PicList> picList;
    /**
     * Holds the animation of the last row whose first goods slot was bound; each such bind starts
     * it again.
     */
    private AnimationDrawable animationDrawable;
    private ItemONClickLishenLive lishen;
    private ItemONClickLishenMall1 lishen1;
    private ItemONClickLishenMall2 lishen2;
    private Image1ItemOnClick image1ItemOnClick;
    private Image2ItemOnClick image2ItemOnClick;

    public void setLishen(ItemONClickLishenLive lishen) {
        this.lishen = lishen;
    }

    public void setLishen1(ItemONClickLishenMall1 lishen1) {
        this.lishen1 = lishen1;
    }

    public void setLishen2(ItemONClickLishenMall2 lishen2) {
        this.lishen2 = lishen2;
    }

    public void setListenr(Image1ItemOnClick lishen) {
        this.image1ItemOnClick = lishen;
    }

    public void setListenr2(Image2ItemOnClick lishen) {
        this.image2ItemOnClick = lishen;
    }

    public HomeRecommentAdapter(Context context, List<RecommentBean.Datas> mList) {
        super(context, R.layout.homelivei_tme, mList);
    }

    /**
     * A row holds up to two goods and one live room. A missing part's container is collapsed by
     * setting its height to 0, and a present part's is given back its wrap_content height, since
     * a recycled row may have been collapsed.
     */
    @Override
    public void convert(ViewHolderHelper helper, RecommentBean.Datas recommentBean) {


        if (recommentBean.getCommodity() != null) {
            LinearLayout ll_goods = helper.getView(R.id.ll_goods);
            // Changing the height on the existing LayoutParams does not trigger layout by itself,
            // so requestLayout follows.
            ll_goods.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ll_goods.requestLayout();
            helper.setText(R.id.goods1_title, recommentBean.getCommodity().getTitle());
            helper.setText(R.id.price1, "￥" + recommentBean.getCommodity().getUnitPrice());
            helper.setText(R.id.originalPrice1, "原价￥" + recommentBean.getCommodity().getOriginalPrice());
            TextView viewById = helper.getView(R.id.originalPrice1);
            // Strikes through the original price; setFlags sets the paint's whole flag set to this
            // one value.
            viewById.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            String picturePath = recommentBean.getCommodity().getPicturePath();
            ImageView imageView1 = helper.getView(R.id.good1_image);
            Glide.with(mContext).load(picturePath).into(imageView1);
            View view = helper.getView(R.id.start_back);
            // The cast requires start_back's background in the layout to be an AnimationDrawable.
            animationDrawable = (AnimationDrawable) view.getBackground();
            animationDrawable.start();


        } else {
            LinearLayout ll_goods = helper.getView(R.id.ll_goods);
            ViewGroup.LayoutParams layoutParams = ll_goods.getLayoutParams();

            // Height 0 hides the container but keeps it in the view tree, so its child views still
            // hold the previous row's content until a later bind fills them.
            layoutParams.height = 0;
            ll_goods.setLayoutParams(layoutParams);

        }
        // The second goods slot is bound like the first, but starts no animation.
        if (recommentBean.getCommodity2() != null) {
            LinearLayout ll_goods2 = helper.getView(R.id.ll_goods2);
            ll_goods2.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ll_goods2.requestLayout();
            helper.setText(R.id.goods2_title, recommentBean.getCommodity2().getTitle());
            helper.setText(R.id.price2, "￥" + recommentBean.getCommodity2().getUnitPrice());
            helper.setText(R.id.originalPrice2, "原价￥" + recommentBean.getCommodity2().getOriginalPrice());
            String picturePath = recommentBean.getCommodity2().getPicturePath();
            TextView viewById = helper.getView(R.id.originalPrice2);
            ImageView imageView1 = helper.getView(R.id.good2_image);
            viewById.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            Glide.with(mContext).load(picturePath).into(imageView1);


        } else {
            LinearLayout ll_goods2 = helper.getView(R.id.ll_goods2);
            ViewGroup.LayoutParams layoutParams = ll_goods2.getLayoutParams();

            layoutParams.height = 0;
            ll_goods2.setLayoutParams(layoutParams);

        }
        if (recommentBean.getLiveroom() != null) {
            RelativeLayout liveplay = helper.getView(R.id.liveplay);
            liveplay.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            liveplay.requestLayout();
            helper.setText(R.id.the_store, recommentBean.getLiveroom().getName());
            helper.setText(R.id.adress, recommentBean.getLiveroom().getAddress());

            helper.setText(R.id.view, recommentBean.getLiveroom().getView() + "人观看");
            helper.setText(R.id.dealers, recommentBean.getLiveroom().getTitle());
            picListRc = helper.getView(R.id.rc_image);
            picList = recommentBean.getLiveroom().getPicList();
            // A fresh adapter and GridLayoutManager are made on every bind, so the inner grid
            // always shows this row's picList and never a recycled row's.
            picListAdapter = new PicListAdapter(mContext, picList);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            picListRc.setLayoutManager(gridLayoutManager);
            picListRc.setAdapter(picListAdapter);
            ImageView iv_live_main_image = helper.getView(R.id.live_main);
            // The main image is the first picture; a room without pictures loads none.
            if (picList != null && !picList.isEmpty()) {
                Log.i("s", recommentBean.getLiveroom().getPicList().get(0).getPicture_path());
                Glide.with(mContext).load(recommentBean.getLiveroom().getPicList().get(0).getPicture_path()).into(iv_live_main_image);
            }
            ImageView iv_head = helper.getView(R.id.head);
            Glide.with(mContext).load(recommentBean.getLiveroom().getAvatar()).into(iv_head);
        } else {
            RelativeLayout liveplay = helper.getView(R.id.liveplay);
            ViewGroup.LayoutParams layoutParams = liveplay.getLayoutParams();
            layoutParams.height = 0;
            liveplay.setLayoutParams(layoutParams);

        }
        // Listeners are attached on every bind whichever parts exist, and each reads
        // recommentBean's live room or goods item only when tapped.
        helper.setOnClickListener(R.id.liveplay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lishen != null) {
                    lishen.itemOnclick(recommentBean.getLiveroom().getId());
                }
            }
        });
        helper.setOnClickListener(R.id.goods1_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lishen1 != null) {
                    lishen1.itemOnclick1(recommentBean.getCommodity().getId());
                }
            }
        });
        helper.setOnClickListener(R.id.goods2_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lishen2 != null) {
                    lishen2.itemOnclick2(recommentBean.getCommodity2().getId());
                }
            }
        });
        // Unlike the title listeners, the image listeners call their callback without a null
        // check, so setListenr and setListenr2 must be called before a goods image can be tapped.
        helper.setOnClickListener(R.id.good1_image, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("ss", "sss");
                image1ItemOnClick.imageOnclick1(recommentBean.getCommodity().getId(), recommentBean.getCommodity().getPicturePath());
            }
        });
        helper.setOnClickListener(R.id.good2_image, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                image2ItemOnClick.imageOnclick2(recommentBean.getCommodity2().getId(), recommentBean.getCommodity2().getPicturePath());
            }
        });

    }


    /**
     * Each callback receives the id of the tapped live room or goods item; the two image variants
     * also receive that item's picture path.
     */
    public interface ItemONClickLishenLive {
        void itemOnclick(String liveId);
    }

    public interface ItemONClickLishenMall1 {
        void itemOnclick1(String mallId);
    }

    public interface ItemONClickLishenMall2 {
        void itemOnclick2(String mallId);
    }

    public interface Image1ItemOnClick {
        void imageOnclick1(String mallId, String url);
    }

    public interface Image2ItemOnClick {
        void imageOnclick2(String mallId, String url);
    }
}
