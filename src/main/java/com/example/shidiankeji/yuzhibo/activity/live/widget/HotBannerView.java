/*
 * Horizontally paged image banner. A RecyclerView with a PagerSnapHelper shows one item at a time,
 * and a row of dot images at the bottom centre marks the current page. Each snap target the helper
 * picks repaints the dots and is stored in currentPosition. setData hands items to the adapter and
 * rebuilds the dots to match its item count. start schedules a Timer task whose message MyHandler
 * handles on its own thread, scrolling the list by a separate position counter.
 */
package com.example.shidiankeji.yuzhibo.activity.live.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.adapter.HotBannerAdapter;
import com.example.shidiankeji.yuzhibo.activity.live.util.Dimens;
import com.example.shidiankeji.yuzhibo.bean.Info;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 热门图展示控件
 */
public class HotBannerView extends FrameLayout {
    private RecyclerView recyclerView;              // 列表视图
    private HotBannerAdapter hotBannerAdapter;      // 热门图适配器
    /**
     * One Timer shared by every call to start.
     */
    private Timer timer = new Timer();              // 计时器
    private MyHandler myHandler;                    // 自定义句柄
    private ImageView[] ivPointArray;               // 指示器数组
    /**
     * Updated only by the snap helper. start reads it to decide whether to send a scroll message.
     */
    private int currentPosition = 0;                // 当前位置
    private LinearLayout linearLayout;              // 指示器容器

    public HotBannerView(Context context) {
        this(context, null);
    }

    public HotBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();

        // Handler() binds to the constructing thread's Looper, normally the UI thread, so scroll
        // messages run there.
        myHandler = new MyHandler(this);
    }

    /**
     * 初始化点
     */
    private void initPoints() {
        // Dots match the adapter's full item count; dots from an earlier call are removed first.
        linearLayout.removeAllViews();
        // Example: 3 items give 3 dots, each 10 dp wide with 10 dp side padding, and only the
        // first is filled.
        ivPointArray = new ImageView[hotBannerAdapter.getItemCount()];
        for (int i = 0; i < hotBannerAdapter.getItemCount(); i++) {
            ImageView ivPoint = new ImageView(getContext());
            // 设置指示器图片
            ivPoint.setLayoutParams(new ViewGroup.LayoutParams(Dimens.dp2px(getContext(), 10), Dimens.dp2px(getContext(), 10)));
            int padding = Dimens.dp2px(getContext(), 10);
            ivPoint.setPadding(padding, 0, padding, 0);
            ivPointArray[i] = ivPoint;
            if (i == 0) {
                ivPoint.setBackgroundResource(R.mipmap.full_holo);
            } else {
                ivPoint.setBackgroundResource(R.mipmap.empty_holo);
            }
            // 添加指示器图片
            linearLayout.addView(ivPointArray[i]);
        }
    }

    private void initData() {
        // 设置适配器
        hotBannerAdapter = new HotBannerAdapter(getContext(), R.layout.item_hot_banner);
        recyclerView.setAdapter(hotBannerAdapter);
    }

    private void initView() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        addView(recyclerView);

        // 设置支持snap
        new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

                // Every dot is set to filled, then every dot other than the target is reset to
                // empty. For example, a target of 2 out of 4 dots leaves only dot 2 filled.
                for (int i = 0; i < ivPointArray.length; i++) {
                    ivPointArray[i].setBackgroundResource(R.mipmap.full_holo);
                    if (position != i) {
                        ivPointArray[i].setBackgroundResource(R.mipmap.empty_holo);
                    }
                }

                // 同步指示器
                currentPosition = position;
                return position;
            }

            @Override
            @Nullable
            public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                return super.findSnapView(layoutManager);
            }
        }.attachToRecyclerView(recyclerView);
        // A horizontal, non-reversed layout, so the snap helper pages left and right.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Dots are centred horizontally 14 dp above the bottom edge and drawn over the list
        // because they are added after it.
        layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        layoutParams.bottomMargin = Dimens.dp2px(getContext(), 14);
        // 定义指示器小点
        linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(layoutParams);
        addView(linearLayout);
    }

    /**
     * 设置数据
     */
    public void setData(List<Info> infoList) {
        // A null or empty list is ignored, leaving the adapter and the dots unchanged.
        if (infoList != null && infoList.size() > 0) {
            hotBannerAdapter.addAll(infoList);
            initPoints();
        }
    }

    /**
     * 开始
     *
     * @param millis 延时时间
     */
    public void start(long millis) {
        if (timer == null) {
            return;
        }
        // Timer.schedule with a delay runs the task once on the timer's background thread. The
        // view is not touched there; a message is sent and handled on the handler's Looper.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A what = 1 message is sent only while currentPosition is below the adapter's
                // item count.
                if (myHandler != null && (currentPosition < hotBannerAdapter.getItemCount())) {
                    Message message = myHandler.obtainMessage();
                    message.what = 1;
                    myHandler.sendMessage(message);
                }
            }
        }, millis);
    }

    public void stop() {

    }

    private static class MyHandler extends Handler {
        private int position = 0;
        /**
         * A weak reference, so a queued message does not keep the banner alive. The banner is read
         * from it on each message.
         */
        private WeakReference<HotBannerView> weakReference;

        public MyHandler(HotBannerView hotBannerView) {
            weakReference = new WeakReference<HotBannerView>(hotBannerView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HotBannerView banner = weakReference.get();
            switch (msg.what) {
                case 1:
                    // what = 1 steps forward and what = 2 steps back, counting from this handler's
                    // own field, which starts at 0. The first what = 1 scrolls to position 1.
                    // scrollToPosition jumps to the item without animation.
                    position++;
                    banner.recyclerView.scrollToPosition(position);
                    break;

                case 2:
                    position--;
                    banner.recyclerView.scrollToPosition(position);
                    break;

                default:
                    break;
            }
        }
    }
}
