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
     * Static, so every instance loads the URL given to the most recent newInstance call.
     */
    private static String imageUrl;

    public static ImageFragment newInstance(String param2) {

        ImageFragment fragment = new ImageFragment();
        ImageFragment.imageUrl=param2;
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs after the views are bound, so image is set here.
        Glide.with(getContext()).load(imageUrl).into(image);
    }

    @Override
    public int getContentViewId() {
        return  R.layout.fragment_image ;
    }
}
