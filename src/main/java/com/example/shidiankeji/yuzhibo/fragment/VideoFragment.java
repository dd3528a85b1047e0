/*
 * Plays one video whose URL comes from the fragment's arguments, with a play icon laid over the
 * video. Tapping the icon starts playback and hides it; tapping the surrounding layout pauses a
 * playing video and shows the icon. onStart, onResume and setUserVisibleHint each check whether
 * the video is playing and set the icon to match. onStart and setUserVisibleHint also pause the
 * video. The controller created in initView is reused when the fragment becomes visible again.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.base.BaseFragment;
import com.example.shidiankeji.yuzhibo.util.FullView;

public class VideoFragment extends BaseFragment {
    @BindView(R.id.vv_video_view)
    FullView videoView;
    @BindView(R.id.ll_video)
    RelativeLayout ll_video;
    @BindView(R.id.video_play)
    ImageView iv_play;

    /**
     * Created in initView and attached to the video view there. It is kept hidden while the video
     * is not playing, and setUserVisibleHint attaches it again when the page becomes visible.
     */
    MediaController mc;

    public FullView getVideoView() {
        return videoView;
    }

    /**
     * The URL goes in the new fragment's own arguments, so each fragment plays its own and keeps it
     * when recreated.
     */
    public static VideoFragment nweInstance(String videoUr) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putString("videoUrl", videoUr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mc = new MediaController(getContext());
        // Expects the fragment to come from nweInstance, which stores the URL under the key
        // videoUrl.
        videoView.setVideoURI(Uri.parse(getArguments().getString("videoUrl")));

        // Setting the URI does not start playback, so on first setup the else branch normally
        // runs: the play icon shows and the controller is attached but hidden.
        if (videoView.isPlaying()) {
            videoView.setMediaController(mc);
            // 把焦点给视频控件
            videoView.requestFocus();
            iv_play.setVisibility(View.INVISIBLE);
        } else {
            iv_play.setVisibility(View.VISIBLE);
            mc.setVisibility(View.INVISIBLE);
            videoView.setMediaController(mc);
        }

        // Tapping the area only pauses; playback restarts only through the play icon, so the icon
        // is shown whenever a tap stops the video.
        ll_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    iv_play.setVisibility(View.VISIBLE);
                }

            }
        });

        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.start();
                iv_play.setVisibility(View.INVISIBLE);
            }
        });

    }

    private static final String TAG = "VideoFragment";

    @Override
    public void onStart() {
        // The icon is set from the playing state, then any running playback is paused, so the
        // fragment never resumes playing on its own when it starts.
        if (videoView.isPlaying()) {
            iv_play.setVisibility(View.INVISIBLE);
        } else {
            iv_play.setVisibility(View.VISIBLE);
        }
        videoView.pause();
        super.onStart();
    }

    @Override
    public void onResume() {
        if (videoView.isPlaying()) {
            iv_play.setVisibility(View.INVISIBLE);
        } else {
            iv_play.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (videoView != null) {
                videoView.pause();

                if (videoView.isPlaying()) {
                    videoView.setMediaController(mc);
                    videoView.requestFocus();
                    iv_play.setVisibility(View.INVISIBLE);
                } else {
                    iv_play.setVisibility(View.VISIBLE);
                    mc.setVisibility(View.INVISIBLE);
                    videoView.setMediaController(mc);
                }
            }
        } else {
            if (videoView != null) {
                videoView.pause();
                if (videoView.isPlaying()) {
                    videoView.setMediaController(new MediaController(getContext()));
                    videoView.requestFocus();
                    iv_play.setVisibility(View.INVISIBLE);
                } else {
                    iv_play.setVisibility(View.VISIBLE);
                }
            }

        }
        Log.d(TAG, "setUserVisibleHint: " + isVisibleToUser);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video;
    }
}
