package com.melreza.budget.http;

import com.melreza.budget.pojo.Msg;
import com.melreza.budget.utils.GsonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of a REST call: success with the answer, or error with the server's {code, msg}; a
 * failed connection gives code -1 and the network error text.
 */
public abstract class CB<T> implements Callback<T> {

    public abstract void success(T t);

    public abstract void error(Msg msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            success(response.body());
            return;
        }
        Msg msg = null;
        try {
            msg = GsonUtils.defaultGson().fromJson(response.errorBody().string(), Msg.class);
        } catch (Exception ignored) {
        }
        error(msg != null ? msg : Msg.network(response.code()));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        error(Msg.network(-1));
    }
}
