/*
 * Lists live rooms from a paged endpoint in a pull-to-refresh list, shows an empty-state panel
 * when nothing is listed, and opens the player screen for a tapped room. initView installs the
 * load-more and refresh listeners and then starts a refresh at once. The refresh listener builds a
 * new adapter over the cleared liveList before each first-page request. getData appends each page
 * to that adapter, and statu tells its completion callback which loading indicator to close.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.bean.LiveBean;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.ui.act.LivePlayerActivity;
import com.example.shidiankeji.yuzhibo.adapter.LiveAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LivePlayFrgmen extends BaseFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.live_recycleview)
    RecyclerView liveRecycleview;
    private LiveAdapter liveAdapter;
    private List<LiveBean.ObjectBean> liveList = new ArrayList<>();
    /**
     * Holds the page last requested, starting at 1. Each load-more adds 1 before its request.
     */
    int pageNumber = 1;
    /**
     * Is 1 for a refresh and 2 for a load-more, set by the listeners before getData runs.
     */
    private int statu = 1;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_noData;

    /**
     * A tap on this view runs the same refresh path as a pull-down.
     */
    @OnClick(R.id.tv_refrech)
    public void refre() {
        refreshLayout.autoRefresh();

    }

    /**
     * A new fragment on each call: a new screen holds its own, and none outlives its screen.
     */
    public static LivePlayFrgmen getLivePlayFrgmen() {
        return new LivePlayFrgmen();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LoadMore();
        Refresh();
        // The listeners must be set first, because this refresh runs onRefresh, which creates
        // liveAdapter, and getData needs the adapter.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        Http.http()
                .post()
                .url("/api/info/live.json")
                .params("pageNumber", "" + pageNumber)
                .params("pageSize", "10")
                .request(new HttpCallback<LiveBean>() {
                    @Override
                    public void success(LiveBean bean) {
                        if (bean != null) {
                            if (bean.isSuccess()) {
                                // Pages are always appended here. A refresh starts from a new
                                // empty adapter instead of clearing this one.
                                liveAdapter.addAll(bean.getObject());
                                // The empty panel follows whether liveList holds any entry after
                                // the add.
                                if (liveList.size() < 1) {
                                    ll_noData.setVisibility(View.VISIBLE);
                                } else
                                    ll_noData.setVisibility(View.GONE);
                            } else {
                                toast("asa");
                            }
                        }
                    }

                    @Override
                    public void failure(String error) {
                        // The page asked for was not loaded: the next load-more asks for it again.
                        pageNumber--;
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void complete() {
                        if (statu == 1) {
                            refreshLayout.finishRefresh();
                        } else
                            refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.liveplay_fragment;
    }

    public void Refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                statu = 1;
                // A new adapter on the cleared list drops the old rooms, so page 1 is not shown
                // twice. The layout manager and the click listener are set again on each refresh.
                liveList.clear();
                liveAdapter = new LiveAdapter(mContext, liveList);
                liveRecycleview.setAdapter(liveAdapter);
                liveRecycleview.setLayoutManager(new LinearLayoutManager(mContext));
                liveAdapter.setLishen(new LiveAdapter.ItemONClickLishen() {
                    @Override
                    public void itemOnclick(int id) {
                        Bundle bundle = new Bundle();
                        // The room id goes to the player screen as text under live_room_id.
                        bundle.putString("live_room_id", "" + id);
                        startActivity(LivePlayerActivity.class, bundle);
                    }
                });
                getData();
            }
        });
    }

    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNumber++;
                statu = 2;
                getData();
            }
        });
    }
}
