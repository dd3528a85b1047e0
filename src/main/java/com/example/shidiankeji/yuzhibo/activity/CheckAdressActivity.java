/*
 * Shows the saved delivery addresses in a pull-to-refresh list; a row can be deleted, opened for
 * editing, or picked and sent back to the caller. The private initView() fetches the list and, on
 * each reply, builds a new adapter with delete, edit and pick listeners. It runs from
 * initView(Bundle), from each pull-down and from every onResume. Deleting removes the row at once
 * and then passes the id to deleteAdress through the shared ids field. Picking finishes with
 * result code 3 and the address fields as extras.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.content.Intent;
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

public class CheckAdressActivity extends BaseActivity {
    @BindView(R.id.hava_goods_recycleview)
    RecyclerView rc_Hava_Goods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private RecAdapter recAdapter;
    /**
     * The latest list from the server; each reply replaces it rather than merging into it.
     */
    List<AdressBean.ObjectBean> list;
    /** The list's swipe helper, attached once. */
    private WItemTouchHelperPlus wItemTouchHelperPlus;

    @OnClick(R.id.tool_back)
    public void back() {
        finish();
    }
    @OnClick(R.id.add)
    public void startAdd(){
        // The add screen is started without waiting for a result; onResume reloads the list when
        // the user comes back.
        startActivity(AddAdressActivity.class);
    }




    @Override
    protected void initView(Bundle savedInstanceState) {
        // Loads directly; autoRefresh starts the refresh animation, the listener below repeats the
        // load on each pull-down, and complete ends the animation.
        initView();
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initView();
            }
        });



    }
    private void initView(){
        Http.http().post().url("/api/address/list.json").request(new HttpCallback<AdressBean>() {
            @Override
            public void success(AdressBean data) {
                list = data.getObject();
                // Guards the log lines against a null or empty list, since get(0) would throw on
                // those.
                if (list != null && !list.isEmpty()) {
                    Log.i("as", list.get(0).getAddress());
                    Log.i("as", list.get(0).getAddress());
                }
                // Because each reply builds a new adapter, listeners from older replies no longer
                // reach the shown list.
                rc_Hava_Goods.setLayoutManager(new LinearLayoutManager(mContext));
                recAdapter = new RecAdapter(mContext);
                recAdapter.setList(list);
                rc_Hava_Goods.setAdapter(recAdapter);
                //添加滑动删除

                if (wItemTouchHelperPlus == null) {
                    PlusItemSlideCallback plusItemSlideCallback = new PlusItemSlideCallback();
                    wItemTouchHelperPlus = new WItemTouchHelperPlus(plusItemSlideCallback);
                    wItemTouchHelperPlus.attachToRecyclerView(rc_Hava_Goods);
                }
                recAdapter.setDelectedItemListener(new RecAdapter.DeletedItemListener() {
                    @Override
                    public void deleted(int position,int id) {
                        recAdapter.removeDataByPosition(position);
                        ids = id;
                        deleteAdress();
                    }
                });
                //修改地址
                recAdapter.UpadatAdress(new RecAdapter.EditAdressListner() {
                    @Override
                    public void upadata(int id) {
                    // The edit screen receives the id as a string and status "1" in the bundle.
                    Bundle bundle = new Bundle();
                        bundle.putString("id",""+id);
                        bundle.putString("status","1");
                        startActivity(UpadatAdressActivity.class,bundle);

                    }
                });
                //选中返回
                recAdapter.CheckAdress(new RecAdapter.CheckAdressListner() {
                    @Override
                    public void check(int id, String name, String addressDetail,String phone,String region) {
                        // The caller gets the id as a string, plus name and phone. adress is
                        // region and detail joined with no separator, so "North District " plus "5
                        // Main St" gives "North District 5 Main St".
                        Intent intent = new Intent();
                        intent.putExtra("id",""+id);
                        intent.putExtra("name",name);
                        intent.putExtra("adress",region+addressDetail);
                        intent.putExtra("phone",phone);
                        // The result code is 3 rather than RESULT_OK, so the caller must check for
                        // 3.
                        setResult(3,intent);
                        finish();
                    }
                });

            }

            @Override
            public void complete() {
                smartRefreshLayout.finishRefresh();
                super.complete();
            }

            @Override
            public void failure(String message) {
                toast(message);
            }
        });

    }


    /**
     * Set by the delete listener just before deleteAdress reads it; holds the id of the last
     * deleted address.
     */
    int ids ;
    public void  deleteAdress(){

        // Success needs no action because the row was already removed; failure only shows the
        // server's message.
        Http.http().post().url("/api/address/del.json").params("id",""+ids).request(new HttpCallback<DeleteBean>() {
            @Override
            public void success(DeleteBean data) {



            }

            @Override
            public void complete() {
                // Also ends any pull-down animation still running when the delete request
                // completes.
                smartRefreshLayout.finishRefresh();
                super.complete();
            }

            @Override
            public void failure(String message) {
                toast(message);
            }
        });


    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so changes made in the add or edit screens appear.
        // On first start this is a second load after initView(Bundle).
        initView();
        super.onResume();
    }

    private void initData() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hava_goods;
    }
}
