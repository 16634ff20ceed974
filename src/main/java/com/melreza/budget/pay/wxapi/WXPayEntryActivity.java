package com.melreza.budget.pay.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.melreza.budget.MyApp;
import com.melreza.budget.widget.Toast;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to a payment (reached as the manifest's .wxapi.WXPayEntryActivity): a paid
 * order broadcasts pay_success, anything else is told to the user.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            MyApp.getApp().sendBroadcast("pay_success", null);
        } else {
            Toast.show("微信支付未完成");
        }
    }
}
