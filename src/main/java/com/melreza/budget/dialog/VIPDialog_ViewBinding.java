/*
 * Sends debounced clicks on the openvip view to VIPDialog.openVIP, passing the clicked view, and
 * keeps that view so unbind can detach it.
 */
package com.melreza.budget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

public class VIPDialog_ViewBinding<T extends VIPDialog> implements Unbinder {
  protected T target;

  private View view2131558688;

  public VIPDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.openvip, "method 'openVIP'");
    view2131558688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openVIP(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // This works once: it removes the listener and drops the view and target, and any later call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131558688.setOnClickListener(null);
    view2131558688 = null;

    this.target = null;
  }
}
