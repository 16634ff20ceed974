/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). There is no Alipay here, so every
 * payment ends unpaid: resultStatus 6001 (not completed) with an explaining memo.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "支付未完成：此环境没有支付宝");
        result.put("result", "");
        return result;
    }
}
