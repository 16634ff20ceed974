/*
 * Binds the room form's views to NewRoomFragment's fields by id and forwards taps on the add-door
 * and add-window buttons to addDoor and addWindow, and unbind reverses all of it. The constructor
 * needs the fragment's inflated layout. unbind clears every reference it set, so the fragment
 * stops holding the destroyed views.
 */
package com.melreza.budget.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreza.budget.R;
import com.melreza.budget.views.ShSwitchView;

public class NewRoomFragment_ViewBinding<T extends NewRoomFragment> extends BaseFragment_ViewBinding<T> {
  private View addDoorView;
  private View addWindowView;

  public NewRoomFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the id is missing or has the wrong class, and the quoted text names
    // the field in that error, so the layout and the field declarations must match.
    target.roomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'roomName'", EditText.class);
    target.roomLength = Utils.findRequiredViewAsType(source, R.id.room_length, "field 'roomLength'", EditText.class);
    target.roomWidth = Utils.findRequiredViewAsType(source, R.id.room_width, "field 'roomWidth'", EditText.class);
    target.roomHeight = Utils.findRequiredViewAsType(source, R.id.room_height, "field 'roomHeight'", EditText.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.roomlength, "field 'length'", TextView.class);
    target.width = Utils.findRequiredViewAsType(source, R.id.roomwidth, "field 'width'", TextView.class);
    target.recyclerviewDoor = Utils.findRequiredViewAsType(source, R.id.rv_door, "field 'recyclerviewDoor'", RecyclerView.class);
    target.recyclerviewWindow = Utils.findRequiredViewAsType(source, R.id.rv_window, "field 'recyclerviewWindow'", RecyclerView.class);
    target.swithView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'swithView'", ShSwitchView.class);
    target.spinnerRoom = Utils.findRequiredViewAsType(source, R.id.room_type, "field 'spinnerRoom'", Spinner.class);
    target.newRoomName = Utils.findRequiredViewAsType(source, R.id.new_room_name, "field 'newRoomName'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.roomTypeLayout = Utils.findRequiredViewAsType(source, R.id.room_type_layout, "field 'roomTypeLayout'", LinearLayout.class);
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout, "field 'switchLayout'", LinearLayout.class);
    target.areaUnit = Utils.findRequiredViewAsType(source, R.id.area_unit, "field 'areaUnit'", TextView.class);
    // The button views are kept in fields so that unbind can detach their listeners.
    // DebouncingOnClickListener drops a second tap that arrives right after the first, which stops
    // AddDoorActivity from being launched twice.
    View view = Utils.findRequiredView(source, R.id.adddoor, "method 'addDoor'");
    addDoorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addDoor(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addwindow, "method 'addWindow'");
    addWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addWindow(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, so the fields below can still be
    // cleared whatever the base class does to its own reference.
    T target = this.target;
    super.unbind();

    target.roomName = null;
    target.roomLength = null;
    target.roomWidth = null;
    target.roomHeight = null;
    target.length = null;
    target.width = null;
    target.recyclerviewDoor = null;
    target.recyclerviewWindow = null;
    target.swithView = null;
    target.spinnerRoom = null;
    target.newRoomName = null;
    target.line = null;
    target.roomTypeLayout = null;
    target.switchLayout = null;
    target.areaUnit = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // into the fragment.
    addDoorView.setOnClickListener(null);
    addDoorView = null;
    addWindowView.setOnClickListener(null);
    addWindowView = null;
  }
}
