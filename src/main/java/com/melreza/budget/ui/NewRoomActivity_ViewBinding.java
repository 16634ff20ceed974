/*
 * Binds NewRoomActivity's views and tab click handlers for ButterKnife. The constructor looks up
 * the pager, both tab labels and the underline in the source view and wires debounced clicks to
 * cwhOnClick and perimeterAreaOnClick; unbind clears those fields and listeners.
 */
package com.melreza.budget.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

public class NewRoomActivity_ViewBinding<T extends NewRoomActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131558598;

  private View view2131558599;

  public NewRoomActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredView throws if an id is missing, so a layout without one of these views fails at
    // bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.c_w_h, "field 'cwh' and method 'cwhOnClick'");
    target.cwh = Utils.castView(view, R.id.c_w_h, "field 'cwh'", TextView.class);
    view2131558598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cwhOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.perimeter_area, "field 'perimeterArea' and method 'perimeterAreaOnClick'");
    target.perimeterArea = Utils.castView(view, R.id.perimeter_area, "field 'perimeterArea'", TextView.class);
    view2131558599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.perimeterAreaOnClick(p0);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.viewPager = null;
    target.cwh = null;
    target.perimeterArea = null;
    target.line = null;

    // Listeners are detached so the views no longer call into the activity after unbinding.
    view2131558598.setOnClickListener(null);
    view2131558598 = null;
    view2131558599.setOnClickListener(null);
    view2131558599 = null;
  }
}
