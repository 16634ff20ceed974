/*
 * A fragment base that inflates the subclass's layout, binds its fields through ButterKnife, then
 * passes the view to initView before returning it. Because of that order, bound fields are already
 * set inside initView. onDestroyView releases the bindings. Both startActivity overloads build
 * their intent through BaseActivity.intent.
 */
package com.melreza.budget.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melreza.budget.ui.BaseActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab pages: inflates getContentViewId(), binds the views and calls initView. Objects
 * passed with startActivity travel as BaseActivity reads them back with getObject.
 */
public abstract class BaseFragment extends Fragment {

    protected Toolbar mToolbar;
    protected TextView mTitle;
    private Unbinder unbinder;

    protected abstract int getContentViewId();

    protected abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        // The unbinder is kept for onDestroyView, so bound fields are valid only between these two
        // callbacks.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super drops the references to views that are being torn down.
        unbinder.unbind();
        super.onDestroyView();
    }

    public void startActivity(Class<?> cls, Object... objects) {
        startActivity(BaseActivity.intent(getActivity(), cls, objects));
    }

    /**
     * The result comes back to this fragment's onActivityResult under requestCode.
     */
    public void startActivity(int requestCode, Class<?> cls, Object... objects) {
        startActivityForResult(BaseActivity.intent(getActivity(), cls, objects), requestCode);
    }
}
