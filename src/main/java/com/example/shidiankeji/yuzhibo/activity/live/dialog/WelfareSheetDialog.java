/*
 * A bottom sheet that shows the viewer's welfare for one live room: fan level progress, the room's
 * claimable coupons and three daily tasks. The constructor inflates the layout, then sets up the
 * lists and listeners, and only then starts two requests, so both adapters exist before the
 * callbacks fill them. The score reply drives both the level view and the daily task list, while
 * the coupon reply fills the coupon list. Tapping a coupon's state closes the sheet and posts a
 * claim, and a successful claim shows a banner at the top of the screen. An unsuccessful server
 * reply or a failed request appears as a toast.
 */
package com.example.shidiankeji.yuzhibo.activity.live.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.adapter.DailyTaskAdapter;
import com.example.shidiankeji.yuzhibo.activity.live.adapter.LiveRoomCouponAdapter;
import com.example.shidiankeji.yuzhibo.activity.live.bean.DailyTaskBean;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LiveRoomCouponListBean;
import com.example.shidiankeji.yuzhibo.activity.live.bean.UserLevelResult;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.http.Result;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.LevelExplanationActivity;
import com.example.shidiankeji.yuzhibo.activity.live.util.ToastUtil;
import com.example.shidiankeji.yuzhibo.activity.live.widget.FanLevelView;
import com.example.shidiankeji.yuzhibo.activity.live.widget.snackbar.CookieBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 福利
 */
public class WelfareSheetDialog extends BottomSheetDialog implements View.OnClickListener {

    private View rootView; // 整个布局
    private ImageView cancelBtn;    // 取消
    private TextView levelExplanationTextView;  // 等级说明
    private FanLevelView fanLevelView;   // 粉丝等级
    private RecyclerView couponList;
    private RecyclerView dailyTaskList;
    private LiveRoomCouponAdapter couponAdapter;
    private DailyTaskAdapter dailyTaskAdapter;

    /**
     * Reused each time the daily tasks are rebuilt; showDailyTask clears it first, so it never
     * holds more than three entries.
     */
    private List<DailyTaskBean> list = new ArrayList<>();
    /**
     * Sent as the id parameter of the coupon list request.
     */
    private String liveRoomId;
    /**
     * Kept to start the level explanation screen and to build the banner. showMessageDialog casts
     * it to Activity, so the dialog has to be created with an Activity context.
     */
    private Context context;

    public WelfareSheetDialog(@NonNull Context context, String liveRoomId) {
        super(context);
        this.context = context;
        this.liveRoomId = liveRoomId;
        // The order matters: initView finds the views that initRecyclerView uses, and initListener
        // needs the adapters that initRecyclerView creates.
        initView();
        // rv
        initRecyclerView();
        initListener();
        // Both requests start at construction, before show is called, so the lists may already be
        // filled when the sheet appears.
        getCouponListData();
        getUserScoreData();
    }

    private void initRecyclerView() {
        // 优惠券
        couponList.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty and is filled only by addAll in the coupon callback.
        couponAdapter = new LiveRoomCouponAdapter(context, R.layout.item_coupon_welfare);
        couponList.setAdapter(couponAdapter);

        // 每日任务
        dailyTaskList.setLayoutManager(new LinearLayoutManager(context));
        dailyTaskAdapter = new DailyTaskAdapter(context, R.layout.item_daily_task);
        dailyTaskList.setAdapter(dailyTaskAdapter);
    }

    private void initListener() {
        cancelBtn.setOnClickListener(this);
        levelExplanationTextView.setOnClickListener(this);

        // 优惠券
        couponAdapter.setOnStateListener(new LiveRoomCouponAdapter.OnStateListener() {
            @Override
            public void onStateClick(String id) {
                // The sheet closes before the claim request is sent. Its result is still handled
                // by the callback in pushGetCouponData after the sheet is gone.
                dismiss();
                pushGetCouponData(id);
            }
        });

        // 每日任务
        dailyTaskAdapter.setOnGotoClickListener(new DailyTaskAdapter.OnGotoClickListener() {
            @Override
            public void onGoto() {
                // Going to a task only closes the sheet.
                dismiss();
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void showMessageDialog() {
        // Shows a banner at the top of the host activity with a fixed "coupon received" title.
        new CookieBar.Builder((Activity) context)
                .setTitle("优惠券已领取")
                .setLayoutGravity(Gravity.TOP)
                .show();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_get_welfare, null);
        setContentView(rootView);
        cancelBtn = rootView.findViewById(R.id.iv_dialog_get_welfare_cancel);
        levelExplanationTextView = rootView.findViewById(R.id.tv_dialog_get_welfare_level_explanation);
        fanLevelView = rootView.findViewById(R.id.flv_dialog_get_welfare_fan_level_view);
        couponList = rootView.findViewById(R.id.rv_dialog_get_welfare_coupon_recycler_view);
        dailyTaskList = rootView.findViewById(R.id.rv_dialog_get_welfare_daily_task_recycler_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_get_welfare_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_get_welfare_level_explanation:
                // 等级说明
                context.startActivity(new Intent(context, LevelExplanationActivity.class));
                break;

        }
    }

    private void getUserScoreData() {
        HttpCallback httpCallback = new HttpCallback<UserLevelResult>() {

            @Override
            public void success(UserLevelResult levelResult) {
                if (levelResult != null) {
                    if (levelResult.isSuccess()) {
                        // Entries 0 to 3 of the score list become the four level thresholds, and
                        // entry 3 also sets the maximum. With thresholds 100, 300, 600 and 1000
                        // and a user score of 450, the view gets max 1000 and progress 450.
                        fanLevelView.setLevel1(levelResult.getObject().getScoreList().get(0).getScore());
                        fanLevelView.setLevel2(levelResult.getObject().getScoreList().get(1).getScore());
                        fanLevelView.setLevel3(levelResult.getObject().getScoreList().get(2).getScore());
                        fanLevelView.setLevel4(levelResult.getObject().getScoreList().get(3).getScore());
                        fanLevelView.setMax(levelResult.getObject().getScoreList().get(3).getScore());
                        fanLevelView.setLevelProgress(levelResult.getObject().getScore());
                        // The same reply object also carries the three daily task statuses.
                        showDailyTask(levelResult.getObject());
                    } else {
                        ToastUtil.toast(levelResult.getMessage());
                    }
                }
            }

            @Override
            public void failure(String error) {
                ToastUtil.toast(error);
            }
        };
        Http.http().post().url("api/appUser/score.json").request(httpCallback);
    }

    // 每日任务
    private void showDailyTask(UserLevelResult.ObjectBean dailyTask) {
        list.clear();
        // Each status maps to the third constructor argument: 0 when the status is 0, and 1 for
        // any other value. Tasks are added in a fixed order: share, like, then speak.
        int speak = dailyTask.getSayStatus();
        int share = dailyTask.getShareStatus();
        int praise = dailyTask.getUpStatus();

        // 分享
        if (share == 0) {
            list.add(new DailyTaskBean("每日分享一次直播间", 20, 0));
        } else {
            list.add(new DailyTaskBean("每日分享一次直播间", 20, 1));
        }

        // 点赞
        if (praise == 0) {
            list.add(new DailyTaskBean("给直播间点赞1次", 20, 0));
        } else {
            list.add(new DailyTaskBean("给直播间点赞1次", 20, 1));
        }

        // 发言
        if (speak == 0) {
            list.add(new DailyTaskBean("发言", 20, 0));
        } else {
            list.add(new DailyTaskBean("发言", 20, 1));
        }

        // The rebuilt list of three tasks is handed to the adapter in one call.
        dailyTaskAdapter.addAll(list);
    }

    private void getCouponListData() {
        HttpCallback httpCallback = new HttpCallback<LiveRoomCouponListBean>() {
            @Override
            public void success(LiveRoomCouponListBean liveRoomCouponListBean) {
                if (liveRoomCouponListBean != null) {
                    if (liveRoomCouponListBean.isSuccess()) {
                        // The coupons come straight from the reply object, with no filtering or
                        // sorting.
                        couponAdapter.addAll(liveRoomCouponListBean.getObject());
                    } else {
                        ToastUtil.toast(liveRoomCouponListBean.getMessage());
                    }
                }
            }

            @Override
            public void failure(String error) {
                ToastUtil.toast(error);
            }
        };
        // The coupon list is requested for the room this sheet was created with.
        Http.http().post().url("api/discount/userLiveDis.json").params("id", liveRoomId).request(httpCallback);
    }

    private void pushGetCouponData(String discountId) {
        HttpCallback httpCallback = new HttpCallback<Result>() {
            @Override
            public void success(Result result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // The sheet has usually been dismissed already in onStateClick; the banner
                        // is then shown on the activity behind it.
                        dismiss();
                        showMessageDialog();
                    } else {
                        ToastUtil.toast(result.getMessage());
                    }
                }
            }

            @Override
            public void failure(String error) {
                ToastUtil.toast(error);
            }
        };
        // The claim is identified only by the coupon id that the adapter passed to onStateClick.
        Http.http().post().url("api/discount/get.json").params("discountId", discountId).request(httpCallback);
    }

}
