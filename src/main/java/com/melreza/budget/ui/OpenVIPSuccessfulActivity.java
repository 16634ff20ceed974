/*
 * Shows the result of a VIP purchase and then refreshes the stored user session. initView reads
 * the plan type and amount from the objects handed to the activity at positions 0 and 1. The
 * submit button and the back key both call successful, which logs in again with the phone and
 * password of MyApp's current user and stores the user that comes back.
 */
package com.melreza.budget.ui;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.MyApp;
import com.melreza.budget.R;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.pojo.User;
import com.melreza.budget.utils.NumberFormat;
import com.melreza.budget.widget.Toast;

public class OpenVIPSuccessfulActivity extends BaseActivity {

    @BindView(R.id.money)
    TextView txtMoney;
    @BindView(R.id.type)
    TextView txtType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_vip_successful;
    }

    @Override
    protected void initView() {
        setTitle("开通VIP会员");
        int type = getObject(Integer.class, 0);
        double money = getObject(Double.class, 1);
        // Type 0 is labelled as the three-month plan and 1 as the one-year plan; any other value
        // leaves both text views at their layout defaults.
        switch (type) {
            case 0:
                txtMoney.setText(NumberFormat.formatSpecialPrice(money, null));
                txtType.setText("开通成功：三个月VIP会员");
                break;
            case 1:
                txtMoney.setText(NumberFormat.formatSpecialPrice(money, null));
                txtType.setText("开通成功：一年VIP会员");
                break;
        }

    }

    @OnClick(R.id.submit)
    public void submit() {
        successful();
    }

    private void successful() {
        // On success, the phone and password of the existing user are copied onto the returned
        // user before MyApp.login, so the stored user keeps the credentials this method reads on
        // the next call.
        Api.service().login(MyApp.getApp().getUser_2().getPhone(), MyApp.getApp().getUser_2().getPassword()).enqueue(new CB<User>() {
            @Override
            public void success(User user) {
                user.setPassword(MyApp.getApp().getUser_2().getPassword());
                user.setPhone(MyApp.getApp().getUser_2().getPhone());
                MyApp.getApp().login(user);
                Toast.show("完成");
                finish();
            }

            @Override
            public void error(Msg msg) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // The request is only enqueued, so the back action goes ahead at once and the session
        // refresh finishes later in the callback.
        successful();
        super.onBackPressed();
    }
}
