/*
 * Form for adding a bank card: account name, bank name and card number. setBankCard checks the
 * fields in order and stops at the first problem with a toast. Only when all checks pass does it
 * call getApplyMessage, which reads the fields again and posts them to /api/bank/add.json. On
 * success the server's message is shown and the screen closes.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.AddCardBean;

public class AddBankCardActivity extends BaseActivity {


    @BindView(R.id.et_input_account)
    EditText etName;
    @BindView(R.id.et_input_bank_name)
    EditText etBankName;
    @BindView(R.id.et_input_bank_card_number)
    EditText etCardNumber;
    @BindView(R.id.apply_mssage)
    Button btApply;

    //用户名
    String userName;
    //用户银行
    String userBank;
    //用户银行卡号
    String userCard;
    @OnClick(R.id.tool_back)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.apply_mssage)
    public void setBankCard() {
        String name = etName.getText().toString();
        String bankName = etBankName.getText().toString();
        String cardNumber = etCardNumber.getText().toString();
        if (TextUtils.isEmpty(name)){
            toast("请填写账户名称");
            return;
        } if (TextUtils.isEmpty(bankName)){
            toast("请填写银行名称");
            return;
        } if (!TextUtils.isEmpty(cardNumber)&&(cardNumber.length()>=16&&cardNumber.length()<=19)){
            getApplyMessage();
            return;
        }
        toast("请输入正确银行卡号");
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    public void getApplyMessage() {
        userName = etName.getText().toString();
        userCard = etCardNumber.getText().toString();
        userBank = etBankName.getText().toString();
        // The non-short-circuit & evaluates all three checks. Given setBankCard's checks, this
        // branch is always taken from there.
        if (!userName.isEmpty() & !userCard.isEmpty() & !userBank.isEmpty()) {
            Http.http().post().url("/api/bank/add.json")
                    .params("name", userName)
                    .params("bankName", userBank)
                    .params("bankAccount", userCard)
                    .request(new HttpCallback<AddCardBean>() {
                        @Override
                        public void success(AddCardBean bean) {
                            toast(bean.getMessage());
                            finish();
                        }

                        // On failure nothing is shown and the form stays open.
                        @Override
                        public void failure(String s) {

                        }
                    });
        } else {
            toast("请填写完整的信息绑定银行卡");
        }
    }

}
