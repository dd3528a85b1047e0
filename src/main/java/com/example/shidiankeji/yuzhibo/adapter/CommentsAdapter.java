/*
 * Adapter for comments_item rows that gives each row's nested comment_image RecyclerView a
 * three-column grid of image cells. The cells come from getImageList, which fills a shared list
 * with placeholder Bean objects for each bound row.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.baseAdapter.BaseRecycleViewAdapter;
import com.example.shidiankeji.yuzhibo.baseAdapter.ViewHolderHelper;
import com.example.shidiankeji.yuzhibo.bean.Bean;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends BaseRecycleViewAdapter<Bean> {

    RecyclerView CommentImageList;
    List<Bean> list=new ArrayList<>();
    private CommentsImageAdapter commentsImageAdapter;
    public CommentsAdapter(Context context, List data) {
        super(context,R.layout.comments_item, data);

    }
    @Override
    public void convert(ViewHolderHelper helper, Bean bean) {
        CommentImageList = (RecyclerView) helper.getView(R.id.comment_image);
        getImageList();
    }
    /**
     * Clears the shared list, builds a new CommentsImageAdapter over it, and fills the list with
     * six references to one Bean. With three columns, six cells lay out as two rows.
     */
    private void getImageList() {
        list.clear();
        commentsImageAdapter=new CommentsImageAdapter(mContext,list);
        Bean bean = new Bean();
        for (int i = 0; i <6 ; i++) {
            list.add(bean);
        }
        CommentImageList.setAdapter(commentsImageAdapter);
        CommentImageList.setLayoutManager(new GridLayoutManager(mContext,3));
    }
}
