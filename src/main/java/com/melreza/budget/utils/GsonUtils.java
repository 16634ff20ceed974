package com.melreza.budget.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson of the app: dates travel as "yyyy-MM-dd HH:mm:ss", as the server writes them.
 */
public class GsonUtils {
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static Gson defaultGson() {
        return gson;
    }
}
