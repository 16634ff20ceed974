/*
 * Connects AdviceMessageActivity's advice field and its submit click handler to views looked up in
 * source, and unbind reverses both.
 */
package com.melreza.budget.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

public class AdviceMessageActivity_ViewBinding<T extends AdviceMessageActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can clear the submit listener.
   */
  private View view2131558536;

  public AdviceMessageActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.advice = Utils.findRequiredViewAsType(source, R.id.advice, "field 'advice'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131558536 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers one
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // Clearing the field and the listener releases the views held by the activity and this
    // binding.
    target.advice = null;

    view2131558536.setOnClickListener(null);
    view2131558536 = null;
  }
}
