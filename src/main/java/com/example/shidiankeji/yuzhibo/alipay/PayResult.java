/*
 * Holds the two entries read from the map that Alipay's payV2 returns: the status code text and
 * the result text. A key missing from the map leaves its field null.
 */
package com.example.shidiankeji.yuzhibo.alipay;

import java.util.Map;

//支付宝 PayTask.payV2 返回的同步结果
public class PayResult {

    //结果码，9000 支付成功，8000 处理中，其他为失败或取消
    private String resultStatus;
    //同步返回的结果信息
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
