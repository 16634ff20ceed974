/*
 * Feedback screen: submit checks the length of the text, then sends it through
 * Api.service().feedback while a loading dialog is shown. On success it thanks the user and closes
 * the screen; on error it shows the message and stays open.
 */
package com.melreza.budget.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreza.budget.R;
import com.melreza.budget.dialog.LoadingDialog;
import com.melreza.budget.http.Api;
import com.melreza.budget.http.CB;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.widget.Toast;

/**
 * 意见反馈
 */
public class AdviceMessageActivity extends BaseActivity {

    @BindView(R.id.advice)
    EditText advice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice_message;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R.id.submit)
    public void submit(View view) {
        // Needs at least 15 characters; with 14 the toast appears and nothing is sent.
        if (advice.getText().length()< 15) {
            Toast.show("不少于15个字符");
            return;
        }
        final Dialog dialog = new LoadingDialog(this);
        dialog.show();
        // Both callbacks dismiss the loading dialog before showing their toast.
        Api.service().feedback(advice.getText().toString()).enqueue(new CB<String>() {
            @Override
            public void success(String s) {
                dialog.dismiss();
                Toast.show("感谢您的反馈!");
                finish();
            }

            @Override
            public void error(Msg msg) {
                dialog.dismiss();
                Toast.show(msg);
            }
        });
    }
}
