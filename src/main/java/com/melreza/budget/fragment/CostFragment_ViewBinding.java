/*
 * Links CostFragment to its layout. The constructor finds the region, type, area and mi views and
 * assigns them to the fragment. It then attaches debouncing listeners that call AreaMi, toRegion,
 * toType and submit. unbind clears the four fields and removes all four listeners.
 */
package com.melreza.budget.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

public class CostFragment_ViewBinding<T extends CostFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Holds each clickable view so unbind can remove its listener later.
   */
  private View view2131558699;

  private View view2131558696;

  private View view2131558698;

  private View view2131558536;

  public CostFragment_ViewBinding(final T target, View source) {
    super(target, source);

    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", EditText.class);
    View view;
    // mi is both a field and a click target, so the view is looked up once, cast to TextView for
    // the field, and also used for the listener.
    view = Utils.findRequiredView(source, R.id.mi, "field 'mi' and method 'AreaMi'");
    target.mi = Utils.castView(view, R.id.mi, "field 'mi'", TextView.class);
    view2131558699 = view;
    // Each DebouncingOnClickListener filters out rapid repeat taps, for example a double tap on
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AreaMi(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_region, "method 'toRegion'");
    view2131558696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRegion(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_type, "method 'toType'");
    view2131558698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131558536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is taken before super.unbind and is used for all of the clearing below.
    T target = this.target;

    super.unbind();

    target.region = null;
    target.type = null;
    target.area = null;
    target.mi = null;

    // Each listener is removed and its view reference set to null, so the views no longer hold the
    // fragment.
    view2131558699.setOnClickListener(null);
    view2131558699 = null;

    view2131558696.setOnClickListener(null);
    view2131558696 = null;

    view2131558698.setOnClickListener(null);
    view2131558698 = null;

    view2131558536.setOnClickListener(null);
    view2131558536 = null;
  }
}
