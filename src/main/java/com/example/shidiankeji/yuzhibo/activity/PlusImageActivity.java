/*
 * Pages through the picture paths passed in the intent, one full-screen ImageView each, under a
 * "current/total" label, and deletes the shown picture after a confirm dialog. initView reads the
 * list and start page, hands that same list to the adapter and wires the two buttons.
 * deletePicture edits the list in place and notifies the adapter, which then rebuilds every page.
 * Every exit, including system back and deleting the last picture, goes through back(), so the
 * caller always gets the current list.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;

import java.util.ArrayList;

/**
 * Full-size viewer for the pictures picked in the comment grid. Pictures can be deleted here;
 * leaving always hands the remaining list back under "img_list" with result code 11.
 */
public class PlusImageActivity extends BaseActivity {

    /**
     * Result code GoCommentsActivity waits for (request code 10).
     */
    public static final int RESULT_IMAGE_LIST = 11;

    private ViewPager viewPager;
    private TextView positionText;
    /**
     * One list is shared by the adapter, the label and the result, so a delete shows up in all
     * three; a missing "img_list" extra leaves it null, and the first size call throws.
     */
    private ArrayList<String> imgList;
    private ImagePagerAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_plus_image;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgList = getIntent().getStringArrayListExtra("img_list");
        int position = getIntent().getIntExtra("position", 0);
        viewPager = findViewById(R.id.vp_plus_image);
        positionText = findViewById(R.id.tv_plus_image_position);
        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition();
            }
        });
        // The label is set directly just after this, so it does not depend on a page-change
        // callback firing for the start page.
        viewPager.setCurrentItem(position);
        showPosition();
        findViewById(R.id.tv_plus_image_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        findViewById(R.id.tv_plus_image_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePicture();
            }
        });
    }

    private void deletePicture() {
        new CancelOrOkDialog(this, "要删除这张图片吗?") {
            @Override
            public void ok() {
                super.ok();
                // Removes by the current index so the list and the pages stay aligned; e.g. on
                // page 3 of 5, index 2 goes and 4 pictures remain.
                imgList.remove(viewPager.getCurrentItem());
                // Because getItemPosition returns POSITION_NONE, this discards all pages and
                // rebuilds them from the shortened list.
                adapter.notifyDataSetChanged();
                dismiss();
                // Nothing left to show: go back with the empty list.
                if (imgList.isEmpty()) {
                    back();
                } else {
                    showPosition();
                }
            }
        }.show();
    }

    /**
     * Shows "current/total", e.g. "2/5".
     */
    private void showPosition() {
        positionText.setText((viewPager.getCurrentItem() + 1) + "/" + imgList.size());
    }

    private void back() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("img_list", imgList);
        setResult(RESULT_IMAGE_LIST, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish, so system back also returns the list with code 11.
        back();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Loading is tied to this activity's lifecycle through Glide.with.
            Glide.with(PlusImageActivity.this).load(imgList.get(position)).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Rebuilds every page after a delete so no removed picture stays on screen.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
