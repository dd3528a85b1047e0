/*
 * Shows the user's address list: it posts to the address list endpoint, puts the returned items
 * into a RecAdapter on the RecyclerView, and lets rows be swiped, deleted or opened for editing.
 * The same load runs at start and on every pull of the SmartRefreshLayout, and each success
 * rebuilds the adapter and sets its listeners again. A delete removes the row locally first,
 * stores the id in ids, and then posts that id to the delete endpoint. The add button opens
 * AddAdressActivity.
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

public class GoosStartActivity extends BaseActivity {
    @BindView(R.id.hava_goods_recycleview)
    RecyclerView rc_Hava_Goods;
    private RecAdapter recAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Items from the latest successful load; may be null when the response has no object.
     */
    List<AdressBean.ObjectBean>list;
    /**
     * Id of the address being deleted; deleted() writes it just before deleteAdress reads it.
     */
    int ids ;
    /** The list's swipe helper, attached once. */
    private WItemTouchHelperPlus helper;
    @Override
    public int getContentViewId() {
        return R.layout.activity_hava_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
        // The first load is requested directly above; the listener set next reloads on each pull.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                initView();
            }
        });
    }

    private void initView() {
        Http.http().post()
                .url("/api/address/list.json")
                .request(new HttpCallback<AdressBean>() {
                    @Override
                    public void success(AdressBean adressBean) {
                        list = adressBean.getObject();
                        // Guarded because get(0) would throw on a null or empty list.
                        if (list != null && !list.isEmpty()) {
                            Log.i("as",list.get(0).getAddress());

                            Log.i("as",list.get(0).getAddress());
                        }
                        // Every successful load builds a new adapter; the touch helper is
                        // attached to the RecyclerView by the first load only.
                        rc_Hava_Goods.setLayoutManager(new LinearLayoutManager(mContext));
                        recAdapter = new RecAdapter(mContext);
                       recAdapter.setList(list);
                       rc_Hava_Goods.setAdapter(recAdapter);

                        if (helper == null) {
                            PlusItemSlideCallback callback = new PlusItemSlideCallback();
                            helper = new WItemTouchHelperPlus(callback);
                            helper.attachToRecyclerView(rc_Hava_Goods);
                        }

                        // Listeners are set on each new adapter, because the adapter from the
                        // previous load is replaced by setAdapter.
                        recAdapter.setDelectedItemListener(new RecAdapter.DeletedItemListener() {
                            @Override
                            public void deleted(int position, int id) {
                                // The row disappears before the server answers; if the delete
                                // fails only a toast shows, and the next load brings the row back.
                                recAdapter.removeDataByPosition(position);
                                ids = id;
                                deleteAdress();
                            }
                        });
                        recAdapter.UpadatAdress(new RecAdapter.EditAdressListner() {
                            @Override
                            public void upadata(int id) {
                                Bundle bundle = new Bundle();
                                // The id travels as a string, with status "1" sent alongside it to
                                // UpadatAdressActivity.
                                bundle.putString("id",id+"");
                                bundle.putString("status","1");
                                startActivity(UpadatAdressActivity.class,bundle);
                            }
                        });
                    }

                    @Override
                    public void complete() {
                        // Closes the refresh header opened by autoRefresh or a pull.
                        smartRefreshLayout.finishRefresh();
                        super.complete();
                    }

                    @Override
                    public void failure(String msg) {
                        toast(msg);
                    }
                });

    }
    /**
     * Deletes by the id held in ids, sent as a string parameter; success does not reload the list.
     */
    public void  deleteAdress(){
        Http.http().post()
                .url("/api/address/del.json")
                .params("id",ids+"")
        .request(new HttpCallback<DeleteBean>() {
            @Override
            public void success(DeleteBean deleteBean) {


            }

            @Override
            public void complete() {
                // Also ends any refresh still shown when the delete finishes.
                smartRefreshLayout.finishRefresh();
                super.complete();
            }

            @Override
            public void failure(String msg) {
                toast(msg);
            }
        });


    }

    private void initData() {

    }
    @OnClick(R.id.add)
    public void startAdd(){
        startActivity(AddAdressActivity.class);
    }
}
