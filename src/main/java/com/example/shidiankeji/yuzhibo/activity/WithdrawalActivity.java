/*
 * Withdrawal screen that shows the balance passed in the balance intent extra, lets the user pick
 * a bank card and submits a cash withdrawal request. The card list is fetched from
 * /api/bank/list.json in initView and in each onResume, and the first card is preselected. The
 * select-bank row fetches the list again and shows a picker dialog. Picking a card sets id and
 * cardId, which withdraw reads later. The next button checks the amount against the balance before
 * calling withdraw, or opens the add-card screen when no cards are loaded.
 */
package com.example.shidiankeji.yuzhibo.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.shidiankeji.yuzhibo.R;
import com.example.shidiankeji.yuzhibo.activity.live.http.Http;
import com.example.shidiankeji.yuzhibo.activity.live.http.HttpCallback;
import com.example.shidiankeji.yuzhibo.adapter.SheetBankCardListAdapter;
import com.example.shidiankeji.yuzhibo.base.BaseActivity;
import com.example.shidiankeji.yuzhibo.bean.BankCardResult;
import com.example.shidiankeji.yuzhibo.bean.WithDrawbleBean;
import com.example.shidiankeji.yuzhibo.ui.SelectBankCardDialog;

import java.util.List;

/**
 * @explain 提现
 */
public class WithdrawalActivity extends BaseActivity {

    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_input_money)
    EditText et_money;

    /**
     * Picker dialog, kept between taps so a tap on the select-bank row can close it while it is
     * showing.
     */
    private SelectBankCardDialog selectBankCardDialog;
    /**
     * Last card list from the server; null until the first response arrives, which the next button
     * treats as having no cards.
     */
    private List<BankCardResult.ObjectBean> bankCardList;
    BankCardResult.ObjectBean firstCard;
    /**
     * Account number of the selected card; only its last four characters are shown.
     */
    String cardId;
    /**
     * Server id of the selected card as text, sent as bankId.
     */
    String id;
    @OnClick({R.id.rl_select_bank_layout, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_bank_layout:
                showSelectBankCardDialog();
                break;
            case R.id.btn_next:
                // Before any card list has arrived, or when the list is empty, the user is sent to
                // add a card instead.
                if (bankCardList == null || bankCardList.size() < 1) {
                    startActivity(AddBankCardActivity.class);
                } else {
                    try {
                    // The amount must be non-empty, above zero and strictly below the balance
                    // extra: with balance 100, 99.5 passes while 0 and 100 fail. Non-numeric text
                    // throws NumberFormatException, which is caught below and shows the same
                    // message.
                    if (et_money.getText().toString().isEmpty() || !(Double.parseDouble(et_money.getText().toString()) > 0) || !(Double.parseDouble(et_money.getText().toString()) < Double.parseDouble(getIntent().getExtras().getString("balance")))) {
                        toast("请输入正确的金额");
                    } else {
                        withdraw();
                    }
                    } catch (NumberFormatException e) {
                        toast("请输入正确的金额");
                    }
                }
                break;
        }
    }

    /**
     * 关闭页面
     */
    @OnClick(R.id.ll_back)
    public void finishs() {
        finish();
    }
    /**
     * 跳转到交易详情页
     */
    @OnClick(R.id.dealits)
    public void startDeatis(){
        startActivity(DealitlesActivity.class);

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // The balance extra is shown as given and is parsed again only when the next button is
            // pressed.
            tvBalance.setText(getIntent().getExtras().getString("balance"));
        }


        getFirstCardId();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_withdrawal;
    }

    /**
     * 选择银行卡弹窗
     */
    private void showSelectBankCardDialog() {

        Http.http()
                .post()
                .url("/api/bank/list.json")
                .request(new HttpCallback<BankCardResult>() {

                    @Override
                    public void success(BankCardResult result) {
                        bankCardList = result.getObject();
                        if (bankCardList != null && !bankCardList.isEmpty()) {
                            // A new dialog with the fresh list is built only when none exists or
                            // the existing one is hidden; a visible dialog keeps its old data.
                            if (selectBankCardDialog == null || !selectBankCardDialog.isShowing()) {
                                selectBankCardDialog = new SelectBankCardDialog(mContext);
                                selectBankCardDialog.addData(bankCardList);
                            }
                            selectBankCardDialog.setOnItemClickListener(new SheetBankCardListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    selectBankCardDialog.dismiss();
                                    // The dialog is dismissed first, and then its selected item is
                                    // read.
                                    BankCardResult.ObjectBean selectedBankCard = selectBankCardDialog.getSelectedItemData();
                                    if (selectedBankCard != null) {
                                        id = "" + selectedBankCard.getId();
                                        Log.i("i", id);
                                        cardId = selectedBankCard.getBankAccount();
                                        // Shows the bank name plus the last four characters, e.g.
                                        // account "ABCD12345678" is shown as "(5678)".
                                        tvBankName.setText(selectedBankCard.getBankName() + " (" + cardId.substring(cardId.length() - 4, cardId.length()) + ")");
                                    }
                                }
                            });
                            if (selectBankCardDialog.isShowing()) {//如果显示，就关闭
                                selectBankCardDialog.dismiss();
                            } else {//没显示，就打开
                                selectBankCardDialog.show();
                            }
                        } else {
                            toast("请添加银行卡");
                        }
                    }

                    @Override
                    public void failure(String msg) {

                    }
                });
    }

    /**
     * 提现
     */
    private void withdraw() {
        // Sends the selected card id, the raw amount text and type 0. id holds whatever the last
        // dialog pick or first-card load set.
        Http.http().post()
                .url("/api/appUser/applyCash.json")
                .params("bankId", id)
                .params("money", et_money.getText().toString())
                .params("type","0")
                .request(new HttpCallback<WithDrawbleBean>() {
                    @Override
                    public void success(WithDrawbleBean bean) {
                        Log.i("d", id);
                        // Code "1" opens the result screen; any other code shows the server's
                        // message.
                        if (bean.getCode().equals("1")) {
                            startActivity(ResultActivity.class);
                        } else {
                            toast(bean.getMessage());

                        }
                    }

                    @Override
                    public void failure(String msg) {
                    }
                });
    }

    /**
     * 获得银行卡
     */
    public void getFirstCardId() {
        Http.http()
                .post()
                .url("/api/bank/list.json")
                .request(new HttpCallback<BankCardResult>() {

                    @Override
                    public void success(BankCardResult result) {
                        bankCardList = result.getObject();
                        if (bankCardList.size() > 0) {
                            firstCard = bankCardList.get(0);
                            cardId = firstCard.getBankAccount();
                            tvBankName.setText(firstCard.getBankName() + " (" + cardId.substring(cardId.length() - 4, cardId.length()) + ")");
                            id = "" + firstCard.getId();
                            Log.i("id", id);
                        } else {
                            toast("您还没添加银行卡");
                        }

                    }

                    @Override
                    public void failure(String msg) {

                    }
                });
    }

    @Override
    protected void onResume() {
        // Reloads cards on each resume, e.g. after AddBankCardActivity adds one, so the next
        // button sees the new list.
        getFirstCardId();

        super.onResume();
    }
}
