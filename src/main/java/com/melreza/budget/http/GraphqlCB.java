package com.melreza.budget.http;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melreza.budget.pojo.Msg;
import com.melreza.budget.utils.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of a GraphQL call: every query aliases its result as "data", which is read into T, the
 * type argument of the anonymous subclass. The first of the server's errors becomes the Msg.
 */
public abstract class GraphqlCB<T> implements Callback<JsonObject> {

    public abstract void success(T t);

    public abstract void error(Msg msg);

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        JsonObject body = response.body();
        if (body == null) {
            error(Msg.network(response.code()));
            return;
        }
        JsonArray errors = body.getAsJsonArray("errors");
        if (errors != null && errors.size() > 0) {
            error(new Msg(response.code(), errors.get(0).getAsJsonObject().get("message").getAsString()));
            return;
        }
        JsonElement data = body.getAsJsonObject("data").get("data");
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T t = GsonUtils.defaultGson().fromJson(data, type);
        success(t);
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        error(Msg.network(-1));
    }
}
