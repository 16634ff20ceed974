/*
 * Shows short toasts on the application context from plain text, a string resource or a Msg's
 * text; the other two overloads go through show(String).
 */
package com.melreza.budget.widget;

import com.melreza.budget.MyApp;
import com.melreza.budget.pojo.Msg;

/**
 * A short toast on the app's context.
 */
public class Toast {

    public static void show(String text) {
        android.widget.Toast.makeText(MyApp.getApp(), text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(MyApp.getApp().getString(resId));
    }

    public static void show(Msg msg) {
        show(msg.getMsg());
    }
}
