/*
 * Screen that shows a titled web page, started through toThisActivity with the title and URL
 * passed as intent extras. initView sets the toolbar title, then loads the page with the current
 * user's authentication token sent as a request header, then makes the toolbar's left control
 * close the screen. The WebView cancels loads that hit an SSL certificate error and, on API 21 and
 * later, blocks http content inside https pages.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.widget.Toolbar;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.RegisterBean;
import com.example.shidiankeji.yuzhibo.util.UserTools;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.wv_web_view)
    WebView wvWebView;
    @BindView(R.id.tl_toolbar)
    Toolbar tlToolbar;

    /**
     * Intent extra keys shared by toThisActivity and initView.
     */
    public static final String WEB_URL = "url";
    public static final String TITLE = "title";

    @Override
    public void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra(TITLE);
        String webUrl = getIntent().getStringExtra(WEB_URL);

        tlToolbar.setTitle(title);

        initWebView(webUrl);

        initListener();

    }

    private void initListener() {
        tlToolbar.setOnLeftClickListener(new Toolbar.OnLeftClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initWebView(String webUrl) {
        Map<String, String> extraHeaders = new HashMap<>();
        RegisterBean user = UserTools.getUser();
        // With no stored user, or a user without an object, an empty token is used, so the
        // authentication header is always put.
        String userToken = user != null && user.getObject() != null ? user.getObject().getAuthentication() : "";

        extraHeaders.put("authentication",userToken);
        wvWebView.loadUrl(webUrl, extraHeaders);
        wvWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Refuse pages with invalid certificates
                handler.cancel();
            }
        });
        wvWebView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = wvWebView.getSettings();

        //适配5.0不允许http和https混合使用情况
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Unlike WebActivity, https pages here may not load http sub-resources.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //开启js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存：
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setDisplayZoomControls(true);

    }

    /**
     * Static launcher that keeps the extra keys in one place; the given activity is the one that
     * starts the new screen.
     */
    public static void toThisActivity(Activity activity, String title, String webUrl) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(WEB_URL, webUrl);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_view;
    }
}
