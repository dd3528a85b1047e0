/*
 * Shows a fixed list of ten comment rows in a RecyclerView without any server request.
 * getCommentList builds both the data and the adapter when the view is set up.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.adapter.CommentsAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.Bean;

import java.util.ArrayList;
import java.util.List;

public class CommentsActivity extends BaseActivity {

    @BindView(R.id.commen_rc)
    RecyclerView Commens_rec;

    private CommentsAdapter commentsAdapter;
    List<Bean> CommentList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        getCommentList();
    }

    private void getCommentList() {
        // Cleared first so that a repeated call still yields exactly ten entries.
        CommentList.clear();
        Bean bean = new Bean();
        for (int i = 0; i < 10; i++) {
            // The same Bean instance is added ten times, so every row shares one object.
            CommentList.add(bean);
        }

        commentsAdapter = new CommentsAdapter(mContext, CommentList);
        // The adapter receives CommentList itself, so later changes to that list affect what it
        // shows.
        Commens_rec.setAdapter(commentsAdapter);
        Commens_rec.setLayoutManager(new LinearLayoutManager(mContext));

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_comments;
    }
}
