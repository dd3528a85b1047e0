/*
 * Lists the user's bank cards from the server in a pull-to-refresh RecyclerView and deletes a card
 * after the user confirms in a dialog. getBankCard drives everything: it runs from initView, from
 * each pull-down and from every onResume. On each answer it rebuilds the adapter and reattaches
 * the delete listener. A delete posts the card id, and only a successful reply removes the row at
 * the tapped position.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.LoadingDialog;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.BankCardListAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.AddCardBean;
import com.example.shidiankeji.yuzhibo.bean.BankCardResult;
import com.example.shidiankeji.yuzhibo.dialog.OkDialog;
import com.example.shidiankeji.yuzhibo.util.PlusItemSlideCallback;
import com.example.shidiankeji.yuzhibo.util.WItemTouchHelperPlus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class BankCradListActivty extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rc_bankcard)
    RecyclerView rcBankCard;
    /**
     * Replaced on every list response; a delete callback acts on whichever adapter is current when
     * it fires.
     */
    private BankCardListAdapter bankCardListAdapter;
    /**
     * The card list from the latest response, handed to the adapter exactly as returned.
     */
    List<BankCardResult.ObjectBean> list;
    /**
     * Holds the confirm dialog from the latest delete tap; both delete callbacks dismiss the
     * dialog held in this field.
     */
    OkDialog okDialog;
    LoadingDialog loadingDialog;
    /**
     * Created on the first successful response and then kept, so later responses reuse it on the
     * same RecyclerView.
     */
    WItemTouchHelperPlus wItemTouchHelperPlus;


    @OnClick(R.id.add)
    public void startAddBank(){
        // AddBankCardActivity is started without asking for a result; when it finishes, onResume
        // reloads the list so the new card appears.
        startActivity(AddBankCardActivity.class);
    }
    @OnClick(R.id.tool_back)
    public void back(){
        finish();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Loads once here; Refresh then installs the pull-down listener that repeats the load.
        getBankCard();
        Refresh();
    }

    public void getBankCard(){
        Http.http().post().url("/api/bank/list.json").request(new HttpCallback<BankCardResult>() {
            @Override
            public void success(BankCardResult data) {
                // Whatever getObject returns is passed to the adapter without a check.
                list = data.getObject();
                // Each response builds a new adapter, so the shown list is replaced wholesale, never
                // merged. The touch helper is attached once and serves every adapter.
                bankCardListAdapter = new BankCardListAdapter(mContext);
                bankCardListAdapter.setList(list);
                rcBankCard.setLayoutManager(new LinearLayoutManager(mContext));
                rcBankCard.setAdapter(bankCardListAdapter);

                //添加滑动删除

                if (wItemTouchHelperPlus == null) {
                PlusItemSlideCallback plusItemSlideCallback = new PlusItemSlideCallback();
                wItemTouchHelperPlus = new WItemTouchHelperPlus(plusItemSlideCallback);
                wItemTouchHelperPlus.attachToRecyclerView(rcBankCard);
                }
                bankCardListAdapter.setDelectedItemListener(new BankCardListAdapter.DeletedItemListener() {
                    @Override
                    public void deleted(int position, int id) {
                        // The dialog's ok runs the delete and sends the id as a decimal string, so
                        // card 12 posts id="12".
                        okDialog = new OkDialog(BankCradListActivty.this,"确定删除银行卡"){
                            @Override
                            public void ok() {
                                //删除相关数据
                                Http.http().post().url("/api/bank/del.json").params("id",""+id).request(new HttpCallback<AddCardBean>() {
                                    @Override
                                    public void success(AddCardBean data) {
                                        toast(data.getMessage());
                                        okDialog.dismiss();
                                        // Removes by the position captured at tap time, so this
                                        // assumes the list was not reloaded between the tap and
                                        // this reply.
                                        bankCardListAdapter.removeDataByPosition(position);
                                        if(loadingDialog!=null){
                                            loadingDialog.dismiss();

                                        }


                                    }

                                    @Override
                                    public void failure(String message) {
                                        toast(message);
                                        okDialog.dismiss();
                                    }
                                });






                                // The row is removed once the server answers; if the request
                                // fails, the row stays and the error is shown.


                            }
                        };
                        okDialog.show();
                    }
                });



            }

            @Override
            public void complete() {
                // Ends the pull-down spinner, including one the user started, once the list
                // request completes.
                refreshLayout.finishRefresh();
                super.complete();
            }

            @Override
            public void failure(String message) {

            }
        });

    }
    public void Refresh(){
        // A pull-down only repeats getBankCard; the response replaces the adapter rather than
        // adding to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getBankCard();

            }
        });

    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so a card added elsewhere shows up. On first start
        // this is a second request after the one from initView.
        getBankCard();
        super.onResume();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_bank_crad_list_activty;
    }
}
