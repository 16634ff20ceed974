/*
 * Shows the VIP plan and price passed in the launching Intent, lets the user pick WeChat Pay or
 * Alipay, and starts payment for the given order. initView reads the amount, plan type, order
 * number and contact details from the extras, and pay forwards the order number and contact
 * details to the chosen provider. A successful Alipay result is sent out as a 'pay_success'
 * broadcast. When that action reaches onBroadcastReceive, the screen announces an order status
 * change, opens the success screen and closes.
 */
package com.melreza.budget.pay;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.AppAction;
import com.melreza.budget.MyApp;
import com.melreza.budget.R;
import com.melreza.budget.dialog.LoadingDialog;
import com.melreza.budget.http.CB;
import com.melreza.budget.pay.alipay.Alipay;
import com.melreza.budget.pay.wxapi.WXPay;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.pojo.WXOrder;
import com.melreza.budget.ui.BaseActivity;
import com.melreza.budget.ui.OpenVIPSuccessfulActivity;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.widget.Toast;

public class PayActivity extends BaseActivity {
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.gp)
    RadioGroup group;
    @BindView(R.id.type)
    TextView viptype;
    /**
     * The order number and contact details come from the Intent extras and are null when an extra
     * is absent; they are passed unchanged to both payment providers.
     */
    private String ordersn;
    private String name, phone, address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_vip;
    }

    @Override
    protected void initView() {
        mToolbar.setNavigationIcon(null);
        mTitle.setText("开通VIP会员");
        // Missing extras give an amount of 0 and a type of -1.
        dealMoney = getIntent().getDoubleExtra("money", 0);
        type = getIntent().getIntExtra("type", -1);
        // The agreement box starts checked, so pay proceeds unless the user unticks it.
        cb.setChecked(true);
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        ordersn = getIntent().getStringExtra("ordersn");
        // Type 0 is the three-month plan and 1 the one-year plan, and both show the same formatted
        // amount; any other type, including the -1 default, leaves the price and plan labels as
        // laid out.
        switch (type) {
            case 0:
                money.setText(NumberFormat.formatSpecialPrice(dealMoney, null));
                viptype.setText("您购买的是三个月的VIP套餐");
                break;
            case 1:
                money.setText(NumberFormat.formatSpecialPrice(dealMoney, null));
                viptype.setText("您购买的是一年的VIP套餐");
                break;
        }


    }

    @Override
    protected void onBroadcastReceive(String action, Context context, Intent intent) {
        if (AppAction.equ(action, "pay_success")) {
            // The status notice goes out before the success screen starts and this one finishes;
            // type and dealMoney are passed on to the success screen.
            MyApp.getApp().sendBroadcast("orderStatusUpdate", null);
            startActivity(OpenVIPSuccessfulActivity.class,type,dealMoney);
            finish();

        }
    }

    private double dealMoney;
    private int type;

    @OnClick(R.id.url)
    public void serviceUrl(View v) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://www.app-vendor.example/xieyi.html");
        intent.setData(content_url);
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without the stock browser, any browser opens the link.
            startActivity(intent.setComponent(null));
        }
    }

    @OnClick(R.id.admin)
    public void contactAdmin(View v) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://www.app-vendor.example/contact.html");
        intent.setData(content_url);
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without the stock browser, any browser opens the link.
            startActivity(intent.setComponent(null));
        }
    }

    @OnClick(R.id.submit)
    public void pay() {
        // Payment only starts while the agreement box is ticked; otherwise a prompt is shown and
        // nothing is sent.
        if (!cb.isChecked()) {
            Toast.show("请阅读并同意");
            return;
        }
        // With no radio button selected the group reports -1, which falls through to the default
        // prompt to choose a payment method.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.wxpay:
                // The loading dialog is dismissed in both callbacks, so it closes whether the
                // WeChat order request succeeds or fails.
                final LoadingDialog dialog = new LoadingDialog(this);
                dialog.show();
                WXPay.pay(this, ordersn, name, address, phone, new CB<WXOrder>() {
                    @Override
                    public void success(WXOrder wxOrder) {
                        dialog.dismiss();
                    }

                    @Override
                    public void error(Msg msg) {
                        dialog.dismiss();
                        Toast.show(msg.getMsg());
                    }
                });
                break;
            case R.id.alipay:
                Alipay.pay(this, new Alipay.PayListener() {
                    @Override
                    public void result(String resultStatus, String memo) {
                        // Only status 9000 triggers the success broadcast; any other status shows
                        // the provider's memo and keeps the user on this screen.
                        if ("9000".equals(resultStatus)) {
                            MyApp.getApp().sendBroadcast("pay_success",null);
                        } else {
                            Toast.show(memo);
                        }
                    }
                }, ordersn, name, address, phone);
                break;

            default:
                Toast.show("请选择支付方式");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call the superclass, so the screen closes only when the user confirms; the
        // negative button has no listener and just dismisses the dialog.
        new AlertDialog.Builder(this).setTitle("提示").setMessage("是否取消支付").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setNegativeButton("否", null).show();
    }

}
