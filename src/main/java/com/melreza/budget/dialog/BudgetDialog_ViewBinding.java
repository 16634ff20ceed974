/*
 * Wires the determine and cancel views found in source to BudgetDialog's determineOnClick and
 * cancelOnClick through debouncing click listeners, and keeps both views so unbind can detach
 * them.
 */
package com.melreza.budget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

public class BudgetDialog_ViewBinding<T extends BudgetDialog> implements Unbinder {
    protected T target;

    private View view2131558680;
    private View view2131558679;

    public BudgetDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if either view id is missing from source, so the layout must
        // contain both.
        view = Utils.findRequiredView(source, R.id.determine, "method 'determineOnClick'");
        view2131558680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.determineOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'cancelOnClick'");
        view2131558679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelOnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind works once: it clears both listeners and the target, and a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        view2131558680.setOnClickListener(null);
        view2131558680 = null;
        view2131558679.setOnClickListener(null);
        view2131558679 = null;

        this.target = null;
    }
}
