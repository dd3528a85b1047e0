/*
 * Shows a two-column, paged goods grid filtered by a category keyword, a category id, an optional
 * price range and a sort direction. A refresh, a keyword search or a category pick builds a new
 * list and MallAdapter and loads page 1 through getData, while load-more fetches the next page
 * into the current adapter. The fields desc, idDesc, pageNumber, desecOrAsc and statu carry the
 * filter and paging state between these paths and the shared HTTP callback. A full-screen popup
 * offers a keyword box and a two-level category picker, both filled from the same category
 * endpoint, with the child list fetched for whichever parent is selected.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.ChildGoodsAdapter;
import com.example.shidiankeji.yuzhibo.adapter.GoodsTitleAdapter;
import com.example.shidiankeji.yuzhibo.adapter.MallAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.MallBean;
import com.example.shidiankeji.yuzhibo.bean.PartnerGoods;
import com.example.shidiankeji.yuzhibo.fragment.MallFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsActivity extends BaseActivity {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mall_recycle)
    RecyclerView mallRecycleview;
    @BindView(R.id.input_end)
    EditText inputEnd;
    @BindView(R.id.input_start)
    EditText inputStart;
    @BindView(R.id.no_data)
    LinearLayout llNodata;
    /**
     * Page requested by getData. Refresh, search and category picks set it to 1 and load-more
     * increments it, so after a refresh and two load-mores the third request asks for page 3.
     */
    int pageNumber;
    private MallAdapter mallAdapter;
    /**
     * List handed to each new MallAdapter. It is replaced, not cleared, whenever the grid starts
     * over, and its size decides whether the no-data view shows after a response.
     */
    List<MallBean.ObjectBean> mllList = new ArrayList<MallBean.ObjectBean>();
    @BindView(R.id.image_SX)
    ImageView imageSx;
    @BindView(R.id.show_price)
    LinearLayout llShowPrice;
    /**
     * Holds 1 while a pull-to-refresh load runs and 2 for load-more; getData's complete callback
     * reads it to end the matching indicator. Search and category picks leave it unchanged.
     */
    int statu;
    /**
     * Category keyword sent as "category"; an empty string means no keyword filter. It and idDesc
     * are never null when sent, because initView swaps null extras for empty strings.
     */
    String desc="";
    /**
     * Category id sent as "categoryId". A keyword search clears it and a child-category pick
     * clears desc, so after either of those paths only one of the two is set.
     */
    String idDesc="";
    @BindView(R.id.all_check)
    TextView tvAll;
    @BindView(R.id.only_check)
    TextView tvOnly;
    private RecyclerView rcChildGoods;
    private ImageView imaSerch;
    private EditText etSerch;
    private GoodsTitleAdapter goodsTitleAdapter;
    private RecyclerView RcTitle;
    private ChildGoodsAdapter childGoodsAdapter;
    private List<PartnerGoods.ObjectBean> listChildGoods;
    List<PartnerGoods.ObjectBean> listTitle;
    PopupWindow popWindow;
    TextView textViewDissmiss;
    private View SearchPou;
    private static MallFragment mallFragment;


    /**
     * Clears the price inputs, keyword and category id while keeping the sort direction, then
     * hides the price panel and reloads page 1. getColor(int) on Context needs API 23, hence the
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.all_check)
    public void allRefresh(){
        inputStart.setText("");
        inputEnd.setText("");
        desc="";
        idDesc="";

        tvOnly.setTextColor(getColor(R.color.black));
        tvAll.setTextColor(getColor(R.color.basegreen));
        llShowPrice.setVisibility(View.GONE);
        // autoRefresh runs the listener set in Refresh, which starts a new list and adapter and
        // fetches page 1.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.llserch)
    public void showDiaLog(){
        showSearchWindow();
    }
    /**
     * Sort direction sent as "direction". It starts at ASC, so the first tap on the sort control
     * switches it to DESC.
     */
    private String desecOrAsc="ASC";
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.desc_asc)
    public void direction(){
        // Toggles between the two values and swaps the indicator image to match: ASC becomes DESC
        // with xia, and any other value becomes ASC with shang.
        if (desecOrAsc.equals("ASC")){
            desecOrAsc="DESC";
            Drawable drawable = this.getDrawable(R.drawable.xia);
            imageSx.setBackgroundDrawable(drawable);
        }else {
            Drawable drawable = this.getDrawable(R.drawable.shang);
            imageSx.setBackgroundDrawable(drawable);
            desecOrAsc="ASC";
        }
        // Choosing a sort also reveals the price-range panel and highlights tvOnly instead of
        // tvAll.
        llShowPrice.setVisibility(View.VISIBLE);
        tvOnly.setTextColor(getColor(R.color.basegreen));
        tvAll.setTextColor(getColor(R.color.black));

        refreshLayout.autoRefresh();

    }

    /**
     * Clears the same filters as allRefresh but leaves the price panel's visibility and the sort
     * direction as they are.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.no_data)
    public void noNataRefresh(){
        desc="";
        idDesc="";
        inputStart.setText("");
        inputEnd.setText("");
        refreshLayout.autoRefresh();
        tvOnly.setTextColor(getColor(R.color.black));
        tvAll.setTextColor(getColor(R.color.basegreen));

    }

    /**
     * Reloads with whatever is in the price inputs now. getData reads them at request time, so
     * nothing else has to be stored.
     */
    @OnClick(R.id.price_serch)
    public void serchRefrech(){
        refreshLayout.autoRefresh();

    }





    /**
     * Row taps of the goods grid's current adapter; each new adapter gets them.
     */
    private void setItemListeners() {
        //点击进入商品详情
        mallAdapter.setLishen(new MallAdapter.ItemONClickLishen() {
            @Override
            public void itemOnclick(int id) {
                Bundle bundle=new Bundle();
                bundle.putString("id",id+"");
                startActivity(Goods_Details_Activity.class,bundle);
            }
        });

        mallAdapter.setLishen1(new MallAdapter.ItemONClickLishen1() {
            @Override
            public void itemOnclick(int id,String image) {
                Bundle bundle = new Bundle();
                bundle.putString("id",""+id);
                bundle.putString("image",image);
                startActivity(GoodsXQActivity.class,bundle);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The opening screen may pass a category id and a keyword as "id" and "desc". A missing
        // key yields null, which is replaced by an empty string so the request parameters stay
        // non-null.
        if (getIntent().getExtras()!=null){
          idDesc = getIntent().getExtras().getString("id");
            desc = getIntent().getExtras().getString("desc");
            if (idDesc==null){
               idDesc="";
            }
            if (desc==null){
                desc="";
            }
        }

        refreshLayout.autoRefresh();
        Refresh();
        LoadMore();
    }
    @OnClick(R.id.tool_back)
    public void onReturn(){
        finish();
    }

    /**
     * Posts the current filters and page to the list endpoint with a page size of 20. The returned
     * rows are appended to whichever MallAdapter is current when the response arrives.
     */
    private void getData() {
        Log.i("sa",desc+idDesc);
        Http.http().post().url("/api/commodity/list.json")
                .params("pageNumber",""+pageNumber)
                .params("pageSize","20")
                .params("category",desc)
                .params("categoryId",idDesc)
                .params("start",inputStart.getText().toString()+"")
                .params("end",inputEnd.getText().toString()+"")
                .params("direction",desecOrAsc)
                .request(new HttpCallback<MallBean>() {
                    @Override
                    public void success(final MallBean appBean) {
                        // A null body adds nothing, and the no-data view then keeps its previous
                        // visibility.
                        if (appBean!=null) {
                            List<MallBean.ObjectBean> object = appBean.getObject();
                            mallAdapter.addAll(object);
                            // Visibility follows mllList, the list passed to the current adapter's
                            // constructor, checked after addAll has run.
                            if (mllList.size()>0){
                                llNodata.setVisibility(View.GONE);
                            }else {

                                llNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void failure(String message) {

                    }

                    @Override
                    public void complete() {
                        // Ends the indicator that matches statu: finishRefresh for 1 and
                        // finishLoadMore for any other value.
                        if (statu == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }



    //刷新
    public void Refresh() {
        // Each pull or autoRefresh starts over with page 1, refresh mode, a fresh list and a fresh
        // adapter on a two-column grid. Item listeners are attached again because they belong to
        // the old adapter, and then the request is sent.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 1;
                statu = 1;
                mllList = new ArrayList<MallBean.ObjectBean>();
                //RCV
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                mallAdapter = new MallAdapter(mContext, mllList);
                mallRecycleview.setAdapter(mallAdapter);
                mallRecycleview.setLayoutManager(gridLayoutManager);

                setItemListeners();

                getData();
            }
        });

    }
    //加载
    public void LoadMore() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances from the last page requested and fetches into the current adapter
                // without resetting the list.
                pageNumber++;
                statu = 2;
                getData();
            }

        });
    }

    /**
     * Builds a new screen-sized popup each time it is opened and starts loading categories into
     * it. The search and dismiss controls live in the inflated layout.
     */
    private void showSearchWindow() {
        View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        SearchPou = View.inflate(mContext, R.layout.serch_popuwindow, null);
        //获取屏幕的宽和高
        int width = this.getResources().getDisplayMetrics().widthPixels;
        int height = this.getResources().getDisplayMetrics().heightPixels;

        //设置mPopupWindow弹窗体的宽高
        popWindow = new PopupWindow(SearchPou, width, height);
        // The popup is focusable so the keyword EditText inside it can take input.
        popWindow.setFocusable(true);
        // The category callbacks fill RecyclerViews inside SearchPou, so SearchPou must already be
        // inflated when this call is made.
        getPartnerGoods();

        imaSerch = (ImageView) SearchPou.findViewById(R.id.serch);
        etSerch = (EditText) SearchPou.findViewById(R.id.serch_desc);
        imaSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A keyword search replaces the category filter but keeps the price range and
                // direction, then loads page 1 into a fresh list and adapter.
                desc= etSerch.getText().toString().trim();
                idDesc="";
                pageNumber = 1;
                popWindow.dismiss();
                mllList = new ArrayList<MallBean.ObjectBean>();
                //RCV
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                mallAdapter = new MallAdapter(mContext, mllList);
                mallRecycleview.setAdapter(mallAdapter);
                mallRecycleview.setLayoutManager(gridLayoutManager);
                setItemListeners();
                mallAdapter.notifyDataSetChanged();
                getData();
            }
        });
        textViewDissmiss = (TextView) SearchPou.findViewById(R.id.dissmiss);
        textViewDissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        //依附点 相对于整个父控件的 所以这里依附于根视图
        ColorDrawable dw = new ColorDrawable(0x70000000);
        popWindow.setBackgroundDrawable(dw);
        // The popup is anchored to the activity's root content view, bottom-centred with no
        // offset.
        popWindow.showAtLocation(content, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //获取一级分类
    public void getPartnerGoods(){
        // Without parentId the category endpoint's results fill the title list. The child grid is
        // then loaded for the adapter's selected id, so the popup opens with one parent's children
        // already shown.
        Http.http().post().url("/api/commodity/category.json")
                .request(new HttpCallback<PartnerGoods>() {
                    @Override
                    public void success(PartnerGoods appBean) {
                        if (appBean != null) {
                            listTitle = appBean.getObject();
                             //rc_Title
                            RcTitle=(RecyclerView)SearchPou.findViewById(R.id.rc_title);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                            RcTitle.setLayoutManager(layoutManager);
                            goodsTitleAdapter = new GoodsTitleAdapter(mContext,listTitle);

                            RcTitle.setAdapter(goodsTitleAdapter);
                            goodsTitleAdapter.setOnItemClickListener(new GoodsTitleAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(String id) {
                                    // Tapping a parent reloads the child grid for that id.
                                    getChildGoods(id);
                                }
                            });

                            String selectedId = goodsTitleAdapter.getSelectedId();
                            getChildGoods(selectedId);
                        }
                    }
                    @Override
                    public void failure(String message) {

                    }
                });
}
    //获取二级title
    public  void getChildGoods(String id){
        // The same endpoint with parentId returns the entries for that parent. They are shown in a
        // three-column grid that replaces the previous child adapter.
        Http.http().post().url("/api/commodity/category.json")
                .params("parentId",id)
                .request(new HttpCallback<PartnerGoods>() {
                    @Override
                    public void success(PartnerGoods appBean) {
                        if (appBean != null) {
                            listChildGoods = appBean.getObject();
                            rcChildGoods=(RecyclerView)SearchPou.findViewById(R.id.rc_desc);
                            GridLayoutManager layoutManager = new GridLayoutManager(mContext,3);
                            rcChildGoods.setLayoutManager(layoutManager);//线性或网格布局
                            childGoodsAdapter = new ChildGoodsAdapter(mContext,R.layout.child_goods_item,listChildGoods);
                            rcChildGoods.setAdapter(childGoodsAdapter);
                            childGoodsAdapter.setLishen(new ChildGoodsAdapter.ItemONClickLishen() {
                                @Override
                                public void itemOnclick(int id) {
                                     // Picking a child category replaces the keyword filter and
                                     // reloads page 1 into a fresh list and adapter.
                                     idDesc=id+"";
                                     desc="";
                                     pageNumber = 1;
                                     popWindow.dismiss();
                                    mllList = new ArrayList<MallBean.ObjectBean>();
                                    //RCV
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                                    mallAdapter = new MallAdapter(mContext, mllList);
                                    mallRecycleview.setAdapter(mallAdapter);
                                    mallRecycleview.setLayoutManager(gridLayoutManager);

                                    setItemListeners();
                                    mallAdapter.notifyDataSetChanged();
                                    getData();
                                }
                            });

                        }
                    }
                    @Override
                    public void failure(String message) {

                    }
                });
        }


}
