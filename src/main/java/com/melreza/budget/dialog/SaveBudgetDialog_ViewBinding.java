/*
 * Finds the save and cancel views in source and sends clicks on both to the same target.onClick,
 * which tells them apart by the clicked view. unbind removes both listeners and drops every
 * reference.
 */
package com.melreza.budget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

/**
 * Routes clicks on save and cancel to SaveBudgetDialog.onClick.
 */
public class SaveBudgetDialog_ViewBinding<T extends SaveBudgetDialog> implements Unbinder {
  protected T target;

  private View viewSave;

  private View viewCancel;

  public SaveBudgetDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the text names the member that
    // needed it in that error.
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    viewSave = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewSave.setOnClickListener(null);
    viewSave = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
