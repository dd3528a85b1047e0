/*
 * Runs phone-number login with an SMS code, followed by an IM login, before opening HomeActivity.
 * Tapping code_send validates the number, starts the countdown and posts the code request. Tapping
 * the login button checks the number, a 6-character code and the agreement checkbox, then shows
 * the shared LoadingDialog. It then chains getLoginMessage, getIMLoginInfo and loginIM, each step
 * starting the next only on success. The error branches dismiss that dialog and toast, and
 * IM-stage failures clear the user saved by UserTools.setUser. On first launch a non-cancelable
 * PersonInfoDialog must be accepted before "isFirstIn" in the "data" preferences is set to false.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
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
import com.example.shidiankeji.yuzhibo.dialog.PersonInfoDialog;
import com.example.shidiankeji.yuzhibo.util.TextUtil;
import com.example.shidiankeji.yuzhibo.util.UserTools;
import com.example.shidiankeji.yuzhibo.view.CountDownTextView;
import com.tencent.imsdk.TIMCallBack;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.code_send)
    CountDownTextView code_send;
    @BindView(R.id.phonenumber)
    EditText phoneNumber;
    @BindView(R.id.edit_code)
    EditText editCode;
    /**
     * Filled from the input fields by getLoginMessage just before the login request, so they hold
     * the untrimmed text that was actually sent.
     */
    private String mobilePhone;
    private String code;
    /**
     * Result code of the last SMS request, copied in by setCodeData; "1" is treated as sent, and
     * anything else restores code_send.
     */
    private String codeMsg;
    @BindView(R.id.btn_login)
    Button buttonLigin;
    @BindView(R.id.check)
    CheckBox checkBox;
    /**
     * Passed as the request code to startActivityForResult for AgreementActivity and matched
     * against requestCode in onActivityResult.
     */
    public static final int READ_PROTOCOL_RESULT_CODE = 2;

    @OnClick(R.id.code_send)
    public void SEND_CODE() {
        SendCode();
    }

    @OnClick(R.id.start_regist)
    public void startRegistActivity() {
        startActivity(RegistActivity.class);
    }

    /**
     * Opens AgreementActivity for a result; the "checked" extra it returns is copied into checkBox
     * by onActivityResult.
     */
    @OnClick(R.id.xieyi)
    public void start() {
        startActivityForResult(AgreementActivity.class, READ_PROTOCOL_RESULT_CODE);
    }

    /**
     * 跳到用户协议
     */
    @OnClick(R.id.tv_user_protocol)
    public void gotoUserProtocolView() {
        WebViewActivity.toThisActivity(this, "用户协议", BaseApi.BaseApis + "api/view/article/4.jhtml");
    }

    /**
     * 跳到隐私政策协议
     */
    @OnClick(R.id.tv_privacy)
    public void gotoPrivacyView() {
        WebViewActivity.toThisActivity(this, "隐私政策", BaseApi.BaseApis + "api/view/article/5.jhtml");
    }

    /**
     * Checks run in a fixed order and only the first failure is reported. First a phone rejected
     * by TextUtil.isMobileNO, then a code that is empty or not exactly 6 characters (e.g. "12345"
     * gives the 6-digit toast), then an unticked checkBox. Only when all pass is the request sent.
     */
    @OnClick(R.id.btn_login)
    public void Login() {
        String phone = phoneNumber.getText().toString().trim();
        String verifyCode = editCode.getText().toString();
        if (!TextUtil.isMobileNO(phone)) {
            toast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
            toast("请输入6位验证码");
        } else {
            if (!checkBox.isChecked()) {
                toast("请先阅读协议");
            } else {
                // A new dialog is stored in the field so the asynchronous login, IM-info and
                // IM-login callbacks can dismiss it at whichever step the chain ends.
                dialog = new LoadingDialog(mContext);
                dialog.show();
                getLoginMessage();
            }
        }
    }

    @OnClick({R.id.tv_back, R.id.tool_back})
    public void back() {
        // Shared by the tv_back and tool_back views; delegates to ActManager with HomeActivity as
        // the target.
        ActManager.get().finishWithoutTarget(HomeActivity.class);
    }

    CountDownTimer timer;
    LoadingDialog dialog;

    /**
     * A missing "isFirstIn" key reads as true, so a fresh install shows the dialog. Because it is
     * not cancelable, the user must either accept, which stores false and hides it on later
     * launches, or close, which finishes the activity without saving, so it appears again next
     * time.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //获得SharedPreferences对象
        SharedPreferences settings = getSharedPreferences("data", MODE_PRIVATE);
        //取出数据
        boolean isFirstIn = settings.getBoolean("isFirstIn", true);
        //获得Editor对象
        SharedPreferences.Editor editor = settings.edit();
        //判断是否第一次登陆
        if (isFirstIn) {//如果是第一次运行,则firstIn为true
            final PersonInfoDialog personInfoDialog = new PersonInfoDialog(this, this);
            personInfoDialog.setCancelable(false);
            personInfoDialog.setOnContentClickListener(new PersonInfoDialog.OnContentClickListener() {
                @Override
                public void onUserAgreement() {
                    WebViewActivity.toThisActivity(LoginActivity.this, "用户协议", BaseApi.BaseApis + "api/view/article/4.jhtml");
                }

                @Override
                public void onPrivacyAgreement() {
                    WebViewActivity.toThisActivity(LoginActivity.this, "隐私政策", BaseApi.BaseApis + "api/view/article/5.jhtml");
                }
            });
            personInfoDialog.setOnOkClickListener(new PersonInfoDialog.OnOkClickListener() {
                @Override
                public void onOkClick() {
                    editor.putBoolean("isFirstIn", false);
                    editor.apply();
                    personInfoDialog.dismiss();
                }

                @Override
                public void onClose() {
                    finish();
                }
            });

            personInfoDialog.show();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    private void SendCode() {
        LoginCodeMessage();
    }

    /**
     * 验证码
     */
    private void LoginCodeMessage() {
        // Validates the raw text but sends the trimmed number. The countdown starts before the
        // request is posted and is restored only when the server answers with a code other than
        // "1".
        if (!TextUtil.isMobileNO((phoneNumber.getText().toString()))) {
            toast("请输入正确的手机号");
        } else {
            code_send.start();
            RequestParams params = new RequestParams(BaseApi.BaseApis + "/api/common/msg.json");
            params.addQueryStringParameter("phone", phoneNumber.getText().toString().trim());
            params.addQueryStringParameter("type", "2");
            x.http().post(params, new Callback.CacheCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // A null parse result (such as from an empty body) returns without any toast
                    // and leaves the countdown running.
                    RegistCodeBean registCodeBean = JSON.parseObject(result, new TypeReference<RegistCodeBean>() {
                    });
                    if (registCodeBean == null) {
                        return;
                    }
                    setCodeData(registCodeBean);
                    // The code is stored through setCodeData first and then compared. On anything
                    // but "1", code_send.restore() resets the countdown view and the server
                    // message is shown.
                    if (codeMsg.equals("1")) {
                        toast("发送短信成功");
                    } else {
                        code_send.restore();
                        toast(registCodeBean.getMessage());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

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
    }

    private void setCodeData(RegistCodeBean registCodeBean) {
        codeMsg = registCodeBean.getCode();
    }

    /**
     * 发送登录请求
     */
    private void getLoginMessage() {
        mobilePhone = phoneNumber.getText().toString();
        code = editCode.getText().toString();
        RequestParams params = new RequestParams(BaseApi.BaseApis + "api/auth/login.json");
        params.addQueryStringParameter("phone", mobilePhone);
        params.addQueryStringParameter("code", code);
        Log.i("", mobilePhone);
        x.http().post(params, new Callback.CacheCallback<String>() {

            @Override
            public void onSuccess(String result) {
                RegisterBean bean = JSON.parseObject(result, new TypeReference<RegisterBean>() {
                });
                if (bean != null) {
                    // Code "1" means the login was accepted. The user is stored before the IM
                    // steps, and getIMLoginInfo or loginIM clears it again if they fail, so the
                    // stored user only survives when IM login also succeeds.
                    if (bean.getCode().equals("1")) {
                        buttonLigin.setClickable(true);
                        UserTools.setUser(bean);
                        getIMLoginInfo();
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        toast(bean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d(TAG, "onError: " + ex.getMessage());
                buttonLigin.setClickable(true);
                dialog.dismiss();
                toast("网络连接失败" + ex.getMessage());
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /*调用接口登录IM*/
    private void getIMLoginInfo() {
        Http.http().url("api/appUser/im.json").post().request(new HttpCallback<IMLoginResult>() {
            @Override
            public void success(IMLoginResult result) {
                if (result.isSuccess()) {
                    loginIM(result.getObject().getIdentifier(), result.getObject().getUserSig());
                } else {
                    /*IM登录失败*/
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    UserTools.setUser(null);
                    toast(result.getMessage());
                }
            }

            @Override
            public void failure(String msg) {
                dialog.dismiss();
                UserTools.setUser(null);
                toast(msg);
            }
        });
    }

    /*连接腾讯IM登录*/
    private void loginIM(String userName, String userSign) {
        IMUtil.loginIM(userName, userSign, new TIMCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                UserTools.setUser(null);
                if (errorCode == IMUtil.STATE.OTHER_DEVICE_LOGIN.code) {
                    toast(IMUtil.STATE.OTHER_DEVICE_LOGIN.msg);
                } else if (errorCode == IMUtil.STATE.SIGN_EXPIRED.code) {
                    toast(IMUtil.STATE.SIGN_EXPIRED.msg);
                } else if (errorCode == IMUtil.STATE.LOGIN_PERMISSION_FAILED.code) {
                    toast(IMUtil.STATE.LOGIN_PERMISSION_FAILED.msg);
                } else {
                    toast(errorMsg);
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSuccess() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                startActivity(HomeActivity.class);
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Releases code_send, when bound, before the superclass teardown.
        if (code_send != null) {
            code_send.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the agreement request is used; a bundle without "checked" reads
        // false and unticks the box.
        if (resultCode == RESULT_OK && requestCode == READ_PROTOCOL_RESULT_CODE) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                boolean checked = bundle.getBoolean("checked");
                checkBox.setChecked(checked);
            }
        }
    }
}
