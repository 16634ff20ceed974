/*
 * Wires an OpenVIPActivity's layout into its fields and click handlers when constructed, and
 * undoes that wiring in unbind. The constructor looks up each required view in the source view and
 * casts it to the declared widget type. The two plan rows and the details and submit views also
 * get a debouncing click listener that forwards to the activity, and each is kept in a private
 * field. unbind calls the superclass first, then nulls every activity field and clears the four
 * listeners, so it must run only once and only after construction.
 */
package com.melreza.budget.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

public class OpenVIPActivity_ViewBinding<T extends OpenVIPActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The four held views are kept only so unbind can detach their click listeners; each is set in
     * the constructor and nulled in unbind.
     */
    private View view2131558603;
    private View view2131558609;
    private View view2131558615;
    private View view2131558536;

    public OpenVIPActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws if the id is not found under source, and the description string
        // names the field and method for that error. The same view then serves as both the
        // threeMonths field and a click target.
        view = Utils.findRequiredView(source, R.id.three_months, "field 'threeMonths' and method 'selectOnClick'");
        target.threeMonths = Utils.castView(view, R.id.three_months, "field 'threeMonths'", LinearLayout.class);
        view2131558603 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam casts the clicked view to LinearLayout before passing it on, so both
                // plan rows share selectOnClick and receive the clicked row as the argument.
                target.selectOnClick(Utils.<LinearLayout>castParam(p0, "doClick", 0, "selectOnClick", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.twelve_months, "field 'twelveMonths' and method 'selectOnClick'");
        target.twelveMonths = Utils.castView(view, R.id.twelve_months, "field 'twelveMonths'", LinearLayout.class);
        view2131558609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectOnClick(Utils.<LinearLayout>castParam(p0, "doClick", 0, "selectOnClick", 0));
            }
        });
        // These views only fill fields and get no listener, so no reference to them is held for
        // unbind.
        target.threeTitle = Utils.findRequiredViewAsType(source, R.id.three_title, "field 'threeTitle'", TextView.class);
        target.threeMoney = Utils.findRequiredViewAsType(source, R.id.three_money, "field 'threeMoney'", TextView.class);
        target.threeTime = Utils.findRequiredViewAsType(source, R.id.three_time, "field 'threeTime'", TextView.class);
        target.threePrice = Utils.findRequiredViewAsType(source, R.id.three_price, "field 'threePrice'", TextView.class);
        target.twelveTitle = Utils.findRequiredViewAsType(source, R.id.twelve_title, "field 'twelveTitle'", TextView.class);
        target.twelveMoney = Utils.findRequiredViewAsType(source, R.id.twelve_money, "field 'twelveMoney'", TextView.class);
        target.twelveTime = Utils.findRequiredViewAsType(source, R.id.twelve_time, "field 'twelveTime'", TextView.class);
        target.twelvePrice = Utils.findRequiredViewAsType(source, R.id.twelve_price, "field 'twelvePrice'", TextView.class);
        target.twelveTag = Utils.findRequiredViewAsType(source, R.id.twelve_tag, "field 'twelveTag'", TextView.class);
        target.threeTag = Utils.findRequiredViewAsType(source, R.id.three_tag, "field 'threeTag'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        // The details and submit views are bound only for clicks and are not stored on the
        // activity.
        view = Utils.findRequiredView(source, R.id.select_details, "method 'lookMaterial'");
        view2131558615 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lookMaterial();
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
        view2131558536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // submit receives the clicked view, while lookMaterial takes no argument.
                target.submit(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is captured in a local before super.unbind runs, and the field clearing below
        // goes through this local rather than this.target.
        T target = this.target;

        super.unbind();
        target.threeMonths = null;
        target.twelveMonths = null;
        target.threeTitle = null;
        target.threeMoney = null;
        target.threeTime = null;
        target.threePrice = null;
        target.twelveTitle = null;
        target.twelveMoney = null;
        target.twelveTime = null;
        target.twelvePrice = null;
        target.twelveTag = null;
        target.threeTag = null;
        target.layout = null;
        target.userName = null;
        target.phone = null;
        target.address = null;

        // Each held view drops its listener so it no longer refers to the target, and the held
        // field is then nulled, so a second unbind would throw NullPointerException here.
        view2131558603.setOnClickListener(null);
        view2131558603 = null;
        view2131558609.setOnClickListener(null);
        view2131558609 = null;
        view2131558615.setOnClickListener(null);
        view2131558615 = null;
        view2131558536.setOnClickListener(null);
        view2131558536 = null;
    }
}
