/*
 * Binds the loss EditText and the ShSwitchView of a SettingLossActivity, throwing if either id is
 * missing or has another type, and clears both fields on unbind.
 */
package com.melreza.budget.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.melreza.budget.R;
import com.melreza.budget.views.ShSwitchView;

public class SettingLossActivity_ViewBinding<T extends SettingLossActivity> extends BaseActivity_ViewBinding<T> {
  public SettingLossActivity_ViewBinding(T target, View view) {
    super(target, view);

    target.loss = Utils.findRequiredViewAsType(view, R.id.loss, "field 'loss'", EditText.class);
    target.swithView = Utils.findRequiredViewAsType(view, R.id.switch_view, "field 'swithView'", ShSwitchView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    // Cleared after the base unbind; the activity must not touch these fields afterwards.
    target.loss = null;
    target.swithView = null;
  }
}
