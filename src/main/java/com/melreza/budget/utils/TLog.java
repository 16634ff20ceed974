/*
 * Logs at error level only when AppConfig.DEBUG is set. The one-argument form uses a fixed tag,
 * and a null log prints as null.
 */
package com.melreza.budget.utils;

import android.util.Log;

import com.melreza.budget.AppConfig;

public class TLog {
    public static final boolean Debug = AppConfig.DEBUG;

    public final static void e(Object log) {
        if (Debug) {
            Log.e("tag", log + "");
        }
    }

    public final static void e(String tag, Object log) {
        if (Debug) {
            Log.e(tag, log + "");
        }
    }


}
