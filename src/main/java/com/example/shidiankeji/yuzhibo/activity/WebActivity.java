/*
 * Screen that shows one web page whose address comes from the webUrl extra of the launching
 * intent, with a back control that finishes it. initView reads the extra and hands it to
 * initWebView, which starts the load and then sets JavaScript, caching and zoom options on the
 * WebView.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;

public class WebActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView wvWebView;

    String url;
    @OnClick(R.id.tool_back)
    public void back() {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // url is only assigned when the intent carries extras.
        if (getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("webUrl");
        }

        initWebView(url);
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    private void initWebView(String url) {
        wvWebView.loadUrl(url);
        wvWebView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = wvWebView.getSettings();

        //适配5.0不允许http和https混合使用情况
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // On API 21 and later, https pages here may load http sub-resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //开启js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存：
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setDisplayZoomControls(true);

    }

}
