/*
 * Lists the entries returned by the invitation endpoint, loaded once when the screen opens.
 * initView builds the adapter over an empty list and attaches it with a vertical layout manager.
 * It then calls getData, whose callback either feeds the response into the adapter or shows the
 * error message as a toast.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.MyRecommentedAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.MyCommetedBean;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendedActivity extends BaseActivity {
    @BindView(R.id.recommend_rc)
    RecyclerView recyclerViewRecomment;
    private MyRecommentedAdapter myRecommentedAdapter;
    /**
     * Starts empty so the adapter can be created before any data arrives.
     */
    private List<MyCommetedBean.ObjectBean> list = new ArrayList<>();

    @OnClick(R.id.tool_back)
    public void finshs() {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter must exist before getData runs, because the success callback adds to it.
        myRecommentedAdapter = new MyRecommentedAdapter(mContext, list);
        recyclerViewRecomment.setAdapter(myRecommentedAdapter);
        recyclerViewRecomment.setLayoutManager(new LinearLayoutManager(mContext));
        getData();
    }

    private void getData() {
        Http.http().post().url("/api/appUser/invitation.json")
                .request(new HttpCallback<MyCommetedBean>() {
                    @Override
                    public void success(MyCommetedBean data) {
                        // A null response is ignored and nothing changes. Otherwise the field is
                        // replaced by the response's object list, which is then appended to the
                        // adapter.
                        if (data != null) {
                            list = data.getObject();
                            myRecommentedAdapter.addAll(list);
                        }
                    }

                    @Override
                    public void failure(String msg) {
                        // Shows the failure message briefly and leaves the list unchanged.
                        Toast.makeText(MyRecommendedActivity.this.mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void complete() {

                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_recommended;
    }
}
