/*
 * Declares the server's endpoints as a Retrofit interface and hands out one shared proxy built
 * from it. Callers enqueue the calls with CB for REST answers and with GraphqlCB for the graphql
 * ones. Because of the callback executor, every callback runs on the main thread. All of the
 * GraphQL methods post to the same path and differ only in the query, and in some cases the
 * variables, that their callers pass.
 */
package com.melreza.budget.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.melreza.budget.AppConfig;
import com.melreza.budget.pojo.City;
import com.melreza.budget.pojo.Product;
import com.melreza.budget.pojo.User;
import com.melreza.budget.pojo.VIP;
import com.melreza.budget.pojo.VIPConfirm;
import com.melreza.budget.pojo.WXOrder;
import com.melreza.budget.utils.GsonUtils;

import java.net.CookieManager;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app's server: REST calls answer the object itself (or {code, msg} with an error status),
 * GraphQL calls post the query to graphql and answer {"data": {"data": ...}}. The session cookie
 * set by login is kept for the calls that need a logged-in user.
 */
public class Api {

    public interface Service {
        @FormUrlEncoded
        @POST("user/login")
        Call<User> login(@Field("phone") String phone, @Field("password") String password);

        @FormUrlEncoded
        @POST("user/register")
        Call<User> register(@Field("phone") String phone, @Field("code") String code, @Field("password") String password);

        @FormUrlEncoded
        @POST("user/code")
        Call<Object> code(@Field("phone") String phone, @Field("type") int type);

        @FormUrlEncoded
        @POST("user/checkCode")
        Call<Object> checkCode(@Field("phone") String phone, @Field("code") String code, @Field("type") int type);

        @FormUrlEncoded
        @POST("user/forgetPassword")
        Call<Object> forgetPassword(@Field("phone") String phone, @Field("password") String password, @Field("okpassword") String okPassword);

        @FormUrlEncoded
        @POST("user/modifyPassword")
        Call<Object> modifyPassword(@Field("oldPassword") String oldPassword, @Field("password") String password);

        @FormUrlEncoded
        @POST("user/modifyInfo")
        Call<User> modifyInfo(@Field("username") String username);

        @FormUrlEncoded
        @POST("feedback")
        Call<String> feedback(@Field("content") String content);

        /**
         * GET calls send no body, so they carry no form fields.
         */
        @GET("city")
        Call<City> locationCity();

        @GET("vip")
        Call<List<VIP>> vipInfo();

        /**
         * Retrofit writes the double with its string form, so a money of 99 is sent as "99.0".
         */
        @FormUrlEncoded
        @POST("vip/confirm")
        Call<VIPConfirm> vipConfirm(@Field("priceId") String priceId, @Field("money") double money);

        @FormUrlEncoded
        @POST("pay/wx")
        Call<WXOrder> wxOrder(@Field("ordersn") String ordersn, @Field("name") String name, @Field("address") String address, @Field("phone") String phone);

        /**
         * This takes the same order fields as wxOrder; the answer is the signed order string that
         * Alipay.pay passes to PayTask.
         */
        @FormUrlEncoded
        @POST("pay/alipay")
        Call<String> alipayOrder(@Field("ordersn") String ordersn, @Field("name") String name, @Field("address") String address, @Field("phone") String phone);

        @FormUrlEncoded
        @POST("products")
        Call<List<Product>> products(@Field("selection") String selection);

        /**
         * From here on each method posts to graphql: the query text chooses what the server does,
         * and where present, variables travels as a second form field.
         */
        @FormUrlEncoded
        @POST("graphql")
        Call<JsonObject> budgets(@Field("query") String query);

        @FormUrlEncoded
        @POST("graphql")
        Call<JsonObject> getBudgets(@Field("query") String query);

        @FormUrlEncoded
        @POST("graphql")
        Call<JsonObject> budget(@Field("query") String query, @Field("variables") String variables);

        @FormUrlEncoded
        @POST("graphql")
        Call<JsonObject> deleteBudget(@Field("query") String query);

        @FormUrlEncoded
        @POST("graphql")
        Call<JsonObject> projects(@Field("query") String query);

        @FormUrlEncoded
        @POST("graphql")
        Call<JsonObject> quantity(@Field("query") String query, @Field("variables") String variables);

        @FormUrlEncoded
        @POST("graphql")
        Call<JsonObject> getBudget(@Field("query") String query);

        @FormUrlEncoded
        @POST("graphql")
        Call<JsonObject> addBudget(@Field("query") String query, @Field("variables") String variables);

        @FormUrlEncoded
        @POST("graphql")
        Call<JsonObject> updateBudget(@Field("query") String query, @Field("variables") String variables);
    }

    /**
     * The cached proxy and the host it was built for; both are private and touched only inside the
     * synchronized service().
     */
    private static Service service;
    private static String serviceHost;

    /**
     * Built again when AppConfig.API_HOST changes, so a setting made before the first call holds.
     */
    public static synchronized Service service() {
        // The proxy is built on first use, and rebuilt when API_HOST no longer matches the host it
        // was built for.
        if (service == null || !AppConfig.API_HOST.equals(serviceHost)) {
            // A handler on the main looper, captured by the executor below.
            final Handler main = new Handler(Looper.getMainLooper());
            serviceHost = AppConfig.API_HOST;
            service = new Retrofit.Builder()
                    .baseUrl(serviceHost)
                    .client(new OkHttpClient.Builder().cookieJar(new JavaNetCookieJar(new CookieManager())).build())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            main.post(command);
                        }
                    })
                    .addConverterFactory(GsonConverterFactory.create(GsonUtils.defaultGson()))
                    .build()
                    .create(Service.class);
        }
        return service;
    }
}
