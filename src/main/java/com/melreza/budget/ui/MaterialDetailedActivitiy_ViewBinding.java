/*
 * Connects MaterialDetailedActivitiy to its layout. The constructor looks up the six text fields,
 * the delete button and the classification spinner. Clicks on delete and submit go to the single
 * onClick, which tells them apart by view id, and unbind undoes both the lookups and the
 * listeners.
 */
package com.melreza.budget.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

public class MaterialDetailedActivitiy_ViewBinding<T extends MaterialDetailedActivitiy> extends BaseActivity_ViewBinding<T> {
  /**
   * These two fields keep the delete and submit views so that unbind can remove their listeners.
   */
  private View view2131558535;

  private View view2131558536;

  public MaterialDetailedActivitiy_ViewBinding(final T target, View source) {
    super(target, source);

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", EditText.class);
    target.specifications = Utils.findRequiredViewAsType(source, R.id.specifications, "field 'specifications'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", EditText.class);
    View view;
    // delete is both a bound field and a click target, so it is found once and cast to Button,
    // failing at bind time if it is not one.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", Button.class);
    view2131558535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.materialClassification = Utils.findRequiredViewAsType(source, R.id.material_classification, "field 'materialClassification'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131558536 = view;
    // Submit and delete share onClick through debounced listeners, which collapse rapid repeated
    // taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is kept in a local across super.unbind() so its fields can still be nulled, releasing
    // the views.
    T target = this.target;
    super.unbind();

    target.name = null;
    target.brand = null;
    target.specifications = null;
    target.price = null;
    target.number = null;
    target.unit = null;
    target.delete = null;
    target.materialClassification = null;

    view2131558535.setOnClickListener(null);
    view2131558535 = null;
    view2131558536.setOnClickListener(null);
    view2131558536 = null;
  }
}
