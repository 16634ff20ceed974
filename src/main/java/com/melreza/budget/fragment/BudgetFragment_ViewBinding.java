/*
 * Links BudgetFragment to its layout. The constructor looks up the five spinners and the area
 * field and assigns them to the fragment, then wires the next button to onClick through a
 * debouncing listener. unbind reverses this: it clears every field and removes the listener.
 */
package com.melreza.budget.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

public class BudgetFragment_ViewBinding<T extends BudgetFragment> extends BaseFragment_ViewBinding<T> {
    /**
     * Holds the next button so unbind can remove its listener.
     */
    private View view2131558695;

    public BudgetFragment_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup uses a findRequired call, so a layout without the id fails at binding time
        // instead of leaving a null field.
        target.shi = Utils.findRequiredViewAsType(source, R.id.shi, "field 'shi'", Spinner.class);
        target.ting = Utils.findRequiredViewAsType(source, R.id.ting, "field 'ting'", Spinner.class);
        target.chu = Utils.findRequiredViewAsType(source, R.id.chu, "field 'chu'", Spinner.class);
        target.wei = Utils.findRequiredViewAsType(source, R.id.wei, "field 'wei'", Spinner.class);
        target.tai = Utils.findRequiredViewAsType(source, R.id.tai, "field 'tai'", Spinner.class);
        target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
        view2131558695 = view;
        // DebouncingOnClickListener filters out rapid repeat taps, so one burst of taps starts one
        // validation and launch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy is taken before super.unbind runs, and it is used for the clearing below.
        T target = this.target;

        super.unbind();

        target.shi = null;
        target.ting = null;
        target.chu = null;
        target.wei = null;
        target.tai = null;
        target.area = null;

        // Removing the listener drops the button's reference back to the target fragment.
        view2131558695.setOnClickListener(null);
        view2131558695 = null;
    }
}
