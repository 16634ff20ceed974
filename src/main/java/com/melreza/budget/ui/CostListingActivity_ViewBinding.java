package com.melreza.budget.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melreza.budget.R;

/**
 * Binds the saved-budget list, its pull-to-refresh and the empty label.
 */
public class CostListingActivity_ViewBinding<T extends CostListingActivity> extends BaseActivity_ViewBinding<T> {
  public CostListingActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.recyclerview = null;
    target.refresh = null;
    target.empty = null;
  }
}
