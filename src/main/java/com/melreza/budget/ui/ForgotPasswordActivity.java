/*
 * Lets a user set a new password in one of two modes, chosen by the "modify" int extra. A value of
 * 1 changes the logged-in user's password and needs the old one. Any other value resets the
 * password for the phone number passed in the "phone" extra. initView reads the extra, fills the
 * shared phone and modify fields and toggles which layouts show, so it must run before login reads
 * them. login checks the fields, shows a loading dialog and sends the matching request; on success
 * it updates the stored user and closes, and a back press asks for confirmation before closing.
 */
package com.melreza.budget.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.MyApp;
import com.melreza.budget.R;
import com.melreza.budget.dialog.LoadingDialog;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.pojo.User;
import com.melreza.budget.widget.ClearEditText;
import com.melreza.budget.widget.Toast;

public class ForgotPasswordActivity extends BaseActivity {
    @BindView(R.id.pwd)
    ClearEditText pwd;
    @BindView(R.id.okpwd)
    ClearEditText okpwd;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.old_layout)
    LinearLayout oldLayout;
    @BindView(R.id.old_pwd)
    ClearEditText oldPwd;
    @BindView(R.id.head)
    TextView head;
    @BindView(R.id.old_line)
    View line;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @BindView(R.id.head_line)
    View headLine;

    @Override
    protected void initView() {
        // A missing extra defaults to 0, which selects the reset mode.
        modify = getIntent().getIntExtra("modify", 0);
        if (modify == 1) {
            // In change mode the phone comes from the stored user, not from the intent.
            phone = MyApp.getApp().getUser_2().getPhone();
            setTitle("修改密码");
            layout.setVisibility(View.GONE);
            oldLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            headLine.setVisibility(View.VISIBLE);
            head.setVisibility(View.GONE);
        } else {
            setTitle("忘记密码");
            phone = getIntent().getStringExtra("phone");
            layout.setVisibility(View.VISIBLE);
            oldLayout.setVisibility(View.GONE);
            headLine.setVisibility(View.GONE);
            head.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.submit)
    public void login(View v) {
        // The checks run in order and stop at the first failure with one toast. The old password
        // is required only in change mode.
        if (modify == 1 && TextUtils.isEmpty(oldPwd.getText())) {
            Toast.show("请输入旧密码");
        } else if (TextUtils.isEmpty(pwd.getText())) {
            Toast.show("请输入新的密码");
        } else if (TextUtils.isEmpty(okpwd.getText())) {
            Toast.show("请再次输入密码");
        } else if (!pwd.getText().toString().equals(okpwd.getText().toString())) {
            Toast.show("确认密码和新密码不符");
        } else {
            // The dialog is shown before the request and dismissed in both the success and the
            // error callback, so it never outlives the call.
            final Dialog dialog = new LoadingDialog(this);
            dialog.show();
            if (modify == 1) {
                Api.service().modifyPassword(oldPwd.getText().toString(), pwd.getText().toString()).enqueue(new CB<Object>() {
                    @Override
                    public void success(Object user) {
                        dialog.dismiss();
                        Toast.show("密码修改成功");
                        User u = MyApp.getApp().getUser_2();
                        // The saved user gets the new password so the locally stored credentials
                        // match what the server accepted.
                        u.setPassword(pwd.getText().toString());
                        MyApp.getApp().saveUser(u);
                        finish();
                    }

                    @Override
                    public void error(Msg msg) {
                        dialog.dismiss();
                        Toast.show(msg.getMsg());
                    }
                });
            } else {
                // The reset request sends both the new and the confirm field, which the checks
                // above have already found equal.
                Api.service().forgetPassword(phone, pwd.getText().toString(), okpwd.getText().toString()).enqueue(new CB<Object>() {
                    @Override
                    public void success(Object user) {
                        dialog.dismiss();
                        Toast.show("密码修改成功");
                        User u = MyApp.getApp().getUser_2();
                        // Only the stored account of this phone takes the new password.
                        if (phone.equals(u.getPhone())) {
                            u.setPassword(pwd.getText().toString());
                            MyApp.getApp().saveUser(u);
                        }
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


    @OnClick(R.id.register_now)
    public void toReg(View v) {
        // Opens registration without finishing this screen, so back returns here.
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * phone is the account the request targets; it is set in initView from either the stored user
     * or the intent.
     */
    private String phone;
    /**
     * modify is the mode flag read in initView and login; 1 means change and anything else means
     * reset.
     */
    private int modify;

    @Override
    public void onBackPressed() {
        // super is not called, so back alone never closes the screen. Only the OK button finishes
        // it, and cancel has a null listener that just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage("你确定放弃修改密码")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton(android.R.string.cancel, null).create().show();

    }
}
