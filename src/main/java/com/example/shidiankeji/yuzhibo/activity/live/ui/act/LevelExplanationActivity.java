/*
 * Explains fan levels: it shows the user's score against four level thresholds and three daily
 * tasks with their done state. initView starts the score request, builds the task list adapter and
 * wires the toolbar back button. On a successful reply, the callback fills the level view and the
 * note from the score list. It then passes the reply to showDailyTask, which turns three status
 * flags into task rows. The toolbar's left button and a task's go-to action both close the screen.
 */
package com.example.shidiankeji.yuzhibo.activity.live.ui.act;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.adapter.DailyTaskAdapter;
import com.example.shidiankeji.yuzhibo.activity.live.bean.DailyTaskBean;
import com.example.shidiankeji.yuzhibo.activity.live.bean.UserLevelResult;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.widget.FanLevelView;
import com.example.shidiankeji.yuzhibo.activity.live.widget.Toolbar;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LevelExplanationActivity extends BaseActivity {


    @BindView(R.id.rv_dialog_level_explanation_daily_task_recycler_view)
    RecyclerView dailyTaskList;
    @BindView(R.id.flv_fan_view)
    FanLevelView fanLevelView;
    @BindView(R.id.tv_level_note)
    TextView tvLevelNote;
    @BindView(R.id.tl_level_explanation_toolbar)
    Toolbar toolbar;

    private LevelExplanationActivity self = this;
    private DailyTaskAdapter dailyTaskAdapter;
    /**
     * Reused buffer of task rows, cleared before each rebuild and then handed to the adapter.
     */
    private List<DailyTaskBean> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        getUserScoreData();
        initRecyclerView();
        initListener();


    }

    private void initRecyclerView() {

        dailyTaskList.setLayoutManager(new LinearLayoutManager(self));
        dailyTaskAdapter = new DailyTaskAdapter(self, R.layout.item_daily_task);
        dailyTaskList.setAdapter(dailyTaskAdapter);
        // A task's go-to action closes this screen and returns to the previous one.
        dailyTaskAdapter.setOnGotoClickListener(new DailyTaskAdapter.OnGotoClickListener() {
            @Override
            public void onGoto() {
                finish();
            }
        });

    }

    private void initListener() {
        toolbar.setOnLeftClickListener(new Toolbar.OnLeftClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_level_explanation;
    }


    private void getUserScoreData() {
        Http.http()
                .post()
                .url("api/appUser/score.json")
                .request(new HttpCallback<UserLevelResult>() {
                    @Override
                    public void success(UserLevelResult result) {
                        if (null != result) {
                            if (result.isSuccess()) {
                                // The score list is read by position and needs at least four
                                // entries; the fourth threshold is both the one quoted in the note
                                // and the progress maximum.
                                tvLevelNote.setText(String.format(getResources().getString(R.string.level_explanation_upgrade), result.getObject().getScoreList().get(3).getScore() + ""));

                                // Entries 0 to 3 set the four level marks, and the user's own
                                // score is then shown as progress against them.
                                fanLevelView.setLevel1(result.getObject().getScoreList().get(0).getScore());
                                fanLevelView.setLevel2(result.getObject().getScoreList().get(1).getScore());
                                fanLevelView.setLevel3(result.getObject().getScoreList().get(2).getScore());
                                fanLevelView.setLevel4(result.getObject().getScoreList().get(3).getScore());
                                fanLevelView.setMax(result.getObject().getScoreList().get(3).getScore());
                                fanLevelView.setLevelProgress(result.getObject().getScore());
                                showDailyTask(result.getObject());

                            } else {
                                toast(result.getMessage());
                            }
                        }
                    }

                    @Override
                    public void failure(String error) {
                        toast(error);
                    }
                });
    }

    private void showDailyTask(UserLevelResult.ObjectBean bean) {
        list.clear();
        // Each flag is 0 for not done, and any other value marks the task done; e.g. a shareStatus
        // of 2 still yields 1.
        int sayFlag = bean.getSayStatus();
        int shareFlag = bean.getShareStatus();
        int upFlag = bean.getUpStatus();

        // Rows are added in the fixed order share, like, speak, each worth 20.
        if (shareFlag == 0) {
            list.add(new DailyTaskBean("每日分享一次直播间", 20, 0));
        } else {
            list.add(new DailyTaskBean("每日分享一次直播间", 20, 1));
        }
        if (upFlag == 0) {
            list.add(new DailyTaskBean("给直播间点赞1次", 20, 0));
        } else {
            list.add(new DailyTaskBean("给直播间点赞1次", 20, 1));
        }
        if (sayFlag == 0) {
            list.add(new DailyTaskBean("发言", 20, 0));
        } else {
            list.add(new DailyTaskBean("发言", 20, 1));
        }
        dailyTaskAdapter.addAll(list);
    }
}
