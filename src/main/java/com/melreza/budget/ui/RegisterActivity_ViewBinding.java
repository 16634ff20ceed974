/*
 * Connects a RegisterActivity to its layout. The three input fields are looked up as
 * ClearEditText. The send-code, register and login-now views each get a debouncing click listener
 * that calls the matching activity method with the clicked view. These three clickable views are
 * held privately so unbind can detach their listeners after it calls the superclass and nulls the
 * four activity fields.
 */
package com.melreza.budget.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;
import com.melreza.budget.widget.ClearEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Held only so unbind can remove their click listeners.
     */
    private View view2131558583;
    private View view2131558624;
    private View view2131558625;

    public RegisterActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", ClearEditText.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", ClearEditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
        // One lookup serves both the sendCode field and its click handler: the view is cast to
        // TextView for the field, and the listener is set on the same object.
        view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'sendCode'");
        target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
        view2131558583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendCode(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "method 'register'");
        view2131558624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_now, "method 'toLogin'");
        view2131558625 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toLogin(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.pwd = null;
        target.code = null;
        target.phone = null;
        target.sendCode = null;

        // These fields are nulled after the first unbind, so a second call would throw here.
        view2131558583.setOnClickListener(null);
        view2131558583 = null;
        view2131558624.setOnClickListener(null);
        view2131558624 = null;
        view2131558625.setOnClickListener(null);
        view2131558625 = null;
    }
}
