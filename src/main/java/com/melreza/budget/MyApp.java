/*
 * Application object that stores itself as a static instance, sets up device utilities and the
 * image loader at start, and holds the current user and a login flag. The user is cached in memory
 * and kept in the "budgetlogin" preferences: saveUser writes it, getUser_2 reads it back on its
 * first call, and logout removes only the password and vip keys. Broadcasts all go out under one
 * common intent action, carrying the real action name and an optional JSON payload as extras, so
 * receivers must check the "action" extra.
 */
package com.melreza.budget;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.melreza.budget.R;
import com.melreza.budget.pojo.City;
import com.melreza.budget.pojo.User;
import com.melreza.budget.utils.CyptoUtils;
import com.melreza.budget.utils.GsonUtils;
import com.melreza.budget.utils.TDevice;
import com.melreza.budget.utils.TLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Date;

public class MyApp extends Application {
    /**
     * Set in onCreate, so getApp returns null until the application object has been created.
     */
    private static MyApp _instance;
    private City _city = null;
    /**
     * Cached user: null until getUser_2 loads it or saveUser sets it, and set back to null by
     * logout.
     */
    private User _user;
    /**
     * Held only in memory, so it is false after every process start, whatever the preferences
     * hold.
     */
    private boolean _islogin = false;

    public void onCreate() {
        super.onCreate();
        _instance = this;
        TDevice.init(this);
        initImageLoader();
        dailyPushStart();
    }

    private void dailyPushStart() {
    }

    /**
     * 加载图片配置
     */
    private void initImageLoader() {
        // The same placeholder drawable is used while loading, for an empty URI and on failure,
        // and images are cached in memory and on disk.
        final DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_product_no_image)
                .showImageForEmptyUri(R.drawable.ic_product_no_image)
                .showImageOnLoading(R.drawable.ic_product_no_image)
                .resetViewBeforeLoading(true).cacheInMemory(true)
                .cacheOnDisc(true).build();

        final ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(this).imageDownloader(new BaseImageDownloader(this) {
            @Override
            protected HttpURLConnection createConnection(String url,
                                                         Object extra) throws IOException {
                // Each image request gets the default connection with a fixed User-agent header
                // added.
                final HttpURLConnection conn = super.createConnection(url,
                        extra);
                conn.setRequestProperty("User-agent",
                        "Mozilla/4.0");
                return conn;
            }
        }).defaultDisplayImageOptions(options).build();
        // ImageLoader is a process-wide singleton, so this set-up must finish before the adapters
        // call displayImage.
        ImageLoader.getInstance().init(config);
    }

    public void sendBroadcast(String action, Object obj) {
        sendBroadcast(this, action, obj);
    }

    /**
     * A null action sends nothing, and a null obj sends the intent with no "data" extra; for
     * example, ("login", null) sends the common action with only action="login".
     */
    public static void sendBroadcast(Context context, String action, Object obj) {
        if (action != null) {
            Intent intent = new Intent("com.melreza.pcw_store.commone_action");
            intent.putExtra("action", action);
            if (obj != null)
                intent.putExtra("data", GsonUtils.defaultGson().toJson(obj));
            context.sendBroadcast(intent);
        }
    }

    public static MyApp getApp() {
        return _instance;
    }

    /**
     * Never returns null. The first call builds a User from preferences, where missing keys give
     * null strings and vip false. If an exception occurs it is logged and the partly filled user
     * is still cached and returned, so later calls do not reload it.
     */
    public User getUser_2() {
        if (_user != null)
            return _user;

        _user = new User();
        try {
            SharedPreferences sp = getSharedPreferences("budgetlogin", Context.MODE_PRIVATE);
            _user.setUserName(sp.getString("username", null));
            _user.setPhone(sp.getString("phone", null));
            _user.setPassword(CyptoUtils.decode("budget.example", sp.getString("password", null)));
            _user.setVip(sp.getBoolean("vip", false));
            // 0 means no end time, which matches dateToLong storing 0 for a null date.
            long endDate = sp.getLong("end_time", 0);
            if (endDate != 0) {
                _user.setEndTime(new Date(endDate));
            }
        } catch (Exception e) {
            TLog.e(e.getMessage());
        }

        return _user;
    }

    public void saveUser(User user){
        this._user = user;
        SharedPreferences sp = getSharedPreferences("budgetlogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        long currentTime = MyApp.dateToLong(user.getEndTime());
        // commit writes synchronously on the calling thread; a null end time is stored as 0.
        editor
                .putString("username", user.getUserName())
                .putString("phone", user.getPhone())
                .putString("password", CyptoUtils.encode("budget.example", user.getPassword()))
                .putBoolean("vip", user.isVip())
                .putLong("end_time", currentTime)
                .commit();
    }

    /**
     * Example: null gives 0; any other date gives its milliseconds since the epoch.
     */
    public static long dateToLong(Date date) {
        return date == null ? 0 : date.getTime();
    }

    public boolean isLogin(){
        return _islogin;
    }

    public void login(User user){
        _islogin = true;
        // The broadcast has no data extra because obj is null, and it is sent before the user is
        // saved.
        sendBroadcast("login", null);
        saveUser(user);
    }

    /**
     * Username, phone and end_time stay in preferences, so after _user is cleared the next
     * getUser_2 call rebuilds the user from them, without password or vip.
     */
    public void logout(){
        _islogin = false;
        SharedPreferences sp = getSharedPreferences("budgetlogin", Context.MODE_PRIVATE);
        sp.edit().remove("password").commit();
        sp.edit().remove("vip").commit();
        _user = null;
    }
}
