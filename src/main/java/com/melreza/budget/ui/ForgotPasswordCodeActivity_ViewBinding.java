/*
 * Attaches ForgotPasswordCodeActivity's code, phone and sendCode fields to views by id. It routes
 * clicks on send_code, submit and register_now to sendCode, toLogin and toRegister through
 * debouncing listeners. unbind runs after the base class unbinds, clears the three fields and
 * removes all three listeners.
 */
package com.melreza.budget.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;
import com.melreza.budget.widget.ClearEditText;

public class ForgotPasswordCodeActivity_ViewBinding<T extends ForgotPasswordCodeActivity> extends BaseActivity_ViewBinding<T> {

    private View view2131558583;
    private View view2131558536;
    private View view2131558580;

    public ForgotPasswordCodeActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", ClearEditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);

        View view;
        // The send_code view is both a field and a click target, so it is looked up once and
        // reused for both.
        view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'sendCode'");
        // castView checks the view's type and throws, naming the field, if it is not a TextView.
        target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
        view2131558583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendCode(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'toLogin'");
        view2131558536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toLogin(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_now, "method 'toRegister'");
        view2131558580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toRegister(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.code = null;
        target.phone = null;
        target.sendCode = null;

        // Each listener is removed and its view reference dropped, so the bound activity is not
        // kept reachable through these views.
        view2131558583.setOnClickListener(null);
        view2131558583 = null;
        view2131558536.setOnClickListener(null);
        view2131558536 = null;
        view2131558580.setOnClickListener(null);
        view2131558580 = null;
    }
}
