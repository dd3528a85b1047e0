/*
 * Shows a vertical list of ten placeholder items and relabels an item's text view when it is
 * tapped. getData rebuilds the list and the adapter. initView must call getData before registering
 * itself as the click handler, because the adapter exists only after that call.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.adapter.ShelvesAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.Bean;

import java.util.ArrayList;
import java.util.List;

public class ShelvesActivity extends BaseActivity implements ShelvesAdapter.ItemONClickLishen {
    @BindView(R.id.rc_shelves)
    RecyclerView Rc_Shelves;
    ShelvesAdapter shelvesAdapter;
    List<Bean> ShelvesList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        getData();
        shelvesAdapter.setLishen(this);

    }

    public void getData() {

        // Clearing first keeps repeated calls at ten entries rather than appending more.
        ShelvesList.clear();
        // One Bean instance is added ten times, so every row shares the same object.
        Bean bean = new Bean();
        for (int i = 0; i < 10; i++) {
            ShelvesList.add(bean);
        }
        shelvesAdapter = new ShelvesAdapter(mContext, ShelvesList);
        Rc_Shelves.setAdapter(shelvesAdapter);
        // Each call creates a new adapter and a new layout manager, replacing the previous ones.
        Rc_Shelves.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void itemOnclick(TextView view) {

        // Relabels the tapped view with the shelf-listing text.
        view.setText("上架");

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_shelves;
    }
}
