package com.melreza.budget.pojo;

import com.melreza.budget.MyApp;
import com.melreza.budget.R;

/**
 * The server's error answer: {code, msg}.
 */
public class Msg {
    private int code;
    private String msg;

    public Msg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * The error of a call that got no readable answer.
     */
    public static Msg network(int code) {
        return new Msg(code, MyApp.getApp().getString(R.string.network_error));
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
