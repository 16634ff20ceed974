/*
 * Runs the first step of a password reset: the user enters a phone number, requests a verification
 * code, then submits it. When the server accepts the code, the phone is passed as the "phone"
 * extra to ForgotPasswordActivity and this screen closes. sendCode starts a 60-second countdown on
 * the button before its request returns. The request's error callback cancels that countdown for
 * codes 400 or 401, so the button can be used again. Both requests pass 2 as their last argument
 * unchanged.
 */
package com.melreza.budget.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.R;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.widget.ClearEditText;
import com.melreza.budget.widget.Toast;

public class ForgotPasswordCodeActivity extends BaseActivity {
    @BindView(R.id.code)
    ClearEditText code;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.send_code)
    TextView sendCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password_code;
    }

    @Override
    protected void initView() {
        setTitle("忘记密码");
    }

    private CountDownTimer countDownTimer;

    @OnClick(R.id.send_code)
    public void sendCode(View v) {
        if (TextUtils.isEmpty(phone.getText())) {
            Toast.show("请输入手机号");
        } else {
            // The timer runs for 60000 ms and ticks every 1000 ms. onTick shows the remaining time
            // as whole seconds, so l=59500 displays "59s".
            countDownTimer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long l) {
                    sendCode.setEnabled(false);
                    sendCode.setText(l / 1000 + "s");
                }

                // When the countdown ends, the button is enabled again and shows the resend label.
                @Override
                public void onFinish() {
                    sendCode.setEnabled(true);
                    sendCode.setText("重发");
                }
            };
            // The timer starts before the request so the button locks at once. Each tap builds a
            // new timer that replaces the one in the field.
            countDownTimer.start();
            Api.service().code(phone.getText().toString(), 2).enqueue(new CB<Object>() {
                @Override
                public void success(Object user) {
                    Toast.show("发送成功");
                }

                @Override
                public void error(Msg msg) {
                    // Only these two codes reset the button. Any other error only shows its
                    // message and leaves the countdown running.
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

    @OnClick(R.id.submit)
    public void toLogin(View v) {
        if (TextUtils.isEmpty(phone.getText())) {
            Toast.show("请输入手机号");
        } else if (TextUtils.isEmpty(code.getText())) {
            Toast.show("请输入验证码");
        } else {
            // The server checks the code, and the next screen opens only from the success
            // callback.
            Api.service().checkCode(phone.getText().toString(), code.getText().toString(), 2).enqueue(new CB<Object>() {
                @Override
                public void success(Object user) {
                    Intent to = new Intent(ForgotPasswordCodeActivity.this, ForgotPasswordActivity.class);
                    to.putExtra("phone", phone.getText().toString());
                    startActivity(to);
                    finish();
                }

                @Override
                public void error(Msg msg) {
                    Toast.show(msg.getMsg());
                }
            });
        }
    }

    @OnClick(R.id.register_now)
    public void toRegister(View v) {
        // This screen finishes, so back from registration does not return here.
        startActivity(new Intent(this, RegisterActivity.class));
        finish();
    }
}
