package com.melreza.budget.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.pojo.Msg;

import java.util.Map;

/**
 * Pays an order with Alipay: the server signs the order string, Alipay's PayTask pays it off the
 * main thread, and the listener gets its resultStatus ("9000" is paid) and memo on the main thread.
 */
public class Alipay {

    public interface PayListener {
        void result(String resultStatus, String memo);
    }

    public static void pay(final Activity activity, final PayListener listener, String ordersn, String name, String address, String phone) {
        Api.service().alipayOrder(ordersn, name, address, phone).enqueue(new CB<String>() {
            @Override
            public void success(final String orderInfo) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.result(result.get("resultStatus"), result.get("memo"));
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void error(Msg msg) {
                listener.result(String.valueOf(msg.getCode()), msg.getMsg());
            }
        });
    }
}
