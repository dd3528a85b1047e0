/*
 * Hosts three tabbed child fragments in a ViewPager, and a full-screen search popup. The popup
 * loads a list of categories; picking one, or the selected one at first, loads its children into a
 * three-column grid. Searching by text opens GoodsActivity with "desc", and tapping a child
 * category opens it with "id"; both dismiss the popup first. Each time the popup opens, it
 * replaces the view and window held in fields, and the category callbacks read those fields when
 * the response arrives.
 */
package com.example.shidiankeji.yuzhibo.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.GoodsActivity;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.ChildGoodsAdapter;
import com.example.shidiankeji.yuzhibo.adapter.GoodsTitleAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseFragment;
import com.example.shidiankeji.yuzhibo.bean.PartnerGoods;
import com.example.shidiankeji.yuzhibo.util.UserTools;

import java.util.List;

public class HomeFragment extends BaseFragment {
    TextView textViewDissmiss;
    FragmentManager manager;
    @BindView(R.id.id_page_vp)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    /**
     * Index i of mTabTitles labels the fragment at index i of mFragmentArrays; both have three
     * slots, matching the tabs that init() fills.
     */
    private String[] mTabTitles = new String[3];
    private Fragment[] mFragmentArrays = new Fragment[3];
    private GoodsTitleAdapter goodsTitleAdapter;
    private ChildGoodsAdapter childGoodsAdapter;
    private RecyclerView rcChildGoods,RcTitle;
    private ImageView imaSerch;
    private EditText etSerch;
    private View SearchPou;
    List<PartnerGoods.ObjectBean> listTitle;
    private List<PartnerGoods.ObjectBean> listChildGoods;
    PopupWindow popWindow;
    Bundle bundle;

    @OnClick(R.id.seach_img)
    public void showSearch() {
        showSearchWindow();
    }

    private void showSearchWindow() {
        // The first child of the activity's content view, used only as the anchor whose window
        // token showAtLocation needs.
        View parentView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);
        SearchPou = View.inflate(mContext, R.layout.serch_popuwindow, null);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenhigh = getResources().getDisplayMetrics().heightPixels;
        // Sized to the screen's pixel width and height, so the popup covers the whole display.
        popWindow = new PopupWindow(SearchPou, screenWidth, screenhigh);
        // Focusable so the search field can take keyboard input; outside-touchable so touches
        // beyond the popup are delivered to it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // Requested before the views below are looked up; its callback finds its list views in
        // SearchPou when the response arrives.
        getPartnerGoods();
        imaSerch = SearchPou.findViewById(R.id.serch);
        etSerch = SearchPou.findViewById(R.id.serch_desc);
        imaSerch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Empty text is passed on as an empty "desc" as well.
                 String desc = etSerch.getText().toString();
                 bundle=new Bundle();
                 bundle.putString("desc",desc);
                 popWindow.dismiss();
                 startActivity(GoodsActivity.class,bundle);
            }
        });
        textViewDissmiss = SearchPou.findViewById(R.id.dissmiss);
        textViewDissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // A translucent black ARGB backdrop behind the popup's content.
        ColorDrawable colorDrawable = new ColorDrawable(0x70000000);
        popWindow.setBackgroundDrawable(colorDrawable);
        popWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * A new fragment on each call: a new screen holds its own, and none outlives its screen.
     */
    public static HomeFragment getHomeFragment() {
        return new HomeFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_home_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
       // On recreation, pops the whole child back stack: a null name with POP_BACK_STACK_INCLUSIVE
       // removes every entry.
       if (savedInstanceState!=null){
           getChildFragmentManager().popBackStackImmediate(null,FragmentManager.POP_BACK_STACK_INCLUSIVE);
       }
        // Logs the stored user's authentication value under the tag "s".
        Log.i("s", UserTools.getUser().getObject().getAuthentication());
        init();
    }
    private void init() {
        mTabTitles[0] = "推荐";
        mTabTitles[1] = "源头直播";
        mTabTitles[2] = "翡翠知识";

        // Built once each time the view is created; the pager adapter hands out these instances.
        mFragmentArrays[0] = RecommendedFragment.getRecommendedFragment();
        mFragmentArrays[1] = LivePlayFrgmen.getLivePlayFrgmen();
        mFragmentArrays[2] = KnowledgeFragment.getKnowledgeFragment();



        // Uses the child fragment manager because the pages are nested inside this fragment.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // TabLayout takes each tab's text from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    final class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when the manager holds no fragment for
            // that position yet, so each instance here is used once per position.
            return mFragmentArrays[position];
        }
        @Override
        public int getCount() {
            return mFragmentArrays.length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTabTitles[position];
        }
    }

    public void getPartnerGoods() {
        Http.http().post().url("/api/commodity/category.json")
                .request(new HttpCallback<PartnerGoods>() {
                    @Override
                    public void success(PartnerGoods goods) {
                        if (goods != null) {
                            listTitle = goods.getObject();

                            // SearchPou is read when the response arrives, so the list fills the
                            // most recently opened popup.
                            RcTitle =SearchPou.findViewById(R.id.rc_title);
                            RcTitle.setLayoutManager(new LinearLayoutManager(mContext));
                            goodsTitleAdapter = new GoodsTitleAdapter(mContext, listTitle);
                            RcTitle.setAdapter(goodsTitleAdapter);
                            goodsTitleAdapter.setOnItemClickListener(new GoodsTitleAdapter.OnItemClickListener(){

                                @Override
                                public void onItemClick(String patId) {
                                    getChildGoods(patId);
                                }
                            });
                            // Loads the children of the adapter's selected category right away,
                            // without a tap.
                            String patId = goodsTitleAdapter.getSelectedId();
                            getChildGoods(patId);

                        }
                    }

                    // Failures are ignored, and the popup keeps its lists empty.
                    @Override
                    public void failure(String error) {
                    }
                });
    }

    public void getChildGoods(final String patId) {
        Http.http().post().url("/api/commodity/category.json")
                .params("parentId", patId)
                .request(new HttpCallback<PartnerGoods>() {
                    @Override
                    public void success(PartnerGoods goods) {
                        if (goods != null) {
                            // The parent id is used as both the log tag and the message.
                            Log.i(patId,patId);
                            listChildGoods = goods.getObject();
                            rcChildGoods =  SearchPou.findViewById(R.id.rc_desc);
                            // Three columns of child categories; each response replaces the
                            // adapter.
                            rcChildGoods.setLayoutManager(new GridLayoutManager(mContext,3));
                            childGoodsAdapter =new ChildGoodsAdapter(mContext,R.layout.child_goods_item,listChildGoods);
                            rcChildGoods.setAdapter(childGoodsAdapter);
                            childGoodsAdapter.setLishen(new ChildGoodsAdapter.ItemONClickLishen() {
                                @Override
                                public void itemOnclick(int id) {
                                    popWindow.dismiss();
                                    bundle=new Bundle();
                                    // The child category's int id is stored as text under "id", a
                                    // key the search button does not set.
                                    bundle.putString("id",""+id);
                                    startActivity(GoodsActivity.class,bundle);
                                }
                            });
                        }
                    }
                    @Override
                    public void failure(String error) {
                    }
                });
    }


}
