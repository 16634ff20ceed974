/*
 * Signs a user in by phone number and password. initView pre-fills the phone from the app's stored
 * user, and login checks both fields and sends them through Api.service().login. On success the
 * returned user is stored through MyApp and the screen closes with RESULT_OK. Links open
 * registration or password recovery, and a "login" broadcast also closes this screen.
 */
package com.melreza.budget.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.AppAction;
import com.melreza.budget.MyApp;
import com.melreza.budget.R;
import com.melreza.budget.dialog.LoadingDialog;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.pojo.User;
import com.melreza.budget.widget.ClearEditText;
import com.melreza.budget.widget.Toast;

/**
 * 手机登陆
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.pwd)
    ClearEditText pwd;
    @BindView(R.id.phone)
    ClearEditText phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Removing the navigation icon leaves this screen with no toolbar back arrow.
        mToolbar.setNavigationIcon(null);
        setTitle("登录");
        phone.setText(MyApp.getApp().getUser_2().getPhone());
    }

    /**
     * 立即注册
     */
    @OnClick(R.id.register_now)
    public void toReg(View view) {
        Intent to = new Intent(this, RegisterActivity.class);
        startActivity(to);
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.forget_pwd)
    public void forgetPwd(View v) {
        startActivity(new Intent(this, ForgotPasswordCodeActivity.class));
    }

    @Override
    protected void onBroadcastReceive(String action, Context context, Intent intent) {
        // Receiving the "login" action closes this screen without setting a result, unlike a login
        // made here.
        if (AppAction.equ(action, "login")) {
            finish();
        }
    }

    /**
     * 登陆
     */
    @OnClick(R.id.login)
    public void login(View view) {

        // The phone is checked before the password, so only the first missing field is reported
        // and no request is sent.
        if (TextUtils.isEmpty(phone.getText2())) {
            Toast.show("请输入手机号");
        } else if (TextUtils.isEmpty(pwd.getText2())) {
            Toast.show("请输入您的密码");
        } else {
            final Dialog dialog = new LoadingDialog(this);
            dialog.show();
            Api.service().login(phone.getText2().toString(), pwd.getText2().toString()).enqueue(new CB<User>() {
                @Override
                public void success(User user) {
                    // The loading dialog is dismissed in both the success and the error callback.
                    dialog.dismiss();
                    // The returned user is completed with the phone and password as typed before
                    // MyApp.getApp().login stores it; RESULT_OK tells the caller that sign-in
                    // worked.
                    user.setPassword(pwd.getText2().toString());
                    user.setUserName(user.getUsername());
                    user.setPhone(phone.getText2().toString());
                    MyApp.getApp().login(user);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void error(Msg msg) {
                    dialog.dismiss();
                    Toast.show(msg.getMsg());

                }
            });
        }

    }
}
