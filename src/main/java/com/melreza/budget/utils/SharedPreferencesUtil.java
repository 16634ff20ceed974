/*
 * Wraps the app's private preferences file and writes the loss setting to it. Every getInstance
 * call builds a fresh wrapper. setLoss narrows the value to float and saves it asynchronously
 * through apply.
 */
package com.melreza.budget.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.melreza.budget.MyApp;

public class SharedPreferencesUtil {
    private SharedPreferences sharedPreferences;
    private static SharedPreferencesUtil _instance;

    private SharedPreferencesUtil() {
        this.sharedPreferences = MyApp.getApp().getApplicationContext().getSharedPreferences("budget_shared_preferences",
                Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance() {
        _instance = new SharedPreferencesUtil();
        return _instance;
    }

    public void setLoss(double loss) {
        sharedPreferences.edit().putFloat("loss", (float) loss).apply();
    }

}
