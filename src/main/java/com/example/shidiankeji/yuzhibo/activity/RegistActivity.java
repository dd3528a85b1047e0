/*
 * Registers a new account with a phone number, an SMS code and an invitation code, then signs the
 * user into the IM service. Tapping send_code checks the phone, starts the countdown and asks the
 * server for an SMS. Tapping register validates every input and the agreement checkbox, posts the
 * registration, stores the returned user through UserTools, fetches IM credentials and logs in
 * with them. LoginActivity is finished and HomeActivity opened only after the IM login succeeds,
 * and failures in the IM steps clear the stored user again. The agreement screen can set the
 * checkbox through onActivityResult.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.dialog.LoadingDialog;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.activity.live.util.ActManager;
import com.example.shidiankeji.yuzhibo.activity.live.util.IMUtil;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.base.BaseApi;
import com.example.shidiankeji.yuzhibo.bean.IMLoginResult;
import com.example.shidiankeji.yuzhibo.bean.RegistCodeBean;
import com.example.shidiankeji.yuzhibo.bean.RegisterBean;
import com.example.shidiankeji.yuzhibo.util.TextUtil;
import com.example.shidiankeji.yuzhibo.util.UserTools;
import com.example.shidiankeji.yuzhibo.view.CountDownTextView;
import com.tencent.imsdk.TIMCallBack;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegistActivity extends BaseActivity {
    private final static String TAG = RegistActivity.class.getSimpleName();
    @OnClick(R.id.tool_back)
    public void back() {
        finish();
    }
    @BindView(R.id.regist_phone)
    EditText regist_phone;
    @BindView(R.id.edit_code)
    EditText editTextCode;
    @BindView(R.id.check)
    CheckBox checkBox;
    @BindView(R.id.edit_verificationcode)

    EditText etInvitationCode;
    CountDownTimer timer;
    private LoadingDialog loadingDialog;
    /**
     * Request code passed to AgreementActivity and matched again in onActivityResult.
     */
    public final static int READ_PROTOCOL_RESULT_CODE = 2;

    /**
     * The checks run in order and stop at the first failure with a toast: phone format, a code
     * exactly six characters long, a non-empty invitation code, then the agreement box. For
     * example, "12345" as the code fails the length test.
     */
    @OnClick(R.id.btn_regist)
    public void Regist() {
        String phone = regist_phone.getText().toString();
        String code = editTextCode.getText().toString();
        String invitationCode=etInvitationCode.getText().toString();
        if (!TextUtil.isMobileNO(phone)) {
            toast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            toast("请输入6位验证码");
            return;
        }
        if(TextUtils.isEmpty(invitationCode)){
            toast("请输入邀请码");
            return;
        }
        if (!checkBox.isChecked()) {
            toast("请先阅读协议");
            return;
        }
        // The dialog is created lazily once, and the callbacks below null-check it before
        // dismissing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        getRegistMessage();
    }



    //获取验证码
    @BindView(R.id.send_code)
    CountDownTextView SendCode;

    @OnClick(R.id.xieyi)
    public void start() {
        // Opens the agreement screen for a result, and its reply arrives in onActivityResult under
        // READ_PROTOCOL_RESULT_CODE.
        startActivityForResult(AgreementActivity.class, READ_PROTOCOL_RESULT_CODE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        SendCode();
    }

    /**
     * The countdown starts only when the phone passes TextUtil.isMobileNO, so an invalid number
     * starts no countdown and sends no request.
     */
    private void SendCode() {
        SendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtil.isMobileNO( regist_phone.getText().toString())) {

                    SendCode.start();
                    getRegistCodeMessage();
                }else {
                    toast("请输入正确的手机号");
                }

            }
        });
    }

    /**
     * Posts the phone with type "1" to the SMS endpoint. A response code of "1" means the message
     * was sent.
     */
    private void getRegistCodeMessage() {
        String phone = regist_phone.getText().toString();
        RequestParams params = new RequestParams(BaseApi.BaseApis+"api/common/msg.json");
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("type", "1");
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                RegistCodeBean registCodeBean= JSON.parseObject(result,new com.alibaba.fastjson.TypeReference<RegistCodeBean>() {
                });
                // A null parse result is ignored. Any code other than "1" restores the countdown
                // view so the user can request again, and shows the server's message.
                if (registCodeBean != null) {
                    if (registCodeBean.getCode().equals("1")) {
                        toast("发送短信成功");
                    } else {
                        SendCode.restore();
                        toast(registCodeBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(RegistActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancelled(CancelledException cex) {
                Toast.makeText(RegistActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onFinished() {

            }

        });
    }
    /**
     * 获取注册信息
     */
    private void getRegistMessage() {
        String phone = regist_phone.getText().toString();
        String code = editTextCode.getText().toString();
        String invitationCode=etInvitationCode.getText().toString();
        RequestParams params = new RequestParams(BaseApi.BaseApis + "api/auth/regByPhone.json");
        params.addQueryStringParameter("phone", phone);
        params.addQueryStringParameter("code", code);
        params.addBodyParameter("invitationCode",invitationCode);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                RegisterBean registerBean = JSON.parseObject(result,new com.alibaba.fastjson.TypeReference<RegisterBean>(){});
                if(registerBean.getCode().equals("1")){
                    UserTools.setUser(registerBean);
                    getIMLoginInfo();
                }else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    toast(registerBean.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                toast(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }
    /**
     * Posts to the IM credentials endpoint through the Http helper, and a successful result
     * supplies the identifier and signature for loginIM. Any failure clears the stored user, so a
     * registration without an IM login does not stay saved.
     */
    private void getIMLoginInfo() {

        Http.http().url("api/appUser/im.json")
                .post()
                .request(new HttpCallback<IMLoginResult>() {
                    @Override
                    public void success(IMLoginResult result) {
                        if (result.isSuccess()) {
                            loginIM(result.getObject().getIdentifier(), result.getObject().getUserSig());
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            UserTools.setUser(null);
                            toast(result.getMessage());
                        }
                    }

                    @Override
                    public void failure(String message) {
                        UserTools.setUser(null);
                        toast(message);
                    }
                });
    }

    /**
     * Logs into IM with the given credentials. On success the loading dialog is closed, ActManager
     * finishes LoginActivity and HomeActivity is started. On error the stored user is cleared.
     */
    private void loginIM(String userid, String usersig) {
        IMUtil.loginIM(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                UserTools.setUser(null);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Finishing LoginActivity removes the login screen, so going back from
                // HomeActivity does not return to it. This activity itself is not finished here.
                ActManager.get().finish(LoginActivity.class);
                startActivity(HomeActivity.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the agreement request is handled. The "checked" extra defaults
        // to false when absent and sets the checkbox, so the agreement screen can both tick and
        // untick it.
        if (resultCode == RESULT_OK && requestCode == READ_PROTOCOL_RESULT_CODE) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                boolean isChecked = bundle.getBoolean("checked");
                checkBox.setChecked(isChecked);
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_regist;
    }


}
