/*
 * Binds the money and type text views of an OpenVIPSuccessfulActivity and sends clicks on the
 * submit view to its submit method through a debouncing listener. The submit view is held in a
 * field so that unbind, after calling the superclass, can clear its listener along with the two
 * text fields.
 */
package com.melreza.budget.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

public class OpenVIPSuccessfulActivity_ViewBinding<T extends OpenVIPSuccessfulActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131558536;

  public OpenVIPSuccessfulActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'txtMoney'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.type, "field 'txtType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131558536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because submit takes no arguments.
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.txtMoney = null;
    target.txtType = null;

    view2131558536.setOnClickListener(null);
    view2131558536 = null;
  }
}
