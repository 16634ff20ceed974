/*
 * Asks the server for a WeChat order and gives it to cb. It then builds a PayReq from the order's
 * fields and sends it through the WeChat SDK, registered under the order's app id.
 */
package com.melreza.budget.pay.wxapi;

import android.app.Activity;

import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.pojo.WXOrder;
import com.melreza.budget.widget.Toast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays an order with WeChat: the server makes the WeChat order, which goes to WeChat through its
 * SDK; WeChat's answer comes back to the app's wxapi.WXPayEntryActivity.
 */
public class WXPay {

    public static void pay(final Activity activity, String ordersn, String name, String address, String phone, final CB<WXOrder> cb) {
        Api.service().wxOrder(ordersn, name, address, phone).enqueue(new CB<WXOrder>() {
            @Override
            public void success(WXOrder order) {
                // cb gets the order before any payment starts, even when WeChat then turns out not
                // to be installed.
                cb.success(order);
                IWXAPI api = WXAPIFactory.createWXAPI(activity, order.getAppid());
                // Without WeChat installed, the user sees a toast and no request is sent.
                if (!api.isWXAppInstalled()) {
                    Toast.show("未安装微信，支付未完成");
                    return;
                }
                // The app id is registered with WeChat before sendReq, so the request goes out
                // under the order's own app id.
                api.registerApp(order.getAppid());
                PayReq req = new PayReq();
                req.appId = order.getAppid();
                req.partnerId = order.getPartnerid();
                req.prepayId = order.getPrepayid();
                req.nonceStr = order.getNoncestr();
                req.timeStamp = order.getTimestamp();
                req.packageValue = order.getPackageValue();
                req.sign = order.getSign();
                api.sendReq(req);
            }

            @Override
            public void error(Msg msg) {
                // Server and network errors go straight to cb and nothing reaches WeChat.
                cb.error(msg);
            }
        });
    }
}
