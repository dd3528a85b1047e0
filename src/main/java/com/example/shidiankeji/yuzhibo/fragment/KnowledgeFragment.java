/*
 * Lists notice items from a paged endpoint in a pull-to-refresh list and opens each item's detail
 * page in a web screen. initView installs the adapter and the refresh and load-more listeners.
 * fetchData then triggers a refresh, so it depends on initView having run. Both listeners set
 * pageNumber and status before calling getData. The callbacks of getData read status to decide
 * whether the page replaces or extends the list, and which loading indicator to close.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.WebActivity;
import com.example.shidiankeji.yuzhibo.activity.live.bean.KnowLedageBean;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.ui.frag.LazyFragment;
import com.example.shidiankeji.yuzhibo.adapter.KonwledgeAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeFragment extends LazyFragment {

    @BindView(R.id.konwledahe_recycle)
    RecyclerView konwledageRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the page last requested. A refresh sets it to 1, and each load-more adds 1 before the
     * request.
     */
    private int pageNumber;
    List<KnowLedageBean.ObjectBean> konwledageList = new ArrayList<>();
    private KonwledgeAdapter konwledgeAdapter;
    /**
     * Is 1 for a refresh and 2 for a load-more. It is read when the response arrives, not when the
     * request is sent.
     */
    private int status;

    /**
     * A new fragment on each call: a new screen holds its own, and none outlives its screen.
     */
    public static KnowledgeFragment getKnowledgeFragment() {
        return new KnowledgeFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        konwledgeAdapter = new KonwledgeAdapter(mContext, new ArrayList<KnowLedageBean.ObjectBean>());
        konwledageRecycle.setAdapter(konwledgeAdapter);
        konwledageRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        Refresh();
        LoadMore();
        konwledgeAdapter.setLishen(new KonwledgeAdapter.ItemONClickLishen() {
            @Override
            public void itemOnclick(String id) {
                Bundle bundle = new Bundle();
                // Builds the detail address from the shared base address plus the item id as a
                // query parameter.
                bundle.putString("webUrl", BaseApi.BaseApis + "/api/notice/detail.jhtml?id=" + id);
                startActivity(WebActivity.class, bundle);
            }
        });
    }

    /**
     * Posts for page pageNumber with ten items per page. The callbacks below apply the result
     * according to status, and a null bean leaves the list as it was.
     */
    public void getData() {
        Http.http()
                .post()
                .url("/api/notice/jade.json")
                .params("pageNumber", "" + pageNumber)
                .params("pageSize", "10")
                .request(new HttpCallback<KnowLedageBean>() {
                    @Override
                    public void success(KnowLedageBean bean) {
                        if (bean != null) {
                            if (status == 1) {
                                // A refresh drops the old items first, so the new first page is
                                // not added on top of them.
                                konwledgeAdapter.clear();
                                konwledgeAdapter.addAll(bean.getObject());
                            } else {
                                // A load-more appends after the current last item; for example,
                                // after a refresh that gave 10 items, page 2 goes in from position
                                // 10.
                                konwledgeAdapter.addAllAt(konwledgeAdapter.getItemCount(), bean.getObject());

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
                        if (status == 1) {
                            refreshLayout.finishRefresh();
                        } else
                            refreshLayout.finishLoadMore();

                    }
                });


    }

    public void Refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                status = 1;
                pageNumber = 1;
                getData();
            }
        });
    }

    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNumber++;
                status = 2;
                getData();
            }
        });
    }

    @Override
    public void fetchData() {
        // Fires the refresh listener set in initView, which resets to page 1 and replaces the
        // list.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getContentViewId() {
        return R.layout.konwledge_fragment;
    }
}
