/*
 * Butter Knife view binding for SettingProfitsActivity. The constructor finds the three profit
 * EditTexts and the switch in the inflated layout and stores them on the activity. unbind clears
 * those references after the parent binding's unbind has run.
 */
package com.melreza.budget.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.melreza.budget.R;
import com.melreza.budget.views.ShSwitchView;

public class SettingProfitsActivity_ViewBinding<T extends SettingProfitsActivity> extends BaseActivity_ViewBinding<T> {
  public SettingProfitsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type.
    target.mainNumber = Utils.findRequiredViewAsType(source, R.id.main_profits_number, "field 'mainNumber'", EditText.class);
    target.auxiliaryNumber = Utils.findRequiredViewAsType(source, R.id.auxiliary_profits_number, "field 'auxiliaryNumber'", EditText.class);
    target.peopleNumber = Utils.findRequiredViewAsType(source, R.id.people_profits_number, "field 'peopleNumber'", EditText.class);
    target.swithView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'swithView'", ShSwitchView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mainNumber = null;
    target.auxiliaryNumber = null;
    target.peopleNumber = null;
    target.swithView = null;
  }
}
