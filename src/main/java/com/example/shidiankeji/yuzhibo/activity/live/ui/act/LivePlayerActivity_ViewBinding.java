/*
 * Wires the live-player screen's views into the fields of a LivePlayerActivity and routes their
 * clicks back to it. The two-argument constructor looks up each required view under a root view,
 * casts it to the field's type and stores it. Eight of the views also get a debouncing click
 * listener that forwards to the activity's single onClick, and the class keeps its own reference
 * to each of those. unbind reverses all of this exactly once: it nulls the activity's fields, then
 * detaches the listeners through the kept references.
 */
package com.example.shidiankeji.yuzhibo.activity.live.ui.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.widget.AnchorView;
import com.example.shidiankeji.yuzhibo.activity.live.widget.WelcomeView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LivePlayerActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs, then null; unbind uses a null value to detect a
     * second call.
     */
    private LivePlayerActivity target;

    /**
     * These eight fields keep the clickable views apart from the activity's fields, because unbind
     * nulls those fields before it detaches the listeners.
     */
    private View view2131296770;
    private View view2131296771;
    private View view2131296544;
    private View view2131296974;
    private View view2131297208;
    private View view2131297206;
    private View view2131297211;
    private View view2131297205;

    @UiThread
    public LivePlayerActivity_ViewBinding(LivePlayerActivity target) {
        // Uses the window's decor view as the lookup root, so every view in the activity's window
        // is reachable; the content view must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LivePlayerActivity_ViewBinding(final LivePlayerActivity target, View source) {
        // Each lookup follows the same pattern: find, cast to the field's type, store in target,
        // keep a reference, attach a listener.
        this.target = target;

        View view;
        // findRequiredView throws when the id is not under source; the description string is only
        // used to build that error message.
        view = Utils.findRequiredView(source, R.id.ll_live_player_like, "field 'likeLayout' and method 'onClick'");
        // castView checks the found view against the field's type and fails with the field name if
        // it does not match, such as a layout that uses a different widget for this id.
        target.likeLayout = Utils.castView(view, R.id.ll_live_player_like, "field 'likeLayout'", LinearLayout.class);
        // Keeping this reference is what lets unbind clear the listener after target.likeLayout
        // has been nulled.
        view2131296770 = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before doClick runs, so a
        // quick double tap does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same target.onClick with the clicked view, so that
                // method has to tell the buttons apart by the view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_live_player_share, "field 'shareLayout' and method 'onClick'");
        target.shareLayout = Utils.castView(view, R.id.ll_live_player_share, "field 'shareLayout'", LinearLayout.class);
        view2131296771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_live_player_cancel, "field 'cancelLayout' and method 'onClick'");
        target.cancelLayout = Utils.castView(view, R.id.fl_live_player_cancel, "field 'cancelLayout'", FrameLayout.class);
        view2131296544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_live_player_customer_service, "field 'customerServiceLayout' and method 'onClick'");
        target.customerServiceLayout = Utils.castView(view, R.id.rl_live_player_customer_service, "field 'customerServiceLayout'", RelativeLayout.class);
        view2131296974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_player_speak, "field 'speakTextView' and method 'onClick'");
        target.speakTextView = Utils.castView(view, R.id.tv_live_player_speak, "field 'speakTextView'", TextView.class);
        view2131297208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_player_follow, "field 'followTextView' and method 'onClick'");
        target.followTextView = Utils.castView(view, R.id.tv_live_player_follow, "field 'followTextView'", TextView.class);
        view2131297206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_player_welfare_get, "field 'welfareGetTextView' and method 'onClick'");
        target.welfareGetTextView = Utils.castView(view, R.id.tv_live_player_welfare_get, "field 'welfareGetTextView'", TextView.class);
        view2131297211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_player_buyer_comment, "field 'buyerCommentTextView' and method 'onClick'");
        target.buyerCommentTextView = Utils.castView(view, R.id.tv_live_player_buyer_comment, "field 'buyerCommentTextView'", TextView.class);
        view2131297205 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining views take no click handling, so a combined find-and-cast call is enough
        // and no extra reference is kept for them.
        target.chartRoomList = Utils.findRequiredViewAsType(source, R.id.rv_live_player_recycler_view, "field 'chartRoomList'", RecyclerView.class);
        target.welcomeView = Utils.findRequiredViewAsType(source, R.id.wv_live_player_welcome_view, "field 'welcomeView'", WelcomeView.class);
        // mPlayerView is a Tencent TXCloudVideoView, the surface where the live video is rendered.
        target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.tvv_video_view, "field 'mPlayerView'", TXCloudVideoView.class);
        target.likeIv = Utils.findRequiredViewAsType(source, R.id.iv_live_player_like, "field 'likeIv'", ImageView.class);
        target.likeCountTv = Utils.findRequiredViewAsType(source, R.id.tv_live_player_like_count, "field 'likeCountTv'", TextView.class);
        target.liveTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_live_player_title, "field 'liveTitleTextView'", TextView.class);
        target.watchCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_live_player_watch_count, "field 'watchCountTextView'", TextView.class);
        target.playAnchorView = Utils.findRequiredViewAsType(source, R.id.av_live_player_anchor_view, "field 'playAnchorView'", AnchorView.class);
        target.customerServiceIv = Utils.findRequiredViewAsType(source, R.id.civ_live_play_customer_service, "field 'customerServiceIv'", CircleImageView.class);
        target.activityIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_live_details_activity_introduction, "field 'activityIntroduction'", TextView.class);
        target.liveRoomDetails = Utils.findRequiredViewAsType(source, R.id.tv_live_details_introduction, "field 'liveRoomDetails'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePlayerActivity target = this.target;
        // A second unbind call fails here instead of reaching the listener calls below, whose
        // references would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so the binding gives up its hold on the
        // activity even if a later step throws.
        this.target = null;

        // After this block, any activity code that touches these fields gets a
        // NullPointerException, so view work must not run after unbind.
        target.likeLayout = null;
        target.shareLayout = null;
        target.cancelLayout = null;
        target.customerServiceLayout = null;
        target.speakTextView = null;
        target.followTextView = null;
        target.welfareGetTextView = null;
        target.buyerCommentTextView = null;
        target.chartRoomList = null;
        target.welcomeView = null;
        target.mPlayerView = null;
        target.likeIv = null;
        target.likeCountTv = null;
        target.liveTitleTextView = null;
        target.watchCountTextView = null;
        target.playAnchorView = null;
        target.customerServiceIv = null;
        target.activityIntroduction = null;
        target.liveRoomDetails = null;

        // Each listener captures target, so clearing the listeners stops the views from keeping
        // the activity reachable; the kept references are then nulled as well.
        view2131296770.setOnClickListener(null);
        view2131296770 = null;
        view2131296771.setOnClickListener(null);
        view2131296771 = null;
        view2131296544.setOnClickListener(null);
        view2131296544 = null;
        view2131296974.setOnClickListener(null);
        view2131296974 = null;
        view2131297208.setOnClickListener(null);
        view2131297208 = null;
        view2131297206.setOnClickListener(null);
        view2131297206 = null;
        view2131297211.setOnClickListener(null);
        view2131297211 = null;
        view2131297205.setOnClickListener(null);
        view2131297205 = null;
    }
}
