/*
 * Binds the user screen's views to a UserFragment and routes clicks on five rows to the fragment's
 * handler methods. The constructor looks up each view in source by id and assigns it to the
 * target's fields. It also keeps the clickable views in private fields, so unbind can detach their
 * listeners and null every bound field.
 */
package com.melreza.budget.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melreza.budget.R;
import com.melreza.budget.views.CircleImageView;

public class UserFragment_ViewBinding<T extends UserFragment> extends BaseFragment_ViewBinding<T> {
    public UserFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup fails with an error naming the field if the id is missing from source or the
        // view has another type, so the layout and the field types must stay in step.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", CircleImageView.class);
        target.certification = Utils.findRequiredViewAsType(source, R.id.certification, "field 'certification'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
        // open_vip is both a field and a click target, so it is found once untyped and then cast,
        // and its description names both uses for error messages.
        View view = Utils.findRequiredView(source, R.id.open_vip, "field 'openVip' and method 'openVip'");
        target.openVip = Utils.castView(view, R.id.open_vip, "field 'openVip'", ImageView.class);
        openVipView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls openVip once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openVip();
            }
        });
        target.userInformation = Utils.findRequiredViewAsType(source, R.id.user, "field 'userInformation'", LinearLayout.class);
        target.registerVIP = Utils.findRequiredViewAsType(source, R.id.register_members, "field 'registerVIP'", TextView.class);
        // The user_setting row has no field; its view is kept only in settingView so that unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.user_setting, "method 'goLogin'");
        settingView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.cost_listing, "method 'costListing'");
        costListingView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.costListing();
            }
        });
        view = Utils.findRequiredView(source, R.id.advice_message, "method 'toAdvice'");
        adviceMessageView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // toAdvice is the only handler here that receives the clicked view.
                target.toAdvice(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about, "method 'toAbout'");
        aboutView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toAbout();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before the superclass unbind runs, so the fields below are cleared on
        // that same instance.
        T target = this.target;
        super.unbind();
        target.img = null;
        target.certification = null;
        target.userName = null;
        target.login = null;
        target.openVip = null;
        target.userInformation = null;
        target.registerVIP = null;

        // Removing each listener drops the anonymous class's reference to the fragment, so the
        // views no longer keep the fragment reachable.
        openVipView.setOnClickListener(null);
        openVipView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        costListingView.setOnClickListener(null);
        costListingView = null;
        adviceMessageView.setOnClickListener(null);
        adviceMessageView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
    }

    private View openVipView;
    private View settingView;
    private View costListingView;
    private View adviceMessageView;
    private View aboutView;
}
