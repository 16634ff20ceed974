/*
 * Binds ForgotPasswordActivity's annotated fields to views in the source hierarchy by id. It also
 * wires the submit and register_now clicks to login and toReg through debouncing listeners. The
 * constructor must finish before the activity touches those fields. unbind reverses the work after
 * the base class unbinds: it nulls each field and removes both click listeners. The two View
 * fields keep the clickable views so unbind can reach them.
 */
package com.melreza.budget.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;
import com.melreza.budget.widget.ClearEditText;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> extends BaseActivity_ViewBinding<T> {

    private View view2131558536;
    private View view2131558580;

    public ForgotPasswordActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each required lookup throws if the id is missing from the layout, and the quoted text
        // names the field in that error.
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.oldLayout = Utils.findRequiredViewAsType(source, R.id.old_layout, "field 'oldLayout'", LinearLayout.class);
        target.oldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwd'", ClearEditText.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", TextView.class);
        // line and headLine are stored as plain Views, so they need no type cast.
        target.line = Utils.findRequiredView(source, R.id.old_line, "field 'line'");
        target.headLine = Utils.findRequiredView(source, R.id.head_line, "field 'headLine'");
        target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", ClearEditText.class);
        target.okpwd = Utils.findRequiredViewAsType(source, R.id.okpwd, "field 'okpwd'", ClearEditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.submit, "method 'login'");
        view2131558536 = view;
        // A debouncing listener ignores rapid repeat taps, which keeps a double tap from sending
        // two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.login(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_now, "method 'toReg'");
        view2131558580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toReg(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the nulling below uses the
        // same object whatever the base class does with its own reference.
        T target = this.target;

        super.unbind();
        target.layout = null;
        target.oldLayout = null;
        target.oldPwd = null;
        target.head = null;
        target.line = null;
        target.headLine = null;
        target.pwd = null;
        target.okpwd = null;

        // Removing the listeners drops the anonymous classes that hold the target, so the activity
        // is no longer reachable through these views.
        view2131558536.setOnClickListener(null);
        view2131558536 = null;
        view2131558580.setOnClickListener(null);
        view2131558580 = null;
    }
}
