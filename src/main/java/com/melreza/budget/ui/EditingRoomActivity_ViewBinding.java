/*
 * Binds the room editor's eight area EditTexts and its roomArea TextView onto the target activity,
 * and wires the addroom view's click to addRoom. unbind runs after the base unbind, clears those
 * fields, and then detaches the addroom listener.
 */
package com.melreza.budget.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;

public class EditingRoomActivity_ViewBinding<T extends EditingRoomActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * This field holds the addroom view because the target has no field for it, and unbind needs it
   * to remove the listener.
   */
  private View view2131558571;

  public EditingRoomActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType does the lookup and the cast in one step, and raises an error with
    // the description if the id is missing or the view has the wrong type.
    target.mainArea = Utils.findRequiredViewAsType(source, R.id.main_area, "field 'mainArea'", EditText.class);
    target.timeArea = Utils.findRequiredViewAsType(source, R.id.time_area, "field 'timeArea'", EditText.class);
    target.guestArea = Utils.findRequiredViewAsType(source, R.id.guest_area, "field 'guestArea'", EditText.class);
    target.hallArea = Utils.findRequiredViewAsType(source, R.id.hall_area, "field 'hallArea'", EditText.class);
    target.kitchenArea = Utils.findRequiredViewAsType(source, R.id.kitchen_area, "field 'kitchenArea'", EditText.class);
    target.whoArea = Utils.findRequiredViewAsType(source, R.id.who_area, "field 'whoArea'", EditText.class);
    target.balconyArea = Utils.findRequiredViewAsType(source, R.id.balcony_area, "field 'balconyArea'", EditText.class);
    target.otherArea = Utils.findRequiredViewAsType(source, R.id.other_area, "field 'otherArea'", EditText.class);
    target.roomArea = Utils.findRequiredViewAsType(source, R.id.room_area, "field 'roomArea'", TextView.class);

    View view;
    // The description names only a method, because this view is not stored on the target.
    view = Utils.findRequiredView(source, R.id.addroom, "method 'addRoom'");
    view2131558571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The raw View is passed straight through, since addRoom takes a View and needs no cast.
        target.addRoom(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before the base unbind, so its fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.mainArea = null;
    target.timeArea = null;
    target.guestArea = null;
    target.hallArea = null;
    target.kitchenArea = null;
    target.whoArea = null;
    target.balconyArea = null;
    target.otherArea = null;
    target.roomArea = null;

    view2131558571.setOnClickListener(null);
    view2131558571 = null;
  }
}
