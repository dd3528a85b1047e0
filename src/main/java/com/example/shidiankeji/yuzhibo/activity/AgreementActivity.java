/*
 * Shows an agreement article in a WebView and reports back to the caller. The read button finishes
 * with RESULT_OK and a "checked" extra set to true. Back finishes without setting any result.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.base.BaseApi;

public class AgreementActivity extends BaseActivity {

    @BindView(R.id.agreement)
    WebView textView;
    private boolean agreed;

    @OnClick(R.id.tool_back)
    public void back() {
        finish();
    }
    @OnClick(R.id.read)
    public void onReading() {
        resultFinish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        textView.loadUrl(BaseApi.BaseApis+"api/view/article/4.jhtml");
        textView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(BaseApi.BaseApis+"api/view/article/4.jhtml");
                return true;
            }
        });
    }



    /**
     * The caller reads the boolean under the key "checked" from the result intent.
     */
    private void resultFinish(){
        Bundle bundle = new Bundle() ;
        bundle.putBoolean("checked" , true) ;
        Intent intent = new Intent() ;
        intent.putExtras(bundle) ;
        setResult(RESULT_OK , intent) ;
        finish();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_agreement;
    }
}
