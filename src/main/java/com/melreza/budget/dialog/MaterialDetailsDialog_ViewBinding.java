/*
 * Routes debounced clicks on the close view to MaterialDetailsDialog.close and keeps that view so
 * unbind can remove the listener.
 */
package com.melreza.budget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

public class MaterialDetailsDialog_ViewBinding<T extends MaterialDetailsDialog> implements Unbinder {
  protected T target;

  private View view2131558684;

  public MaterialDetailsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no close view.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131558684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // The first call clears the listener, the view reference and the target; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131558684.setOnClickListener(null);
    view2131558684 = null;

    this.target = null;
  }
}
