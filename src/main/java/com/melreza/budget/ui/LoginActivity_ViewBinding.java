/*
 * Connects LoginActivity to its layout. The constructor looks up the phone and password fields and
 * attaches debounced click listeners that call forgetPwd, login and toReg; unbind reverses every
 * step.
 */
package com.melreza.budget.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;
import com.melreza.budget.widget.ClearEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These three view fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131558586;

  private View view2131558587;

  private View view2131558580;

  public LoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails at bind time if the layout lacks the id or the view is not a
    // ClearEditText.
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", ClearEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'forgetPwd'");
    view2131558586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'login'");
    view2131558587 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap on
    // login does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_now, "method 'toReg'");
    view2131558580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is held in a local before super.unbind() so its fields can still be nulled
    // afterwards, releasing the activity's views.
    T target = this.target;
    super.unbind();

    target.pwd = null;
    target.phone = null;

    view2131558586.setOnClickListener(null);
    view2131558586 = null;
    view2131558587.setOnClickListener(null);
    view2131558587 = null;
    view2131558580.setOnClickListener(null);
    view2131558580 = null;
  }
}
