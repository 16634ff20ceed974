package com.melreza.budget.utils;

import android.content.Context;

/**
 * Holds the application context for device queries.
 */
public class TDevice {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }
}
