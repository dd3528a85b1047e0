package com.example.shidiankeji.yuzhibo.fragment;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.base.BaseFragment;
import com.example.shidiankeji.yuzhibo.bean.PlayBean;
import com.example.shidiankeji.yuzhibo.bean.VideoBean;

import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragments extends BaseFragment {
    @BindView(R.id.vv_video)
    VideoView videoView;
    @BindView(R.id.plays)
    ImageView imagePlay;
    @BindView(R.id.image)
    ImageView image;

    /**
     * Filled by the sticky VideoBean event; register in initView delivers an already posted sticky
     * VideoBean at once.
     */
    String Url;
    String play;
    Bitmap bitmaps;

    @OnClick(R.id.plays)
    public void plays() {
        videoView.start();
        imagePlay.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
    }

    @OnClick(R.id.vv_video)
    public void pauseVideo() {
        videoView.pause();
        imagePlay.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered once the views are bound: a sticky pause posted before is delivered here, and
        // its handler needs the video view; the sticky URL arrives before it is used below.
        EventBus.getDefault().register(this);
        //设置播放视频的URI
        videoView.setVideoURI(Uri.parse(Url));
        //让VideoView获取焦点
        videoView.requestFocus();
        videoView.pause();

        // The frame is fetched off the main thread and shown once it arrives or fails; on failure
        // image gets whatever bitmaps held, null at first.
        final String url = Url;
        final ImageView view = image;
        new Thread(new Runnable() {
            @Override
            public void run() {
                getNetVideoBitmap(url);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(bitmaps);
                    }
                });
            }
        }).start();

    }

    /**
     * Sticky, so the last posted VideoBean is received even if it was posted before registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onVideo(VideoBean video) {
        Url = video.getUrl();
        Log.i("ss",Url);

    }

    /**
     * Only the value "pause" acts, and only while playing; any other value is just stored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPlay(PlayBean play) {
        this.play = play.getPlay();
        if (this.play != null && this.play.equals("pause") && videoView.isPlaying()) {
            videoView.pause();
            imagePlay.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
//获取第一帧图片
public  Bitmap getNetVideoBitmap(String videoUrl) {
    //使用它的接口来获取视频某一时刻的截图
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    // Only IllegalArgumentException is caught; release runs either way, so the retriever is always
    // freed.
    try {
        // The overload that takes a header map is the one that accepts a network URL.
        retriever.setDataSource(videoUrl, new HashMap<String, String>());
        bitmaps = retriever.getFrameAtTime();
    } catch (IllegalArgumentException e) {
        e.printStackTrace();
    }
    finally {
        try {
        retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    return bitmaps;

}

    @Override
    public int getContentViewId() {
        return R.layout.video_fragment;
    }

}
