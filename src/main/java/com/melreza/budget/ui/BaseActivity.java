package com.melreza.budget.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.melreza.budget.R;
import com.melreza.budget.utils.GsonUtils;

import java.lang.reflect.Type;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: lays out getLayoutId(), binds the views, sets the toolbar up as the action
 * bar with a back arrow, and hands MyApp's broadcasts to onBroadcastReceive. Objects passed with
 * startActivity travel as Gson JSON extras named by their index and come back with getObject.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Toolbar mToolbar;
    protected TextView mTitle;
    private Unbinder unbinder;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceive(intent.getStringExtra("action"), context, intent);
        }
    };

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        IntentFilter filter = new IntentFilter("com.melreza.pcw_store.commone_action");
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        unbinder.unbind();
        super.onDestroy();
    }

    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    protected void onBroadcastReceive(String action, Context context, Intent intent) {
    }

    public <T> T getObject(Class<T> cls) {
        return getObject(cls, 0);
    }

    /**
     * An absent primitive reads back as its zero, an absent object as null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getObject(Class<T> cls, int index) {
        String json = getIntent().getStringExtra(String.valueOf(index));
        if (json == null && cls.isPrimitive()) {
            json = cls == boolean.class ? "false" : "0";
        }
        return json == null ? null : (T) GsonUtils.defaultGson().fromJson(json, cls);
    }

    public <T> T getObject(Type type) {
        return getObject(type, 0);
    }

    public <T> T getObject(Type type, int index) {
        String json = getIntent().getStringExtra(String.valueOf(index));
        return json == null ? null : GsonUtils.defaultGson().<T>fromJson(json, type);
    }

    public void startActivity(Class<?> cls, Object... objects) {
        startActivity(intent(this, cls, objects));
    }

    public void startActivity(int requestCode, Class<?> cls, Object... objects) {
        startActivityForResult(intent(this, cls, objects), requestCode);
    }

    public static Intent intent(Context context, Class<?> cls, Object... objects) {
        Intent intent = new Intent(context, cls);
        for (int i = 0; i < objects.length; i++) {
            intent.putExtra(String.valueOf(i), GsonUtils.defaultGson().toJson(objects[i]));
        }
        return intent;
    }
}
