package com.example.shidiankeji.yuzhibo.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.base.BaseFragment;

public class ImageFragment extends BaseFragment {
    @BindView(R.id.iv_image)
    ImageView image;

    /**
     * The URL goes in the new fragment's own arguments, so each fragment loads its own and keeps it
     * when recreated.
     */
    public static ImageFragment newInstance(String imageUrl) {

        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs after the views are bound, so image is set here.
        Glide.with(getContext()).load(getArguments().getString("imageUrl")).into(image);
    }

    @Override
    public int getContentViewId() {
        return  R.layout.fragment_image ;
    }
}
