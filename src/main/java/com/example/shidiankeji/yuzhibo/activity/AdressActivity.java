/*
 * Shows the user's saved addresses from /api/address/list.json in a pull-to-refresh list. The list
 * is loaded at start, on each pull and on every onResume, so returning from the add or edit screen
 * reloads it. Each load builds a new RecAdapter and sets its listeners. Swiping to delete removes
 * the row on screen, stores its id in ids and posts it to /api/address/del.json. Tapping edit
 * opens UpadatAdressActivity with the id and status "1".
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.RecAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.AdressBean;
import com.example.shidiankeji.yuzhibo.bean.DeleteBean;
import com.example.shidiankeji.yuzhibo.util.PlusItemSlideCallback;
import com.example.shidiankeji.yuzhibo.util.WItemTouchHelperPlus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AdressActivity extends BaseActivity {

    @BindView(R.id.hava_goods_recycleview)
    RecyclerView rc_Hava_Goods;

    private RecAdapter recAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    List<AdressBean.ObjectBean> list;
    /**
     * Id of the row just deleted. It is set right before deleteAdress reads it.
     */
    int ids;
    /** The list's swipe helper, attached once. */
    private WItemTouchHelperPlus wItemTouchHelperPlus;

    @OnClick(R.id.tv_add)
    public void startAdd() {
        startActivity(AddAdressActivity.class);
    }


    @OnClick(R.id.tool_back)
    public void back() {
        this.finish();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
        // The load is also started directly through initView(), so it does not depend on the
        // refresh callback. Later pulls reload through the listener.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initView();
            }
        });
    }

    /**
     * Every reply builds a new adapter and sets all row listeners again; the swipe helper is
     * attached by the first reply only.
     */
    private void initView() {
        Http.http().post().url("/api/address/list.json")
                .request(new HttpCallback<AdressBean>() {
                    @Override
                    public void success(AdressBean bean) {
                        list = bean.getObject();
                        // Logging reads the first entry only when the list has one, so an empty or
                        // missing list does not throw here.
                        if (list != null && !list.isEmpty()) {
                            Log.i("as",list.get(0).getAddress());
                            Log.i("as",list.get(0).getAddress());
                        }
                        rc_Hava_Goods.setLayoutManager(new LinearLayoutManager(mContext));
                        recAdapter = new RecAdapter(mContext);
                        recAdapter.setList(list);
                        rc_Hava_Goods.setAdapter(recAdapter);
                        // The swipe helper is attached on the first reply only. Later replies
                        // replace the adapter but keep the same helper on the same RecyclerView.
                        if (wItemTouchHelperPlus == null) {
                            PlusItemSlideCallback callback = new PlusItemSlideCallback();
                            wItemTouchHelperPlus = new WItemTouchHelperPlus(callback);
                            wItemTouchHelperPlus.attachToRecyclerView(rc_Hava_Goods);
                        }
                        recAdapter.setDelectedItemListener(new RecAdapter.DeletedItemListener() {
                            @Override
                            public void deleted(int position, int id) {
                                // The row leaves the screen before the server is asked. If the
                                // delete fails, only a toast appears, and the row stays gone until
                                // the next reload.
                                recAdapter.removeDataByPosition(position);
                                ids=id;
                                deleteAdress();
                            }
                        });
                        recAdapter.UpadatAdress(new RecAdapter.EditAdressListner() {
                            @Override
                            public void upadata(int id) {
                                Bundle bundle = new Bundle();
                                // Both extras are passed as strings, so the id is turned into text
                                // here.
                                bundle.putString("id",id+"");
                                bundle.putString("status","1");
                                startActivity(UpadatAdressActivity.class,bundle);
                            }
                        });
                        recAdapter.CheckAdress(new RecAdapter.CheckAdressListner() {
                            @Override
                            public void check(int id, String province, String city, String area, String fullName) {

                            }
                        });

                    }

                    @Override
                    public void complete() {
                        // Ends the refresh animation that autoRefresh or a pull started.
                        smartRefreshLayout.finishRefresh();
                        super.complete();
                    }

                    @Override
                    public void failure(String s) {
                        toast(s);
                    }
                });
    }


    private void initData() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hava_goods;
    }

    public void deleteAdress(){
        Http.http().post().url("/api/address/del.json")
                .params("id",ids+"")
                .request(new HttpCallback<DeleteBean>() {
                    @Override
                    public void failure(String s) {
                        toast(s);
                    }

                    @Override
                    public void success(DeleteBean bean) {

                    }

                    @Override
                    public void complete() {
                        // Also ends any refresh animation still running when a delete finishes.
                        smartRefreshLayout.finishRefresh();
                        super.complete();
                    }
                });

    }

    @Override
    protected void onResume() {
        // Runs each time the screen comes back to the front, so entries added or edited in the
        // screens it opened appear.
        initView();
        super.onResume();
    }
}
