/*
 * Changes the user's phone number by verification code. Tapping the send button installs a plain
 * click listener on it and fires it at once. That listener requests a code for the shown number
 * and, on success, runs a 60-second countdown that locks the button. next posts the number with
 * the typed code and closes the screen when the server answers with code "1". onDestroy stops any
 * running countdown.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.RegistCodeBean;
import com.example.shidiankeji.yuzhibo.bean.Result;

public class SharePhoneActyivity extends BaseActivity {
    @BindView(R.id.phonenumber)
    TextView etPhoneNumber;
    @BindView(R.id.code_send)
    TextView SendCode;
    @BindView(R.id.edit_code)
    EditText etCode;
    private String PhoneNumber;

    /**
     * Holds the latest countdown so onDestroy can cancel it.
     */
    CountDownTimer timer;

    @OnClick(R.id.tv_back)
    public void back() {
        finish();

    }

    @OnClick(R.id.next)
    public void next() {
        // Only an empty code is rejected locally; its format is left to the server.
        if (etCode.getText().toString().isEmpty()) {
            toast(" 请输入验证码");
        } else {
            Http.http().post()
                    .url("/api/appUser/modifyPhone.json")
                    .params("phone", etPhoneNumber.getText().toString().trim())
                    .params("code", etCode.getText().toString().trim())
                    .request(new HttpCallback<Result>() {
                        @Override
                        public void success(Result result) {

                            // Any other code keeps the screen open and shows the server message.
                            if (result.getCode().equals("1")) {
                                toast(result.getMessage());
                                finish();
                            } else {
                                toast(result.getMessage());
                            }

                        }

                        @Override
                        public void failure(String status) {

                        }
                    });

        }

    }

    @OnClick(R.id.code_send)
    public void codeSend() {
        // The new listener replaces the one bound to this method, so later taps go straight to it
        // rather than back through here; callOnClick runs it for this first tap.
        SendCode();
        SendCode.callOnClick();
    }

    private void SendCode() {
        SendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneNumber = etPhoneNumber.getText().toString();
                if (PhoneNumber.isEmpty()) {
                    toast("手机号不能为空");
                } else {
                    Http.http().post()
                            .url("/api/common/msg.json")
                            .params("phone", PhoneNumber)
                            .params("type", "3")
                            .request(new HttpCallback<RegistCodeBean>() {
                                @Override
                                public void success(RegistCodeBean registCodeBean) {

                                    if (registCodeBean.getCode().equals("1")) {
                                        toast(registCodeBean.getMessage());
                                        // Counts 60 s in 1 s steps: with 59000 ms left the label
                                        // reads "59秒". The button stays unclickable until onFinish
                                        // restores it.
                                        timer = new CountDownTimer(60 * 1000, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                SendCode.setText(millisUntilFinished / 1000 + "秒");
                                                SendCode.setTextColor(Color.parseColor("#CBCBCB"));
                                                SendCode.setClickable(false);

                                            }

                                            @Override
                                            public void onFinish() {
                                                SendCode.setClickable(true);
                                                SendCode.setTextColor(Color.parseColor("#54BC73"));
                                                SendCode.setText("重新获取");

                                            }
                                        }.start();

                                    } else {
                                        toast(registCodeBean.getMessage());

                                    }

                                }

                                @Override
                                public void failure(String status) {

                                }
                            });
                }
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_share_phone_actyivity;

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching views after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
