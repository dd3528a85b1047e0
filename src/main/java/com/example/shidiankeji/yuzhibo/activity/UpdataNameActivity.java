/*
 * Changes the user's nickname. On the save tap, the field's text, even if empty, is posted as
 * nickName to the modify endpoint. On success, the server's message is shown and logged, and the
 * screen closes; on failure, nothing happens and the screen stays open.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.UpadataNameBean;

public class UpdataNameActivity extends BaseActivity {

    /**
     * Text from the last save tap.
     */
    String name;
    @BindView(R.id.updataname)
    EditText et_name;
    @OnClick(R.id.tool_back)
    public void back(){
        finish();
    }
    @OnClick(R.id.updata)
    public void upadat(){
        name=et_name.getText().toString();
        Http.http().post()
                .url("/api/appUser/modify.json")
                .params("nickName",name)
                .request(new HttpCallback<UpadataNameBean>() {
                    @Override
                    public void success(UpadataNameBean bean) {
                        toast(bean.getMessage());
                        // Logged under the tag "re".
                        Log.i("re", bean.getMessage());
                        finish();
                    }

                    @Override
                    public void failure(String message) {

                    }
                });

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_updata_name;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
