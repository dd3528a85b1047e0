/*
 * Shows one image full screen in a zoomable PhotoView. The launcher passes the URL as an intent
 * extra, and initView reads it back and loads it with GlideUtil.
 */
package com.example.shidiankeji.yuzhibo.activity.live.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.util.GlideUtil;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.luck.picture.lib.photoview.PhotoView;

public class PhotoViewActivity extends BaseActivity {
    private static final String PHOTO_VIEW_URL = "photo_view_url";

    @BindView(R.id.pv_photo_view)
    PhotoView pvPhotoView;

    @Override
    public int getContentViewId() {
        // The window feature and the full-screen flag have to be requested before the content view
        // is set, which is why they are placed in the method that supplies the layout id.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_photo_view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra(PHOTO_VIEW_URL);
        GlideUtil.load(this, url, pvPhotoView);
    }

    /**
     * Starting the screen through this method stores the URL under the same key that initView
     * reads.
     */
    public static void toThisActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putExtra(PHOTO_VIEW_URL, url);
        activity.startActivity(intent);
    }
}
