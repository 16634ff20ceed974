/*
 * Binds MainActivity's rg field to the bottom menu RadioGroup when constructed and nulls it again
 * on unbind.
 */
package com.melreza.budget.ui;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.melreza.budget.R;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  public MainActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails at bind time if menu_bottom is missing or is not a RadioGroup.
    target.rg = Utils.findRequiredViewAsType(source, R.id.menu_bottom, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.rg = null;
  }
}
