/*
 * Signs up a user with a phone number, an SMS code and a password. The send-code button checks the
 * phone field, starts a 60-second countdown that disables the button, and requests a code.
 * register validates all three fields through isEmpty, shows a loading dialog and posts them,
 * closing the screen on success. The countdown timer is shared between sendCode and its error
 * callback, so a rejected request can stop it.
 */
package com.melreza.budget.ui;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.R;
import com.melreza.budget.dialog.LoadingDialog;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.pojo.User;
import com.melreza.budget.widget.ClearEditText;
import com.melreza.budget.widget.Toast;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.pwd)
    ClearEditText pwd;
    /**
     * Set from the login extra of the launching intent, defaulting to 0 when the extra is absent.
     */
    private int login;
    @BindView(R.id.code)
    ClearEditText code;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.send_code)
    TextView sendCode;
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setTitle("注册");
        login = getIntent().getIntExtra("login", 0);
    }

    @OnClick(R.id.send_code)
    public void sendCode(View view) {
        if (TextUtils.isEmpty(phone.getText())) {
            Toast.show("请输入手机号");
        } else {
            // Ticks every second for 60 seconds; each tick disables the button and shows the whole
            // seconds left, for example 59999 ms remaining shows 59s.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sendCode.setEnabled(false);
                    sendCode.setText((millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    sendCode.setEnabled(true);
                    sendCode.setText("重发");
                }
            };
            // The countdown starts before the request is sent, so the button stays locked while
            // the request is in flight.
            countDownTimer.start();
            Api.service().code(phone.getText().toString(), 1).enqueue(new CB<Object>() {
                @Override
                public void success(Object user) {
                    Toast.show("发送成功");
                }

                @Override
                public void error(Msg msg) {
                    // Only codes 401 and 400 stop the countdown and restore the button; other
                    // errors just show the message, and the button stays locked until the timer
                    // ends.
                    if (msg.getCode() == 401 || msg.getCode() == 400) {
                        countDownTimer.cancel();
                        sendCode.setEnabled(true);
                        sendCode.setText("获取验证码");
                    }
                    Toast.show(msg.getMsg());
                }
            });
        }

    }

    @OnClick(R.id.register)
    public void register(View view) {
        // isEmpty shows its own message for the first blank field, so nothing more is needed when
        // it returns true.
        if (!isEmpty()) {
            Dialog dialog = new LoadingDialog(this);
            dialog.show();
            Api.service().register(phone.getText().toString(),
                    code.getText().toString(),
                    pwd.getText().toString()).enqueue(new CB<User>() {
                @Override
                public void success(User user) {
                    // The dialog is dismissed in both callbacks, so it does not stay on screen
                    // after the response.
                    dialog.dismiss();
                    Toast.show("注册成功");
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

    private boolean isEmpty() {
        // Fields are checked in the order phone, code, password, and only the first blank one is
        // reported.
        if (TextUtils.isEmpty(phone.getText())) {
            Toast.show("请输入手机号或昵称");
            return true;
        } else if (TextUtils.isEmpty(code.getText())) {
            Toast.show("请输入验证码");
            return true;
        } else if (TextUtils.isEmpty(pwd.getText())) {
            Toast.show("请设置密码");
            return true;
        } else {
            return false;
        }
    }

    @OnClick(R.id.login_now)
    public void toLogin(View view) {
        // Going to login only closes this screen, leaving the user on the screen below it in the
        // back stack.
        finish();
    }
}
