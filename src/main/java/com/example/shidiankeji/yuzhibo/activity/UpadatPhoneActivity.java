/*
 * Verifies the account's current phone number with an SMS code before the change screen opens.
 * getUserMessage puts the number in a label at start and on every resume. A tap on the send button
 * requests a code for that number and runs a 60-second countdown on the button. next posts the
 * number and the typed code to validPhone and opens SharePhoneActyivity when the result code is
 * "1". The timer field is shared with onDestroy, which cancels it.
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
import com.example.shidiankeji.yuzhibo.bean.UserMessageBean;

public class UpadatPhoneActivity extends BaseActivity {

    /**
     * Acts as both the send button and the countdown label.
     */
    @BindView(R.id.code_send)
    TextView SendCode;
    @BindView(R.id.phonenumber)
    TextView etPhoneNumber;
    @BindView(R.id.edit_code)
    EditText etCode;


    private String PhoneNumber;

    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.code_send)
    public void codeSend() {
        // SendCode replaces this view's click listener with one that sends the code, and
        // callOnClick runs it now; later taps go straight to that listener.
        SendCode();
        SendCode.callOnClick();
    }

    @OnClick(R.id.ok_nexet)
    public void next() {
        // Only the code is checked for emptiness; both values are trimmed before sending.
        if (etCode.getText().toString().isEmpty()) {
            toast(" 请输入验证码");
        } else {
            Http.http().post()
                    .url("/api/appUser/validPhone.json")
                    .params("phone", etPhoneNumber.getText().toString().trim())
                    .params("code", etCode.getText().toString().trim())
                    .request(new HttpCallback<Result>() {
                        @Override
                        public void success(Result result) {
                            // Only "1" opens the next screen; any other code shows the server's
                            // message.
                            if (result.getCode().equals("1")) {
                                startActivity(SharePhoneActyivity.class);
                            } else {
                                toast(result.getMessage());
                            }
                        }

                        @Override
                        public void failure(String message) {

                        }
                    });
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_upadat_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getUserMessage();

    }

    private void SendCode() {
        SendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from the label on each tap, so it reflects the latest
                // getUserMessage result.
                PhoneNumber = etPhoneNumber.getText().toString();
                if (PhoneNumber.isEmpty()) {
                    toast("手机号不能为空");
                } else {
                    Http.http().post()
                            .url("/api/common/msg.json")
                            .params("phone", PhoneNumber)
                            .params("type", "4")
                            .request(new HttpCallback<RegistCodeBean>() {
                                @Override
                                public void success(RegistCodeBean bean) {
                                    if (bean.getCode().equals("1")) {
                                        toast(bean.getMessage());
                                        // Runs 60000 ms at 1000 ms ticks. For example, at 59500 ms
                                        // left the integer division shows "59秒". Each tick keeps
                                        // the button unclickable.
                                        timer = new CountDownTimer(60000l, 1000l) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {
                                                SendCode.setText(millisUntilFinished / 1000 + "秒");
                                                SendCode.setTextColor(Color.parseColor("#CBCBCB"));
                                                SendCode.setClickable(false);
                                            }

                                            @Override
                                            public void onFinish() {
                                                // At the end, the button is clickable again and
                                                // offers a resend.
                                                SendCode.setClickable(true);
                                                SendCode.setTextColor(Color.parseColor("#54BC73"));
                                                SendCode.setText("重新获取");
                                            }
                                        }.start();
                                    } else {
                                        toast(bean.getMessage());
                                    }
                                }

                                @Override
                                public void failure(String message) {

                                }
                            });
                }
            }
        });
    }

    /**
     * Fills the number label from the user info endpoint.
     */
    public void getUserMessage() {
        Http.http().post()
                .url("/api/appUser/info.json")
                .request(new HttpCallback<UserMessageBean>() {
                    @Override
                    public void success(UserMessageBean bean) {
                        etPhoneNumber.setText(bean.getObject().getPhone());
                    }

                    @Override
                    public void failure(String message) {

                    }
                });
    }

    /**
     * Kept as a field so onDestroy can cancel a running countdown before it updates views of a
     * closed screen.
     */
    CountDownTimer timer;

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the label after returning from another screen.
        getUserMessage();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
