/*
 * Shows a paged list of goods in a pull-to-refresh RecyclerView inside a panel sized to two thirds
 * of the screen, and opens a goods detail screen when a row is tapped. initView loads the first
 * page, sizes the panel and registers the refresh and load-more listeners. Both listeners adjust
 * the shared page counter and mode flag, then call getSelectGoodsData. Its callback appends the
 * results to goodsList and ends whichever gesture the flag names.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.SelectGoodsAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.VipGoodsBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SelectionOfMerchandiseActivity extends BaseActivity {


    @BindView(R.id.ll_background)
    RelativeLayout relativeLayout;
    @BindView(R.id.select_goods_rc)
    RecyclerView selectGoodsRc;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SelectGoodsAdapter selectGoodsAdapter;
    /**
     * Shared with the adapter built for page 1. Later pages are appended here and refresh clears
     * it, so the adapter sees those changes without being rebuilt.
     */
    private List<VipGoodsBean.ObjectBean> goodsList=new ArrayList<>();
    /**
     * Page to request next. Load-more raises it before the call, and a failed call lowers it back.
     */
    private int pageNubmer=1;
    private int pageSize =5 ;
    /**
     * Set to 1 while a pull-to-refresh is pending and to 2 for load-more. It starts at 0, so the
     * load made from initView is ended as a load-more.
     */
    private int statu;
    @OnClick(R.id.tool_back)
    public void back(){
        finish();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        getSelectGoodsData();
        setView();
        Refresh();
        LoadMore();

    }

    /**
     * Sets the panel height from the display height, dividing before multiplying: 1920 px gives
     * 1920/3*2 = 1280, and 1000 px gives 333*2 = 666 because the integer division truncates first.
     */
    public void setView(){
        WindowManager wm = this.getWindowManager();

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        Log.i("s",""+height);
        ViewGroup.LayoutParams params=relativeLayout.getLayoutParams();
        params.height=height/3*2;
        relativeLayout.setLayoutParams(params);
    }

    /**
     * Posts the current page number and size. The callback's complete step stops the spinner that
     * statu names, and success appends the returned goods to goodsList.
     */
    public void getSelectGoodsData() {
        Http.http().post().url("/api/commodity/vip.json")
                .params("pageNumber",pageNubmer+"")
                .params("pageSize",pageSize+"")
                .request(new HttpCallback<VipGoodsBean>() {
                    @Override
                    public void complete() {
                        if(statu ==1){
                            refreshLayout.finishRefresh();
                        }else{
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void success(VipGoodsBean vipGoodsBean) {
                        List<VipGoodsBean.ObjectBean> datas = new ArrayList<>();
                        datas = vipGoodsBean.getObject();
                        goodsList.addAll(datas);
                        // Page 1 gets a new adapter and layout manager over the list; later pages
                        // are only told to the adapter, so the rows and scroll stay.
                        if (pageNubmer == 1) {
                            selectGoodsAdapter = new SelectGoodsAdapter(mContext, goodsList);
                            selectGoodsRc.setAdapter(selectGoodsAdapter);
                            selectGoodsRc.setLayoutManager(new LinearLayoutManager(mContext));
                            selectGoodsAdapter.setLishen(new SelectGoodsAdapter.ItemONClickLishen() {
                                @Override
                                public void itemOnclick(int id) {
                                    // The detail screen receives the item id as a string under the
                                    // key "id".
                                    Bundle bundle = new Bundle();
                                    bundle.putString("id",id+"");
                                    startActivity(Goods_Details_Activity.class,bundle);


                                }
                            });
                        } else {
                            selectGoodsAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void failure(String message) {
                        // The page asked for was not loaded: the next load-more asks for it again.
                        pageNubmer--;
                        toast(message);
                    }
                });
    }


    public void Refresh(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 and clearing the list before the call makes the success
                // branch rebuild the adapter over only the fresh rows.
                pageNubmer = 1;
                statu = 1;
                goodsList.clear();
                getSelectGoodsData();

            }
        });
    }
    public void LoadMore(){
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so the call asks for the following page; success
                // then only notifies the existing adapter.
                pageNubmer++;
                Log.i("a",""+pageNubmer);
                statu = 2;
                getSelectGoodsData();

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_selection_of_merchandise;

    }
}
