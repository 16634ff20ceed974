/*
 * Binds PayActivity's views and click handlers to the pay screen layout. Four views go into the
 * activity's fields, and three clickable views get debouncing listeners that call serviceUrl,
 * contactAdmin and pay. The clickable views are held in private fields so unbind can detach their
 * listeners, and unbind nulls every bound field.
 */
package com.melreza.budget.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melreza.budget.R;
import com.melreza.budget.ui.BaseActivity_ViewBinding;

public class PayActivity_ViewBinding<T extends PayActivity> extends BaseActivity_ViewBinding<T> {
    public PayActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.group = Utils.findRequiredViewAsType(source, R.id.gp, "field 'group'", RadioGroup.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.viptype = Utils.findRequiredViewAsType(source, R.id.type, "field 'viptype'", TextView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
        // The url and admin views are looked up only for their clicks, so they have no field on
        // the activity; a missing id fails with an error naming the method.
        View view = Utils.findRequiredView(source, R.id.url, "method 'serviceUrl'");
        urlView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.serviceUrl(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.admin, "method 'contactAdmin'");
        adminView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contactAdmin(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'pay'");
        submitView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.pay();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured before the superclass unbind runs, so its fields can still be
        // cleared afterwards.
        T target = this.target;
        super.unbind();
        target.group = null;
        target.money = null;
        target.viptype = null;
        target.cb = null;

        // Detaching the listeners drops their hold on the activity through the captured target.
        urlView.setOnClickListener(null);
        urlView = null;
        adminView.setOnClickListener(null);
        adminView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }

    private View urlView;
    private View adminView;
    private View submitView;
}
