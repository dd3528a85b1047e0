/*
 * Pages a list of image URLs or paths in a ViewPager, with one Glide-loaded ImageView page per
 * entry. instantiateItem inflates the page, adds it to the container and returns the page view
 * itself as the key. isViewFromObject matches that key by identity, and destroyItem removes the
 * same view. The list is read live, so its size at each getCount call decides the page count.
 */
package com.example.shidiankeji.yuzhibo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.shidiankeji.yuzhibo.R;

import java.util.List;

public class ViewPagerAdapterPlus extends PagerAdapter {
    private Context context;
    private List<String> imgList;

    public ViewPagerAdapterPlus(Context context, List<String> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    /**
     * 翻页切换的时候会执行，将imageview添加到view中
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(R.layout.view_pager_img);
        ImageView imageView = view.findViewById(R.id.img_iv);
        //当图片不能被填满ImageView时，通过该格式将Bitmap进行拉伸
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(context)
                .load(imgList.get(position))
                .into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private View getItemView(int layoutId) {
        // Inflating with no parent leaves the page detached until instantiateItem adds it to the
        // container.
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    /**
     * 返回 POSITION_NONE，使刷新数据时重建所有页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
