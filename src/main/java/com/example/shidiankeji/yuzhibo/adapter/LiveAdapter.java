/*
 * Binds one live-room row: avatar, name, address, viewer count, title and a looping start
 * animation. It splits the room's pictures between one cover view and a nested three-column grid.
 * The cover takes pictures of type "0", which are taken out of a per-bind copy, and the rest go to
 * a PlayPiclistAdapter that draws only type "1" entries itself. Taps on the player area report the
 * room id through the listener set with setLishen, and with no listener set they do nothing.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LiveBean;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

public class LiveAdapter extends BaseRecycleViewAdapter<LiveBean.ObjectBean> {
    /**
     * Reassigned on each convert, so it holds the animation of the row bound last, not one per
     * row.
     */
    private AnimationDrawable animationDrawable;
    RecyclerView picListRc;
    private PlayPiclistAdapter picListAdapter;
    private List<LiveBean.ObjectBean.PicListBean> picList;
    private ItemONClickLishen lishen;

    public void setLishen(ItemONClickLishen lishen) {
        this.lishen = lishen;
    }

    public LiveAdapter(Context context, List mdata) {
        super(context, R.layout.homelive_count, mdata);
    }

    @Override
    public void convert(ViewHolderHelper helper, final LiveBean.ObjectBean datas) {
        ImageView head = (ImageView) helper.getView(R.id.head);
        Glide.with(mContext).load(datas.getAvatar()).into(head);
        helper.setOnClickListener(R.id.ll_player, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (lishen != null) {
                    lishen.itemOnclick(datas.getId());
                }

            }
        });
        // A copy, so taking the cover out below leaves the bean's list whole for the next bind; a
        // room without pictures gets an empty one.
        picList = datas.getPicList() == null ? new ArrayList<LiveBean.ObjectBean.PicListBean>() : new ArrayList<>(datas.getPicList());
        String picCount = picList.size() + "";
        Log.i(picCount, picCount);
        // Pictures of type "0" go into the cover view and are taken out of the copy, so the grid
        // below gets only what is left.
        if (picList != null && !picList.isEmpty()) {
            for (int i = 0; i < picList.size(); i++) {
                // getType() must not be null here, or equals throws NullPointerException.
                if (picList.get(i).getType().equals("0")) {
                    ImageView adverPlay = (ImageView) helper.getView(R.id.adver_play);
                    Glide.with(mContext).load(picList.get(i).getPicture_path()).into(adverPlay);
                    picList.remove(i);
                }
            }
        }
        picListRc = (RecyclerView) helper.getView(R.id.rc_image);
        // A new grid adapter is made on each bind over this row's own copy, so no two rows share a
        // picture list.
        picListAdapter = new PlayPiclistAdapter(mContext, picList);
        picListRc.setLayoutManager(new GridLayoutManager(mContext, 3));
        picListRc.setAdapter(picListAdapter);
        helper.setText(R.id.the_store, datas.getName());
        helper.setText(R.id.tv_adress, datas.getAddress());
        // Viewer count with the suffix 人观看; for example, 12 gives "12人观看".
        helper.setText(R.id.view, datas.getView() + "人观看");
        helper.setText(R.id.dealers, datas.getTitle());
        View startBack = helper.getView(R.id.start_back);
        // The start_back background in the layout must be an AnimationDrawable, or this cast
        // throws ClassCastException; start() runs again on every bind.
        animationDrawable = (AnimationDrawable) startBack.getBackground();
        animationDrawable.start();

    }

    /**
     * Receives the room id when ll_player is tapped.
     */
    public interface ItemONClickLishen {
        public void itemOnclick(int id);
    }
}
