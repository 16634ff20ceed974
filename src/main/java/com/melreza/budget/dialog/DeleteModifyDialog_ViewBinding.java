/*
 * Connects a DeleteModifyDialog to its layout. It assigns the msg, delete and modify text views to
 * the target's fields and routes clicks on delete and modify to the target's delete and modify
 * methods through debouncing listeners.
 */
package com.melreza.budget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

public class DeleteModifyDialog_ViewBinding<T extends DeleteModifyDialog> implements Unbinder {
  protected T target;

  private View view2131558535;

  private View view2131558682;

  public DeleteModifyDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    // The same view fills the delete field and also receives the click listener; castView fails if
    // that view is not a TextView.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view2131558535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify, "field 'modify' and method 'modify'");
    target.modify = Utils.castView(view, R.id.modify, "field 'modify'", TextView.class);
    view2131558682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modify(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // This also clears the target's view fields, so after unbinding the dialog holds no references
    // to these views. A repeat call throws.
    T target = this.target;
    if(target == null)

    throw new IllegalStateException("Bindings already cleared.");

    target.msg = null;
    target.delete = null;
    target.modify = null;

    view2131558535.setOnClickListener(null);
    view2131558535 = null;
    view2131558682.setOnClickListener(null);
    view2131558682 = null;

    this.target = null;
  }
}
