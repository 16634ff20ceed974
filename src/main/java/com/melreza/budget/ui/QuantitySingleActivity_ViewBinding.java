/*
 * Looks up the required rv view as a RecyclerView and stores it in the activity's recyclerview
 * field on construction; after the superclass unbind, it clears that field again.
 */
package com.melreza.budget.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.melreza.budget.R;

public class QuantitySingleActivity_ViewBinding<T extends QuantitySingleActivity> extends BaseActivity_ViewBinding<T> {
  public QuantitySingleActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.recyclerview = null;
  }
}
